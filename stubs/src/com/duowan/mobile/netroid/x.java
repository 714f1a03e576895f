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
    private final b cache;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ExecutorService executor;

    public x(a network, b cache) {
        this.network = network;
        this.cache = cache;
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
            boolean get = request.method == 0;
            byte[] data = get && !request.forceUpdate ? cache.get(request.url) : null;
            if (data == null) {
                data = network.perform(request);
                if (get) {
                    cache.put(request.url, data);
                }
            }
            final T response = request.parse(data, network.charset);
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
