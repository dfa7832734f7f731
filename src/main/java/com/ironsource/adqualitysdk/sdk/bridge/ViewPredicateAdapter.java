/*
 * Adapts a script query into a view predicate. Each check invokes the query with the bridge's
 * name, the bridge and a one-element list holding the view, and returns the result of evaluate.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.Collections;

final class ViewPredicateAdapter implements ViewPredicate {
    private JsBridge bridge;
    private ScriptInvoker query;

    ViewPredicateAdapter(JsBridge bridge, ScriptInvoker query) {
        this.bridge = bridge;
        this.query = query;
    }

    @Override
    public final boolean matches(View view) {
        return query
                .invoke(JsBridge.nameOf(bridge), bridge, Collections.singletonList(view))
                .evaluate();
    }
}
