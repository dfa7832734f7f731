/*
 * Test applied to an Android View that returns true when the view matches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

public interface ViewPredicate {
    boolean matches(View view);
}
