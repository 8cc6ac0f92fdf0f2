/*
 * Keeps the scale in one matrix. Unlike the library's Attacher, setScale here has no min–max
 * check. The tap detector's listener does nothing and no double-tap listener is set, while the
 * library's steps through its three scales.
 */
package me.relex.photodraweeview;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.GestureDetector;

/**
 * Stand-in for me.relex:photodraweeview: the matrix that scales its PhotoDraweeView's drawing,
 * and the detector of the view's taps.
 */
public class Attacher {
    final PhotoDraweeView mView;
    final Matrix mMatrix = new Matrix();
    final GestureDetector mGestureDetector;
    OnPhotoTapListener mPhotoTapListener;
    OnViewTapListener mViewTapListener;
    OnScaleChangeListener mScaleChangeListener;
    float mMinScale = 1;
    float mMediumScale = 1.75f;
    float mMaxScale = 3;
    long mZoomDuration = 200;
    private final float[] mValues = new float[9];

    Attacher(PhotoDraweeView view) {
        mView = view;
        mGestureDetector =
                new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener());
    }

    /** The matrix only scales and moves, so its x scale is the scale. */
    public float getScale() {
        mMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    public float getMinimumScale() {
        return mMinScale;
    }

    public float getMediumScale() {
        return mMediumScale;
    }

    public float getMaximumScale() {
        return mMaxScale;
    }

    /** Scales around the focus point; when animated, frame by frame over the zoom duration. */
    public void setScale(float scale, float focusX, float focusY, boolean animate) {
        if (!animate) {
            mMatrix.setScale(scale, scale, focusX, focusY);
            mView.invalidate();
            return;
        }
        float from = getScale();
        long start = SystemClock.uptimeMillis();
        mView.postOnAnimation(new Runnable() {
            @Override
            public void run() {
                float t = Math.min(1,
                        (SystemClock.uptimeMillis() - start) / (float) Math.max(1, mZoomDuration));
                float factor = (from + t * (scale - from)) / getScale();
                mMatrix.postScale(factor, factor, focusX, focusY);
                if (t < 1) {
                    mView.postOnAnimation(this);
                } else {
                    // Ends on the exact scale, so that the double tap steps compare equal.
                    mMatrix.getValues(mValues);
                    mValues[Matrix.MSCALE_X] = mValues[Matrix.MSCALE_Y] = scale;
                    mMatrix.setValues(mValues);
                }
                mView.invalidate();
                if (mScaleChangeListener != null) {
                    mScaleChangeListener.onScaleChange(factor, focusX, focusY);
                }
            }
        });
    }
}
