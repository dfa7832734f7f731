/*
 * Robolectric tests that drive AdEventReporter against a local EventsBackend and check what
 * arrives there. They cover event names with their stats and observer data, sendAdEvent's
 * once-per-pair rule with its forced, resend and sampled-out cases, events kept after a failed
 * answer, no immediate resend after a 403, and crash reporting. start builds a fresh backend,
 * tracker and reporter with one endpoint, resend off and sampling_rate 100, and stop shuts the
 * backend down after each test.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.adqualitysdk.backend.EventsBackend;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdEventsTest {
    private EventsBackend backend;
    private ActivityTracker tracker;
    private AdEventReporter reporter;

    @Before
    public void start() throws Exception {
        backend = new EventsBackend();
        tracker = new ActivityTracker(RuntimeEnvironment.getApplication(), new JSONObject()
                .put("endpoints", new JSONArray().put(backend.url("/events")))
                .put("resend", false).put("sampling_rate", 100));
        reporter = new AdEventReporter(new Handler(Looper.getMainLooper()), tracker);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * ad_type 3 is what the listener below receives as REWARDED_VIDEO.
     */
    private static JSONObject ad(String adId) throws Exception {
        return new JSONObject().put("ad_id", adId).put("ad_unit_id", "unit-9").put("ad_type", 3);
    }

    private List<JSONObject> sentEvents(int request) throws Exception {
        String body = backend.received().get(request);
        // Each recorded request reads as a path, a space and then the JSON body, so the body
        // starts after the first space.
        JSONArray events = new JSONObject(body.substring(body.indexOf(' ') + 1)).getJSONArray("events");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            list.add(events.getJSONObject(i));
        }
        return list;
    }

    @Test
    public void reportedEventsReachTheBackendWithTheObserversFields() throws Exception {
        List<String> displayed = new ArrayList<>();
        reporter.setListener(new ISAdQualityAdListener() {
            @Override
            public void adDisplayed(String adId, ISAdQualityAdType adType) {
                displayed.add(adId + " " + adType);
            }

            @Override
            public void adClosed(String adId, ISAdQualityAdType adType) {
            }
        });
        // The observer's return value becomes the event's data object, so data.seen holds the name
        // of the event.
        reporter.addObserver((name, payload) -> new JSONObject(Collections.singletonMap("seen", name)));

        // Only adLoaded and adShown are sent; notifyAdDisplayed reaches just the listener, so the
        // single request holds two events.
        reporter.reportAdLoaded(ad("ad-1"));
        reporter.notifyAdDisplayed(ad("ad-1"));
        reporter.reportAdShown(ad("ad-1"));
        assertTrue(Await.until(() -> backend.received().size() == 1));

        List<JSONObject> events = sentEvents(0);
        assertEquals(2, events.size());
        assertEquals("adLoaded", events.get(0).getString("name"));
        assertEquals("adShown", events.get(1).getString("name"));
        assertEquals("ad-1", events.get(1).getJSONObject("stats").getString("ad_id"));
        assertEquals("unit-9", events.get(1).getJSONObject("stats").getString("ad_unit_id"));
        assertEquals("adShown", events.get(1).getJSONObject("data").getString("seen"));
        assertEquals(Collections.singletonList("ad-1 REWARDED_VIDEO"), displayed);
    }

    @Test
    public void sendAdEventSendsAPairOnceUnlessForcedOrResendIsSetAndNothingWhenSampledOut() throws Exception {
        List<String> sent = new ArrayList<>();
        // Records each send by the action in its payload.
        reporter.addObserver((name, payload) -> {
            sent.add(payload.optString("action"));
            return null;
        });
        reporter.sendAdEvent("ad", "click", "ad-1", "unit-9", null, false);
        // The repeated ad-1 click is dropped, the close is a new pair and the forced fourth call
        // goes through, which makes three.
        reporter.sendAdEvent("ad", "click", "ad-1", "unit-9", null, false);
        reporter.sendAdEvent("ad", "close", "ad-1", "unit-9", null, false);
        reporter.sendAdEvent("ad", "click", "ad-1", "unit-9", null, true);
        assertEquals(List.of("click", "close", "click"), sent);

        SdkSettings.getInstance().update(new JSONObject().put("resend", true));
        // With resend on, the same click goes out again without being forced, which makes four.
        reporter.sendAdEvent("ad", "click", "ad-1", "unit-9", null, false);
        assertEquals(4, sent.size());

        // At sampling_rate 0 the new ad-2 pair is sampled out before the observer sees it, so the
        // count stays at four.
        SdkSettings.getInstance().update(new JSONObject().put("sampling_rate", 0));
        reporter.sendAdEvent("ad", "click", "ad-2", "unit-9", null, false);
        assertEquals(4, sent.size());
    }

    @Test
    public void eventsStayAfterAFailedAnswerAndALaterFlushSendsThem() throws Exception {
        // The 500 answer still shows up as a received request, and the event has to stay queued
        // for the flush below.
        backend.setStatus(500);
        reporter.reportAdShown(ad("ad-1"));
        assertTrue(Await.until(() -> backend.received().size() == 1));

        backend.setStatus(200);
        tracker.flush();
        assertTrue(Await.until(() -> backend.received().size() == 2));
        assertEquals("adShown", sentEvents(1).get(0).getString("name"));

        // After the successful flush nothing is left queued, so this request holds only the new
        // event.
        reporter.reportAdExpired(ad("ad-2"));
        assertTrue(Await.until(() -> backend.received().size() == 3));
        assertEquals(1, sentEvents(2).size());
        assertEquals("adExpired", sentEvents(2).get(0).getString("name"));
    }

    @Test
    public void forbiddenAnswerIsNotResentAtOnceAndAFlushAfterItSendsTheBatchOnce() throws Exception {
        // The long retry delay keeps any scheduled retry outside the settle window, so one request
        // after settling means there was no immediate resend.
        SdkSettings.getInstance().update(new JSONObject().put("retry_delay", 60000));
        backend.setStatus(403);
        reporter.reportAdFailed(ad("ad-1"));
        // The test waits for the tracker's index to move to 1 after the 403 before it settles and
        // counts requests.
        assertTrue(Await.until(() -> ActivityTracker.getIndex(tracker) == 1));
        Await.settle();
        assertEquals(1, backend.received().size());

        backend.setStatus(200);
        tracker.flush();
        assertTrue(Await.until(() -> backend.received().size() == 2));
        // The flush sends exactly the batch that got the 403, and settling afterwards shows it
        // went only once.
        assertEquals(sentEvents(0).toString(), sentEvents(1).toString());
        Await.settle();
        assertEquals(2, backend.received().size());
    }

    @Test
    public void crashHandlerHandsTheCrashOnToThePreviousHandler() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn.add(error));
        try {
            // Running start again builds the tracker after the test's handler is installed, so the
            // SDK wraps that handler as the previous one.
            start();
            RuntimeException crash = new RuntimeException("crash");
            // Calls whatever default handler is now installed, so the crash has to both reach
            // handedOn and go out as an sdkCrash event.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, handedOn.get(0));
            assertTrue(Await.until(() -> backend.received().size() == 1));
            assertEquals("sdkCrash", sentEvents(0).get(0).getString("name"));
        } finally {
            // Puts the original handler back so later tests do not run under the wrapper.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
