/*
 * Holds a password input indicator and an image lock view, both found by id after inflation. The
 * layout sizes itself to the lock view's width and reports halves of the measured sizes through
 * its ItemCountSource methods.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ItemCountSource;

public class ImagePasswordLockLayout extends LinearLayout implements ItemCountSource {

    private PasswordInputIndicator passwordIndicator;
    private ImagePasswordLockView lockView;
    private int measuredWidth;
    private int measuredHeight;

    public ImagePasswordLockLayout(Context context) {
        super(context);
    }

    public ImagePasswordLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagePasswordLockLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        // Both children are looked up by id, so the inflated layout must contain both ids, and
        // onMeasure reads both views.
        passwordIndicator = (PasswordInputIndicator) findViewById(R.id.password_input_indicator);
        lockView = (ImagePasswordLockView) findViewById(R.id.password_lock_view);
    }

    public final PasswordInputIndicator getPasswordIndicator() {
        return passwordIndicator;
    }

    public final ImagePasswordLockView getLockView() {
        return lockView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int intrinsicWidth = lockView.getMeasuredWidth();
        // Width follows the lock view while the height from the normal measure is kept. For
        // example, a 600×800 lock view with a 100 px indicator gives width 600 and stored values
        // 300 and 450.
        setMeasuredDimension(intrinsicWidth, getMeasuredHeight());
        measuredHeight = (lockView.getMeasuredHeight() + passwordIndicator.getMeasuredHeight()) / 2;
        measuredWidth = intrinsicWidth / 2;
    }

    @Override
    public final int getHeaderCount() {
        return measuredWidth;
    }

    @Override
    public final int getItemCount() {
        return measuredHeight;
    }
}
