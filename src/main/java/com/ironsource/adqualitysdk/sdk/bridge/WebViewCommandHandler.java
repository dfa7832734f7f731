/*
 * Turns each CommandHandler callback into a named event sent through the JS bridge. Each
 * Object-typed entry point casts its view and activity to WebView and Activity and forwards to a
 * typed method. That method calls sendCommand with its own event name, which need not match the
 * method's name. sendCommand prefixes the name and dispatches the JSON object, view, optional
 * extra and activity as one list, with the immediate flag fixed at construction. Two static
 * counters are rewritten modulo 128 around calls, and their parity selects branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.Arrays;

import org.json.JSONObject;

final class WebViewCommandHandler extends CommandHandler {
    /**
     * callDepth and callIndex start at 1 and 0; the methods below overwrite them with one counter
     * plus a fixed constant, mod 128.
     */
    private static int callDepth = 1;
    private static int callIndex;
    /**
     * Source table that decodeString clones for each call.
     */
    private static int[] keyTable = new int[]{  };
    private JsBridge bridge;
    /**
     * Passed as the third dispatchEvent argument for every event this handler sends.
     */
    private boolean immediate;

    WebViewCommandHandler(JsBridge bridge, boolean immediate) {
        super();
        this.bridge = bridge;
        this.immediate = immediate;
    }

    @Override
    public final void executeWithActivity(JSONObject object, Object view, Object activity) {
        // With callDepth at its starting 1, the sum is 52, so callIndex becomes 52.
        int sum = callDepth + 51;
        callIndex = sum % 128;

        // Ends up sending pageActivity. A view that is not a WebView, or an activity that is not
        // an Activity, throws ClassCastException here before anything is sent.
        this.executeFromActivity(object, ((WebView)view), ((Activity)activity));
        int next = callIndex + 11;
        callDepth = next % 128;
        if(next % 2 == 0) {
            ((WebViewCommandHandler) null).superHashCode();
            throw null;
        }
    }

    @Override
    public final void executeWithTwoObjects(JSONObject object, Object view, Object extra, Object activity) {
        int sum = callIndex + 51;
        callDepth = sum % 128;

        // Passes extra through unchanged; the event sent is pageEventQueued.
        this.executeAsyncWithObject(object, ((WebView)view), extra, ((Activity)activity));
        int next = callIndex + 35;
        callDepth = next % 128;
        if(next % 2 == 0) {
            ((WebViewCommandHandler) null).superHashCode();
            throw null;
        }
    }

    @Override
    public final void executeAsync(JSONObject object, Object view, Object activity) {
        int sum = callDepth + 111;
        callIndex = sum % 128;
        // Ends up sending pageLoad.
        this.executeDeferredVisible(object, ((WebView)view), ((Activity)activity));
        if(sum % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void executeDeferred(JSONObject object, Object view, Object activity) {
        int sum = callDepth + 89;
        callIndex = sum % 128;

        // Ends up sending pageVisible.
        this.executeVisible(object, ((WebView)view), ((Activity)activity));
        int next = callDepth + 119;
        callIndex = next % 128;
        if(next % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void executeWithObject(JSONObject object, Object view, Object extra, Object activity) {
        int sum = callIndex + 35;
        callDepth = sum % 128;
        // Ends up sending pageMessageWithValue with the extra object.
        this.executeFromObjectOnView(object, ((WebView)view), extra, ((Activity)activity));
        if(sum % 2 == 0) {
            ((WebViewCommandHandler) null).superHashCode();
            throw null;
        }

        int next = callDepth + 45;
        callIndex = next % 128;
        if(next % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void executeQuietly(JSONObject object, Object view, Object activity) {
        int sum = callDepth + 33;
        callIndex = sum % 128;

        // Ends up sending pageVisibleAsync.
        this.executeAsyncVisible(object, ((WebView)view), ((Activity)activity));
        int next = callDepth + 115;
        callIndex = next % 128;
    }

    @Override
    public final void executeLogged(JSONObject object, Object view, Object activity) {
        int sum = callDepth + 87;
        callIndex = sum % 128;
        // Ends up sending pageVisited.
        this.executeQuietVisible(object, ((WebView)view), ((Activity)activity));
        if(sum % 2 != 0) {
            throw null;
        }

        int next = callDepth + 111;
        callIndex = next % 128;
        if(next % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void executeFromObject(JSONObject object, Object view, Object extra, Object activity) {
        int sum = callIndex + 107;
        callDepth = sum % 128;
        // Ends up sending pageEvent with the extra object.
        this.executeWithObjectOnView(object, ((WebView)view), extra, ((Activity)activity));
        if(sum % 2 == 0) {
            ((WebViewCommandHandler) null).superHashCode();
            throw null;
        }
    }

    @Override
    public final void executeVisible(JSONObject object, WebView view, Activity activity) {
        int sum = callDepth + 63;
        callIndex = sum % 128;

        // Events without an extra pass null in that slot, so the dispatched list always has four
        // entries in the same order.
        this.sendCommand("pageVisible", object, view, null, activity);
        int next = callIndex + 109;
        callDepth = next % 128;
        if(next % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void executeAsyncVisible(JSONObject object, WebView view, Activity activity) {
        int sum = callIndex + 11;
        callDepth = sum % 128;
        this.sendCommand("pageVisibleAsync", object, view, null, activity);
        int next = callDepth + 59;
        callIndex = next % 128;
    }

    @Override
    public final void executeWithObjectOnView(JSONObject object, WebView view, Object extra, Activity activity) {
        int sum = callDepth + 55;
        callIndex = sum % 128;

        // extra fills the third list slot, between view and activity.
        this.sendCommand("pageEvent", object, view, extra, activity);
        int next = callIndex + 63;
        callDepth = next % 128;
    }

    @Override
    public final void executeAsyncWithObject(JSONObject object, WebView view, Object extra, Activity activity) {
        int sum = callDepth + 89;
        callIndex = sum % 128;

        this.sendCommand("pageEventQueued", object, view, extra, activity);
        int next = callIndex + 53;
        callDepth = next % 128;
        if(next % 2 == 0) {
            int quotient = 2 / 0;
        }
    }

    @Override
    public final void executeDeferredVisible(JSONObject object, WebView view, Activity activity) {
        int sum = callDepth + 95;
        callIndex = sum % 128;

        this.sendCommand("pageLoad", object, view, null, activity);
        int next = callDepth + 109;
        callIndex = next % 128;
    }

    @Override
    public final void executeFromActivity(JSONObject object, WebView view, Activity activity) {
        int sum = callIndex + 125;
        callDepth = sum % 128;

        this.sendCommand("pageActivity", object, view, null, activity);
        int next = callDepth + 105;
        callIndex = next % 128;
        if(next % 2 != 0) {
            ((WebViewCommandHandler) null).superHashCode();
            throw null;
        }
    }

    @Override
    public final void executeFromObjectOnView(JSONObject object, WebView view, Object extra, Activity activity) {
        int sum = callDepth + 35;
        callIndex = sum % 128;

        this.sendCommand("pageMessageWithValue", object, view, extra, activity);
        int next = callIndex + 67;
        callDepth = next % 128;
        if(next % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void executeQuietVisible(JSONObject object, WebView view, Activity activity) {
        int sum = callDepth + 113;
        callIndex = sum % 128;
        this.sendCommand("pageVisited", object, view, null, activity);
    }

    private void sendCommand(String name, JSONObject object, WebView view, Object extra, Activity activity) {
        // Builds the full event name, so pageLoad becomes webViewBridgeEvent.pageLoad. The fourth
        // dispatchEvent argument is false for every event. The argument order is object, view,
        // extra, activity.
        JsBridge.dispatchEvent(this.bridge, new StringBuilder("webViewBridgeEvent.").append(name).toString(), this.immediate, false, Arrays.asList(object, view, extra, activity));
        int sum = callIndex + 97;
        // The counter is stepped only after dispatchEvent returns; an exception from the dispatch
        // leaves callDepth unchanged.
        callDepth = sum % 128;
    }

    /**
     * Decodes pairs of ints as 64-bit blocks. Each int splits into high and low chars that form a
     * left and right half. Sixteen rounds each xor left with the next key, feed it through
     * BlockDecoderState.roundFunction into right, and swap the halves. After the last swap is
     * undone, right and left take keys 16 and 17. All cursor and half state sits in
     * BlockDecoderState, hence the lock.
     */
    private static java.lang.String decodeString(int[] encoded, int length) {
        synchronized(BlockDecoderState.lock) {
            char[] block = new char[4];
            char[] decoded = new char[encoded.length << 1];
            // Working on a clone keeps whatever prepareKeys does to keys off the static keyTable.
            int[] keys = WebViewCommandHandler.keyTable.clone();
            BlockDecoderState.index = 0;
            // Each pass consumes two ints, so an odd-length input reads past the end on its last
            // block.
            while(BlockDecoderState.index < encoded.length) {
                block[0] = ((char)(encoded[BlockDecoderState.index] >> 16));
                block[1] = ((char)encoded[BlockDecoderState.index]);
                block[2] = ((char)(encoded[BlockDecoderState.index + 1] >> 16));
                block[3] = ((char)encoded[BlockDecoderState.index + 1]);
                BlockDecoderState.left = (block[0] << 16) + block[1];
                BlockDecoderState.right = (block[2] << 16) + block[3];
                BlockDecoderState.prepareKeys(keys);
                int round = 0;

                while(round < 16) {
                    BlockDecoderState.right = BlockDecoderState.roundFunction(BlockDecoderState.left ^= keys[round]) ^ BlockDecoderState.right;
                    // These three xors swap left and right without a temporary.
                    BlockDecoderState.right ^= BlockDecoderState.left;
                    BlockDecoderState.left ^= BlockDecoderState.right;
                    BlockDecoderState.right ^= BlockDecoderState.left;
                    ++round;
                }

                // Undoes the swap made by the final round before the last two keys are applied.
                BlockDecoderState.left ^= BlockDecoderState.right;
                BlockDecoderState.right ^= BlockDecoderState.left;
                BlockDecoderState.left ^= BlockDecoderState.right;
                BlockDecoderState.right ^= keys[16];
                BlockDecoderState.left ^= keys[17];
                block[0] = ((char)(BlockDecoderState.left >>> 16));
                block[1] = ((char)BlockDecoderState.left);
                block[2] = ((char)(BlockDecoderState.right >>> 16));
                block[3] = ((char)BlockDecoderState.right);
                BlockDecoderState.prepareKeys(keys);
                decoded[BlockDecoderState.index << 1] = block[0];
                decoded[(BlockDecoderState.index << 1) + 1] = block[1];
                decoded[(BlockDecoderState.index << 1) + 2] = block[2];
                decoded[(BlockDecoderState.index << 1) + 3] = block[3];
                // index counts ints while output positions use index shifted left once. For
                // example, index 2 writes chars 4 to 7, so n ints give 2n chars.
                BlockDecoderState.index += 2;
            }

            // length trims the output and must not exceed twice the input length, or the String
            // constructor throws.
            return new String(decoded, 0, length);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
