/*
 * Collects the wanted image URI and a dirty flag as props arrive. It rebuilds the Fresco
 * controller only when maybeUpdateView is called, so several prop changes cost one load. Tap,
 * view-tap and scale listeners are wired once in the constructor, while the double-tap listener
 * waits for setId because it needs the view's id. Every event goes through dispatch, which packs
 * key-value pairs into an ImageEvent for the UIManagerModule's dispatcher.
 */
package com.solravan.mobile.zoomview;

import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.solravan.mobile.zoomview.gestures.ZoomViewDoubleTapListener;

import java.util.Objects;

import javax.annotation.Nullable;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * The zoomable image of {@link ZoomViewManager}: loads its source through Fresco and reports
 * loads, taps and scale changes to the JS side as {@link ImageEvent}s.
 */
public class ZoomView extends PhotoDraweeView {
    /**
     * Fetched once in the constructor, so the context must already provide UIManagerModule when
     * the view is made.
     */
    private final EventDispatcher mEventDispatcher;
    private @Nullable Uri mUri;
    /**
     * Set when the source URI changes and cleared by maybeUpdateView. An unchanged URI never
     * triggers a reload.
     */
    private boolean mIsDirty;
    private boolean mShouldNotifyLoadEvents;

    public ZoomView(ThemedReactContext context) {
        super(context);
        mEventDispatcher = context.getNativeModule(UIManagerModule.class).getEventDispatcher();
        setOnPhotoTapListener((view, x, y) -> dispatch(5, "x", x, "y", y));
        setOnViewTapListener((view, x, y) -> dispatch(7, "x", x, "y", y));
        // This reports the attacher's current total scale, not the factor the listener receives
        // for each step.
        setOnScaleChangeListener((factor, x, y) -> dispatch(8, "scale", getAttacher().getScale()));
    }

    /** React gives the view its id after making it; the double tap events carry it. */
    @Override
    public void setId(int id) {
        super.setId(id);
        // Each new id replaces the listener, so double-tap events carry the id the view has now.
        setOnDoubleTapListener(new ZoomViewDoubleTapListener(id, getAttacher(), mEventDispatcher));
    }

    public void setSource(@Nullable ReadableMap source, ResourceDrawableIdHelper helper) {
        Uri uri = null;
        if (source != null && source.hasKey("uri")) {
            String name = source.getString("uri");
            // A value with a scheme is used as given; a bare name such as logo parses with no
            // scheme and goes to the drawable lookup.
            uri = Uri.parse(name);
            // Without a scheme it names a drawable of the app.
            if (uri.getScheme() == null) {
                uri = helper.getResourceDrawableUri(getContext(), name);
            }
        }
        // The |= keeps a pending change: going from A to B and back to A before an update still
        // leaves the view dirty, and A is loaded again.
        mIsDirty |= !Objects.equals(uri, mUri);
        mUri = uri;
    }

    /** The drawable shown while the source loads. */
    public void setLoadingIndicatorSource(@Nullable String name, ResourceDrawableIdHelper helper) {
        int id = helper.getResourceDrawableId(getContext(), name);
        // An id of 0 means no drawable has that name, and it clears the placeholder.
        getHierarchy().setPlaceholderImage(id == 0 ? null : getContext().getDrawable(id));
    }

    public void setFadeDuration(int durationMs) {
        getHierarchy().setFadeDuration(durationMs);
    }

    public void setShouldNotifyLoadEvents(boolean shouldNotifyLoadEvents) {
        mShouldNotifyLoadEvents = shouldNotifyLoadEvents;
    }

    /** Loads the source anew if it changed since the last update. */
    public void maybeUpdateView(PipelineDraweeControllerBuilder builder) {
        if (!mIsDirty) {
            return;
        }
        mIsDirty = false;
        // The current controller is handed to the builder as the old one, for Fresco to reuse when
        // it can.
        builder.setUri(mUri).setOldController(getController());
        // Load callbacks are attached only when JS has asked for load events.
        if (mShouldNotifyLoadEvents) {
            builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onSubmit(String id, Object callerContext) {
                    dispatch(4);
                }

                @Override
                public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                    // A success fires load with the image size and then load end. A failure fires
                    // error and then load end, so load end closes both outcomes.
                    dispatch(2, "width", info.getWidth(), "height", info.getHeight());
                    dispatch(3);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    dispatch(1, "error", String.valueOf(throwable));
                    dispatch(3);
                }
            });
        }
        // A null URI removes the controller, so no image is requested or shown.
        setController(mUri == null ? null : builder.build());
    }

    /** Dispatches an event with these keys and values, numbers or strings, as its data. */
    private void dispatch(int type, Object... data) {
        WritableMap extras = Arguments.createMap();
        // The data alternates keys and values: ("x", 1.5f, "y", 2f) gives {x: 1.5, y: 2}. Strings
        // are stored as strings and every other value as a double.
        for (int i = 0; i < data.length; i += 2) {
            if (data[i + 1] instanceof String) {
                extras.putString((String) data[i], (String) data[i + 1]);
            } else {
                extras.putDouble((String) data[i], ((Number) data[i + 1]).doubleValue());
            }
        }
        // getId is read at dispatch time, so each event carries the id the view has when it fires.
        mEventDispatcher.dispatchEvent(new ImageEvent(-1, getId(), type).setExtras(extras));
    }
}
