/*
 * Pattern lock element that wraps a PatternLockView, receives completed patterns from it, and
 * forwards the resulting password to the base class's listener. save and restore copy the view's
 * item models, size ratio, bitmap scale, mask tint and mask shader into model fields named item
 * models, size ratio, border width, border color and multi color. Lock states 0, 1 and 2, set
 * through setState, switch highlight, interaction and selectability; onUse and the stage
 * orientation also turn interaction off. onShake slides the element sideways, as the image lock
 * does.
 */
package com.yy.only.diy.element.lock;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.yy.only.diy.Stage;
import com.yy.only.diy.ViewModelMapper;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.PatternLockElementModal;
import com.yy.only.diy.model.PatternLockItemModel;
import com.yy.only.theme.ToastManager;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public class PatternLockElement extends LockElement implements LockEventListener,
        LockTriggerListener {

    /**
     * The pattern view; every getter and setter below forwards to it.
     */
    PatternLockView view;

    public PatternLockElement(Context context) {
        super(context, 32);
        view = new PatternLockView(context);
        // The element registers as the view's pattern listener, so completed patterns arrive in
        // onLockTriggered.
        view.setPatternListener(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(view);
        setSelected(true);
        setSelectable(true);
        setVerticalTranslatable(true);
        setRemovable(true);
        getElementView().addConfigButton(R.drawable.icon_help, Gravity.TOP | Gravity.RIGHT);
    }

    @Override
    public Model save(BitmapSaveQueue queue, Set<Integer> paths) {
        PatternLockElementModal m = new PatternLockElementModal();
        ViewModelMapper.captureModel(getElementView(), m, getStage().getWidth(),
                getStage().getHeight());
        // The view's item model array is copied into a list for the model.
        ArrayList list = new ArrayList<>();
        list.addAll(Arrays.asList(view.toModels(queue)));
        m.setItemModels(list);
        m.setItemSizeRatio(view.getSizeRatio());
        // Model fields are reused here: border width holds the bitmap scale, border color the mask
        // tint and multi color the mask shader. restore reads them back in the same pairing.
        m.setBorderWidth(view.getBitmapScale());
        m.setBorderColor(view.getMaskTint());
        m.setMultiColor(view.getMaskShader());
        baseSave(m);
        return m;
    }

    @Override
    public void restore(Model md, BitmapLoader loader) {
        PatternLockElementModal m = (PatternLockElementModal) md;
        ViewModelMapper.applyModel(getElementView(), m, getStage().getWidth(),
                getStage().getHeight());
        // Pattern items are applied before the scale, tint and shader.
        view.setPattern(m.getItemModels(), loader);
        view.setBitmapScale(m.getBorderWidth());
        view.setMaskTint(m.getBorderColor());
        view.setMaskShader(m.getMultiColor());
        // Goes through the setter so the element is marked modified.
        setItemSizeRatio(m.getItemSizeRatio());
        baseRestore(md);

        // With a defined stage orientation, a HighlightImageUpdater is attached as a global layout
        // listener on the view.
        if (getStage().getOrientation() != Configuration.ORIENTATION_UNDEFINED) {
            final PatternLockView v = view;
            v.getViewTreeObserver().addOnGlobalLayoutListener(new HighlightImageUpdater(v));
        }
    }

    /**
     * True when the view shows a mask image.
     */
    public final boolean hasShapeMask() {
        return view.isMaskImage();
    }

    public final float getItemSizeRatio() {
        return view.getSizeRatio();
    }

    public final String getShapeSvg() {
        return view.getMaskPathString2();
    }

    /**
     * The setters below forward to the view and mark the element modified.
     */
    public final void setItemSizeRatio(float itemSizeRatio) {
        view.setSizeRatio(itemSizeRatio);
        setModified();
    }

    public final void setItemImage(Bitmap b, boolean mono) {
        view.setBitmap(b, mono);
        setModified();
    }

    public final void setItemMaskImage(Bitmap b, String path) {
        view.setMaskImage(b, path);
        setModified();
    }

    public final void setBorderWidth(float f) {
        view.setBitmapScale(f);
        setModified();
    }

    public final float getBorderWidth() {
        return view.getBitmapScale();
    }

    public final void setBorderColor(int borderColor) {
        view.setMaskTint(borderColor);
        setModified();
    }

    public final int getBorderColor() {
        return view.getMaskTint();
    }

    public final int getMultiColor() {
        return view.getColorShader2();
    }

    public final void setMultiColor(int pixel) {
        view.setColorShader2(pixel);
        setModified();
    }

    @Override
    protected void onUnselected() {
        // Losing selection clears any hover shown on the view.
        view.clearHover();
    }

    @Override
    public final void onStateChanged(int lockState) {
        // State 0 also turns off interaction and selectability; states 1 and 2 only toggle the
        // highlight. The initial -1 never arrives here, because setState skips unchanged values.
        switch (lockState) {
            case 0:
                view.setInteractive(false);
                view.setShowHighlight(false);
                setSelectable(false);
                break;
            case 1:
                view.setShowHighlight(false);
                break;
            case 2:
                view.setShowHighlight(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUse() {
        // Disables interaction, selection and vertical movement before the base handling.
        view.setInteractive(false);
        setSelectable(false);
        setVerticalTranslatable(false);
        super.onUse();
    }

    @Override
    public void onAttachStage(Stage stage) {
        // Same mapping as the image lock: orientation 1 leads to state 2 with the highlight on,
        // and orientation 2 leads to state 0, which is non-interactive and unselectable.
        switch (stage.getOrientation()) {
            case 0:
                view.setInteractive(true);
                break;
            case 1:
                view.setInteractive(false);
                setState(2);
                break;
            case 2:
                view.setInteractive(false);
                setState(0);
                break;
            default:
                break;
        }
    }

    @Override
    public final void updateView() {
        // Resetting input only clears the view's password.
        view.clearPassword();
    }

    @Override
    public final void onPasswordSet() {
        ToastManager.getInstance().showToast(getContext(), R.string.setting_password_success,
                Toast.LENGTH_SHORT);
    }

    @Override
    public final void onPasswordPrompt() {
        ToastManager.getInstance().showToast(getContext(), R.string.confirm_password,
                Toast.LENGTH_SHORT);
    }

    @Override
    public final void onPasswordMismatch() {
        ToastManager.getInstance().showToast(getContext(), R.string.confirm_password_fail,
                Toast.LENGTH_SHORT);
    }

    @Override
    public final void onShake() {
        final ValueAnimator.AnimatorUpdateListener listener = new PatternShakeUpdateListener(this);
        // The value stays in -1..1 and starts and ends at 0, because the interpolator begins and
        // ends at 0.5.
        final ValueAnimator t = ValueAnimator.ofFloat(-1, 1);
        t.setDuration(500L);
        t.setInterpolator(new PatternCycleInterpolator(this));
        t.addUpdateListener(listener);
        t.start();
    }

    @Override
    public final void onLockTriggered(String password) {
        // Passwords are dropped when no listener is set.
        if (listener != null) {
            listener.onPasswordEntered(password);
        }
    }

    @Override
    public void onSelected() {
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public void warmup(ElementModel m,
            Map<String, Bitmap> persistentBitmapMap) {
        if (persistentBitmapMap == null) {
            return;
        }
        final PatternLockElementModal model = (PatternLockElementModal) m;
        // Only the first item model's resource path is registered, mapped to the view's single
        // image.
        final PatternLockItemModel im = (PatternLockItemModel) model.getItemModels().get(0);
        persistentBitmapMap.put(im.getResPath(), view.getImage());
    }

    @Override
    public void startEditionFlow() {
        view.setShowSelection(true);
    }

    @Override
    public void finishEditionFlow() {
        view.setShowSelection(false);
    }

    @Override
    public boolean isOperating() {
        // Reports the element as operating while the view has a selection.
        return view.hasSelection();
    }
}
