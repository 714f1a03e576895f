/*
 * Posted by DelayedListener; it passes the stored response to the delegate's a method, and does
 * nothing if the listener is cancelled or has no delegate.
 */
package com.yy.only.utils;

final class SuccessTask implements Runnable {
    final DelayedListener listener;
    final Object response;

    SuccessTask(DelayedListener listener, Object response) {
        super();
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        if (!listener.cancelled && listener.delegate != null) {
            listener.delegate.a(response);
        }
    }
}
