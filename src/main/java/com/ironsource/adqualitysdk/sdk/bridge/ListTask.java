/*
 * Loads the records stored under a request id's key and parses each one into a ResponseWrapper. It
 * hands the result to the listener through a follow-up task. The key is the session's base plus
 * params(requestId), so request 7 reads the records stored under "?request_id=7".
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// Hands the records stored for a request id to a listener.
final class ListTask extends Task {
    private final RequestSession session;
    private final int requestId;
    final RequestSession.ListListener listener;

    ListTask(RequestSession session, int requestId, RequestSession.ListListener listener) {
        this.session = session;
        this.requestId = requestId;
        this.listener = listener;
    }

    @Override
    public final void perform() {
        List<String> records = session.dispatcher.load(session.prefixBase(ResponseWrapper.params(requestId)));
        if (records.isEmpty()) {
            // No records means a different follow-up task runs, and no list is delivered.
            TaskRunner.executeNow(new EmptyListTask(this));
            return;
        }
        List<ResponseWrapper> list = new ArrayList<>();
        try {
            // One try covers the whole loop, so parsing stops at the first bad record; the records
            // parsed before it are still delivered.
            for (String record : records) {
                list.add(RequestSession.createResponse(new JSONObject(record)));
            }
        } catch (JSONException e) {
            Logger.logError("ListTask", "cannot read a stored record", e, false);
        }
        TaskRunner.executeNow(new DeliverListTask(this, list));
    }
}
