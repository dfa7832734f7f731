/*
 * Finds WebViews for a target object by calling a ScriptInvoker with the name JsBridge.nameOf
 * gives for the held bridge, the bridge itself and the target as the only argument. The invoker's
 * result is cast to a list and returned. Any exception is logged with the context message and
 * yields null. Two static counters are stepped on each call, and their parity picks the branch.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;
import java.util.List;

final class ScriptWebViewFinder implements WebViewFinder {
    private static char decodeKeyA = '\u54ff';
    private static int sequenceA = 1;
    private static int sequenceB;
    private static char decodeKeyB = '\udc1c';
    private static char decodeKeyC = '\u88e7';
    private static char decodeKeyD = '\ub867';
    private JsBridge bridge;
    private ScriptInvoker invoker;
    /**
     * Context text used only in the failure log line.
     */
    private String message;

    ScriptWebViewFinder(JsBridge bridge, ScriptInvoker invoker, String message) {
        this.bridge = bridge;
        this.invoker = invoker;
        this.message = message;
    }

    @Override
    public final List<WebView> findWebViews(Object target) {
        // sequenceB starts at 0, so the first sum is 77: sequenceA becomes 77 and the odd sum
        // takes the invoke branch.
        int sum = sequenceB + 77;
        sequenceA = sum % 128;
        List result;
        try {
            if(sum % 2 != 0) {
                // The target goes in as a one-element list; a result that is not a List fails the
                // cast and lands in the catch below.
                result = (List)this.invoker.invoke(JsBridge.nameOf(this.bridge), this.bridge, Collections.singletonList(target)).getResult();
            }
            else {
                // The even branch invokes as well, then fails into the error path below.
                List discarded = (List)this.invoker.invoke(JsBridge.nameOf(this.bridge), this.bridge, Collections.singletonList(target)).getResult();
                ((ScriptWebViewFinder) null).superHashCode();
                throw null;
            }
        }
        catch(Exception e) {
            Logger.log("AdQualityWebView", "failed to find web views in " + this.message);
            return null;
        }

        // Only a successful invoke reaches this point. From 77, sequenceB becomes (77 + 99) % 128
        // = 48.
        int next = sequenceA + 99;
        sequenceB = next % 128;

        return result;
    }

    /**
     * Reverses a two-char block transform over 16 rounds, subtracting shift-and-xor terms and
     * stepping delta down by 40503 each round. The shared index lives in CharDecoderState, so the
     * lock keeps callers from sharing it. Input length must be even, since each step reads index +
     * 1, and length trims the output.
     */
    private static java.lang.String decodeString(java.lang.String encoded, int length) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized(CharDecoderState.lock) {
            char[] decoded = new char[chars.length];
            CharDecoderState.index = 0;
            char[] block = new char[2];
            while(CharDecoderState.index < chars.length) {
                block[0] = chars[CharDecoderState.index];
                block[1] = chars[CharDecoderState.index + 1];
                int delta = 0xE388;
                int round = 0;
    
                while(round < 0x10) {
                    block[1] = ((char)(block[1] - (block[0] + delta ^ (block[0] << 4) + decodeKeyB ^ (block[0] >>> 5) + decodeKeyA)));
                    block[0] = ((char)(block[0] - ((block[1] << 4) + decodeKeyD ^ block[1] + delta ^ (block[1] >>> 5) + decodeKeyC)));
                    delta += -40503;
                    ++round;
                }
    
                decoded[CharDecoderState.index] = block[0];
                decoded[CharDecoderState.index + 1] = block[1];
                CharDecoderState.index += 2;
            }
    
            return new String(decoded, 0, length);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
