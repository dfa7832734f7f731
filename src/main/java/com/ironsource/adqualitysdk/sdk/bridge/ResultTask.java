package com.ironsource.adqualitysdk.sdk.bridge;

// Hands the status code of the last request to a listener.
final class ResultTask extends Task {
    private final RequestSession session;
    final RequestSession.ResultListener listener;

    ResultTask(RequestSession session, RequestSession.ResultListener listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    public final void perform() {
        // Reads the last status code when the task runs, which is 0 after an IOException.
        TaskRunner.executeNow(new SendCallbackTask(this, session.dispatcher.statusCode));
    }
}
