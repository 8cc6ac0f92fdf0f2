/*
 * React Native event fired when the tooltip balloon is tapped; it carries the tapped view's tag
 * under "target" and is published under the name that the view manager maps to the onTap prop.
 */
package com.solravan.mobile.tooltips;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public class TooltipsDismissEvent extends Event<TooltipsDismissEvent> {
    public static final String EVENT_NAME = "toolTipClicked";

    public TooltipsDismissEvent(int surfaceId, int viewId) {
        super(surfaceId, viewId);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    protected WritableMap getEventData() {
        WritableMap event = Arguments.createMap();

        event.putInt("target", getViewTag());
        return event;
    }
}
