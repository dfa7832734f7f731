/*
 * Value object holding a count, a limit, and start and end times, set only through the
 * four-argument constructor. The no-argument constructor leaves all four fields at zero.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class RetryPolicy {
    private int count;
    private long endTime;
    private int limit;
    private long startTime;

    public final int getCount() {
        return this.count;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public RetryPolicy(int count, int limit, long startTime, long endTime) {
        this.count = count;
        this.limit = limit;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public RetryPolicy() {
    }
}
