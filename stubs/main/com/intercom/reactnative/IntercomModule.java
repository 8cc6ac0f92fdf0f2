/*
 * The Intercom module hands the keys, the pushes and the token to its SDK. Here, initialize only
 * stores the keys in static fields, the token goes to private preferences, and pushes become plain
 * notifications titled from their data.
 */
package com.intercom.reactnative;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Stand-in for the Intercom React Native module's Android side, whose Intercom SDK the package
 * registry does not serve. It holds only the four static members the app calls: it keeps the
 * credentials and the push token, recognises Intercom's pushes and shows them as notifications.
 */
public class IntercomModule {
    static final String PREFERENCES = "intercom";
    static final String CHANNEL_ID = "intercom_chat_replies_channel";

    private static String apiKey;
    private static String appId;

    public static void initialize(Application application, String apiKey, String appId) {
        IntercomModule.apiKey = apiKey;
        IntercomModule.appId = appId;
    }

    /** Intercom marks its pushes with "receiver" = "intercom_sdk" in the message's data. */
    public static boolean isIntercomPush(RemoteMessage remoteMessage) {
        return "intercom_sdk".equals(remoteMessage.getData().get("receiver"));
    }

    public static void handleRemotePushMessage(Application application, RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Intercom", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(CHANNEL_ID, data.hashCode(), new NotificationCompat.Builder(application, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"))
                .setAutoCancel(true)
                .build());
    }

    public static void sendTokenToIntercom(Application application, String token) {
        application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString("push_token", token).apply();
    }
}
