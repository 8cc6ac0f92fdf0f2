/*
 * Cycles a photo view's zoom on double tap and reports it to React Native. Each tap steps the
 * attacher's scale from below medium to medium, from medium up to maximum, and otherwise back to
 * minimum, animated around the tap point. It then dispatches an event with the new scale and tap
 * coordinates for this view id.
 */
package com.solravan.mobile.zoomview.gestures;

import android.view.MotionEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.solravan.mobile.zoomview.ImageEvent;

import me.relex.photodraweeview.Attacher;
import me.relex.photodraweeview.DefaultOnDoubleTapListener;

public class ZoomViewDoubleTapListener extends DefaultOnDoubleTapListener {
    protected EventDispatcher mEventDispatcher;
    protected int mViewId;

    public ZoomViewDoubleTapListener(int viewId, Attacher attacher, EventDispatcher eventDispatcher) {
        super(attacher);
        this.mEventDispatcher = eventDispatcher;
        this.mViewId = viewId;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Returning false leaves the tap unconsumed when no attacher is bound.
        if (null == mAttacher) {
            return false;
        }
        try {
            float scale = mAttacher.getScale();
            float x = e.getX();
            float y = e.getY();
            float newScale = 0;

            // With minimum 1, medium 2 and maximum 3, scale 1 goes to 2, then 2 to 3, then 3 back
            // to 1.
            if (scale < mAttacher.getMediumScale()) {
                newScale = mAttacher.getMediumScale();
                mAttacher.setScale(newScale, x, y, true);
            } else if (scale >= mAttacher.getMediumScale() && scale < mAttacher.getMaximumScale()) {
                newScale = mAttacher.getMaximumScale();
                mAttacher.setScale(newScale, x, y, true);
            } else {
                newScale = mAttacher.getMinimumScale();
                mAttacher.setScale(newScale, x, y, true);
            }

            WritableMap ev = Arguments.createMap();
            ev.putDouble("scale", newScale);
            ev.putDouble("x", x);
            ev.putDouble("y", y);

            // event type 6: double tap
            mEventDispatcher.dispatchEvent(
                    new ImageEvent(
                            -1,
                            mViewId,
                            6
                    ).setExtras(ev));
        } catch (Exception ignored) {

        }

        // The tap counts as handled even when scaling or dispatch throws, because the exception is
        // caught and ignored.
        return true;
    }
}
