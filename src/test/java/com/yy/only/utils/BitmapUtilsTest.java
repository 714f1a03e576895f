package com.yy.only.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Test
    public void blurSpreadsALineIntoItsNeighbours() {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < 20; y++) {
            bitmap.setPixel(10, y, Color.BLACK);
        }

        Bitmap blurred = BitmapUtils.blur(bitmap, 2);

        // The black line turns grey, its neighbour darkens, a far pixel stays white.
        assertTrue(Color.red(blurred.getPixel(10, 10)) > 150);
        assertTrue(Color.red(blurred.getPixel(12, 10)) < 255);
        assertEquals(Color.WHITE, blurred.getPixel(2, 10));
        assertEquals(Color.BLACK, bitmap.getPixel(10, 10));
    }
}
