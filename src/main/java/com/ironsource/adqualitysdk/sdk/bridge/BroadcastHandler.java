/*
 * Android Handler bound to the given Looper; a message whose what is 1 makes it call
 * LocalBroadcaster.deliverPending on that Looper's thread, and any other message goes to the
 * default handling.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class BroadcastHandler extends Handler {
    private LocalBroadcaster broadcaster;

    BroadcastHandler(LocalBroadcaster localBroadcaster, Looper looper) {
        super(looper);
        this.broadcaster = localBroadcaster;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != 1) {
            super.handleMessage(message);
        } else {
            LocalBroadcaster.deliverPending(this.broadcaster);
        }
    }
}
