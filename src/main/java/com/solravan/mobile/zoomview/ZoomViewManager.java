/*
 * Bridges the ZoomView image viewer to React Native under the JS name ZoomViewAndroid. React
 * builds each ZoomView through createViewInstance, then calls the @ReactProp setters for the props
 * that changed. The source and loading-indicator props are resolved through one
 * ResourceDrawableIdHelper that all views of this manager share. Eight image and gesture event
 * types are exported as direct events with onZoomViewer-prefixed prop names. After each batch of
 * prop updates, onAfterUpdateTransaction hands the view a new Fresco controller builder so it can
 * apply the combined changes.
 */
package com.solravan.mobile.zoomview;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * ViewManager for {@link ZoomView} to surface styling properties to the JS side.
 */
public class ZoomViewManager extends SimpleViewManager<ZoomView> {

    /**
     * getName returns this string, and JS code looks up the native component by it, so renaming it
     * breaks that lookup.
     */
    private static final String REACT_CLASS = "ZoomViewAndroid";

    /**
     * Created once per manager and passed to every view's setSource and setLoadingIndicatorSource
     * calls.
     */
    private final ResourceDrawableIdHelper mResourceDrawableIdHelper;

    /**
     * Package-private, so only code in this package, such as ZoomViewPackage, can create the
     * manager.
     */
    ZoomViewManager() {
        mResourceDrawableIdHelper = new ResourceDrawableIdHelper();
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected ZoomView createViewInstance(ThemedReactContext context) {
        return new ZoomView(context);
    }

    @Override
    @Nullable
    public Map getExportedCustomDirectEventTypeConstants() {
        // Each entry maps the native event name that ImageEvent.eventNameForType builds from a
        // type number to the JS prop that receives it. For example, type 5's name is delivered to
        // onZoomViewerTap. An event whose name has no entry here has no JS prop to reach.
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put(ImageEvent.eventNameForType(1), MapBuilder.of("registrationName", "onZoomViewerError"));
        builder.put(ImageEvent.eventNameForType(4), MapBuilder.of("registrationName", "onZoomViewerLoadStart"));
        builder.put(ImageEvent.eventNameForType(2), MapBuilder.of("registrationName", "onZoomViewerLoad"));
        builder.put(ImageEvent.eventNameForType(3), MapBuilder.of("registrationName", "onZoomViewerLoadEnd"));
        builder.put(ImageEvent.eventNameForType(5), MapBuilder.of("registrationName", "onZoomViewerTap"));
        builder.put(ImageEvent.eventNameForType(6), MapBuilder.of("registrationName", "onZoomViewerDoubleTap"));
        builder.put(ImageEvent.eventNameForType(7), MapBuilder.of("registrationName", "onZoomViewerViewTap"));
        builder.put(ImageEvent.eventNameForType(8), MapBuilder.of("registrationName", "onZoomViewerScale"));

        return builder.build();
    }

    @ReactProp(name = "src")
    public void setSource(ZoomView view, @Nullable ReadableMap source) {
        view.setSource(source, mResourceDrawableIdHelper);
    }

    @ReactProp(name = "loadingIndicatorSrc")
    public void setLoadingIndicatorSource(ZoomView view, @Nullable String name) {
        view.setLoadingIndicatorSource(name, mResourceDrawableIdHelper);
    }

    @ReactProp(name = "fadeDuration")
    public void setFadeDuration(ZoomView view, int durationMs) {
        view.setFadeDuration(durationMs);
    }

    @ReactProp(name = "shouldNotifyLoadEvents")
    public void setLoadHandlersRegistered(ZoomView view, boolean shouldNotifyLoadEvents) {
        view.setShouldNotifyLoadEvents(shouldNotifyLoadEvents);
    }

    @ReactProp(name = "minimumZoomScale")
    public void setMinimumZoomScale(ZoomView view, float minimumZoomScale) {
        view.setMinimumScale(minimumZoomScale);
    }

    @ReactProp(name = "maximumZoomScale")
    public void setMaximumZoomScale(ZoomView view, float maximumZoomScale) {
        view.setMaximumScale(maximumZoomScale);
    }

    @ReactProp(name = "scale")
    public void setScale(ZoomView view, float scale) {
        // Every change to the scale prop calls setScale with true as the second argument, and the
        // prop offers no way to pass false.
        view.setScale(scale, true);
    }

    @ReactProp(name = "androidZoomTransitionDuration")
    public void setZoomTransitionDuration(ZoomView view, int durationMs) {
        view.setZoomTransitionDuration(durationMs);
    }

    @ReactProp(name = "androidScaleType")
    public void setScaleType(ZoomView view, String resizeModeOrNull) {
        // Null or any value not listed below leaves the scale type at CENTER.
        ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.CENTER;
        // String.valueOf turns null into the text "null", which matches no case, so the switch
        // does not throw on a null string. For example, "centerCrop" gives CENTER_CROP.
        switch (String.valueOf(resizeModeOrNull)) {
            case "fitCenter":
                scaleType = ScalingUtils.ScaleType.FIT_CENTER;
                break;
            case "fitXY":
                scaleType = ScalingUtils.ScaleType.FIT_XY;
                break;
            case "fitStart":
                scaleType = ScalingUtils.ScaleType.FIT_START;
                break;
            case "fitEnd":
                scaleType = ScalingUtils.ScaleType.FIT_END;
                break;
            case "centerCrop":
                scaleType = ScalingUtils.ScaleType.CENTER_CROP;
                break;
            case "centerInside":
                scaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
                break;
        }
        // The chosen type goes straight to the view's Fresco hierarchy here rather than waiting
        // for onAfterUpdateTransaction.
        view.getHierarchy().setActualImageScaleType(scaleType);
    }

    @Override
    protected void onAfterUpdateTransaction(ZoomView view) {
        super.onAfterUpdateTransaction(view);
        // Runs once per update batch, after all changed prop setters. A change to src and
        // fadeDuration together therefore reaches maybeUpdateView in a single call, with a fresh
        // builder each time.
        view.maybeUpdateView(Fresco.newDraweeControllerBuilder());
    }
}
