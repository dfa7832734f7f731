package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;

// One body under four names: a task overrides run, perform, execute or notifyListeners.
public abstract class Task implements Runnable {

    @Override
    public void run() {
        perform();
        execute();
        try {
            notifyListeners();
        } catch (UnsupportedEncodingException e) {
            Logger.logError("Task", "task failed", e, false);
        }
    }

    public void perform() {
    }

    public void execute() {
    }

    public void notifyListeners() throws UnsupportedEncodingException {
    }
}
