/*
 * Queues request work through the shared MainThreadHandler and stores or sends records under URLs
 * formed from the base URL plus each response's params. sendAsync stores a record's JSON only
 * while the size measured for the base URL stays within a fixed limit, and it runs the callback
 * after storing or when the limit is exceeded. sendSimple passes the record URL straight to the
 * dispatcher's send. notifyList and notifyResult hand their listeners to ListTask and ResultTask.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestSession {
    private final String baseUrl;
    /**
     * Compared against dispatcher.measure(baseUrl); the constructor always sets it to 10000.
     */
    private final int maxStoredSize;
    /**
     * Only used to build the log tag.
     */
    private final String path;
    /**
     * Receives the measure, save and send calls; posting the work itself goes through
     * MainThreadHandler.getInstance().
     */
    final MainThreadHandler dispatcher;

    public RequestSession(String path, String baseUrl, MainThreadHandler dispatcher) {
        this.baseUrl = baseUrl;
        this.maxStoredSize = 10000;
        this.path = path;
        this.dispatcher = dispatcher;
    }

    /**
     * Wraps a JSON payload in the ResponseWrapper that sendAsync and sendSimple accept.
     */
    public static ResponseWrapper createResponse(JSONObject payload) {
        return new ResponseWrapper(payload);
    }

    /**
     * ListTask receives this session, the id and the listener; DeliverListTask and EmptyListTask
     * later read the listener from it.
     */
    public final void notifyList(int requestId, ListListener listener) {
        MainThreadHandler.getInstance().post(new ListTask(this, requestId, listener));
    }

    public final void notifyResult(ResultListener listener) {
        MainThreadHandler.getInstance().post(new ResultTask(this, listener));
    }

    /**
     * The callback may be null. When it is given, it runs through TaskRunner.executeNow after a
     * successful store or when the size limit is exceeded, but not when the URL is empty or JSON
     * serialization fails.
     */
    public final void sendAsync(final ResponseWrapper response, final Task callback) {
        MainThreadHandler.getInstance().post(new Task() {
            private char xorKey = '\u36a2';
            private long xorSeed;
            private int xorSalt;

            @Override
            public final void perform() {
                // prefixBase("") is just baseUrl, so the size is measured for the base URL rather
                // than for a single record URL.
                long storedSize = dispatcher.measure(prefixBase(""));

                // Example: a measured size of 10001 skips storing and only runs the callback,
                // while 10000 passes because the comparison is strictly greater.
                if (storedSize > maxStoredSize) {
                    if (callback != null) {
                        TaskRunner.executeNow(callback);
                        return;
                    }
                    return;
                }

                // String concatenation never yields null, so this URL is empty only when baseUrl
                // and the params are both empty strings.
                String url = recordUrl(response);
                if (!TextUtils.isEmpty(url)) {
                    send(url, callback);
                    return;
                }

                // No callback runs on this path.
                Logger.log(logTag(), "sendAsync", "the record has no path", true);
            }

            private void send(final String url, final Task callback) {
                String json;
                try {
                    // A JSONException ends the send silently, with nothing stored and no callback
                    // run.
                    json = response.toJson().toString();
                } catch (JSONException e) {
                    return;
                }

                Logger.log(logTag(), "sendAsync", "storing " + url,
                        json,
                        true);
                dispatcher.save(url, json);

                // The callback runs only after save has returned.
                if (callback != null) {
                    TaskRunner.executeNow(callback);
                }
            }

            // Decodes an obfuscated string constant.
            private String decode(String key, char first, String data, int shift, String mixKey) {
                char[] mix = mixKey != null ? mixKey.toCharArray() : null;
                char[] input = data != null ? data.toCharArray() : null;
                char[] keyChars = key != null ? key.toCharArray() : null;
                String result;
                synchronized (CipherState.lock) {
                    char[] state = keyChars.clone();
                    char[] carry = mix.clone();
                    state[0] = (char) (first ^ state[0]);
                    carry[2] += (char) shift;
                    int length = input.length;
                    char[] out = new char[length];
                    CipherState.index = 0;
                    while (CipherState.index < length) {
                        int next = (CipherState.index + 2) % 4;
                        int last = (CipherState.index + 3) % 4;
                        CipherState.value = (char) ((state[CipherState.index % 4] * 32718 + carry[next]) % 65535);
                        carry[last] = (char) ((state[last] * 32718 + carry[next]) / 65535);
                        state[last] = CipherState.value;
                        int position = CipherState.index;
                        char current = input[CipherState.index];
                        out[position] = (char) (state[last] ^ current ^ xorSeed ^ xorSalt ^ xorKey);
                        CipherState.index++;
                    }
                    result = new String(out);
                }
                return result;
            }

        });
    }

    /**
     * Unlike sendAsync, this skips the size check and the JSON step and passes only the record URL
     * to dispatcher.send.
     */
    public final void sendSimple(final ResponseWrapper response) {
        MainThreadHandler.getInstance().post(new Task() {
            @Override
            public final void perform() {
                dispatcher.send(recordUrl(response));
            }
        });
    }

    /**
     * Example: baseUrl "b/" with params "x=1" gives "b/x=1", because no separator is added.
     */
    private String recordUrl(ResponseWrapper response) {
        return prefixBase(response.getParams());
    }

    final String prefixBase(String suffix) {
        return baseUrl + suffix;
    }

    final String logTag() {
        // Example: path "/a" gives the tag "RequestSession/a:".
        return "RequestSession" + path
                + ":";
    }

    /**
     * SendCallbackTask calls onResult with the int it was created with.
     */
    public interface ResultListener {
        void onResult(int resultCode);
    }

    public interface ListListener {
        void onList(List<ResponseWrapper> responses);
    }

    private static char keyXor = 62247;
    private static char keyShift = 10229;
    private static char keyMask = 38930;
    private static char keyRound = 19383;

    // Decodes an obfuscated string constant, keeping the first length chars.
    private static String decrypt(String text, int length) {
        char[] enc = text != null ? text.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            char[] chars = new char[enc.length];
            DecodeState.index = 0;
            char[] pair = new char[2];
            while (DecodeState.index < enc.length) {
                pair[0] = enc[DecodeState.index];
                pair[1] = enc[DecodeState.index + 1];
                int delta = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = pair[1];
                    char left = pair[0];
                    char mixed = (char) (right - ((left + delta) ^ ((left << 4) + keyMask) ^ ((left >>> 5) + keyShift)));
                    pair[1] = mixed;
                    int mix = (mixed + delta) ^ ((mixed << 4) + keyRound);
                    pair[0] = (char) (left - (((mixed >>> 5) + keyXor) ^ mix));
                    delta -= 40503;
                }
                chars[DecodeState.index] = pair[0];
                chars[DecodeState.index + 1] = pair[1];
                DecodeState.index += 2;
            }
            result = new String(chars, 0, length);
        }
        return result;
    }

}
