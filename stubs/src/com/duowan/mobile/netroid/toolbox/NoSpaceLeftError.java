// Stand-in for the netroid HTTP library's disk-full error (toolbox.NoSpaceLeftError), written from
// this app's callers: a download that cannot be written because the storage is full.
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.NetroidError;

public class NoSpaceLeftError extends NetroidError {

    public NoSpaceLeftError(Throwable cause) {
        super(cause);
    }
}
