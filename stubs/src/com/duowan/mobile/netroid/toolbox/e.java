// Stand-in for the netroid HTTP library's download handle (obfuscated name toolbox.e), written from
// this app's callers: the file grows in storePath + ".tmp" and is renamed on success; pause keeps
// the part, resume asks for the rest with a Range header, discard deletes it.
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;
import com.duowan.mobile.netroid.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class e implements Runnable {

    private static final int WAITING = 0, RUNNING = 1, PAUSED = 2, DONE = 3, DISCARDED = 4;

    private final x queue;
    private final String storePath;
    private final String url;
    private final p<Void> listener;
    private final File temp;
    private volatile int state = PAUSED; // a new download starts as if paused at 0 bytes
    private boolean started;

    e(x queue, String storePath, String url, p<Void> listener) {
        this.queue = queue;
        this.storePath = storePath;
        this.url = url;
        this.listener = listener;
        this.temp = new File(storePath + ".tmp");
    }

    /** Whether it is downloading (waiting or running). */
    public synchronized boolean a() {
        return state == WAITING || state == RUNNING;
    }

    /** Pause: stops, keeping what has come so far. */
    public synchronized void b() {
        if (a()) {
            state = PAUSED;
        }
    }

    /** Resume. */
    public synchronized void c() {
        if (state == PAUSED) {
            state = WAITING;
            if (!started) {
                started = true;
                post(new Runnable() {
                    public void run() {
                        listener.a();
                    }
                });
            }
            queue.executor.execute(this);
        }
    }

    /** Discard: stops and deletes the partial file. */
    public synchronized void d() {
        if (state != RUNNING) {
            temp.delete();
        }
        state = DISCARDED;
    }

    private synchronized boolean moveTo(int from, int to) {
        if (state != from) {
            return false;
        }
        state = to;
        return true;
    }

    @Override
    public void run() {
        if (!moveTo(WAITING, RUNNING)) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            temp.getParentFile().mkdirs();
            long have = temp.length();
            Map<String, String> headers = new HashMap<String, String>();
            if (have > 0) {
                headers.put("Range", "bytes=" + have + "-");
            }
            connection = queue.network.stack.open(url, headers);
            int status = connection.getResponseCode();
            if (status != 206) {
                have = 0;
            }
            if (status < 200 || status > 299) {
                throw new NetroidError("HTTP " + status + " " + url);
            }
            final long total = have + connection.getContentLengthLong();
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(temp, have > 0);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1 && moveTo(RUNNING, RUNNING); ) {
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException e) {
                        throw e.getMessage() != null && e.getMessage().contains("No space left")
                                ? new NoSpaceLeftError(e) : new NetroidError(e);
                    }
                    final long transferred = have += n;
                    post(new Runnable() {
                        public void run() {
                            listener.a(total, transferred);
                        }
                    });
                }
            } finally {
                out.close();
                in.close();
            }
            if (moveTo(RUNNING, DONE)) {
                File target = new File(storePath);
                target.delete();
                if (!temp.renameTo(target)) {
                    throw new NetroidError("cannot rename " + temp + " to " + target);
                }
                post(new Runnable() {
                    public void run() {
                        listener.a((Void) null);
                        listener.b();
                    }
                });
            }
        } catch (Exception e) {
            final NetroidError error = e instanceof NetroidError ? (NetroidError) e : new NetroidError(e);
            if (moveTo(RUNNING, DONE)) {
                post(new Runnable() {
                    public void run() {
                        listener.a(error);
                        listener.b();
                    }
                });
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            synchronized (this) {
                if (state == DISCARDED) {
                    temp.delete();
                }
            }
        }
    }

    private void post(final Runnable callback) {
        queue.mainHandler.post(new Runnable() {
            public void run() {
                if (listener != null && state != DISCARDED) {
                    callback.run();
                }
            }
        });
    }
}
