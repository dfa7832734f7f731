/*
 * Handles the outcome of sending events, working through a ShowCallbacks bundle that carries a
 * listener, a tracker, an item list and an array for logging. A 2xx status stores every item's
 * value in the tracker's store and then dispatches onResponse to the listener. Any other status
 * ends in a dispatched onRequestDone carrying a readable message. A 403 status additionally
 * retries every pending MainThreadHandler.Call held by the tracker. All listener notifications go
 * through TaskRunner.dispatch rather than being called directly.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.net.HttpURLConnection;
import java.util.Iterator;

final class ResponseHandler implements ResponseListener {

    private static long key() {
        return 825120361375802077L;
    }

    /**
     * Supplies the listener to notify, the tracker whose store and pending calls are used, and the
     * items and array used on success.
     */
    final ShowCallbacks callbacks;

    ResponseHandler(ShowCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onResponse(final EventRecord record) {
        final int statusCode = record.getMeta().getCode();
        final String message = record.getMeta().getMessage();
        // The range is inclusive, so 204 counts as success while 300 and 199 fall into the failure
        // branch.
        if (statusCode >= 200 && statusCode <= 299) {
            Logger.logInfo("ResponseHandler", "events sent", callbacks.array);
            // Every item is added to the store before the onResponse task is dispatched.
            for (Item item : callbacks.list) {
                ActivityTracker.getStore(callbacks.tracker).add(item.getValue());
            }
            TaskRunner.dispatch(new Task() {
                @Override
                public final void perform() {
                    ResponseHandler.this.callbacks.listener.onResponse(record);
                }
            });
        } else {
            // HTTP_FORBIDDEN is 403. Only this status triggers the retry of pending calls; every
            // other non-2xx status is just logged.
            if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                // The tracker's call collection is iterated while holding the tracker's monitor.
                // The loop only dispatches tasks, and each task captures its own final call, so
                // retry runs inside that task's perform.
                synchronized (callbacks.tracker) {
                    Iterator<MainThreadHandler.Call> it = ActivityTracker.getCalls(callbacks.tracker).iterator();
                    while (it.hasNext()) {
                        final MainThreadHandler.Call call = it.next();
                        TaskRunner.dispatch(new Task() {
                            @Override
                            public final void perform() {
                                call.retry();
                            }
                        });
                    }
                }
            } else {
                Logger.logInfo("ResponseHandler",
                        new StringBuilder()
                        .append("events not sent, status ").append(statusCode)
                        .append(": ")
                        .append(message).toString());
            }
            // This runs for 403 and for every other non-2xx status. For status 500 with message
            // "Internal Server Error" the listener receives "The events endpoint answered with
            // HTTP status code 500 Internal Server Error".
            TaskRunner.dispatch(new Task() {
                @Override
                public final void perform() {
                    ResponseHandler.this.callbacks.listener.onRequestDone(record,
                            new StringBuilder()
                            .append("The events endpoint answered with HTTP status code ")
                            .append(statusCode)
                            .append(" ")
                            .append(message).toString());
                    int i = counterJ + 61;
                    counterK = i % 128;
                    if (i % 2 == 0) {
                        int i2 = 73 / 0;
                    }
                }

                // Decodes an obfuscated string constant with a square-table digraph substitution.
                private static String decodeE(int m, byte shift, String text) {
                    char[] textChars = text != null ? text.toCharArray() : null;
                    synchronized (Table.lock) {
                        char[] table = tableA;
                        char size = charB;
                        char[] text2 = new char[m];
                        if (m % 2 != 0) {
                            int i = m - 1;
                            m = i;
                            text2[i] = (char) (textChars[m] - shift);
                        }
                        if (m > 1) {
                            Table.index = 0;
                            while (Table.index < m) {
                                Table.charA = textChars[Table.index];
                                Table.charB = textChars[Table.index + 1];
                                if (Table.charA == Table.charB) {
                                    text2[Table.index] = (char) (Table.charA - shift);
                                    text2[Table.index + 1] = (char) (Table.charB - shift);
                                } else {
                                    Table.rowA = Table.charA / size;
                                    Table.colA = Table.charA % size;
                                    Table.rowB = Table.charB / size;
                                    Table.colB = Table.charB % size;
                                    if (Table.colA == Table.colB) {
                                        Table.rowA = ((Table.rowA + size) - 1) % size;
                                        Table.rowB = ((Table.rowB + size) - 1) % size;
                                        text2[Table.index] = table[(Table.rowA * size) + Table.colA];
                                        text2[Table.index + 1] = table[(Table.rowB * size) + Table.colB];
                                    } else if (Table.rowA == Table.rowB) {
                                        Table.colA = ((Table.colA + size) - 1) % size;
                                        Table.colB = ((Table.colB + size) - 1) % size;
                                        text2[Table.index] = table[(Table.rowA * size) + Table.colA];
                                        text2[Table.index + 1] = table[(Table.rowB * size) + Table.colB];
                                    } else {
                                        text2[Table.index] = table[(Table.rowA * size) + Table.colB];
                                        text2[Table.index + 1] = table[(Table.rowB * size) + Table.colA];
                                    }
                                }
                                Table.index += 2;
                            }
                        }
                        return new String(text2);
                    }
                }

                private static char[] tableA = new char[]{};
                // This is the table's side length, so lookups index positions 0 through size *
                // size - 1.
                private static char charB = 5;

                private static int counterJ;
                private static int counterK = 1;
            });
        }
    }

    @Override
    public final void onRequestDone(final EventRecord record, final String message) {
        TaskRunner.dispatch(new Task() {
            @Override
            public final void perform() {
                ResponseHandler.this.callbacks.listener.onRequestDone(record, message);
            }
        });
        int i = counterL + 43;
        counterM = i % 128;
    }

    // Decodes an obfuscated string constant with a rolling xor key.
    private static String decodeF(String in, int seed) {
        char[] inChars = in != null ? in.toCharArray() : null;
        synchronized (Crypto.lock) {
            inChars = Crypto.transform(key(), inChars, seed);
            Crypto.position = 4;
            while (Crypto.position < inChars.length) {
                Crypto.temp = (Crypto.position - 4);
                inChars[Crypto.position] = (char) (inChars[Crypto.position] ^ inChars[Crypto.position % 4] ^ Crypto.temp * key());
                Crypto.position++;
            }
            return new String(inChars, 4, inChars.length - 4);
        }
    }

    private static int counterL = 1;
    private static int counterM;
}
