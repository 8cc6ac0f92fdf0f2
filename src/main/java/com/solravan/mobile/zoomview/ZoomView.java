package com.solravan.mobile.zoomview;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;

import me.relex.photodraweeview.PhotoDraweeView;

// SKELETON: to be filled in
public class ZoomView extends PhotoDraweeView {
    public ZoomView(ThemedReactContext context) {
        super(context);
    }

    public void setSource(ReadableMap source, ResourceDrawableIdHelper helper) {
    }

    public void setLoadingIndicatorSource(String name, ResourceDrawableIdHelper helper) {
    }

    public void setFadeDuration(int durationMs) {
    }

    public void setShouldNotifyLoadEvents(boolean shouldNotifyLoadEvents) {
    }

    public void setZoomTransitionDuration(int durationMs) {
    }

    public void maybeUpdateView(PipelineDraweeControllerBuilder builder) {
    }
}
