// Stand-in for the netroid HTTP library's request queue (obfuscated name x), written from this app's
// callers: requests run on a small worker pool, callbacks are posted to the main looper.
package com.duowan.mobile.netroid;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.netroid.a.b;
import com.duowan.mobile.netroid.toolbox.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class x {

    public final a network;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ExecutorService executor;

    /**
     * The cache argument is ignored here, so every request goes to the network, while the
     * library's queue keeps responses in its disk cache.
     */
    public x(a network, b cache) {
        this.network = network;
    }

    /** Starts the workers. */
    public synchronized void a() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(4);
        }
    }

    /** Queues a request. */
    public <T> Request<T> a(final Request<T> request) {
        post(request, new Runnable() {
            public void run() {
                request.listener.a();
            }
        });
        // The library's queue accepts requests before it is started, but here a() must have run
        // first, since executor stays null until then.
        executor.execute(new Runnable() {
            public void run() {
                perform(request);
            }
        });
        return request;
    }

    private <T> void perform(final Request<T> request) {
        if (request.x()) {
            return;
        }
        try {
            final T response = request.parse(network.perform(request), network.charset);
            post(request, new Runnable() {
                public void run() {
                    request.listener.a(response);
                    request.listener.b();
                }
            });
        } catch (Exception e) {
            final NetroidError error = e instanceof NetroidError ? (NetroidError) e : new NetroidError(e);
            post(request, new Runnable() {
                public void run() {
                    request.listener.a(error);
                    request.listener.b();
                }
            });
        }
    }

    private void post(final Request<?> request, final Runnable callback) {
        if (request.listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            public void run() {
                if (!request.x()) {
                    callback.run();
                }
            }
        });
    }
}
