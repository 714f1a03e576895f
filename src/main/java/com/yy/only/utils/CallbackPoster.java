/*
 * Runnable that delivers a font list to a FontListCallback when run, and does nothing if the
 * callback is null; FontCenterLoader posts it to the main handler.
 */
package com.yy.only.utils;

import java.util.ArrayList;

final class CallbackPoster implements Runnable {
    final FontCenterLoader owner;
    final FontListCallback callback;
    final ArrayList fonts;

    CallbackPoster(FontCenterLoader owner, FontListCallback callback,
                   ArrayList fonts) {
        this.owner = owner;
        this.callback = callback;
        this.fonts = fonts;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onFontsLoaded(fonts);
        }
    }
}
