/*
 * Carries one key and value from a finished save to the view's onSave handler. The manager chooses
 * the key, so this one class reports both a saved path and a failure message. The event is aimed
 * at a single view by its id.
 */
package com.solravan.mobile.photoeditor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/** Reaches JS as onSave, with {path} or, when the save failed, {error}. */
public class PhotoEditorSaveEvent extends Event<PhotoEditorSaveEvent> {
    public static final String EVENT_NAME = "photoEditorSave";

    private final String key;
    private final String value;

    public PhotoEditorSaveEvent(int viewId, String key, String value) {
        super(-1, viewId);
        this.key = key;
        this.value = value;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    protected WritableMap getEventData() {
        WritableMap event = Arguments.createMap();
        // The payload always has exactly one entry, for example {path: value} after a successful
        // save.
        event.putString(key, value);
        return event;
    }
}
