/*
 * Shows the Google Play in-app review flow when JavaScript asks for it and reports the outcome
 * through a promise. It needs Play services first, then requests a review flow, and once that
 * arrives it launches the flow on the current activity. Each path through the code settles the
 * promise exactly once.
 */
package com.solravan.mobile;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Objects;

public class InAppReviewModule extends ReactContextBaseJavaModule {
  private final Context context;

  public InAppReviewModule(ReactApplicationContext reactContext) {
    super(reactContext);
    context = getReactApplicationContext().getApplicationContext();
  }

  @ReactMethod
  public void requestReview(Promise promise) {
    // Any availability result other than SUCCESS rejects at once, before a review manager is
    // created.
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
      promise.reject("Error", new Error("There are no GMS on this device"));
      return;
    }

    ReviewManager reviewManager = ReviewManagerFactory.create(context);
    reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
      if (task.isSuccessful()) {
        Activity currentActivity = getCurrentActivity();
        ReviewInfo reviewInfo = task.getResult();
        // Launching needs the foreground activity, which is gone if the app left it meanwhile.
        if (currentActivity == null) {
          promise.reject("Error", new Error("There is no current activity"));
          return;
        }
        // Resolves true or false from the launch task's success, so a failed launch resolves false
        // and does not reject.
        reviewManager.launchReviewFlow(currentActivity, reviewInfo)
          .addOnCompleteListener(launchTask -> promise.resolve(launchTask.isSuccessful()));
      } else {
        // A failed request rejects with the message of the task's exception.
        promise.reject("Error", new Error(Objects.requireNonNull(task.getException()).getMessage()));
      }
    });
  }

  @Override
  public String getName() {
    return "InAppReviewModule";
  }
}
