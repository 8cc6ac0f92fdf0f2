/*
 * Native host view for one tooltip: its first child is the anchor, and a balloon popup is shown
 * beside it. Props arrive through the setters, which only change a shared Balloon.Builder; show()
 * builds a fresh balloon from that builder, so text or styling changes take effect at the next
 * show. Two flags track visibility: isVisible holds what the prop asked for, isBalloonDisplayed
 * what was actually shown, and onLayout reconciles them once the anchor exists. Taps on the
 * balloon are reported to JavaScript as a TooltipsDismissEvent.
 */
package com.solravan.mobile.tooltips;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.views.text.ReactFontManager;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAlign;
import com.skydoves.balloon.BalloonAnimation;

import java.util.Objects;

public class TooltipsView extends ViewGroup {

    private float maxWidth;
    private TooltipPreferences tooltipPreferences;
    private String text;
    private Boolean isVisible = false;
    private Balloon balloon;
    private Balloon.Builder builder;
    private Boolean isBalloonDisplayed = false;
    final EventDispatcher eventDispatcher;

    public TooltipsView(Context context) {
        super(context);

        // Settings shared by every balloon: outside touches and overlay clicks do not close it,
        // taps go to onDismissEvent, and the popup closes when the lifecycle pauses.
        builder = new Balloon.Builder(getContext())
                .setArrowColorMatchBalloon(true)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setDismissWhenOverlayClicked(false)
                .setDismissWhenTouchOutside(false)
                .setIsVisibleOverlay(false)
                .setFocusable(false)
                .setOnBalloonClickListener(this::onDismissEvent)
                .setDismissWhenLifecycleOnPause(true);

        // The context must be a ReactContext exposing UIManagerModule; the cast fails otherwise,
        // and requireNonNull throws if the module is absent.
        eventDispatcher = Objects.requireNonNull(((ReactContext) context).getNativeModule(UIManagerModule.class))
                .getEventDispatcher();
    }

    public TooltipsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        eventDispatcher = Objects.requireNonNull(((ReactContext) getContext()).getNativeModule(UIManagerModule.class))
                .getEventDispatcher();
    }

    public TooltipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        eventDispatcher = Objects.requireNonNull(((ReactContext) getContext()).getNativeModule(UIManagerModule.class))
                .getEventDispatcher();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Until React has added the anchor child there is nothing to align to. If visible was set
        // earlier, the first layout with a child performs the deferred show; on later layouts
        // update moves the displayed balloon to follow the anchor.
        if (getChildAt(0) == null) return;
        if (isVisible && !isBalloonDisplayed) {
            show();
        } else if (isBalloonDisplayed && balloon != null) {
            balloon.update(getChildAt(0));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses the popup so it does not outlive the view's window; a later attach shows it again.
        if (isBalloonDisplayed && balloon != null && balloon.isShowing()) {
            balloon.dismiss();
            balloon.clearAllPreferences();
            isBalloonDisplayed = false;
        }
    }

    public void show() {
        // A new balloon per call picks up whatever the setters last put into the builder.
        balloon = builder.build();
        // The arrow points at the anchor, so the balloon sits on the opposite side.
        switch (tooltipPreferences.getArrowPosition()) {
            case TOP:
                balloon.showAlign(BalloonAlign.BOTTOM, getChildAt(0));
                break;
            case BOTTOM:
                balloon.showAlign(BalloonAlign.TOP, getChildAt(0));
                break;
            case END:
                balloon.showAlign(BalloonAlign.END, getChildAt(0));
                break;
            case START:
                balloon.showAlign(BalloonAlign.START, getChildAt(0));
                break;
            default:
                break;
        }
        isBalloonDisplayed = true;
    }

    private void onDismissEvent(View view) {
        // Surface id -1 and this view's React id; this method only reports the tap and does not
        // call hide.
        eventDispatcher
                .dispatchEvent(new TooltipsDismissEvent(-1, getId()));
    }

    public void hide() {
        if (balloon != null) {
            balloon.dismiss();
            // The balloon reference is kept; clearing the flag lets a later show or onLayout treat
            // it as not displayed.
            isBalloonDisplayed = false;
        }
    }

    public void setText(String text) {
        // Equal strings skip the builder call; new text appears only when a balloon is next built.
        if (!TextUtils.equals(this.text, text)) {
            this.text = text;
            this.builder.setText(text);
        }
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
        // The cast truncates toward zero, so 200.7 becomes 200.
        this.builder.setMaxWidth((int) this.maxWidth);
    }

    public void setVisible(Boolean isVisible) {
        this.isVisible = isVisible;

        // With no anchor yet, the show is deferred: isVisible stays true and onLayout shows the
        // balloon once the child is laid out.
        if (isVisible && getChildAt(0) != null) {
            this.show();
        } else if (!isVisible && isBalloonDisplayed) {
            this.hide();
        }
    }

    public void setPreferences(TooltipPreferences tooltipPreferences) {
        // TooltipPreferences does not override equals, so this compares references; the view
        // manager builds a new instance on each prop update, so the builder is reconfigured each
        // time.
        if (!Objects.equals(this.tooltipPreferences, tooltipPreferences)) {
            this.tooltipPreferences = tooltipPreferences;

            Typeface fontFamilyType = ReactFontManager.getInstance().getTypeface(
                    tooltipPreferences.getTextConfig().getFontFamily(),
                    Typeface.NORMAL,
                    this.getContext().getAssets());

            this.builder
                    .setArrowSize(tooltipPreferences.getArrowWidth())
                    .setPadding(tooltipPreferences.getPadding())
                    .setHeight(Integer.MIN_VALUE)
                    .setIsVisibleArrow(true)
                    .setArrowOrientation(tooltipPreferences.getArrowPosition())
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    .setCornerRadius(tooltipPreferences.getRadius())
                    .setTextColor(tooltipPreferences.getTextConfig().getTextColor())
                    .setTextSize(tooltipPreferences.getTextConfig().getFontSize())
                    .setTextLineSpacing(tooltipPreferences.getTextConfig().getTextLineSpacing())
                    .setTextTypeface(
                        fontFamilyType)
                    .setBackgroundColor(tooltipPreferences.getBackgroundColor())
                    .setArrowColor(tooltipPreferences.getBackgroundColor());
        }
    }
}
