/*
 * Static index, position and sIndex counters beside one lock object, named both lock and sLock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class DecodeState {
    static final Object lock = new Object();
    static final Object sLock = lock;
    static int index;
    static int position;
    static int sIndex;
}
