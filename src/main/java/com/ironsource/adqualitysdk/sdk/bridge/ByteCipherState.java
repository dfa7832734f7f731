/*
 * Static int counters beside one lock object, which both lock and sLock name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ByteCipherState {
    static final Object lock = new Object();
    static final Object sLock = lock;
    static int index;
    static int length;
    static int sIndex;
    static int sLength;
}
