/*
 * Reports a settled selection to JavaScript. The event goes out under EVENT_NAME, and its payload
 * is a single entry such as {selectedIndex: 2}. The caller supplies the surface and view ids,
 * which aim the event at one picker.
 */
package com.solravan.mobile.wheelpicker;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public class WheelPickerChangeEvent extends Event<WheelPickerChangeEvent> {
    /**
     * Must match the key in WheelPickerManager's direct event map, where it is exposed to JS as
     * onChange.
     */
    public static final String EVENT_NAME = "wheelPickerChange";

    private final int selectedIndex;

    public WheelPickerChangeEvent(int surfaceId, int viewId, int selectedIndex) {
        super(surfaceId, viewId);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    protected WritableMap getEventData() {
        WritableMap event = Arguments.createMap();
        event.putInt("selectedIndex", selectedIndex);
        return event;
    }
}
