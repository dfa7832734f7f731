/*
 * Completion step for a sent report. notifyListeners flushes the tracker's pending work and then
 * runs the callback's task, if there is one; an exception thrown by that task is passed to
 * ErrorLogger instead of propagating. The tracker and task come from the ReportCallback given to
 * the constructor. The counter and lastIndex statics advance modulo 128, and a private routine
 * rebuilds text from the static table by slicing, optional differential unpacking, rotation,
 * reversal and subtraction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ReportTask extends Task {
    private ReportCallback owner;

    private static char[] table = {};
    private static int counter = 1;
    private static int lastIndex;

    ReportTask(ReportCallback reportCallback) {
        this.owner = reportCallback;
    }

    @Override
    public final void notifyListeners() {
        // Flushing happens first and always, even when no task was supplied.
        ActivityTracker.flushPending(this.owner.tracker);
        // A null task is allowed and is simply skipped.
        if (this.owner.task != null) {
            int previous = lastIndex + 25;
            counter = previous % 128;
            int parity = previous % 2;
            try {
                if (parity != 0) {
                    this.owner.task.run();
                    return;
                }
                this.owner.task.run();
                try {

                    throw null;
                } catch (Exception exception) {
                    ErrorLogger.reportError("ReportTask", "the report callback failed", exception, false, false, true);
                }
            } catch (Exception exception2) {
                ErrorLogger.reportError("ReportTask", "the report callback failed", exception2, false, false, true);
            }
        }
        int previous2 = counter + 39;
        lastIndex = previous2 % 128;
        if (previous2 % 2 != 0) {

            throw null;
        }
    }

    // Decodes an obfuscated string literal from the character table.
    private static String decodeString(String encoded, boolean flag, int[] params) {
        try {
            byte[] flags = (encoded != null) ? encoded.getBytes("") : null;
            synchronized (CipherState.lock) {
                // params holds, in order, the start offset into table, the number of characters to
                // copy, a subtraction amount and a rotation count; offset plus length must fit
                // within table.
                int offset = params[0];
                int length = params[1];
                int shift1 = params[2];
                int shift2 = params[3];
                char[] data = new char[length];
                System.arraycopy(table, offset, data, 0, length);
                char prev;
                char[] temp;
                int idx;
                // With flags, each character becomes twice the input character, plus one where the
                // flag byte is 1, minus the previous result. For example, input 5 with flag 1
                // after a previous result of 3 gives 10 + 1 - 3 = 8. flags must be at least length
                // bytes long.
                if (flags != null) {
                    temp = new char[length];
                    CipherState.position = 0;
                    prev = '\0';
                    while (CipherState.position < length) {
                        if (flags[CipherState.position] == 1) {
                            temp[CipherState.position] = (char) (((data[CipherState.position] << 1) + 1) - prev);
                        } else {
                            temp[CipherState.position] = (char) ((data[CipherState.position] << 1) - prev);
                        }
                        prev = temp[CipherState.position];
                        CipherState.position++;
                    }
                    data = temp;
                }
                // Rotates left by shift2: with length 5 and shift2 2, "abcde" becomes "cdeab".
                if (shift2 > 0) {
                    temp = new char[length];
                    System.arraycopy(data, 0, temp, 0, length);
                    idx = length - shift2;
                    System.arraycopy(temp, 0, data, idx, shift2);
                    System.arraycopy(temp, shift2, data, 0, idx);
                }
                // Reverses the order, so "abc" becomes "cba".
                if (flag) {
                    temp = new char[length];
                    CipherState.position = 0;
                    while (CipherState.position < length) {
                        temp[CipherState.position] = data[(length - CipherState.position) - 1];
                        CipherState.position++;
                    }
                    data = temp;
                }
                // Subtracts params[2] from every character; this is the same value that is tested
                // as shift1.
                if (shift1 > 0) {
                    CipherState.position = 0;
                    while (CipherState.position < length) {
                        data[CipherState.position] = (char) (data[CipherState.position] - params[2]);
                        CipherState.position++;
                    }
                }
                return new String(data);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unwrapped; the unchecked cast lets checked exceptions leave a method
     * that declares none. It never returns normally, so the throw at the call site only ends the
     * method under Java's flow rules.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
