/*
 * Robolectric tests of RequestSession against a local EventsBackend. Records are stored per
 * request_id, listed, sent, and dropped only after a successful answer, and the status of each
 * send is read from the shared MainThreadHandler. The tests also check that a server that never
 * answers does not keep another session from finishing, and that once a large record fills a
 * session the next one is not stored although its callback still runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ironsource.adqualitysdk.backend.EventsBackend;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestSessionTest {
    private final List<String> listed = new ArrayList<>();
    private final List<Integer> results = new ArrayList<>();
    private int callbacks;

    /**
     * callbacks counts how often a session runs this task.
     */
    private final Task callback = new Task() {
        @Override
        public void perform() {
            callbacks++;
        }
    };

    private List<String> list(RequestSession session, int requestId) throws Exception {
        listed.clear();
        // notifyList answers on the main looper, so the idle below is what fills listed.
        session.notifyList(requestId, responses -> {
            for (ResponseWrapper response : responses) {
                try {
                    listed.add(response.toJson().toString());
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return listed;
    }

    @Test
    public void recordIsStoredListedAndSent() throws Exception {
        EventsBackend backend = new EventsBackend();
        RequestSession session = new RequestSession("/requests", backend.url("/records"), MainThreadHandler.getInstance());
        JSONObject payload = new JSONObject().put("request_id", 5).put("event", "adShown");
        ResponseWrapper record = RequestSession.createResponse(payload);

        // sendAsync only stores the record and runs callback; nothing is sent yet, because the
        // first request the backend receives is the sendSimple below.
        session.sendAsync(record, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, callbacks);
        assertEquals(List.of(payload.toString()), list(session, 5));

        backend.setStatus(202);
        session.sendSimple(record);
        // statusCode on the shared MainThreadHandler holds the latest answer's code, so waiting on
        // it waits for this send.
        assertTrue(Await.until(() -> MainThreadHandler.getInstance().statusCode == 202));
        // The request carries request_id as a query parameter and the stored records as a JSON
        // array body.
        assertEquals("/records?request_id=5 [" + payload + "]", backend.received().get(0));
        // A 202 counts as success and clears the stored record.
        assertTrue(list(session, 5).isEmpty());

        session.notifyResult(results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(202), results);

        backend.setStatus(503);
        session.sendAsync(record, callback);
        session.sendSimple(record);
        assertTrue(Await.until(() -> MainThreadHandler.getInstance().statusCode == 503));
        // Each sendAsync stores another copy; the 503 keeps it, so one is listed.
        assertEquals(1, list(session, 5).size());

        backend.stop();
        session.sendAsync(record, callback);
        session.sendSimple(record);
        assertTrue(Await.until(() -> MainThreadHandler.getInstance().statusCode == 0));
        // With the backend stopped no answer comes and the status is 0; the copy added by this
        // sendAsync stays beside the one kept after the 503, which makes two.
        assertEquals(2, list(session, 5).size());
        session.notifyResult(results::add);
        shadowOf(Looper.getMainLooper()).idle();
        // Each notifyResult yields only the latest code, so the 503 that came between the two
        // calls is never reported.
        assertEquals(List.of(202, 0), results);
    }

    @Test
    public void serverThatNeverAnswersTimesOutAndLaterRequestsGoThrough() throws Exception {
        EventsBackend backend = new EventsBackend();
        // A listening socket that never accepts or answers, so requests from the stalled session
        // get no reply.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            RequestSession stalled = new RequestSession("/requests", "http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort() + "/records", MainThreadHandler.getInstance());
            RequestSession session = new RequestSession("/requests", backend.url("/records"), MainThreadHandler.getInstance());
            ResponseWrapper record = RequestSession.createResponse(new JSONObject().put("request_id", 8));
            stalled.sendAsync(record, callback);
            stalled.sendSimple(record);
            backend.setStatus(204);
            session.sendAsync(record, callback);
            session.sendSimple(record);
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep leaves time for the stalled request to end before the test waits for the
            // other session's 204.
            Thread.sleep(10000);
            assertTrue(Await.until(() -> MainThreadHandler.getInstance().statusCode == 204));
        }
        backend.stop();
    }

    @Test
    public void sessionPastItsLimitStoresNothingButRunsTheCallback() throws Exception {
        // The url is never contacted, since this test only calls sendAsync.
        RequestSession session = new RequestSession("/requests", "http://localhost:1/full", MainThreadHandler.getInstance());
        StringBuilder big = new StringBuilder();
        // Builds just over 10000 characters: the loop stops at 10010.
        while (big.length() <= 10000) {
            big.append("0123456789");
        }
        session.sendAsync(RequestSession.createResponse(new JSONObject().put("request_id", 1).put("data", big)), callback);
        session.sendAsync(RequestSession.createResponse(new JSONObject().put("request_id", 2)), callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, callbacks);
        // The large first record is stored, the second is not, yet both callbacks ran.
        assertEquals(1, list(session, 1).size());
        assertTrue(list(session, 2).isEmpty());
        assertTrue(list(session, 3).isEmpty());
    }
}
