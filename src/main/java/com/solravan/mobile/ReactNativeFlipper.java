/*
 * Accepts a context and a React instance manager and does nothing with them.
 */
package com.solravan.mobile;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

public class ReactNativeFlipper {
  public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
  }
}
