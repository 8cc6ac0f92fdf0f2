package com.solravan.mobile.zoomview;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

// SKELETON: to be filled in
public class ImageEvent extends Event<ImageEvent> {
    private final int type;

    public ImageEvent(int surfaceId, int viewId, int type) {
        super(surfaceId, viewId);
        this.type = type;
    }

    public static String eventNameForType(int type) {
        return "zoomViewEvent" + type;
    }

    public ImageEvent setExtras(WritableMap extras) {
        return this;
    }

    @Override
    public String getEventName() {
        return eventNameForType(type);
    }
}
