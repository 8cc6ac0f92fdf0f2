/*
 * Names an event by looking its type up in a table, and gives the JS side whatever extras map was
 * attached. Types are 1-based: type 2 reads NAMES[1] and yields topZoomViewerLoad. setExtras
 * returns the event itself, so it can be chained onto the constructor before dispatching.
 */
package com.solravan.mobile.zoomview;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/**
 * An event of a {@link ZoomView} for the JS side. Its type is one of the codes ZoomViewManager
 * maps to callbacks: 1 error, 2 load, 3 load end, 4 load start, 5 tap, 6 double tap, 7 view tap,
 * 8 scale.
 */
public class ImageEvent extends Event<ImageEvent> {
    private static final String[] NAMES =
            {"Error", "Load", "LoadEnd", "LoadStart", "Tap", "DoubleTap", "ViewTap", "Scale"};
    private final int mType;
    private WritableMap mExtras;

    public ImageEvent(int surfaceId, int viewId, int type) {
        super(surfaceId, viewId);
        mType = type;
    }

    public static String eventNameForType(int type) {
        // A type outside 1 to 8 indexes past the table and throws ArrayIndexOutOfBoundsException.
        return "topZoomViewer" + NAMES[type - 1];
    }

    public ImageEvent setExtras(WritableMap extras) {
        mExtras = extras;
        return this;
    }

    @Override
    public String getEventName() {
        return eventNameForType(mType);
    }

    @Override
    protected WritableMap getEventData() {
        return mExtras;
    }
}
