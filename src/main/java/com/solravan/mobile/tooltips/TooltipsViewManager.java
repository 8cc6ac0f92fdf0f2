/*
 * Exposes TooltipsView to JavaScript under the name "TooltipsView", forwarding each React prop to
 * the matching setter on the instance React passes in and declaring the tap event as a direct
 * event. The preferences map is parsed into a new TooltipPreferences on every update.
 */
package com.solravan.mobile.tooltips;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

import javax.annotation.Nonnull;

public class TooltipsViewManager extends ViewGroupManager<TooltipsView> {
    private static final String REACT_CLASS = "TooltipsView";

    /**
     * Holds only the most recently created view, since each createViewInstance overwrites it.
     */
    private TooltipsView tooltipsView;

    @Override
    @Nonnull
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    @Nonnull
    protected TooltipsView createViewInstance(
            @Nonnull ThemedReactContext reactContext) {
        tooltipsView = new TooltipsView(reactContext);
        return tooltipsView;
    }

    public TooltipsView getViewInstance() {
        return tooltipsView;
    }

    @ReactProp(name = "text")
    public void setText(TooltipsView tooltipView, String text) {
        tooltipView.setText(text);
    }

    @ReactProp(name = "maxWidth")
    public void setMaxWidth(TooltipsView tooltipView, float maxWidth) {
        tooltipView.setMaxWidth(maxWidth);
    }

    @ReactProp(name = "preferences")
    public void setPreferences(TooltipsView tooltipView, ReadableMap preferences) {
        tooltipView.setPreferences(new TooltipPreferences(preferences));
    }

    /**
     * When the prop is omitted or removed, React calls this with false, which hides any displayed
     * balloon.
     */
    @ReactProp(name = "visible", defaultBoolean = false)
    public void setVisible(TooltipsView tooltipView, boolean isVisible) {
        tooltipView.setVisible(isVisible);
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        Map map = MapBuilder.of();
        // JavaScript receives the "toolTipClicked" event through the onTap handler.
        map.put(TooltipsDismissEvent.EVENT_NAME, MapBuilder.of("registrationName", "onTap"));

        return map;
    }
}
