// Stand-in for the netroid HTTP library's disk cache (obfuscated name a.b), written from this app's
// callers: the app builds its queue with the cache switched off (0), so no response is kept.
package com.duowan.mobile.netroid.a;

import java.io.File;

public class b {

    public b(File dir, byte enabled) {
    }
}
