/*
 * Exercises the tooltip view as React mounts it. The manager creates the view with props and adds
 * an anchor child, and a resumed activity hosts it so its popup can show. Helpers attach and lay
 * out the anchor, flip the visible prop and drain the main looper, where popup work is posted; the
 * popup is read from Robolectric's latest-popup record. Tests cover showing and hiding, tap
 * events, placement opposite the arrow, dismissal on detach, and the defaults and colour parsing
 * of the preferences.
 */
package com.solravan.mobile.tooltips;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.skydoves.balloon.ArrowOrientation;
import com.solravan.mobile.ReactHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** The anchor is measured as React does, and the text is long enough for the arrow to fit. */
@RunWith(RobolectricTestRunner.class)
public class TooltipsViewTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own host, activity
     * and manager.
     */
    private final ReactHost host = new ReactHost();
    private final Activity activity = host.resume();
    private final TooltipsViewManager manager =
            (TooltipsViewManager) new TooltipsPackage().createViewManagers(host.context).get(0);

    /** The view with its first props and anchor child, as React's first batch makes it. */
    private TooltipsView create(String arrow, boolean visible) {
        // Tag 7 is the React tag that tap events carry back as their target.
        TooltipsView view = manager.createView(7, host.themed(), new ReactStylesDiffMap(JavaOnlyMap.of(
                "text", "Tap here to crop, rotate or brighten your photo", "maxWidth", 200,
                "preferences", JavaOnlyMap.of("backgroundColor", "red", "arrowPosition", arrow),
                "visible", visible)), null, null);
        // The manager's addView is used, the path React's UIManager takes for children.
        manager.addView(view, new View(activity), 0);
        return view;
    }

    /** Attaches the view and lays the anchor out at (100, 200)-(200, 240), as the UIManager does. */
    private void mount(TooltipsView view) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        View anchor = view.getChildAt(0);
        anchor.measure(makeMeasureSpec(100, EXACTLY), makeMeasureSpec(40, EXACTLY));
        anchor.layout(100, 200, 200, 240);
        // Draining the looper lets show work triggered by layout run before the test checks the
        // popup.
        idle();
    }

    private void visible(TooltipsView view, boolean visible) {
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("visible", visible)));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow popup() {
        // Only the most recent popup is visible to these tests, so each assertion concerns the
        // last tooltip shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void showsReportsTapAndHides() {
        TooltipsView view = create("top", false);
        mount(view);
        visible(view, true);
        assertTrue(popup().isShowing());
        View content = popup().getContentView();

        // Taps the centre of the popup content with a down and an up at the same point.
        float x = content.getWidth() / 2f, y = content.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            content.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        idle();
        ArgumentCaptor<TooltipsDismissEvent> event = ArgumentCaptor.forClass(TooltipsDismissEvent.class);
        verify(host.dispatcher).dispatchEvent(event.capture());
        assertEquals("toolTipClicked", event.getValue().getEventName());
        // The event data carries the view's tag, 7 here.
        assertEquals(7, event.getValue().getEventData().getInt("target"));
        // The internal event name toolTipClicked is exported under the JS prop onTap.
        assertEquals(Map.of("registrationName", "onTap"),
                manager.getExportedCustomDirectEventTypeConstants().get("toolTipClicked"));

        visible(view, false);
        assertFalse(popup().isShowing());
    }

    @Test
    public void showsOnFirstLayoutOppositeTheArrowWhileAttached() {
        TooltipsView view = create("top", true);
        // Without its anchor child, attaching and idling must not show a popup, even with visible
        // set to true.
        view.removeViewAt(0);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        idle();
        assertNull(popup());
        view = create("top", true);
        mount(view);
        int[] at = new int[2];
        popup().getContentView().getLocationOnScreen(at);
        // Arrow top puts the tooltip below the anchor, whose bottom edge is at 240.
        assertTrue(popup().isShowing() && at[1] >= 240);
        TooltipsView above = create("bottom", true);
        mount(above);
        View content = popup().getContentView();
        content.getLocationOnScreen(at);
        // Arrow bottom puts the tooltip above the anchor's top edge at 200.
        assertTrue(at[1] + content.getHeight() <= 200);
        // Leaving the window dismisses it.
        ((ViewGroup) above.getParent()).removeView(above);
        assertFalse(popup().isShowing());
        // Re-attaching shows the tooltip again, since visible is still true.
        mount(above);
        assertTrue(popup().isShowing());
    }

    @Test
    public void preferencesFillDefaultsAndParseColours() {
        TooltipPreferences p = new TooltipPreferences(JavaOnlyMap.of());
        assertEquals(List.of(Color.BLACK, ArrowOrientation.TOP, 0f, 20f, 20, 12), List.of(p.getBackgroundColor(),
                p.getArrowPosition(), p.getRadius(), p.getArrowHeight(), p.getArrowWidth(), p.getPadding()));
        TooltipPreferences.TextConfig t = p.getTextConfig();
        assertEquals(List.of(Color.WHITE, 0, 12, "Outfit-Regular"),
                List.of(t.getTextColor(), t.getTextLineSpacing(), t.getFontSize(), t.getFontFamily()));
        assertEquals(Color.GREEN, new TooltipPreferences(JavaOnlyMap.of("textConfig",
                JavaOnlyMap.of("textColor", "#00ff00"))).getTextConfig().getTextColor());
        // An unparseable colour string throws rather than falling back to a default.
        assertThrows(IllegalArgumentException.class,
                () -> new TooltipPreferences(JavaOnlyMap.of("backgroundColor", "notacolor")));
    }
}
