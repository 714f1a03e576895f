/*
 * Callback for each entered digit and for clearing the entered sequence.
 */
package com.yy.only.diy.element.lock;

public interface DigitListener {
    public void onDigit(int digit);

    public void onClear();
}
