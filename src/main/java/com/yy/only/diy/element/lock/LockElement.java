/*
 * Base for lock elements: keeps an integer lock state and the listener that receives entered
 * passwords, and makes the element non-rotatable, non-scalable and drawn at z order 2. setState
 * calls onStateChanged only when the value changes. The password prompt, set, mismatch and shake
 * hooks do nothing until a subclass overrides them.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.graphics.Rect;

import com.yy.only.diy.DiyElement;
import com.yy.only.diy.ElementView;

public abstract class LockElement extends DiyElement {

    private int state = -1;
    protected PasswordCompleteListener listener;

    public LockElement(Context context, int type) {
        super(context, type);
        // The field already starts at -1, so this call does not invoke onStateChanged.
        setState(-1);
        setRotatable(false);
        setScalable(false);
    }

    public boolean isInteractive() {
        return false;
    }

    public void onPasswordPrompt() {

    }

    public void onPasswordSet() {

    }

    public void onPasswordMismatch() {

    }

    public abstract void updateView();

    public void onShake() {

    }

    public final void setState(int lockState) {
        if (state != lockState) {
            state = lockState;
            onStateChanged(state);
        }
    }

    public void onStateChanged(int lockState) {

    }

    public final void setListener(PasswordCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getZOrder() {
        return 2;
    }

    @Override
    public void restrictInBounds(Rect bounds) {
        final ElementView view = getElementView();
        int x = view.getOffsetX();
        int y = view.getOffsetY();
        if (view.getLeft() < bounds.left) {
            x += bounds.left - view.getLeft();
        }
        if (view.getRight() > bounds.right) {
            x -= view.getRight() - bounds.right;
        }
        if (view.getTop() < bounds.top) {
            y += bounds.top - view.getTop();
        }
        if (view.getBottom() > bounds.bottom) {
            y -= view.getBottom() - bounds.bottom;
        }
        view.setOffsetX(x);
        view.setOffsetY(y);
    }

}
