/*
 * Forwards the Android lifecycle events of one activity to its registered listeners. The
 * constructor holds the activity only through a weak reference and registers a single callback
 * object with the application, which reports events for every activity. Each override compares the
 * event's activity by identity with the referenced one before handing the event to the listeners
 * via traverseListener. registerCallBack and unRegisterCallBack change those listeners, and both
 * the destroyed event and destroy() clear them.
 */
package com.bytedance.live.common.business;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.live.common.interfaces.SimpleActivityLifeCycleCallback;

import java.lang.ref.WeakReference;

public class ActivityLifeCycleHandler {

  /**
   * This object has two roles: it is the callback registered with the application, and it also
   * holds the listeners that events are forwarded to.
   */
  private SimpleActivityLifeCycleCallback simpleActivityLifeCycleCallback =
      new SimpleActivityLifeCycleCallback() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
          // The event is forwarded only for the same activity instance. Once that activity has
          // been collected, get() returns null and every event is ignored.
          if (activityWeakReference != null
              && activityWeakReference.get() != null
              && activity == activityWeakReference.get()) {
            simpleActivityLifeCycleCallback.traverseListener(
                iSimpleActivityLifeCycleCallback ->
                    iSimpleActivityLifeCycleCallback.onActivityCreated(
                        activity, savedInstanceState));
          }
        }

        @Override
        public void onActivityStarted(Activity activity) {
          if (activityWeakReference != null
              && activityWeakReference.get() != null
              && activity == activityWeakReference.get()) {
            simpleActivityLifeCycleCallback.traverseListener(
                iSimpleActivityLifeCycleCallback ->
                    iSimpleActivityLifeCycleCallback.onActivityStarted(activity));
          }
        }

        @Override
        public void onActivityResumed(Activity activity) {
          if (activityWeakReference != null
              && activityWeakReference.get() != null
              && activity == activityWeakReference.get()) {
            simpleActivityLifeCycleCallback.traverseListener(
                iSimpleActivityLifeCycleCallback ->
                    iSimpleActivityLifeCycleCallback.onActivityResumed(activity));
          }
        }

        @Override
        public void onActivityPaused(Activity activity) {
          if (activityWeakReference != null
              && activityWeakReference.get() != null
              && activity == activityWeakReference.get()) {
            simpleActivityLifeCycleCallback.traverseListener(
                iSimpleActivityLifeCycleCallback ->
                    iSimpleActivityLifeCycleCallback.onActivityPaused(activity));
          }
        }

        @Override
        public void onActivityStopped(Activity activity) {
          if (activityWeakReference != null
              && activityWeakReference.get() != null
              && activity == activityWeakReference.get()) {
            simpleActivityLifeCycleCallback.traverseListener(
                iSimpleActivityLifeCycleCallback ->
                    iSimpleActivityLifeCycleCallback.onActivityStopped(activity));
          }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
          if (activityWeakReference != null
              && activityWeakReference.get() != null
              && activity == activityWeakReference.get()) {
            // Listeners hear onActivityDestroyed first and are then cleared, so any later
            // registration starts with no other listeners.
            simpleActivityLifeCycleCallback.traverseListener(
                iSimpleActivityLifeCycleCallback ->
                    iSimpleActivityLifeCycleCallback.onActivityDestroyed(activity));
            simpleActivityLifeCycleCallback.clearListeners();
          }
        }
      };

  private boolean isInActivityBackGround;
  /**
   * Weak so that this handler does not keep the activity reachable on its own.
   */
  private WeakReference<Activity> activityWeakReference;

  public ActivityLifeCycleHandler(Activity activity) {
    activityWeakReference = new WeakReference<>(activity);
    // With a null activity nothing is registered, so listeners added later never receive events.
    if (activity != null) {
      activity.getApplication()
          .registerActivityLifecycleCallbacks(simpleActivityLifeCycleCallback);
    }
  }

  public void registerCallBack(SimpleActivityLifeCycleCallback callBack) {
    // Listeners added here receive events only for the activity given to the constructor.
    simpleActivityLifeCycleCallback.addListener(callBack);
  }

  public void unRegisterCallBack(SimpleActivityLifeCycleCallback callBack) {
    simpleActivityLifeCycleCallback.removeListener(callBack);
  }

  public void destroy() {
    // Clears the listeners without unregistering from the application, so later events for the
    // activity reach no listener.
    simpleActivityLifeCycleCallback.clearListeners();
  }

}
