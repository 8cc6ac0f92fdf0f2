package me.relex.photodraweeview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Stand-in for me.relex:photodraweeview: a single tap goes to the photo tap listener when on the
 * photo as drawn, else to the view tap listener. Subclasses zoom on double taps.
 */
public class DefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    protected Attacher mAttacher;

    public DefaultOnDoubleTapListener(Attacher attacher) {
        mAttacher = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        RectF rect = new RectF();
        mAttacher.mView.getHierarchy().getActualImageBounds(rect);
        mAttacher.mMatrix.mapRect(rect);
        if (mAttacher.mPhotoTapListener != null && rect.contains(x, y)) {
            mAttacher.mPhotoTapListener.onPhotoTap(mAttacher.mView,
                    (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            return true;
        }
        if (mAttacher.mViewTapListener != null) {
            mAttacher.mViewTapListener.onViewTap(mAttacher.mView, x, y);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Returns false without zooming, unlike the library's default listener, which steps the
        // scale up through its medium and maximum levels.
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
