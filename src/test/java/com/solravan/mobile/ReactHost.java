/*
 * Builds a real ReactApplicationContext on Robolectric's Application and binds it to a mocked
 * CatalystInstance. Every UIManagerModule lookup through that context returns one mocked module
 * whose event dispatcher is the public dispatcher field, so tests can verify what views dispatch.
 * resume makes a real activity current, and themed wraps the same context for view managers.
 */
package com.solravan.mobile;

import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.app.Activity;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host part that the tests share: the React context that the app's React host makes, on the
 * Application that MainApplication is. The React instance itself is native, so a test's mock
 * stands in for it and its UIManagerModule hands out the EventDispatcher the test watches.
 */
public final class ReactHost {
  public final ReactApplicationContext context =
      new ReactApplicationContext(RuntimeEnvironment.getApplication());
  public final EventDispatcher dispatcher = mock(EventDispatcher.class);

  public ReactHost() {
    UIManagerModule uiManager = mock(UIManagerModule.class);
    // Stubbed before the context is initialised, so every caller gets the same dispatcher.
    when(uiManager.getEventDispatcher()).thenReturn(dispatcher);
    // Deep stubs give the instance's queue threads too.
    CatalystInstance instance = mock(CatalystInstance.class, RETURNS_DEEP_STUBS);
    // doReturn stubs without calling the deep-stubbed method, and it avoids a type clash with its
    // generic return type.
    doReturn(uiManager).when(instance).getNativeModule(UIManagerModule.class);
    // This must come after the stubbing: from here on, the context's getNativeModule goes to this
    // instance.
    context.initializeWithInstance(instance);
  }

  /** Puts an activity in the foreground, as the host does when its activity resumes. */
  public Activity resume() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // onHostResume makes this activity the one getCurrentActivity returns.
    context.onHostResume(activity);
    return activity;
  }

  /** The context a view manager creates its views with. */
  public ThemedReactContext themed() {
    // The same application context serves as both the base and the React context.
    return new ThemedReactContext(context, context);
  }
}
