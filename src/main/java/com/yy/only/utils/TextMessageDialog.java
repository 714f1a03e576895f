/*
 * Builder-style wrapper around a title-less Dialog inflated from app_text_message_dialog. The
 * constructor sizes the window and hides both buttons and the close view; each setter then reveals
 * or styles one part and returns this for chaining. Button clicks go to DialogButtonListener with
 * the DialogInterface button constant, and the close view goes to CancelClickListener. The built
 * dialog is shown through getDialog().
 */
package com.yy.only.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.yy.only.tokyoghoul6.R;

/**
 * 包含消息内容的简易对话框
 */
public final class TextMessageDialog {

    Dialog dialog;
    TextView messageView;
    View closeButton;
    TextView negativeButton;
    TextView positiveButton;

    public TextMessageDialog(Context context) {
        dialog = new Dialog(context, R.style.style_of_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.app_text_message_dialog, null);
        dialog.setContentView(layout);

        // Width is the screen width less 50, capped at common_popup_width: a 720 screen with a 600
        // cap gives 600, and a 480 screen gives 430.
        int minWidth = ScreenUtils.getScreenWidth() - 50;
        int maxWidth = context.getResources().getDimensionPixelSize(R.dimen.common_popup_width);
        dialog.getWindow().setLayout(Math.min(minWidth, maxWidth), LayoutParams.WRAP_CONTENT);

        messageView = (TextView) layout.findViewById(R.id.message);
        negativeButton = (TextView) layout.findViewById(R.id.negative_text);
        positiveButton = (TextView) layout.findViewById(R.id.positive_text);
        closeButton = layout.findViewById(R.id.close);

        // Buttons stay hidden until their setters run, so a dialog without setter calls shows only
        // the message.
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Each call replaces the earlier text and listener, so calling it twice keeps only the last
     * ones.
     */
    public final TextMessageDialog setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(new DialogButtonListener(this, listener, DialogInterface.BUTTON_NEGATIVE));
        return this;
    }

    public final TextMessageDialog setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(new DialogButtonListener(this, listener, DialogInterface.BUTTON_POSITIVE));
        return this;
    }

    public final TextMessageDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public final TextMessageDialog alignMessageLeft() {
        messageView.setGravity(Gravity.LEFT);
        return this;
    }

    /**
     * Swaps two selectors between the buttons. Style 0 gives the positive button the inverted
     * highlight and the negative button the setting selector, and style 1 does the reverse. Any
     * other value falls to both default branches and gives both buttons the setting selector.
     */
    public final TextMessageDialog setButtonStyle(int style) {
        int resourceId;
        switch (style) {
            case 0:
                resourceId = R.color.highlight_text_selector_invert;
                break;

            default:
            case 1:
                resourceId = R.color.item_setting_text_selector;
                break;
        }

        positiveButton.setTextColor(dialog.getContext().getResources().getColorStateList(resourceId));

        switch (style) {
            case 1:
                resourceId = R.color.highlight_text_selector_invert;
                break;

            default:
            case 0:
                resourceId = R.color.item_setting_text_selector;
                break;
        }

        negativeButton.setTextColor(dialog.getContext().getResources().getColorStateList(resourceId));

        return this;
    }

    public final TextMessageDialog hideCloseButton() {
        closeButton.setVisibility(View.INVISIBLE);
        return this;
    }

    /**
     * The close view is visible only when outside-touch cancelling is off: false shows it as the
     * way out, and true hides it.
     */
    public final TextMessageDialog setCloseButton(boolean allowCancel) {
        dialog.setCanceledOnTouchOutside(allowCancel);
        closeButton.setVisibility(allowCancel ? View.INVISIBLE : View.VISIBLE);
        closeButton.setOnClickListener(new CancelClickListener(this));
        return this;
    }

    public final Dialog getDialog() {
        return dialog;
    }
}
