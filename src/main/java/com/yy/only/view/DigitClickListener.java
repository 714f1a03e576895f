/*
 * Appends one digit to the password popup. On the fourth digit it hands all four digits to the
 * callback as an int array.
 */
package com.yy.only.view;

import android.view.View;

final class DigitClickListener implements View.OnClickListener {
    final PasswordInputPopup popup;
    final int digit;

    DigitClickListener(PasswordInputPopup popup, int digit) {
        this.popup = popup;
        this.digit = digit;
    }

    @Override
    public final void onClick(View view) {
        // A locked popup ignores every key press.
        if (!popup.locked) {
            PasswordInputPopup popup = this.popup;
            int digit = this.digit;
            // The number of digits entered so far is the index of the next empty box. For example,
            // 2 digits fill box 2.
            int focus = popup.entered.size();
            // All input fields are already filled
            if (focus >= popup.inputFields.length) {
                return;
            }
            popup.entered.add(Integer.valueOf(digit));
            popup.inputFields[focus].setText(String.valueOf(digit));

            // Invoke callback when we receive 4 digits
            if (popup.entered.size() == 4 && popup.callback != null) {
                int[] result = new int[4];
                Object[] entered = popup.entered.toArray();
                for (int j = 0; j < 4; j++) {
                    Integer item = (Integer) entered[j];
                    result[j] = item.intValue();
                }

                popup.callback.onPasswordEntered(result);
            }
        }
    }
}
