/*
 * Receives Firebase push messages and tokens and routes them between Intercom and CleverTap.
 */
package com.solravan.mobile;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler;
import com.clevertap.android.sdk.pushnotification.fcm.FcmMessageListenerService;
import com.google.firebase.messaging.RemoteMessage;
import com.intercom.reactnative.IntercomModule;

public class MainNotificationService extends FcmMessageListenerService {
  private final CTFcmMessageHandler mHandler = new CTFcmMessageHandler();

  @Override
  public void onMessageReceived(RemoteMessage message) {
    // Intercom pushes always go to Intercom. Other messages are shown by CleverTap only while the
    // app is not in the foreground, so messages that arrive in the foreground get no notification
    // from this method.
    if (IntercomModule.isIntercomPush(message)) {
      IntercomModule.handleRemotePushMessage(getApplication(), message);
    } else if (!CleverTapAPI.isAppForeground()) {
      mHandler.createNotification(getApplicationContext(), message);
    }
  }

  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);
    IntercomModule.sendTokenToIntercom(getApplication(), token);
    mHandler.onNewToken(getApplicationContext(), token);
  }
}
