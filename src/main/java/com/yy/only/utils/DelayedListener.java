/*
 * Wraps another p listener and holds back each callback it receives until at least 500 ms after
 * construction. It re-posts the callback through a Handler as a StartTask, SuccessTask or
 * ErrorTask. Those tasks check cancelled and the delegate first, so cancel suppresses any callback
 * that has not run yet.
 */
package com.yy.only.utils;

import android.os.Handler;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;

public final class DelayedListener<T> extends p<T> {
    p<T> delegate;
    private long startTime;
    private long minDelay;
    private Handler handler;
    boolean cancelled;

    public DelayedListener(p<T> delegate) {
        super();
        this.delegate = delegate;
        this.startTime = System.currentTimeMillis();
        this.minDelay = 500;
        // new Handler() binds to the constructing thread's Looper, so the posted tasks run on that
        // thread.
        this.handler = new Handler();
        this.cancelled = false;
    }

    public final void cancel() {
        cancelled = true;
    }

    @Override
    public final void b() {
        long now = System.currentTimeMillis();
        // Computes the time left until the 500 ms floor, clamped at zero. A listener created at
        // t=1000 and called at t=1200 waits 300 ms; called at t=1700 it posts at once.
        long offset = startTime + minDelay - now;
        offset = Math.max(offset, 0);
        this.handler.postDelayed(new StartTask(this), offset);
    }

    @Override
    public final void a(T response) {
        long now = System.currentTimeMillis();
        long offset = startTime + minDelay - now;
        offset = Math.max(offset, 0);
        this.handler.postDelayed(new SuccessTask(this, response), offset);
    }

    @Override
    public final void a(NetroidError error) {
        long now = System.currentTimeMillis();
        long offset = startTime + minDelay - now;
        offset = Math.max(offset, 0);
        this.handler.postDelayed(new ErrorTask(this, error), offset);
    }
}
