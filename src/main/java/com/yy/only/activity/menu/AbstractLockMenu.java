/*
 * Drives editing of a text-password lock element through two modes kept in currentMode. attach
 * casts the element, starts its edition flow, puts the lock view into editing with this menu as
 * its key listener, and enters mode 0, where the keypad takes input. Pressing back in mode 0
 * switches to mode 1, which clears the typed input and has the controller show the menu that
 * subclasses build. detach clears input first, then undoes attach.
 */
package com.yy.only.activity.menu;

import android.view.View;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.lock.KeyListener;
import com.yy.only.diy.element.lock.TextPasswordLockElement;

public abstract class AbstractLockMenu extends EditMenu implements KeyListener {
    protected BaseDiyController activity;
    /**
     * Starts at -1 so that the setMode(0) call in attach differs from it and runs its branch on
     * the first attach.
     */
    protected int currentMode = -1;
    protected TextPasswordLockElement lockElement;

    public AbstractLockMenu(BaseDiyController activity) {
        this.activity = activity;
    }

    protected abstract View createMenuView();

    protected abstract int getMenuHeight();

    @Override
    public final void attach(DiyElement element, boolean editImmediately) {
        this.lockElement = (TextPasswordLockElement) element;
        this.lockElement.startEditionFlow();
        this.lockElement.getLayout().getLockView().beginEditing();
        this.lockElement.getLayout().getLockView().setKeyListener(this);
        setMode(0);
    }

    @Override
    public final void detach() {
        resetLockState();
        this.lockElement.getLayout().getLockView().endEditing();
        this.lockElement.getLayout().getLockView().setKeyListener((KeyListener) null);
        this.activity.finishEditing();
        this.lockElement.finishEditionFlow();
    }

    @Override
    public final boolean isHandlingBack() {
        // In mode 1 the back press is left to the caller; in mode 0 it is consumed and only
        // switches to the style menu.
        if (this.currentMode != 0) {
            return false;
        }
        setMode(1);
        return true;
    }

    private void resetLockState() {
        this.lockElement.getLayout().getLockView().resetInput();
    }

    // Mode 0 lets the keypad take input, mode 1 shows the style menu.
    public void setMode(int mode) {
        // Asking for the current mode does nothing, so style listeners can call setMode(1) on
        // every change without rebuilding the menu.
        if (this.currentMode != mode) {
            this.currentMode = mode;
            switch (this.currentMode) {
                case 0:
                    this.lockElement.getLayout().getLockView().startInput();
                    return;
                case 1:
                    resetLockState();
                    // A new menu view is built from createMenuView each time the menu enters mode
                    // 1.
                    this.activity.adjustForMenu(createMenuView(), getMenuHeight(), 3);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onDigit(int digit) {
    }

    @Override
    public final void onClear() {
        // Clearing the keypad marks the element modified; digit presses need no handling here.
        this.lockElement.setModified();
    }
}
