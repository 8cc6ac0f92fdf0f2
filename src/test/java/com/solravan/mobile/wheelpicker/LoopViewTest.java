/*
 * Drives the wheel picker's LoopView with synthetic drags and checks the selected index and the
 * change events sent through the mocked dispatcher. Each view comes from the package's manager and
 * is set as content of a resumed activity. After each drag, a second of looper time lets the view
 * settle.
 */
package com.solravan.mobile.wheelpicker;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.solravan.mobile.ReactHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoopViewTest {
    private final ReactHost host = new ReactHost();

    /** The view the package's manager creates with these props, in an activity. */
    private LoopView create(Object... props) {
        LoopView view = ((WheelPickerManager) new WheelPickerPackage().createViewManagers(host.context).get(0))
                .createView(7, host.themed(), new ReactStylesDiffMap(JavaOnlyMap.of(props)), null, null);
        host.resume().setContentView(view);
        return view;
    }

    /** Drags by dy and holds still before lifting, so nothing flings. */
    private static void drag(LoopView view, float dy) {
        // Each step holds the time in ms, the action, and a multiplier of dy. The finger goes down
        // at y 300, moves to 300+dy by 100 ms, then stays there until 900 ms, so the velocity at
        // lift is zero.
        int[][] steps = {{0, MotionEvent.ACTION_DOWN, 0}, {100, MotionEvent.ACTION_MOVE, 1},
                {900, MotionEvent.ACTION_MOVE, 1}, {900, MotionEvent.ACTION_UP, 1}};
        for (int[] s : steps) {
            view.onTouchEvent(MotionEvent.obtain(0, s[0], s[1], 50, 300 + s[2] * dy, 0));
        }
        // One second of main-looper time lets the view snap to the nearest item and report it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void dragByOneItemSendsItsIndex() {
        LoopView view = create("data", JavaOnlyArray.of("a", "b", "c"));
        // Moving up by one item height advances the selection from 0 to 1.
        drag(view, -view.itemHeight);

        ArgumentCaptor<WheelPickerChangeEvent> event = ArgumentCaptor.forClass(WheelPickerChangeEvent.class);
        verify(host.dispatcher).dispatchEvent(event.capture());
        assertEquals(7, event.getValue().getViewTag());
        assertEquals(1, event.getValue().getEventData().getInt("selectedIndex"));
    }

    @Test
    public void propIndexIsSelectedWithoutEvent() {
        LoopView view = create("data", JavaOnlyArray.of("a", "b", "c"), "selectedIndex", 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, view.getSelectedItem());
        // Selecting through the prop must not echo an event back to JavaScript.
        verify(host.dispatcher, never()).dispatchEvent(any());
    }

    @Test
    public void dragPastTheEndsStaysWithinItems() {
        LoopView view = create("data", JavaOnlyArray.of("a", "b", "c"), "selectedIndex", 1);
        // Three items down from index 1 would pass the start, so the selection clamps at 0; five
        // items up from there clamps at 2.
        drag(view, 3 * view.itemHeight);
        assertEquals(0, view.getSelectedItem());
        drag(view, -5 * view.itemHeight);
        assertEquals(2, view.getSelectedItem());
    }
}
