/*
 * Base menu for battery elements. attach only stores the element and detach does nothing, while
 * createImageView gives subclasses a square, padded image view to build their choices on.
 */
package com.yy.only.activity.menu;

import android.widget.ImageView;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.plugin.BatteryElement;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.FitScaleImageView;

public class ImageElementMenu extends EditMenu
{
    protected BatteryElement element;

    protected BaseDiyController activity;

    public ImageElementMenu(BaseDiyController activity)
    {
        this.activity = activity;
    }

    @Override
    public void attach(DiyElement element, boolean showKeyboard)
    {
        // The cast throws ClassCastException for any element that is not a BatteryElement; null
        // passes through.
        this.element = (BatteryElement) element;
    }

    @Override
    public void detach()
    {
    }

    protected final ImageView createImageView()
    {
        FitScaleImageView imageView = new FitScaleImageView(activity.getActivity());

        imageView.setFitWidth(true);
        // A 1:1 ratio with setFitWidth(true) keeps the view square.
        imageView.setAspectRatio(1, 1);
        // 10 dp of padding on every side, converted to pixels for the current screen density.
        int padding = ScreenUtils.dpToPx(10.0f);
        imageView.setPadding(padding, padding, padding, padding);
        // FIT_XY stretches the image to fill the padded square.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        return imageView;
    }
}
