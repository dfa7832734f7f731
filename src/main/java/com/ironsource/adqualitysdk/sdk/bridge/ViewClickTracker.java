/*
 * Turns view interaction callbacks into named script events. Each public track method that takes
 * plain Objects casts its view and activity and delegates to a typed trackView method. That method
 * names the event and hands it to sendTrackEvent, which prefixes "onViewTracking:" and dispatches
 * through the bridge. The immediate flag chosen at construction is forwarded on every dispatch. A
 * private static decodeString separately turns pairs of ints into text with a 16-round keyed block
 * transform, run under BlockDecodeState's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;

import org.json.JSONObject;

final class ViewClickTracker extends JsonViewAction {
    private JsBridge bridge;
    /**
     * Fixed at construction and passed as the third dispatch flag on every event this tracker
     * sends.
     */
    private boolean immediate;
    private static int counterA = 1;
    private static int counterB = 0;
    /**
     * Round keys for decodeString, which works only on a clone of this array.
     */
    private static int[] keyTable = new int[]{};
    ViewClickTracker(JsBridge bridge, boolean immediate) {
        this.bridge = bridge;
        this.immediate = immediate;
    }

    @Override
    public final void trackPrimary(JSONObject json, Object view, Object activity) {
        int y = counterA + 19;
        counterB = y %128;
        int x = y %2;
        // The casts happen here, so a non-null view or activity of the wrong type fails with
        // ClassCastException before any event is sent. Primary maps to focusChanged.
        trackViewFocus(json, (View) view, (Activity) activity);
        if (x != 0){
            throw null;
        }
        counterA = (counterB + 23) % 128;
    }

    @Override
    public final void trackPrimaryWithView(JSONObject json, Object view, Object extra, Object activity) {
        int y = counterB + 121;
        counterA = y %128;
        // This variant maps to viewLongPressed and keeps the extra argument, which ends up third
        // in the dispatched list.
        trackViewLong(json, (View) view, extra, (Activity) activity);
        counterB = (counterA + 67) % 128;
        int n = counterB % 2;
        if (n!=0){
            throw null;
        }
    }

    @Override
    public final void trackSecondary(JSONObject json, Object view, Object activity) {
        int y = counterA + 77;
        counterB = y %128;
        int x = y %2;
        // Secondary maps to scrolled.
        trackViewScroll(json, (View) view, (Activity) activity);
        if (x != 0){
            ((ViewClickTracker) null).superHashCode();
            throw null;
        }
        counterB = (counterA + 9) % 128;
        int n = counterB % 2;
        if (n!=0){
            ((ViewClickTracker) null).superHashCode();
            throw null;
        }
    }

    @Override
    public final void trackTertiary(JSONObject json, Object view, Object activity) {
        int y = counterB + 119;
        counterA = y %128;
        int x = y %2;
        // Tertiary maps to viewClicked.
        trackViewClick(json, (View) view, (Activity) activity);
        if (x == 0){
            int k = 75/0;
        }
    }

    @Override
    public final void trackTertiaryWithView(JSONObject json, Object view, Object extra, Object activity) {
        int y = counterB + 21;
        counterA = y %128;
        // Maps to focusChangedWithView and forwards the extra argument.
        trackViewFocusWith(json, (View) view, extra, (Activity) activity);
        counterB = (counterA + 23) % 128;
    }

    @Override
    public final void trackQuaternary(JSONObject json, Object view, Object activity) {
        int y = counterB + 123;
        counterA = y % 128;
        // Quaternary maps to viewTapConfirmed.
        trackViewTap(json, (View) view, (Activity) activity);
        counterB = (counterA + 87) % 128;
        int n = counterB % 2;
        if (n != 0) {
            throw null;
        }
    }

    @Override
    public final void trackQuinary(JSONObject json, Object view, Object activity) {
        int y = counterA + 47;
        counterB = y %128;
        int x = y %2;
        // Quinary maps to viewHovered.
        trackViewHover(json, (View) view, (Activity) activity);
        if (x!=0){
            ((ViewClickTracker) null).superHashCode();
            throw null;
        }

        counterB = (counterA + 7) % 128;
        int n = counterB % 2;
        if (n!=0){
            ((ViewClickTracker) null).superHashCode();
            throw null;
        }
    }

    @Override
    public final void trackQuinaryWithView(JSONObject json, Object view, Object extra, Object activity) {
        int y = counterA + 45;
        counterB = y %128;
        int x = y %2;
        // Maps to viewTapAt and forwards the extra argument.
        trackViewTapWith(json, (View) view, extra, (Activity) activity);
        if (x != 0){
            ((ViewClickTracker) null).superHashCode();
            throw null;
        }
    }

    @Override
    public final void trackViewClick(JSONObject json, View view, Activity activity) {
        int y = counterA + 117;
        counterB = y %128;
        // Three-argument variants pass null as extra, so the dispatched list always has four slots
        // in the same order.
        sendTrackEvent(
                "viewClicked",
                json,
                view,
                null,
                activity
        );

    }

    @Override
    public final void trackViewTap(JSONObject json, View view, Activity activity) {
        int y = counterB + 15;
        counterA = y %128;
        sendTrackEvent(
                "viewTapConfirmed",
                json,
                view,
                null,
                activity
        );
        counterB = (counterA + 27) % 128;
        int n = counterB % 2;
        if (n!=0){
            throw null;
        }
    }

    @Override
    public final void trackViewTapWith(JSONObject json, View view, Object extra, Activity activity) {
        int y = counterA + 117;
        counterB = y %128;
        sendTrackEvent(
                "viewTapAt",
                json,
                view,
                extra,
                activity
        );
        counterB = (counterA + 71) % 128;
        int n = counterB % 2;
        if (n !=0){
            int k = 2 /0;
        }
    }

    @Override
    public final void trackViewLong(JSONObject json, View view, Object extra, Activity activity) {
        int y = counterA + 83;
        counterB = y %128;
        sendTrackEvent(
                "viewLongPressed",
                json,
                view,
                extra,
                activity
        );
        counterB = (counterA + 23) % 128;

    }

    @Override
    public final void trackViewScroll(JSONObject json, View view, Activity activity){
        int y = counterB + 7;
        counterA = y %128;
        sendTrackEvent(
                "scrolled", json,
                view,
                null,
                activity
        );


    }

    @Override
    public final void trackViewFocus(JSONObject json, View view, Activity activity) {
        int y = counterA + 41;
        counterB = y %128;
        sendTrackEvent(
                "focusChanged",
                json,
                view,
                null,
                activity
        );

    }

    @Override
    public final void trackViewFocusWith(JSONObject json, View view, Object extra, Activity activity) {
        int y = counterA + 51;
        counterB = y %128;
        sendTrackEvent(
                "focusChangedWithView",
                json,
                view,
                extra,
                activity
        );

        counterA = (counterB + 83) % 128;
    }

    @Override
    public final void trackViewHover(JSONObject json, View view, Activity activity) {
        int y = counterB + 69;
        counterA = y %128;
        sendTrackEvent(
                "viewHovered",
                json,
                view,
                null,
                activity
        );
        counterB = (counterA + 3) % 128;

    }

    /**
     * Always sends a four-element list of json, view, extra and activity. Arrays.asList accepts
     * the null extra, and the list is fixed-size, so receivers cannot add or remove entries.
     */
    private void sendTrackEvent(String event, JSONObject json, View view, Object extra, Activity activity) {
        // For example, "scrolled" becomes "onViewTracking:scrolled". The fourth flag is always
        // false here, while the third comes from immediate.
        JsBridge.dispatchEvent(bridge, new StringBuilder().append("onViewTracking:").append(event).toString(), immediate, false, Arrays.asList(json, view, extra, activity));
        int y = counterA + 39;
        counterB = y %128;
        int x = y %2;
        if (x != 0){
            throw null;
        }
    }

    // Decodes an encrypted string constant block by block with the shared key table.
    private static String decodeString(int[] keys, int length) {
        synchronized (BlockDecodeState.lock) {
            char[] buffer = new char[4];
            // Each input int yields two chars, so the buffer is twice keys.length. The length
            // argument then trims the result and must not exceed that size.
            char[] result = new char[keys.length << 1];
            // All key handling below, including both reverseKeys calls, acts on this clone, so
            // keyTable itself is never modified.
            int[] keyArr = keyTable.clone();
            BlockDecodeState.index = 0;
            // Input is consumed two ints per block, so an odd keys.length makes the read at index
            // + 1 throw ArrayIndexOutOfBoundsException.
            while (BlockDecodeState.index < keys.length) {
                // Splitting each int into high and low chars and rebuilding them yields the same
                // two 32-bit halves: left from the first int, right from the second.
                buffer[0] = (char) (keys[BlockDecodeState.index] >> 16);
                buffer[1] = (char) keys[BlockDecodeState.index];
                buffer[2] = (char) (keys[BlockDecodeState.index + 1] >> 16);
                buffer[3] = (char) keys[BlockDecodeState.index + 1];

                BlockDecodeState.left = (buffer[0] << 16) + buffer[1];
                BlockDecodeState.right = (buffer[2] << 16) + buffer[3];

                BlockDecodeState.reverseKeys(keyArr);

                // In each round, left is XORed with keyArr[round], right absorbs mix(left), and
                // the halves swap. Keys 0 through 15 are used here and 16 and 17 afterwards, so
                // keyArr needs at least 18 entries.
                for (int round = 0; round < 16; round++) {
                    BlockDecodeState.left = BlockDecodeState.left ^ keyArr[round];
                    BlockDecodeState.right = BlockDecodeState.mix(BlockDecodeState.left) ^ BlockDecodeState.right;

                    int temp = BlockDecodeState.left;
                    BlockDecodeState.left = BlockDecodeState.right;
                    BlockDecodeState.right = temp;
                }

                // Cancels the swap made at the end of the last round before the closing XORs,
                // which apply key 16 to right and key 17 to left.
                int tmp = BlockDecodeState.left;
                BlockDecodeState.left = BlockDecodeState.right;
                BlockDecodeState.right = tmp;

                BlockDecodeState.right = BlockDecodeState.right ^ keyArr[16];
                BlockDecodeState.left = BlockDecodeState.left ^ keyArr[17];

                // Unsigned shifts split each half back into two chars, high part first.
                buffer[0] = (char) (BlockDecodeState.left >>> 16);
                buffer[1] = (char) BlockDecodeState.left;
                buffer[2] = (char) (BlockDecodeState.right >>> 16);
                buffer[3] = (char) BlockDecodeState.right;

                BlockDecodeState.reverseKeys(keyArr);

                // The index counts ints and advances by 2, so doubling it gives the char position;
                // the block at ints 2 and 3 fills chars 4 through 7.
                result[BlockDecodeState.index << 1] = buffer[0];
                result[(BlockDecodeState.index << 1) + 1] = buffer[1];
                result[(BlockDecodeState.index << 1) + 2] = buffer[2];
                result[(BlockDecodeState.index << 1) + 3] = buffer[3];

                BlockDecodeState.index += 2;
            }
            // Returns only the first length chars and drops whatever trails them in the last
            // block.
            return new String(result, 0, length);
        }
        }

    private int superHashCode() {
        return super.hashCode();
    }
}
