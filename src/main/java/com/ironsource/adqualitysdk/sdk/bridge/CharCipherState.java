/*
 * Static int and char fields beside one lock object, reachable as both lock and sLock; there are
 * no methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class CharCipherState {
    static final Object lock = new Object();
    static final Object sLock = lock;
    static int index;
    static int sIndex;
    static int position;
    static char value;
    static char sValue;
    static char carry;
    static char current;
}
