/*
 * Callback of a finished call: server answer, or I/O failure.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

interface ResponseListener {
    void onResponse(EventRecord record);

    void onRequestDone(EventRecord record, String message);
}
