/*
 * Starts the window's current media player once asynchronous preparation finishes, playing the
 * unlock sound that dismiss set up.
 */
package com.yy.only.utils;

import android.media.MediaPlayer;

final class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
    final LockScreenWindow owner;
    
    SoundPreparedListener(LockScreenWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public void onPrepared(MediaPlayer mp) {
        owner.mediaPlayer.start();
    }
}
