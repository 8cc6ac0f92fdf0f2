/*
 * Draws its items on a virtual drum and turns the drum by tracking touches. A drag moves offset
 * directly. On release, the motion passes to a Scroller whose end is rounded to a row boundary,
 * and settle steps that Scroller once per frame. offset stays within 0 to (count - 1) *
 * itemHeight, so the wheel stops at its first and last item. Only when the Scroller finishes is
 * selectedIndex updated and a LoopRunnable posted; a selection set from JS cancels any pending
 * settle, so no report follows it.
 */
package com.solravan.mobile.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;

import java.util.Collections;
import java.util.List;

/**
 * A vertical wheel of items turned by drag and fling. Settling, it snaps to the nearest item,
 * selects it and posts a LoopRunnable to report it.
 */
public class LoopView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller = new Scroller(getContext());
    /**
     * A single Runnable instance, so that removeCallbacks can cancel exactly the frame callback
     * that postOnAnimation queued.
     */
    private final Runnable settle = this::settle;
    final int itemHeight;
    private List<Object> items = Collections.emptyList();
    private int selectedIndex;
    /** Scroll position: item i is centred when offset is i * itemHeight. */
    private int offset;
    /**
     * The Y of the previous touch event, so each move scrolls by the finger's travel since that
     * event.
     */
    private float lastY;
    /**
     * The tracker is obtained once and reused for every gesture; ACTION_DOWN clears it.
     */
    private final VelocityTracker velocity = VelocityTracker.obtain();

    public LoopView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        // Each row is twice the text size: 18sp at scaledDensity 2 gives 36px text and 72px rows.
        itemHeight = Math.round(paint.getTextSize() * 2);
    }

    int getSelectedItem() {
        return selectedIndex;
    }

    void setItems(List<Object> items) {
        this.items = items;
        invalidate();
    }

    /** Selects without an event: the index comes from JS. */
    void setSelectedIndex(int index) {
        removeCallbacks(settle);
        scroller.forceFinished(true);
        selectedIndex = index;
        offset = index * itemHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // On a drum as high as the view, items flatten and fade away from the centre.
        float radius = getHeight() / 2f;
        // Shifts the baseline so the middle of the text lands on the translated point instead of
        // its baseline.
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            // The angle is arc length over radius: with radius 300, offset 0 and 72px rows, item 3
            // sits at 216 / 300 = 0.72 rad.
            double angle = (i * itemHeight - offset) / radius;
            // An item a quarter turn or more from the centre is on the far side of the drum and is
            // not drawn.
            if (Math.abs(angle) >= Math.PI / 2) {
                continue;
            }
            float cos = (float) Math.cos(angle);
            // Opacity falls from 255 at the centre towards 0 near the top and bottom edges.
            paint.setAlpha((int) (255 * cos));
            canvas.save();
            // The sine projects the item onto the view, so angle 0 lands on the vertical centre.
            canvas.translate(getWidth() / 2f, radius + radius * (float) Math.sin(angle));
            canvas.scale(1, cos);
            canvas.drawText(items.get(i).toString(), 0, baseline, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The largest offset, where the last item is centred. It is 0 for an empty list.
        int max = Math.max(items.size() - 1, 0) * itemHeight;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                velocity.clear();
                removeCallbacks(settle);
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY comes from the previous event, the DOWN included. A finger moving down
                // lowers offset and shows earlier items, and the result is clamped to 0..max.
                offset = Math.min(Math.max(offset + Math.round(lastY - event.getY()), 0), max);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                // The velocity is negated because offset grows as the finger moves up, against the
                // Y axis.
                scroller.fling(0, offset, 0, -Math.round(velocity.getYVelocity()), 0, 0, 0, max);
                // Rounds the fling's natural end to the nearest row: a final Y of 250 with 72px
                // rows gives round(3.47) = 3, so the target is 216.
                int target = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
                // A release without speed has no fling to bend, so it scrolls to the item.
                if (scroller.getDuration() > 0) {
                    scroller.setFinalY(target);
                } else {
                    scroller.startScroll(0, offset, 0, target - offset);
                }
                // settle runs on the next animation frame and keeps posting itself until the
                // Scroller finishes.
                postOnAnimation(settle);
                break;
        }
        // The movement is recorded after the switch, so a DOWN clears the tracker before its own
        // sample is added.
        velocity.addMovement(event);
        lastY = event.getY();
        return true;
    }

    /** Steps the wheel each frame until it rests on an item, then selects and reports it. */
    private void settle() {
        scroller.computeScrollOffset();
        offset = scroller.getCurrY();
        invalidate();
        if (!scroller.isFinished()) {
            postOnAnimation(settle);
            return;
        }
        // The Scroller ends on the rounded target, a multiple of itemHeight, so this division
        // gives the row exactly: 216 / 72 = 2.
        selectedIndex = offset / itemHeight;
        // The report is posted rather than sent directly, so it runs after the current frame's
        // work.
        post(new LoopRunnable(this, ((ReactContext) getContext())
                .getNativeModule(UIManagerModule.class).getEventDispatcher()));
    }
}
