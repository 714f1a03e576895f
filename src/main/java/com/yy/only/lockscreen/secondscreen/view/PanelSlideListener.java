package com.yy.only.lockscreen.secondscreen.view;

/**
 * Gets slide progress from the second screen panel.
 */
public interface PanelSlideListener {
    /**
     * Listen to the second screen panel sliding
     *
     * @param progress The sliding progress of the second screen panel, in the range [0, 100]
     */
    void onSlide(int progress);
}
