/*
 * Shows the lock picker menu. attach inflates a panel of six lock buttons and marks as selected
 * the one that matches the current lock element's type. Each button gets a listener that makes its
 * lock type current. The panel goes to the host at 100 dp with mode index 3; detach only ends
 * editing in the host.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.diy.DiyElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;

public final class LockMenuPage extends EditMenu {
    BaseDiyController host;

    public LockMenuPage(BaseDiyController host) {
        super();

        this.host = host;
    }

    @Override
    public final void attach(DiyElement element, boolean animate) {
        BaseDiyController hostActivityController = host;

        // A new panel is inflated on every attach, so the selected button always reflects the lock
        // element at that moment.
        View view = LayoutInflater.from(host.getActivity())
                .inflate(R.layout.lock_menu_view_layout, null);
        DiyElement e = host.getDiyController().getLockElement();
        // element type codes: 34 slide, 32 pattern, 37 image, 36 text, 35 free, 38 drag
        int nowType = e == null ? 1 : e.getElementType();

        View slideLock = view.findViewById(R.id.slide_lock);
        slideLock.setSelected(nowType == 34);
        slideLock.setOnClickListener(new SlideLockClickListener(this));

        View patternLock = view.findViewById(R.id.pattern_lock);
        patternLock
                .setSelected(nowType == 32);
        patternLock.setOnClickListener(new PatternLockClickListener(this));

        View imageLock = view.findViewById(R.id.image_lock);
        imageLock.setSelected(nowType == 37);
        imageLock.setOnClickListener(new PasswordLockClickListener(this));

        View textLock = view.findViewById(R.id.text_lock);
        textLock.setSelected(nowType == 36);
        textLock.setOnClickListener(new TextLockClickListener(this));

        final View freeLock = view.findViewById(R.id.free_lock);
        freeLock.setSelected(nowType == 35);
        freeLock.setOnClickListener(new FreeLockClickListener(this));

        final View dragLock = view.findViewById(R.id.drag_lock);

        dragLock.setSelected(nowType == 38);

        dragLock.setOnClickListener(new DragLockClickListener(this));
        int modeIndex = 3;

        hostActivityController.adjustForMenu(view, ScreenUtils.dpToPx(100),
                modeIndex);
    }

    @Override
    public final void detach() {
        host.finishEditing();
    }
}
