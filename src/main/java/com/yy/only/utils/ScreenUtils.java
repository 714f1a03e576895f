/*
 * All helpers use the application context, so no activity is needed. Density, width and height
 * come from the resources' display metrics, while the real size asks the window manager's default
 * display.
 */
package com.yy.only.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.yy.only.common.OnlyApplication;

/**
 * Screen sizes and dp conversion from the application's display.
 */
public final class ScreenUtils {

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 3 dp at density 1.5
        // is 4.5, which becomes 5.
        return (int) (dp * getMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    /** Fills width and height of the whole display, system bars included. */
    public static void getRealSize(int[] size) {
        WindowManager windowManager = (WindowManager) OnlyApplication.getInstance().getSystemService(
                Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        // The caller's array needs at least two slots: width first, then height.
        size[0] = point.x;
        size[1] = point.y;
    }

    public static int getRealHeight() {
        int[] size = new int[2];
        getRealSize(size);
        return size[1];
    }

    private static DisplayMetrics getMetrics() {
        return OnlyApplication.getInstance().getResources().getDisplayMetrics();
    }
}
