/*
 * A single action with no arguments and no result, run through execute().
 */
package com.ironsource.adqualitysdk.sdk.bridge;

interface Executable {
    void execute();
}
