/*
 * Forwards the Application's started, resumed, paused and stopped activity callbacks to each
 * registered ActivityListener, in registration order. One lazily created instance is attached to
 * an Application, and listeners are added with register at any time. The created, save-state and
 * destroyed callbacks are received but not forwarded.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Hands the Application's activity lifecycle on to the SDK's listeners.
final class ActivityLifecycleRegistry implements Application.ActivityLifecycleCallbacks {
    private static ActivityLifecycleRegistry instance;
    /**
     * A copy-on-write list lets a listener register while a callback is looping over the list; the
     * loop keeps seeing the list as it was when it began.
     */
    private final List<ActivityListener> listeners = new CopyOnWriteArrayList<>();
    private Application application;

    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls get the same
     * object.
     */
    static synchronized ActivityLifecycleRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleRegistry();
        }
        return instance;
    }

    final synchronized void attach(Application application) {
        // Registers the callbacks only when given a different Application, so attaching the same
        // one again does not make every callback arrive twice.
        if (this.application != application) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    final void register(ActivityListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        for (ActivityListener listener : listeners) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        for (ActivityListener listener : listeners) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        for (ActivityListener listener : listeners) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        for (ActivityListener listener : listeners) {
            listener.onActivityStopped(activity);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
