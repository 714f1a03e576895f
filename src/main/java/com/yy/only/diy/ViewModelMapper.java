/*
 * Converts an element view's pixel geometry to and from a ViewModel whose lengths are stored
 * relative to the stage size. captureModel wraps each pixel value in a LengthModel built from the
 * stage width or height. applyModel multiplies each stored percent by the same stage dimension to
 * get pixels back.
 */
package com.yy.only.diy;

import com.yy.only.diy.model.LengthModel;
import com.yy.only.diy.model.ViewModel;

public final class ViewModelMapper {

    public static void applyModel(ElementView view, ViewModel model, float stageWidth,
            float stageHeight) {
        view.setTranslationX(model.getTranslationX().getPercent() * stageWidth);
        view.setTranslationY(model.getTranslationY().getPercent() * stageHeight);
        view.setRotation(model.getRotation());
        view.setScaleX(model.getScaleX());
        view.setScaleY(model.getScaleY());
        // Offsets are truncated to int. For example, a value of 0.3337 on a stage 1000 px wide
        // gives 333.7, which becomes 333.
        view.setOffsetX((int) (model.getOffsetX().getPercent() * stageWidth));
        view.setOffsetY((int) (model.getOffsetY().getPercent() * stageHeight));
    }

    public static void captureModel(ElementView view, ViewModel model, float stageWidth,
            float stageHeight) {
        // X and width values pass 0 with the stage width, and Y and height values pass 1 with the
        // stage height. applyModel reads them back against the same dimensions.
        LengthModel translationXModel = new LengthModel(0, stageWidth);
        translationXModel.setPx(view.getTranslationX());
        model.setTranslationX(translationXModel);

        LengthModel offsetXModel = new LengthModel(0, stageWidth);
        offsetXModel.setPx(view.getOffsetX());
        model.setOffsetX(offsetXModel);

        LengthModel translationYModel = new LengthModel(1, stageHeight);
        translationYModel.setPx(view.getTranslationY());
        model.setTranslationY(translationYModel);

        LengthModel offsetYModel = new LengthModel(1, stageHeight);
        offsetYModel.setPx(view.getOffsetY());
        model.setOffsetY(offsetYModel);

        // Width and height are captured here, but applyModel does not read them back.
        LengthModel widthModel = new LengthModel(0, stageWidth);
        widthModel.setPx(view.getWidth());
        model.setWidth(widthModel);

        LengthModel heightModel = new LengthModel(1, stageHeight);
        heightModel.setPx(view.getHeight());
        model.setHeight(heightModel);

        model.setRotation(view.getRotation());
        model.setScaleX(view.getScaleX());
        model.setScaleY(view.getScaleY());
    }
}
