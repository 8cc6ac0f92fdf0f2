package com.solravan.mobile;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.app.Activity;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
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
    when(uiManager.getEventDispatcher()).thenReturn(dispatcher);
    CatalystInstance instance = mock(CatalystInstance.class);
    ReactQueueConfiguration queues = mock(ReactQueueConfiguration.class);
    when(queues.getUIQueueThread()).thenReturn(mock(MessageQueueThread.class));
    when(queues.getNativeModulesQueueThread()).thenReturn(mock(MessageQueueThread.class));
    when(queues.getJSQueueThread()).thenReturn(mock(MessageQueueThread.class));
    when(instance.getReactQueueConfiguration()).thenReturn(queues);
    when(instance.getNativeModule(UIManagerModule.class)).thenReturn(uiManager);
    context.initializeWithInstance(instance);
  }

  /** Puts an activity in the foreground, as the host does when its activity resumes. */
  public Activity resume() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    context.onHostResume(activity);
    return activity;
  }

  /** The context a view manager creates its views with. */
  public ThemedReactContext themed() {
    return new ThemedReactContext(context, context);
  }
}
