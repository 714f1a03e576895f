/*
 * Builds the size tab: a seek bar that starts from the lock element's image size ratio and is then
 * wired to SizeSeekListener3.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.tokyoghoul6.R;

final class SizeTabContentFactory implements TabHost.TabContentFactory {
    final StickyMenu owner;

    SizeTabContentFactory(StickyMenu owner) {
        this.owner = owner;
    }

    @Override
    public final View createTabContent(String tag) {
        View view = View.inflate(owner.host.getActivity(), R.layout.lock_menu_view_size_tab_layout, null);
        SeekBar seeker = (SeekBar) view.findViewById(R.id.seeker);
        // Ratio times 100 reverses the listener's scaling, so 0.75 starts at 75, and the cast
        // truncates. The progress is set before the listener, so it is not written back.
        seeker.setProgress((int) (owner.lockElement.getImageSizeRatio() * 100F));
        seeker.setOnSeekBarChangeListener(new SizeSeekListener3(this));
        return view;
    }
}
