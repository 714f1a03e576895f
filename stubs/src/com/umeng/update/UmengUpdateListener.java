// Stand-in for the update SDK's UmengUpdateListener (com.umeng.update), written from this app's
// callers: the answer of an update check (0 update, 1 none, 3 timeout).
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int status, UpdateResponse response);
}
