/*
 * Tests the zoom view that the package's manager builds on Fresco: load events, double-tap zoom
 * steps and scale-type names. A real Fresco pipeline runs on its own threads, so tests poll while
 * advancing the main looper. The dispatcher is a mock, and its recorded calls are read back in
 * order as the list of image events. The activity is resumed with windows marked visible so that
 * drawees start fetching.
 */
package com.solravan.mobile.zoomview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockingDetails;
import static org.robolectric.Shadows.shadowOf;
import static java.util.stream.Collectors.toList;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.touch.JSResponderHandler;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ViewManager;
import com.solravan.mobile.ReactHost;
import com.solravan.mobile.shadows.ShadowReusingBitmapFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowReusingBitmapFactory.class)
public class ZoomViewTest {
    private final ReactHost host = new ReactHost();
    private Activity activity;
    private ViewManager manager;

    @Before
    public void setUp() {
        // The host's part, as React Native's Fresco module does, without native code on the JVM.
        Fresco.initialize(host.context, ImagePipelineConfig.newBuilder(host.context)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false);
        // Robolectric shows windows, so that drawees fetch, only when asked.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        activity = host.resume();
        // Cleared once the activity is resumed, so the setting does not outlast setUp.
        System.clearProperty("robolectric.areWindowsMarkedVisible");
        manager = new ZoomViewPackage().createViewManagers(host.context).get(0);
    }

    /** Shows the view the manager makes with these props, as React does. */
    private ZoomView show(Object... props) {
        // Tag 7 and a JS responder handler, as React supplies them when creating a view.
        ZoomView view = (ZoomView) manager.createView(7, host.themed(),
                new ReactStylesDiffMap(JavaOnlyMap.of(props)), null, new JSResponderHandler());
        // setContentView replaces the previous view, so each show call starts from a fresh view
        // while the dispatcher keeps every earlier event.
        activity.setContentView(view);
        return view;
    }

    /** Runs the main looper while Fresco works on its own threads. */
    private void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus 10 ms of looper time, about five seconds of real
        // time. The final assertion fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    private List<ImageEvent> events() {
        // Every recorded dispatcher call is cast to ImageEvent, so any other event type sent here
        // would fail the cast.
        return mockingDetails(host.dispatcher).getInvocations().stream()
                .map(i -> (ImageEvent) i.getArgument(0)).collect(toList());
    }

    private List<String> names() {
        return events().stream().map(ImageEvent::getEventName).collect(toList());
    }

    @Test
    public void loadEventsComeOnlyWhenAskedAndTellErrors() throws Exception {
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", file);
        Uri uri = Uri.fromFile(file);
        show("src", JavaOnlyMap.of("uri", uri.toString()), "shouldNotifyLoadEvents", false);
        // Waiting for the decoded image in the bitmap cache proves the load ran before checking
        // that no event was sent.
        await(() -> Fresco.getImagePipeline().isInBitmapMemoryCache(uri));
        assertEquals(List.of(), names());

        show("src", JavaOnlyMap.of("uri", uri.toString()), "shouldNotifyLoadEvents", true);
        // The same uri again, now with notification on; the three events follow in order.
        await(() -> names().size() == 3);
        assertEquals(List.of("topZoomViewerLoadStart", "topZoomViewerLoad", "topZoomViewerLoadEnd"), names());
        assertEquals(4, events().get(1).getEventData().getInt("width"));
        assertEquals(3, events().get(1).getEventData().getInt("height"));

        show("src", JavaOnlyMap.of("uri", "file:///missing.png"), "shouldNotifyLoadEvents", true);
        await(() -> names().size() == 6);
        assertEquals(List.of("topZoomViewerLoadStart", "topZoomViewerError", "topZoomViewerLoadEnd"),
                names().subList(3, 6));
        assertTrue(events().get(4).getEventData().getString("error").contains("missing.png"));
    }

    @Test
    public void doubleTapsCycleMinimumMediumMaximum() {
        ZoomView view = show("maximumZoomScale", 4.0);
        // Each double tap steps from the minimum 1 to the medium 1.75, then to the maximum 4 set
        // by the prop, and back to 1.
        for (float scale : new float[] {1.75f, 4, 1}) {
            long t = SystemClock.uptimeMillis();
            // Two down-up pairs 100 ms apart at the same point make a double tap.
            for (long at : new long[] {t, t + 100}) {
                view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, 5, 5, 0));
            }
            // A second of looper time runs the zoom animation to its end.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A delta of 0 works because the animation ends on the exact target scale.
            assertEquals(scale, view.getAttacher().getScale(), 0);
        }
        // Only double-tap events are kept, and each reports the scale it zoomed to.
        assertEquals(List.of(1.75, 4.0, 1.0), events().stream().filter(e -> e.getEventName().endsWith("DoubleTap"))
                .map(e -> e.getEventData().getDouble("scale")).collect(toList()));
    }

    @Test
    public void scaleTypeNamesMapToScaleTypes() {
        ZoomView view = show();
        // Each name is set in turn on one view, including the unknown name other, which falls back
        // to CENTER.
        Map.of("fitCenter", ScaleType.FIT_CENTER, "fitXY", ScaleType.FIT_XY, "fitStart", ScaleType.FIT_START,
                "fitEnd", ScaleType.FIT_END, "centerCrop", ScaleType.CENTER_CROP,
                "centerInside", ScaleType.CENTER_INSIDE, "other", ScaleType.CENTER).forEach((name, type) -> {
                    manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("androidScaleType", name)));
                    assertEquals(type, view.getHierarchy().getActualImageScaleType());
                });
        // A null scale type also falls back to CENTER.
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("androidScaleType", null)));
        assertEquals(ScaleType.CENTER, view.getHierarchy().getActualImageScaleType());
    }
}
