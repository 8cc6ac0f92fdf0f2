/*
 * Exercises MainNotificationService under Robolectric. Push messages are built as RemoteMessages
 * and passed to onMessageReceived, and then the shadow NotificationManager is checked for what was
 * posted. Every test starts with cleared CleverTap statics and a freshly created service. receive
 * waits for CleverTap's background rendering and for the main looper before the test asserts
 * anything. Token handling is checked by reading where each SDK keeps the token after onNewToken.
 */
package com.solravan.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.pushnotification.PushConstants.PushType;
import com.clevertap.android.sdk.task.CTExecutorFactory;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push messages and tokens, as the device hands them to MainNotificationService. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MainNotificationServiceTest {
  /**
   * Created lazily by the first getApplication call in setUp, after the statics are reset.
   */
  private Application app;
  private MainNotificationService service;
  /**
   * A shadow over the real NotificationManager, used to read posted notifications back.
   */
  private ShadowNotificationManager notifications;

  @Before
  public void setUp() {
    // CleverTap keeps its instances and its lifecycle registration in statics, which outlive the
    // Application of earlier tests: clear them before MainApplication.onCreate runs for this one.
    ActivityLifecycleCallback.registered = false;
    CleverTapAPI.setInstances(null);
    CleverTapAPI.setAppForeground(false);
    // With lazy loading, the Application and its onCreate come into being here, which is why the
    // resets above must come first.
    app = RuntimeEnvironment.getApplication();
    // create runs the service's onCreate before any message is delivered.
    service = Robolectric.buildService(MainNotificationService.class).create().get();
    notifications = shadowOf(app.getSystemService(NotificationManager.class));
  }

  /** Delivers a message and waits for CleverTap, which renders on its single-thread executor. */
  private void receive(String... data) throws Exception {
    RemoteMessage.Builder builder = new RemoteMessage.Builder("to");
    // The arguments alternate key and value, so receive("a", "1", "b", "2") adds two data entries.
    for (int i = 0; i < data.length; i += 2) builder.addData(data[i], data[i + 1]);
    service.onMessageReceived(builder.build());
    // Waiting on an empty task works because the executor runs tasks in order: once it returns,
    // the rendering queued before it has finished.
    CTExecutorFactory.executors(CleverTapAPI.getDefaultInstance(app).getCoreState().getConfig())
        .postAsyncSafelyTask().submit("wait", () -> null).get();
    // Then runs whatever that rendering posted to the main looper.
    ShadowLooper.idleMainLooper();
  }

  /** A CleverTap campaign push, on a channel the app made (CleverTap drops pushes without one). */
  private void receiveCleverTapPush() throws Exception {
    // The channel is created before the push, so the push's wzrk_cid names an existing channel.
    app.getSystemService(NotificationManager.class).createNotificationChannel(
        new NotificationChannel("offers", "Offers", NotificationManager.IMPORTANCE_DEFAULT));
    receive("wzrk_pn", "true", "wzrk_acct_id", "YOUR_CLEVERTAP_PROJECT_ID", "wzrk_cid", "offers",
        "nt", "Sale", "nm", "Half price");
  }

  @Test
  public void intercomMessageIsPosted() throws Exception {
    receive("receiver", "intercom_sdk", "title", "Support", "body", "We replied");
    // The receiver entry routes the message to Intercom, and the body becomes the posted
    // notification's content text.
    assertEquals("We replied", shadowOf(notifications.getAllNotifications().get(0)).getContentText());
  }

  @Test
  public void cleverTapRendersPushInBackground() throws Exception {
    receiveCleverTapPush();
    assertEquals("Half price", shadowOf(notifications.getAllNotifications().get(0)).getContentText());
  }

  @Test
  public void pushInForegroundIsDropped() throws Exception {
    // Setting up an activity drives CleverTap's lifecycle callback, which marks the app as being
    // in the foreground.
    Robolectric.buildActivity(Activity.class).setup();
    assertTrue(CleverTapAPI.isAppForeground());
    receiveCleverTapPush();
    // Nothing is posted, because CleverTap does not render the push while the app is in the
    // foreground.
    assertEquals(0, notifications.size());
  }

  @Test
  public void newTokenReachesIntercomAndCleverTap() throws Exception {
    service.onNewToken("token-1");
    // The Intercom token is read straight away, with no wait.
    assertEquals("token-1", app.getSharedPreferences("intercom", 0).getString("push_token", null));
    // CleverTap caches the token on its I/O thread pool, which has no queue to wait on.
    CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(app);
    // Polls up to 200 times at 50 ms each, about 10 seconds, before the final assertion is allowed
    // to fail.
    for (int i = 0; i < 200 && cleverTap.getDevicePushToken(PushType.FCM) == null; i++) Thread.sleep(50);
    assertEquals("token-1", cleverTap.getDevicePushToken(PushType.FCM));
  }
}
