/*
 * Cycles the system ringer mode each time the tool line's ringer button is clicked, then refreshes
 * the tool line. The mode index kept in ToolLineOne.ringerMode steps 0, 1, 2 and back to 0. These
 * map to vibrate, normal and silent in that order.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.yy.only.common.OnlyApplication;

final class RingerModeClickListener implements View.OnClickListener {
    final ToolLineOne toolLine;

    RingerModeClickListener(ToolLineOne toolLine) {
        this.toolLine = toolLine;
    }

    @Override
    public final void onClick(View view) {

        // The index advances with wraparound. For example, 2 becomes (2 + 1) % 3 = 0, which
        // selects vibrate.
        toolLine.ringerMode = (toolLine.ringerMode + 1) % 3;

        // update ringer mode
        switch (toolLine.ringerMode) {
            // Each case fetches AudioManager, sets the mode, and catches and prints any failure.
            // The index still advances either way.
            case 0:
                try {
                    AudioManager audiomanage =
                            (AudioManager) OnlyApplication.getInstance().getSystemService(
                                    Context.AUDIO_SERVICE);
                    audiomanage.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    AudioManager audiomanage =
                            (AudioManager) OnlyApplication.getInstance().getSystemService(
                                    Context.AUDIO_SERVICE);
                    audiomanage.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    AudioManager audiomanage =
                            (AudioManager) OnlyApplication.getInstance().getSystemService(
                                    Context.AUDIO_SERVICE);
                    audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        // The refresh runs after the mode change so the tool line shows the new index.
        toolLine.update();
    }
}
