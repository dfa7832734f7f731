package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class LocalBroadcaster$2 extends Handler {
    private LocalBroadcaster broadcaster;

    LocalBroadcaster$2(LocalBroadcaster localBroadcaster, Looper looper) {
        super(looper);
        this.broadcaster = localBroadcaster;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != 1) {
            super.handleMessage(message);
        } else {
            LocalBroadcaster.access$34500(this.broadcaster);
        }
    }
}
