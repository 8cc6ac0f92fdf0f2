/*
 * Tests the modules SolravanPackage creates, using Robolectric shadows and a shared ReactHost.
 * module finds a module by its getName, so the names here must match what the modules return.
 * review sends a request and then idles the main looper, so the Task callbacks settle the mocked
 * Promise before anything is checked. The shadow classes replace Play services and the review
 * manager factory only in reviewFlow, the one test whose Config names them.
 */
package com.solravan.mobile;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.vibrator.PrebakedSegment;
import android.provider.Settings;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** Each native module of SolravanPackage, as the package creates it, doing its job. */
@RunWith(RobolectricTestRunner.class)
public class SolravanPackageTest {
  /**
   * JUnit makes a new test instance for each test, so each test gets its own context and
   * dispatcher.
   */
  private final ReactHost host = new ReactHost();
  private final Application app = RuntimeEnvironment.getApplication();

  @SuppressWarnings("unchecked")
  private <T> T module(String name) {
    // Every lookup builds a new package and new modules.
    for (NativeModule module : new SolravanPackage().createNativeModules(host.context)) {
      if (module.getName().equals(name)) return (T) module;
    }
    // Fails with the missing name when no module answers to it.
    throw new AssertionError(name);
  }

  private Promise review() {
    Promise promise = mock(Promise.class);
    this.<InAppReviewModule>module("InAppReviewModule").requestReview(promise);
    // Runs the Task listeners delivered on the main looper, so the promise is settled before the
    // caller checks it.
    shadowOf(getMainLooper()).idle();
    return promise;
  }

  private static String rejection(Promise promise) {
    ArgumentCaptor<Throwable> error = ArgumentCaptor.forClass(Throwable.class);
    // Expects the rejection code "Error" and returns the message of the captured throwable, which
    // the tests compare.
    verify(promise).reject(eq("Error"), error.capture());
    return error.getValue().getMessage();
  }

  @Test
  public void interfaceConstants() {
    InterfaceModule module = module("InterfaceModule");
    // Map equality ignores order, so only the keys and values must match; build is compared as an
    // Integer.
    assertEquals(Map.of("version", "3.1.0", "build", 112), module.getConstants());
  }

  @Test
  public void notificationModule() {
    NotificationModule module = module("NotificationModule");
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    // IMPORTANCE_NONE marks the channel as switched off.
    manager.createNotificationChannel(new NotificationChannel("off", "Off", NotificationManager.IMPORTANCE_NONE));
    NotificationChannelGroup group = new NotificationChannelGroup("blocked", "Blocked");
    group.setBlocked(true);
    manager.createNotificationChannelGroup(group);
    // With app notifications on, the switched-off channel reads false, an unknown channel reads
    // true, and only the created group reads as blocked.
    assertTrue(module.checkNotificationGlobalPermissions());
    assertFalse(module.checkNotificationPermission("off"));
    assertTrue(module.checkNotificationPermission("unknown"));
    assertTrue(module.checkNotificationChannelGroupBlockedStatus("blocked"));
    assertFalse(module.checkNotificationChannelGroupBlockedStatus("unknown"));

    // With app notifications off, unknown channels read as off and unknown groups read as blocked.
    shadowOf(manager).setNotificationsEnabled(false);
    assertFalse(module.checkNotificationGlobalPermissions());
    assertFalse(module.checkNotificationPermission("unknown"));
    assertTrue(module.checkNotificationChannelGroupBlockedStatus("unknown"));

    module.openAppSettings();
    // The application's shadow records the intent the module started.
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
    assertEquals("package:" + app.getPackageName(), intent.getDataString());
    // NEW_TASK is the only flag, as starting an activity from a non-activity context needs.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());

    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, true);
    // There is no current activity yet, so the check returns false even though the shadow would
    // say true.
    assertFalse(module.shouldRequestRationalPermission(POST_NOTIFICATIONS));
    host.resume();
    assertTrue(module.shouldRequestRationalPermission(POST_NOTIFICATIONS));
  }

  @Test
  public void hapticEffects() {
    HapticEventsModule module = module("HapticEventsModule");
    // Robolectric keeps played prebaked segments in this static field, and the loop reads it after
    // each call.
    List<PrebakedSegment> effects = ReflectionHelpers.getStaticField(ShadowVibrator.class, "vibrationEffectSegments");
    // Each impact name maps to the platform effect it should play.
    Map.of("impactLight", VibrationEffect.EFFECT_TICK, "impactMedium", VibrationEffect.EFFECT_CLICK,
        "impactHeavy", VibrationEffect.EFFECT_HEAVY_CLICK).forEach((name, effect) -> {
          module.generate(name);
          assertEquals(effect, (Integer) effects.get(0).getEffectId());
        });
    // No effect for this name: vibrate(null) throws, and the module falls back to 40 ms.
    module.generate("unknown");
    // The fallback is a plain timed vibration, read back through the Vibrator shadow.
    assertEquals(40, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
  }

  @Test
  public void reviewWithoutGms() {
    // Robolectric has no Play services, so the module rejects before asking for a review.
    assertEquals("There are no GMS on this device", rejection(review()));
  }

  /** Play services and the Play Store, which this host lacks. */
  @Implements(GoogleApiAvailability.class)
  public static class ShadowGms {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
      return ConnectionResult.SUCCESS;
    }
  }

  @Implements(ReviewManagerFactory.class)
  public static class ShadowReviews {
    /**
     * The test sets this before each request; it is static because the shadowed create is static.
     */
    static ReviewManager manager;

    @Implementation
    protected static ReviewManager create(Context context) {
      return manager;
    }
  }

  @Test
  @Config(shadows = {ShadowGms.class, ShadowReviews.class})
  public void reviewFlow() {
    // FakeReviewManager completes the review flow without showing any UI.
    ShadowReviews.manager = new FakeReviewManager(app);
    // The first request, made with no activity, is rejected; after resume, the same fake flow
    // resolves true.
    assertEquals("There is no current activity", rejection(review()));
    host.resume();
    verify(review()).resolve(true);

    ReviewManager failing = mock(ReviewManager.class);
    // Tasks.forException makes the flow fail at once, and its message becomes the rejection.
    when(failing.requestReviewFlow()).thenReturn(Tasks.forException(new Exception("Play Store not found")));
    ShadowReviews.manager = failing;
    assertEquals("Play Store not found", rejection(review()));
  }

  @Test
  public void brightness() {
    BrightnessModule module = module("BrightnessModule");
    // With no activity, the set is dropped and the get returns -1.
    module.setBrightness(0.5f);
    assertEquals(-1, module.getBrightness(), 0);
    host.resume();
    // The test runs on the main thread, where runOnUiThread applies the change at once, so the new
    // value can be read right away.
    module.setBrightness(0.3f);
    assertEquals(0.3f, module.getBrightness(), 0);
  }
}
