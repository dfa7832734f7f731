/*
 * An abstract base that takes ActivityListener's empty default callbacks and adds nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

abstract class ActivityLifecycleListener implements ActivityListener {
}
