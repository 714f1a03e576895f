// Stand-in for the netroid HTTP library's disk cache (obfuscated name a.b), written from this app's
// callers: GET responses kept as files under the given directory, one per URL.
package com.duowan.mobile.netroid.a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class b {

    private final File dir;
    private final boolean enabled;

    /** The byte is the cache switch: 0, what the app passes, keeps no responses. */
    public b(File dir, byte enabled) {
        this.dir = dir;
        this.enabled = enabled != 0;
    }

    public synchronized byte[] get(String url) {
        File file = file(url);
        try {
            return enabled && file.exists() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void put(String url, byte[] data) {
        if (!enabled) {
            return;
        }
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(url))) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File file(String url) {
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }
}
