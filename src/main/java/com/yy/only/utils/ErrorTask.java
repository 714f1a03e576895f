package com.yy.only.utils;

import com.duowan.mobile.netroid.NetroidError;

/**
 * Posted by DelayedListener; it forwards the stored error to the delegate's a method unless the
 * listener is cancelled or has no delegate.
 */
final class ErrorTask implements Runnable {
    final DelayedListener listener;
    final NetroidError error;

    ErrorTask(DelayedListener listener, NetroidError error) {
        super();
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        if (!listener.cancelled && listener.delegate != null) {
            listener.delegate.a(error);
        }
    }
}
