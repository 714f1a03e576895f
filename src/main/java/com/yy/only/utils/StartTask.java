/*
 * Posted by DelayedListener; it calls the delegate's b method unless the listener is cancelled or
 * has no delegate.
 */
package com.yy.only.utils;

final class StartTask implements Runnable {
    final DelayedListener listener;

    StartTask(DelayedListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (!listener.cancelled && listener.delegate != null) {
            listener.delegate.b();
        }
    }
}
