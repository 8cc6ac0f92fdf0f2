package com.solravan.mobile.wheelpicker;

import com.facebook.react.uimanager.events.Event;

// SKELETON: to be filled in
public class WheelPickerChangeEvent extends Event<WheelPickerChangeEvent> {
    public WheelPickerChangeEvent(int surfaceId, int viewId, int selectedIndex) {
        super(surfaceId, viewId);
    }

    @Override
    public String getEventName() {
        return "wheelPickerChange";
    }
}
