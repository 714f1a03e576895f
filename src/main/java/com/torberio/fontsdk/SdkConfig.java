package com.torberio.fontsdk;

/**
 * Settings of the font SDK.
 */
public final class SdkConfig {

    /**
     * Size of the buffer a download is read through.
     */
    public static final int BUFFER_SIZE = 8192;
}
