package com.yy.only.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round download button. The first click starts the download, later clicks pause and resume it.
 */
public class CircleDownloadProgressView extends View {
    CircleDownloadListener listener;
    /**
     * Nothing in this class sets this back to false, so the first click is the only start.
     */
    boolean started;
    /**
     * These fields are package-private so that the click listener in this package can read them.
     */
    boolean downloading;

    public CircleDownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new CircleProgressClickListener(this));
    }

    final void startDownload() {
        started = true;
        setDownloading(true);
    }

    final void setDownloading(boolean downloading) {
        this.downloading = downloading;
        // Redraws so that the button shows the new state.
        invalidate();
    }
}
