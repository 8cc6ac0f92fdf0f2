package com.solravan.mobile.wheelpicker;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

// SKELETON: to be filled in
public class WheelPickerManager extends SimpleViewManager<LoopView> {
    @Override
    public String getName() {
        return "WheelPicker";
    }

    @Override
    protected LoopView createViewInstance(ThemedReactContext context) {
        return new LoopView(context);
    }
}
