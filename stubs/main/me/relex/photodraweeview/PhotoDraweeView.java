package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Stand-in for me.relex:photodraweeview, which no registry serves: a Fresco drawee view drawn
 * through its Attacher's matrix.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    private final Attacher mAttacher = new Attacher(this);

    public PhotoDraweeView(Context context) {
        super(context);
    }

    public Attacher getAttacher() {
        return mAttacher;
    }

    public void setMinimumScale(float scale) {
        // Stores the value with no check against the other scales, unlike the library, which
        // throws when minimum, medium and maximum are out of order.
        mAttacher.mMinScale = scale;
    }

    public void setMaximumScale(float scale) {
        mAttacher.mMaxScale = scale;
    }

    /** Scales around the view's center. */
    public void setScale(float scale, boolean animate) {
        mAttacher.setScale(scale, getWidth() / 2f, getHeight() / 2f, animate);
    }

    public void setZoomTransitionDuration(long durationMs) {
        mAttacher.mZoomDuration = durationMs;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mAttacher.mPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mAttacher.mViewTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        mAttacher.mScaleChangeListener = listener;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        mAttacher.mGestureDetector.setOnDoubleTapListener(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mAttacher.mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.save();
        canvas.concat(mAttacher.mMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
