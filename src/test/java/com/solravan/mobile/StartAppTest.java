/*
 * Boots the Robolectric application and the main activity, then asks the React instance manager
 * for its packages. For the packages under com.solravan it collects the names of their native
 * modules and view managers. Both lists are compared in order, so adding, removing or reordering a
 * package or module changes what this test expects.
 */
package com.solravan.mobile;

import static org.junit.Assert.assertEquals;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Starts the app in its host: MainApplication, then MainActivity, and lists what React registered. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
  @Test
  public void startsAndRegistersEveryPackage() {
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    Robolectric.buildActivity(MainActivity.class).setup();
    // A fresh context used only to call the package factories; the modules made here are not the
    // instances the running app holds.
    ReactApplicationContext context = new ReactApplicationContext(app);
    List<String> modules = new ArrayList<>();
    List<String> views = new ArrayList<>();
    for (ReactPackage reactPackage : app.getReactNativeHost().getReactInstanceManager().getPackages()) {
      System.out.println("package " + reactPackage.getClass().getName());
      // Library packages are printed but skipped, so only the app's own registrations are
      // asserted.
      if (reactPackage.getClass().getName().startsWith("com.solravan")) {
        for (NativeModule module : reactPackage.createNativeModules(context)) modules.add(module.getName());
        for (ViewManager view : reactPackage.createViewManagers(context)) views.add(view.getName());
      }
    }
    System.out.println("native modules " + modules + "\nview managers " + views);
    assertEquals(List.of("InterfaceModule", "NotificationModule", "HapticEventsModule", "BrightnessModule",
        "InAppReviewModule", "ShortcutsModule"), modules);
    assertEquals(List.of("ZoomViewAndroid", "QRCodeView", "WheelPicker", "TooltipsView", "PhotoEditorView"), views);
  }
}
