/*
 * Four activity lifecycle callbacks, each a default no-op, so an implementer overrides only the
 * ones it needs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

interface ActivityListener {
    default void onActivityStarted(Activity activity) {
    }

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }

    default void onActivityStopped(Activity activity) {
    }
}
