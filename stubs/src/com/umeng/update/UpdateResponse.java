// Stand-in for the update SDK's UpdateResponse (com.umeng.update), written from this app's callers,
// which only hand it back to the SDK: the newer version that an update check found, by its package's URL.
package com.umeng.update;

public class UpdateResponse {

    /** Where the package of the newer version is downloaded from. */
    public String path;
}
