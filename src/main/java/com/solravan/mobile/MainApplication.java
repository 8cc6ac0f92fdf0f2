/*
 * Sets up the app process. It holds the React Native host, which builds the module list and sets
 * the engine options, and on creation it starts the native library loader and the messaging and
 * analytics SDKs. The host is created once with the application and handed out through
 * getReactNativeHost, which the ReactApplication interface exposes to React Native.
 */
package com.solravan.mobile;

import android.app.Application;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.soloader.SoLoader;
import com.intercom.reactnative.IntercomModule;
import com.solravan.mobile.photoeditor.PhotoEditorPackage;
import com.solravan.mobile.qrcode.view.QRCodeViewPackage;
import com.solravan.mobile.shortcuts.ShortcutsPackage;
import com.solravan.mobile.tooltips.TooltipsPackage;
import com.solravan.mobile.wheelpicker.WheelPickerPackage;
import com.solravan.mobile.zoomview.ZoomViewPackage;

import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost mReactNativeHost =
      new DefaultReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
          // Starts from the autolinked packages and appends the app's own packages after them.
          @SuppressWarnings("UnnecessaryLocalVariable")
          List<ReactPackage> packages = new PackageList(this).getPackages();
          // Packages that cannot be autolinked yet can be added manually here
          packages.add(new SolravanPackage());
          packages.add(new ZoomViewPackage());
          packages.add(new ShortcutsPackage());
          packages.add(new QRCodeViewPackage());
          packages.add(new WheelPickerPackage());
          packages.add(new TooltipsPackage());
          packages.add(new PhotoEditorPackage());
          return packages;
        }

        @Override
        protected String getJSMainModuleName() {
          // Path of the JavaScript entry module within the bundle.
          return "src/index";
        }

        @Override
        public boolean getUseDeveloperSupport() {
          // Developer tools follow the build's DEBUG flag, which is false in this release
          // configuration.
          return BuildConfig.DEBUG;
        }

        @Override
        protected boolean isNewArchEnabled() {
            return BuildConfig.IS_NEW_ARCHITECTURE_ENABLED;
        }

        @Override
        protected Boolean isHermesEnabled() {
            return BuildConfig.IS_HERMES_ENABLED;
        }
      };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    ActivityLifecycleCallback.register(this);
    super.onCreate();
    // Initializes SoLoader so that native libraries, including React Native's, can be loaded;
    // false turns off exopackage mode.
    SoLoader.init(this, false);
    IntercomModule.initialize(this, BuildConfig.INTERCOM_API_KEY_ANDROID, BuildConfig.INTERCOM_APP);
    CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
    // The null check skips personalization when no default instance is returned.
    if (cleverTapDefaultInstance != null) {
      cleverTapDefaultInstance.enablePersonalization();
    }
    // ReactNativeFlipper.initializeFlipper has an empty body, so this call has no effect.
    ReactNativeFlipper.initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
  }
}
