/*
 * Static index, position and char value beside one lock object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class CipherState {
    static final Object lock = new Object();
    static int index;
    static int position;
    static char value;
}
