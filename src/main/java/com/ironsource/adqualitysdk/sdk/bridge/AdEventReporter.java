/*
 * Routes ad lifecycle callbacks and ad events to a listener, registered observers and an
 * ActivityTracker. The notify methods call the ISAdQualityAdListener directly on the caller's
 * thread. The report methods pass a named event to postEvent, which queues sendEvent on the
 * Handler. sendEvent lets observers enrich the JSON, splits the ad id and unit id into a stats
 * object, tracks both, and flushes for cleanup events. sendAdEvent deduplicates by adId and
 * action, then applies percentage sampling before tracking synchronously.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdEventReporter {
    static int stateCounter = 1;
    private ISAdQualityAdListener listener;
    ActivityTracker tracker;
    static int stateIndex = 0;
    private Handler handler;
    /**
     * Handlers consulted by notifyObservers for every outgoing event; being a set, a handler equal
     * to one already present is held once.
     */
    private Set<JsonHandler> observers = new HashSet<JsonHandler>();
    /**
     * Keys of the form adId|action already passed by sendAdEvent; entries are only added, and
     * access is guarded by synchronizing on the set itself.
     */
    private Set<String> sentEvents = new HashSet<String>();
    private static char cipherSalt;
    private static long cipherSeed = 3298352059009476285L;
    private static int keyMask;
    private static long cipherKey = -4777614816681188125L;

    /**
     * The handler runs the queued work of the report methods and the tracker receives every event;
     * neither is checked for null here.
     */
    public AdEventReporter(Handler handler, ActivityTracker tracker) {
        this.tracker = tracker;
        this.handler = handler;
    }

    public final void setListener(ISAdQualityAdListener listener) {
        int step = stateCounter + 1;
        stateIndex = step % 128;
        this.listener = listener;
        int exitStep = stateIndex + 27;
        stateCounter = exitStep % 128;
    }

    public final void notifyAdDisplayed(JSONObject ad) {
        // optInt yields 0 when the type key is absent, and that value still goes through
        // ISAdQualityAdType.fromInt.
        int adType = ad.optInt(IntentKeys.AD_TYPE);
        if (this.listener != null) {
            int step = stateIndex + 55;
            stateCounter = step % 128;
            if (step % 2 != 0) {
                this.listener.adDisplayed(ad.optString(IntentKeys.AD_ID), ISAdQualityAdType.fromInt(adType));
            } else {
                this.listener.adDisplayed(ad.optString(IntentKeys.AD_ID), ISAdQualityAdType.fromInt(adType));
                throw null;
            }
        }
        int exitStep = stateIndex + 105;
        stateCounter = exitStep % 128;
    }

    public final void notifyAdClosed(JSONObject ad) {
        int step = stateIndex + 1;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        if (this.listener != null) {
            // Same lookup as notifyAdDisplayed; nothing is reported when no listener has been set.
            this.listener.adClosed(ad.optString(IntentKeys.AD_ID), ISAdQualityAdType.fromInt(ad.optInt(IntentKeys.AD_TYPE)));
            int exitStep = stateCounter + 3;
            stateIndex = exitStep % 128;
        }
    }

    public final void reportAdLoaded(JSONObject ad) {
        int step = stateIndex + 91;
        stateCounter = step % 128;
        // Report methods only tag the ad JSON with an event name; the listener is not involved and
        // the work runs later on the handler's thread.
        postEvent("adLoaded", ad);
        int exitStep = stateCounter + 93;
        stateIndex = exitStep % 128;
        if (exitStep % 2 != 0) {
            int fail = 70 / 0;
        }
    }

    public final void reportAdShown(JSONObject ad) {
        int step = stateCounter + 9;
        stateIndex = step % 128;
        postEvent("adShown", ad);
        int exitStep = stateIndex + 49;
        stateCounter = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
    }

    public final void reportAdError(JSONObject ad) {
        int step = stateIndex + 23;
        stateCounter = step % 128;
        postEvent("adError", ad);
        int exitStep = stateCounter + 7;
        stateIndex = exitStep % 128;
    }

    public final void reportAdClicked(JSONObject ad) {
        int step = stateIndex + 47;
        stateCounter = step % 128;
        postEvent("adClicked", ad);
    }

    public final void reportAdRewarded(JSONObject ad) {
        int step = stateIndex + 93;
        stateCounter = step % 128;
        postEvent("adRewarded", ad);
        int exitStep = stateIndex + 7;
        stateCounter = exitStep % 128;
    }

    public final void reportAdExpired(JSONObject ad) {
        int step = stateCounter + 35;
        stateIndex = step % 128;
        postEvent("adExpired", ad);
        int exitStep = stateIndex + 41;
        stateCounter = exitStep % 128;
    }

    public final void reportAdFailed(JSONObject ad) {
        int step = stateIndex + 49;
        stateCounter = step % 128;
        postEvent("adFailed", ad);
        int exitStep = stateCounter + 69;
        stateIndex = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
    }

    public final void postEvent(String event, JSONObject ad) {
        // Nothing is sent here: sendEvent runs later on the handler, so the ad object is read and
        // has fields removed after this method returns, and a caller still holding it will see
        // those changes.
        this.handler.post(new Task() {
            @Override
            public final void execute() {
                AdEventReporter.this.sendEvent(event, ad);
            }
        });
        int exitStep = stateIndex + 119;
        stateCounter = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
    }

    private void sendEvent(final String event, JSONObject data) {
        // Observers run first, so fields they merge become part of data before the ids are split
        // off.
        notifyObservers(event, data);
        JSONObject stats = new JSONObject();
        try {
            // remove moves the ids out of data, e.g. {adId:a, adUnitId:u, x:1} becomes data {x:1}
            // and stats {adId:a, adUnitId:u}; a missing key gives null, and put with null leaves
            // that name out of stats.
            stats.put(IntentKeys.AD_ID, data.remove(IntentKeys.AD_ID));
            stats.put(IntentKeys.AD_UNIT_ID, data.remove(IntentKeys.AD_UNIT_ID));
            int step = stateCounter + 51;
            stateIndex = step % 128;
        } catch (JSONException unused) {
        }
        // The completion task runs after tracking; for events listed in IntentKeys.CLEANUP_EVENTS
        // it schedules a tracker flush on TaskRunner instead of flushing inline.
        this.tracker.track(event, data, stats, new Task() {
            @Override
            public final void execute() {
                if (IntentKeys.CLEANUP_EVENTS.contains(event)) {
                    TaskRunner.post(new Task() {
                        @Override
                        public final void execute() {
                            AdEventReporter.this.tracker.flush();
                        }
                    });
                }
            }
        });
        int exitStep = stateIndex + 9;
        stateCounter = exitStep % 128;
    }

    public final void reportEvent(String category, String action, String label, String adUnitId) {
        int step = stateIndex + 75;
        stateCounter = step % 128;
        // The label fills the adId slot of sendAdEvent, with no ad info and no forcing, so a
        // repeated label and action pair is dropped unless resending is enabled.
        sendAdEvent(category, action, label, adUnitId, null, false);
    }

    public final void sendAdEvent(String category, String action, String adId, String adUnitId, JSONObject adInfo, boolean force) {
        // Each adId/action pair is sent once unless forced or resending is enabled.
        synchronized (this.sentEvents) {
            // For example adId "a1" and action "click" give "a1|click"; a null adId becomes
            // "null|click".
            String key = adId + "|" + action;
            // A repeat passes only when force is true or settings ask for resending. Deduplication
            // happens before sampling, so an event sampled out is still marked sent.
            if (this.sentEvents.contains(key) && !force && !SdkSettings.getInstance().shouldResend()) {
                return;
            }
            this.sentEvents.add(key);
        }
        // Math.random() is in [0,1), so with rate 25 an event passes when the draw times 100 is
        // below 25, about one in four; rate 100 always passes and rate 0 never does.
        if (Math.random() * 100.0d < getSamplingRate()) {
            JSONObject event = ActivityTracker.createEvent(category, action, adId, adUnitId, adInfo);
            notifyObservers("adEvent", event);
            // Unlike sendEvent, this path tracks on the caller's thread, with no stats object and
            // no flush.
            this.tracker.track("adEvent", event);
            return;
        }
        Logger.warn("AdEventReporter", "the event is sampled out");
    }

    private void notifyObservers(String eventName, JSONObject data) {
        // Iterates a copy, so an observer added during the loop doesn't disturb iteration; each
        // non-null result is handed with data to JsonUtils.merge, in the set's iteration order.
        for (JsonHandler handler : new HashSet<JsonHandler>(this.observers)) {
            int step = stateIndex + 95;
            stateCounter = step % 128;
            JSONObject json = handler.process(eventName, data);
            if (json != null) {
                int mergeStep = stateIndex + 57;
                stateCounter = mergeStep % 128;
                int mergeParity = mergeStep % 2;
                JsonUtils.merge(data, json);
                if (mergeParity == 0) {
                    throw null;
                }
            }
        }
    }

    public final void addObserver(JsonHandler observer) {
        int step = stateCounter + 11;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            // Registers a handler consulted by both sendEvent and sendAdEvent.
            this.observers.add(observer);
        } else {
            this.observers.add(observer);
            int fail = 68 / 0;
        }
        int exitStep = stateIndex + 15;
        stateCounter = exitStep % 128;
    }

    // Percentage of events to send; 100 when the settings flag is set.
    private static double getSamplingRate() {
        int step = stateIndex + 47;
        stateCounter = step % 128;
        if (!SdkSettings.getInstance().shouldSampleAll()) {
            int innerStep = stateCounter + 121;
            stateIndex = innerStep % 128;
            // The value is returned as is; sendAdEvent compares it with a draw from 0 to below
            // 100, so values above 100 act like 100 and values at or below 0 drop every event.
            double samplingRate = SdkSettings.getInstance().samplingRate();
            int exitStep = stateIndex + 117;
            stateCounter = exitStep % 128;
            return samplingRate;
        }
        return 100.0d;
    }

    // Decodes an embedded string; the first four chars of the expanded buffer act as the key.
    private static String decryptString(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The lock is held for the whole decode because Crypto.index and Crypto.offset are shared
        // static fields used as loop counters.
        synchronized (Crypto.lock) {
            char[] buffer = Crypto.transform(cipherKey, chars, seed);
            Crypto.index = 4;
            while (Crypto.index < buffer.length) {
                Crypto.offset = Crypto.index - 4;
                // Each char from position 4 on is XORed with one of the first four chars (position
                // mod 4) and with its offset times cipherKey; position 6 uses buffer[2] and offset
                // 2.
                buffer[Crypto.index] = (char) (buffer[Crypto.index] ^ buffer[Crypto.index % 4] ^ Crypto.offset * cipherKey);
                Crypto.index++;
            }
            // The four key chars are dropped, so the result is four chars shorter than the
            // transformed buffer.
            result = new String(buffer, 4, buffer.length - 4);
        }
        return result;
    }

    // Decodes an embedded string with a rolling four-char state and carry.
    private static String decryptStringWithKey(String state, char mask, String data, int shift, String carry) {
        char[] carryChars = carry != null ? carry.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        String result;
        // The lock covers the loop because CharCipherState.index and current are shared static
        // fields.
        synchronized (CharCipherState.lock) {
            char[] stateCopy = stateChars.clone();
            char[] carryCopy = carryChars.clone();
            // mask and shift adjust clones, so stateChars and carryChars keep their original
            // values.
            stateCopy[0] = (char) (mask ^ stateCopy[0]);
            carryCopy[2] += (char) shift;
            int length = dataChars.length;
            char[] out = new char[length];
            CharCipherState.index = 0;
            while (CharCipherState.index < length) {
                int carryPos = (CharCipherState.index + 2) % 4;
                int slot = (CharCipherState.index + 3) % 4;
                // Each step forms a new state char as (state times 32718 plus carry) mod 65535,
                // keeps the quotient as the next carry, and XORs the new state with the data char
                // and the static cipherSeed, keyMask and cipherSalt; output length equals data
                // length.
                CharCipherState.current = (char) ((stateCopy[CharCipherState.index % 4] * 32718 + carryCopy[carryPos]) % 65535);
                carryCopy[slot] = (char) ((stateCopy[slot] * 32718 + carryCopy[carryPos]) / 65535);
                stateCopy[slot] = CharCipherState.current;
                out[CharCipherState.index] = (char) (stateCopy[slot] ^ dataChars[CharCipherState.index] ^ cipherSeed ^ keyMask ^ cipherSalt);
                CharCipherState.index++;
            }
            result = new String(out);
        }
        return result;
    }
}
