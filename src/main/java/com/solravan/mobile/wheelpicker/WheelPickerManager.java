/*
 * Exposes LoopView to JavaScript as WheelPicker. The data prop replaces the items, selectedIndex
 * moves the wheel without emitting an event, and a settled wheel comes back through the direct
 * event map. The manager keeps no state, and each prop goes straight to the view it is set on.
 */
package com.solravan.mobile.wheelpicker;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class WheelPickerManager extends SimpleViewManager<LoopView> {
    @Override
    public String getName() {
        return "WheelPicker";
    }

    @Override
    protected LoopView createViewInstance(ThemedReactContext context) {
        return new LoopView(context);
    }

    @ReactProp(name = "data")
    public void setData(LoopView view, ReadableArray data) {
        // LoopView draws each element with toString, and toArrayList hands numbers over as Double
        // values.
        view.setItems(data.toArrayList());
    }

    @ReactProp(name = "selectedIndex")
    public void setSelectedIndex(LoopView view, int index) {
        view.setSelectedIndex(index);
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Maps the native event name to the JS prop, so a settled wheel reaches JS as onChange.
        return MapBuilder.of(WheelPickerChangeEvent.EVENT_NAME,
                MapBuilder.of("registrationName", "onChange"));
    }
}
