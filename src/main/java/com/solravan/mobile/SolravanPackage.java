/*
 * Bundles the app's own native modules for React Native to register, and declares no view
 * managers.
 */
package com.solravan.mobile;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class SolravanPackage implements ReactPackage {
  @Nonnull
  @Override
  public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
    // Each call builds fresh instances of the five modules for the given React context. JavaScript
    // finds each module by the name it reports from getName.
    List<NativeModule> modules = new ArrayList<>();

    modules.add(new InterfaceModule(reactContext));
    modules.add(new NotificationModule(reactContext));
    modules.add(new HapticEventsModule(reactContext));
    modules.add(new BrightnessModule(reactContext));
    modules.add(new InAppReviewModule(reactContext));

    return modules;
  }

  @Nonnull
  @Override
  public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
