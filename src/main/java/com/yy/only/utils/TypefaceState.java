/*
 * Mutable per-font record of font info, downloading flag, pending download callbacks, request and
 * progress percent; it starts with empty info and no callbacks.
 */
package com.yy.only.utils;

import java.util.ArrayList;

public final class TypefaceState {
    final FontManager owner;
    public FontInfo info;
    public boolean downloading;
    public ArrayList<DownloadCallback> callbacks;
    public com.duowan.mobile.netroid.toolbox.e request;
    public int progress;

    public TypefaceState(FontManager owner) {
        super();
        this.owner = owner;
        info = new FontInfo();
        downloading = false;
        callbacks = new ArrayList();
    }
}
