/*
 * Gives JavaScript synchronous notification permission checks and a shortcut to the settings
 * screen. Each check first asks NotificationManagerCompat whether the app's notifications are on
 * at all. It then narrows the answer to a channel or a channel group on API levels that support
 * them. Channel-group lookups go to a NotificationChannelGroupHelper built on the application
 * context.
 */
package com.solravan.mobile;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class NotificationModule extends ReactContextBaseJavaModule {
  private final Context context;
  private final NotificationChannelGroupHelper notificationChannelGroupHelper;

  public NotificationModule(ReactApplicationContext reactContext) {
    super(reactContext);
    context = getReactApplicationContext().getApplicationContext();
    notificationChannelGroupHelper = new NotificationChannelGroupHelper(context);
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public Boolean checkNotificationPermission(String channelId) {
    final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

    if (notificationManager.areNotificationsEnabled()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationChannel channel = manager.getNotificationChannel(channelId);

        // On O and later, an existing channel counts as allowed unless its importance is NONE. For
        // example, app notifications on but the channel set to NONE gives false. A missing channel
        // id, or a device older than O, falls through to true.
        if (channel != null) return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
      }
      return true;
    }
    return false;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public Boolean checkNotificationChannelGroupBlockedStatus(String channelGroupId) {
    final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

    // This result means blocked, the opposite sense of checkNotificationPermission. When app-wide
    // notifications are off it returns true without looking up the group.
    if (notificationManager.areNotificationsEnabled()) {
      //there is no channel group blocked status before Android P
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return notificationChannelGroupHelper.getNotificationChannelGroupBlockedStatus(channelGroupId);
      }
      return false;
    }
    return true;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public Boolean checkNotificationGlobalPermissions() {
    return NotificationManagerCompat.from(context).areNotificationsEnabled();
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public void openAppSettings() {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    // NEW_TASK is needed because the settings screen is started from the application context, not
    // from an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public Boolean shouldRequestRationalPermission(String permission) {
    Activity activity = getCurrentActivity();
    // Without a foreground activity there is nothing to ask, so false is returned.
    if (activity == null) {
      return false;
    }
    return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
  }

  @Override
  public String getName() {
    return "NotificationModule";
  }
}
