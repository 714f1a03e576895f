/*
 * Base editing menu for text slide-lock elements, switching between an edit menu and the soft
 * keyboard. attach starts the element's flow, routes its edit requests to showKeyboard through
 * KeyboardShowListener and shows the subclass menu, opening the keyboard if asked. detach closes
 * the keyboard and then unwinds the flow. showKeyboard saves the element view's interactive and
 * vertical-translate flags before turning them off, and hideKeyboard restores them, so both share
 * those saved fields and the editing flag. Subclasses supply the menu view and its height.
 */
package com.yy.only.activity.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.lock.TextSlideLockElement;

public abstract class ElementEditMenu3 extends EditMenu
{
    protected TextSlideLockElement element;

    /**
     * Starts at -1; showEditionMenu sets it to 1 and skips all of its work while it already holds
     * 1.
     */
    private int mode = -1;
    /**
     * Defaults of true are what hideKeyboard restores if it runs before any showKeyboard has saved
     * real values, as happens when attach calls showEditionMenu.
     */
    private boolean savedInteractive = true;
    private boolean savedVerticalTranslatable = true;
    /**
     * True from showKeyboard until hideKeyboard; it keeps a second showKeyboard from overwriting
     * the saved flags with the already disabled ones.
     */
    private boolean editing = false;

    protected BaseDiyController activity;

    public ElementEditMenu3(BaseDiyController activity)
    {
        this.activity = activity;
    }

    @Override
    public final void attach(DiyElement element, boolean showKeyboard)
    {
        this.element = (TextSlideLockElement) element;
        this.element.startEditionFlow();
        // Edit requests from the element come back to showKeyboard through this listener.
        this.element.setListener(new KeyboardShowListener(this));
        this.element.enableEditButton();

        // The menu is shown first; showEditionMenu calls hideKeyboard, so the keyboard is opened
        // only after that.
        showEditionMenu();

        if (showKeyboard)
        {
            showKeyboard();
        }
    }

    @Override
    public final void detach()
    {
        // Hides the keyboard first, which restores the view flags and syncs the text before the
        // flow is finished.
        hideKeyboard();
        activity.finishEditing();
        element.disableEditButton();
        element.setListener((com.yy.only.diy.element.lock.EditRequestListener) null);
        element.finishEditionFlow();
        // After the flow ends, an element whose text is empty is passed to addLockElement.
        if (TextUtils.isEmpty(element.getText()))
        {
            activity.addLockElement(element);
        }
    }

    /**
     * Back is consumed only while keyboard editing is active, and then only closes the keyboard.
     */
    @Override
    public final boolean isHandlingBack()
    {
        if (editing)
        {
            hideKeyboard();
            return true;
        }
        return false;
    }

    protected abstract View createMenuView();

    protected abstract int getMenuHeight();

    protected final void showEditionMenu()
    {
        if (mode != 1)
        {
            mode = 1;
            // mode was just set to 1, so the case 1 branch always runs.
            switch (mode)
            {
                case 1:
                    hideKeyboard();
                    // With empty text the controller's edition flow is cleared instead of showing
                    // the subclass menu.
                    if (TextUtils.isEmpty(element.getText()))
                    {
                        activity.clearEditionFlow();
                    }
                    else
                    {
                        activity.adjustForMenu(createMenuView(), getMenuHeight(), 3);
                    }
                    break;
            }
        }
    }

    final void showKeyboard()
    {
        if (!editing)
        {
            editing = true;
            // Saves both flags before disabling them so hideKeyboard can put them back exactly.
            savedInteractive = element.getElementView().isInteractive();
            savedVerticalTranslatable = element.getElementView().isVerticalTranslatable();
            element.getElementView().setInteractive(false);
            element.setVerticalTranslatable(false);
            element.disableEditButton();

            EditText editText = element.createEditText();
            // The new EditText takes focus before showSoftInput, which then targets it with
            // SHOW_FORCED.
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    private void hideKeyboard()
    {
        element.setVerticalTranslatable(savedVerticalTranslatable);
        element.getElementView().setInteractive(savedInteractive);
        element.enableEditButton();
        element.syncText();
        InputMethodManager imm = (InputMethodManager) activity.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard closes whichever view in the window
        // holds focus.
        imm.hideSoftInputFromWindow(activity.getActivity().getWindow().getDecorView().getWindowToken(), 0);
        editing = false;
    }
}
