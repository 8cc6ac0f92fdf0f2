/*
 * Reports whether the user has blocked a notification channel group.
 */
package com.solravan.mobile;

import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationChannelGroupHelper {
  private final Context context;

  public NotificationChannelGroupHelper(Context context) {
    this.context = context;
  }

  public Boolean getNotificationChannelGroupBlockedStatus(String channelGroupId) {
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    // Takes the first group whose id matches. An unknown id, or no groups at all, yields false.
    // Group blocking needs Android P, and NotificationModule checks for P before it calls this.
    return manager.getNotificationChannelGroups().stream()
      .filter((channelGroup) -> channelGroup.getId().equals(channelGroupId))
      .findFirst()
      .map(NotificationChannelGroup::isBlocked)
      .orElse(false);
  }
}
