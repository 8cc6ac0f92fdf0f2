/*
 * Lets the JavaScript side read the front activity's window brightness synchronously and change it
 * asynchronously. Both methods resolve the activity through getCurrentActivity at call time, so
 * they act on whichever activity is current. The getter reads the window attributes straight from
 * the calling thread. The setter hands its change to the UI thread, which is where window updates
 * must happen.
 */
package com.solravan.mobile;

import android.app.Activity;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Reads and sets the screen brightness of the current activity's window. -1 means the window
 * follows the system brightness.
 */
public class BrightnessModule extends ReactContextBaseJavaModule {
  public BrightnessModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /**
   * The window's brightness from 0 to 1, or -1 with no current activity or while it follows the
   * system setting.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public float getBrightness() {
    Activity activity = getCurrentActivity();
    if (activity == null) {
      return WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
    }
    return activity.getWindow().getAttributes().screenBrightness;
  }

  /**
   * Applies the level (0 to 1) on the UI thread. Does nothing with no current activity.
   */
  @ReactMethod
  public void setBrightness(float level) {
    Activity activity = getCurrentActivity();
    if (activity == null) {
      return;
    }
    activity.runOnUiThread(() -> {
      // Reads the whole attribute set, changes one field and writes it back. Changing the field
      // alone does not reach the window until setAttributes is called.
      WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
      attributes.screenBrightness = level;
      activity.getWindow().setAttributes(attributes);
    });
  }

  @Override
  public String getName() {
    // This is the name the JS side uses to find the module among NativeModules.
    return "BrightnessModule";
  }
}
