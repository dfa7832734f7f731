package com.ironsource.adqualitysdk.sdk.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

// Waits for the main looper and the SDK's threads.
final class Await {
    // Lets them run until done holds, for five seconds at most.
    static boolean until(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms, about five seconds plus idling time. The condition is checked once
        // more afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    // Lets the main looper and the SDK's threads run for a moment.
    static void settle() throws InterruptedException {
        // About 300 ms of idling and sleeping.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    // Holds the SDK's worker busy, from when this returns until the latch is counted down.
    static CountDownLatch holdWorker() throws InterruptedException {
        CountDownLatch entered = new CountDownLatch(1);
        CountDownLatch busy = new CountDownLatch(1);
        TaskRunner.worker.post(() -> {
            entered.countDown();
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // Waiting for entry means the worker is really busy on return. Anything posted after this
        // queues behind the held task.
        entered.await();
        return busy;
    }
}
