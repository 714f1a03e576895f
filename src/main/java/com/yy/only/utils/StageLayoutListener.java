/*
 * Runs once after the root view's first global layout and removes itself from the tree observer
 * straight away, so later layouts do not call it again. It reads the stage size at that point,
 * when layout has given the stage its real dimensions.
 */
package com.yy.only.utils;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.yy.only.diy.DiyElement;

import java.util.LinkedList;

final class StageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LockScreenWindow owner;
    
    StageLayoutListener(LockScreenWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public void onGlobalLayout() {
        owner.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        Rect invalidRect = new Rect(0, 0, owner.stage.getWidth(), owner.stage.getHeight() - ScreenUtils.dpToPx(50));
        LinkedList<DiyElement> elements = owner.stage.getElements();
        if (elements != null) {
            for (DiyElement element : elements) {
                // no per-element adjustment is applied
            }
        }
    }
    
}
