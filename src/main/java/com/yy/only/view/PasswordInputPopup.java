/*
 * Shows a full-screen popup with a ten-key keypad, four input boxes and a hint line for entering a
 * four-digit code. The popup owns the state that its click listeners change directly.
 * DigitClickListener appends to entered and fills the next box, DeleteClickListener removes the
 * last one, and CancelClickListener closes the popup. While locked is set, the digit and delete
 * keys do nothing.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yy.only.tokyoghoul6.R;

import java.util.ArrayList;

/**
 * Popup with a numeric keypad for entering a four-digit password. The callback
 * is invoked once four digits are entered.
 * 
 */
public final class PasswordInputPopup {
    /**
     * The popup's background is semi-transparent black.
     */
    PopupWindow popup;

    /**
     * The array index equals the digit that each button enters.
     */
    View[] digitButtons = new View[10];

    View cancelButton;

    View deleteButton;

    /**
     * Box i displays entered.get(i).
     */
    EditText[] inputFields = new EditText[4];

    /**
     * Digits in the order they were entered, at most four of them.
     */
    ArrayList<Integer> entered = new ArrayList<Integer>();

    TextView hintView;

    PasswordCallback callback;

    /**
     * This flag is read by the digit and delete listeners.
     */
    boolean locked = false;

    public PasswordInputPopup(Context context) {
        popup = new PopupWindow(context);
        popup.setBackgroundDrawable(new ColorDrawable(0x80000000));

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup container = (ViewGroup) inflater.inflate(
                R.layout.backup_password_setting_layout, null);

        // Setup digit button
        digitButtons[0] = container.findViewById(R.id.button_0);
        digitButtons[1] = container.findViewById(R.id.button_1);
        digitButtons[2] = container.findViewById(R.id.button_2);
        digitButtons[3] = container.findViewById(R.id.button_3);
        digitButtons[4] = container.findViewById(R.id.button_4);
        digitButtons[5] = container.findViewById(R.id.button_5);
        digitButtons[6] = container.findViewById(R.id.button_6);
        digitButtons[7] = container.findViewById(R.id.button_7);
        digitButtons[8] = container.findViewById(R.id.button_8);
        digitButtons[9] = container.findViewById(R.id.button_9);

        // Each button gets a listener bound to its own digit. Every button id must exist in the
        // layout, or this loop throws.
        for (int i = 0; i < 10; i++) {
            digitButtons[i].setOnClickListener(new DigitClickListener(this, i));
        }

        cancelButton = container.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        deleteButton = container.findViewById(R.id.button_delete);
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        // Setup input fields
        inputFields[0] = (EditText) container.findViewById(R.id.input_1);
        inputFields[1] = (EditText) container.findViewById(R.id.input_2);
        inputFields[2] = (EditText) container.findViewById(R.id.input_3);
        inputFields[3] = (EditText) container.findViewById(R.id.input_4);

        hintView = (TextView) container.findViewById(R.id.text_hint);
        // Match-parent width and height make the popup cover its whole anchor window behind the
        // keypad.
        popup.setContentView(container);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Allow user inputing numbers
     */
    public final void enableInput() {
        // This only clears the flag and leaves existing digits in place.
        locked = false;
    }

    /**
     * Prevent user from inputing any number
     */
    public final void disableInput() {
        locked = true;
    }

    public final void setHint(String text) {
        hintView.setText(text);
    }

    public final void setHintColor(int color) {
        hintView.setTextColor(color);
    }

    public final void show(ViewGroup container) {
        // A BadTokenException, thrown when the anchor's window is no longer valid, is logged
        // rather than thrown, and the popup stays hidden.
        try {
            popup.showAtLocation(container, Gravity.CENTER, 0, 0);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public final void close() {
        // Input is cleared before the popup is dismissed, so the next show starts empty.
        clearInput();
        popup.dismiss();
    }

    /**
     * This does not change locked.
     */
    public final void clearInput() {
        entered.clear();

        for (EditText input : inputFields) {
            input.setText("");
        }
    }

    public final void setCallback(PasswordCallback callback) {
        this.callback = callback;
    }

    public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popup.setOnDismissListener(listener);
    }
}
