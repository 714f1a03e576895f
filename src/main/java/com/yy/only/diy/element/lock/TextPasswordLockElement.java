/*
 * A password lock element whose content is an inflated TextPasswordLockLayout, holding a
 * TextPasswordLockView of buttons and a password indicator whose dot colour follows the button
 * colour. Key input goes through a PasswordKeyHandler, and a new handler replaces the old one on
 * each updateView and each state change, so the collected digits start over. save copies the
 * position and the lock view's texts, colours, typeface, size ratios and shimmer settings into a
 * TextPasswordLockElementModel, queueing the shimmer bitmap under a new image path. restore
 * applies them back, mostly through this class's setters, each of which marks the element
 * modified. Password feedback comes as toasts, and a wrong password also shakes the view.
 */
package com.yy.only.diy.element.lock;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.yy.only.diy.Stage;
import com.yy.only.diy.ViewModelMapper;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.TextPasswordLockElementModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.theme.ToastManager;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;
import com.yy.only.utils.FontManager;
import com.yy.only.utils.PathUtils;

import java.util.Map;
import java.util.Set;

public class TextPasswordLockElement extends LockElement {
	TextPasswordLockLayout	layout;
	
	public TextPasswordLockElement(Context context) {
		super(context, 36);
		// Inflated without a parent, so no layout params come from the XML root; full width with
		// wrapped height is set explicitly below.
		layout = (TextPasswordLockLayout) LayoutInflater.from(context).inflate(R.layout.text_password_lock_layout, null);
		ViewGroup.LayoutParams contentLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(contentLayoutParams);
		// Starts the indicator dots in the button colour; setButtonColor keeps the two in step
		// from then on.
		layout.getPasswordIndicator().setColor(layout.getLockView().getButtonColor());
		setContentView(layout);

		setSelectable(true);
		setRemovable(true);
		setVerticalTranslatable(true);

		getElementView().addConfigButton(R.drawable.icon_help, Gravity.RIGHT | Gravity.TOP);
	}

	public final TextPasswordLockLayout getLayout() {
		return layout;
	}

	@Override
	public final void updateView() {
		// Clearing the dots and installing a fresh handler together reset the input, since the
		// handler owns the list of typed digits.
		layout.getPasswordIndicator().clear();
		layout.getLockView().setKeyListener(createKeyHandler());
	}

	@Override
	public Model save(BitmapSaveQueue saveQueue, Set<Integer> typefaceSet) {
		TextPasswordLockElementModel model = new TextPasswordLockElementModel();

		ViewModelMapper.captureModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());

		model.setTexts(layout.getLockView().getTexts());
		model.setTextColor(layout.getLockView().getTextColor());
		model.setTypefaceId(layout.getLockView().getTypefaceId());
		model.setBackgroundSizeRatio(layout.getLockView().getBackgroundSizeRatio());
		model.setTextSizeRatio(layout.getLockView().getTextSizeRatio());
		model.setShimmerResourceIndex(layout.getLockView().getShimmerResourceIndex());
		// The path returned by the save queue is stored so that restore can load the bitmap and
		// warmup can key its cache by it.
		model.setShimmerImagePath(saveQueue.save(layout.getLockView().getShimmerBitmap(), PathUtils.newImagePath(), true));

		model.setButtonColor(getButtonColor());

		// typefaceSet is a Set, so several elements sharing one typeface add it only once.
		typefaceSet.add(layout.getLockView().getTypefaceId());

		baseSave(model);

		return model;
	}

	@Override
	public void restore(Model model, BitmapLoader loader) {
		TextPasswordLockElementModel textPasswordLockElementModel = (TextPasswordLockElementModel) model;

		// Requires an attached stage, whose size scales the stored geometry back into view
		// coordinates.
		ViewModelMapper.applyModel(getElementView(), textPasswordLockElementModel, getStage().getWidth(), getStage()
				.getHeight());

		// Texts go straight to the lock view, unlike the values that follow, which pass through
		// this class's setters and mark it modified.
		layout.getLockView().setTexts(textPasswordLockElementModel.getTexts());
		setTextColor(textPasswordLockElementModel.getTextColor());
		// fall back to the default typeface when the stored one is not available
		int typefaceId = textPasswordLockElementModel.getTypefaceId();
		if (!FontManager.getInstance(getContext()).isFontAvailable(typefaceId)) {
			typefaceId = 0;
		}
		setTypefaceId(typefaceId);
		setBackgroundSizeRatio(textPasswordLockElementModel.getBackgroundSizeRatio());
		setTextSizeRatio(textPasswordLockElementModel.getTextSizeRatio());
		// Looks the bitmap up by the path that save stored.
		setShimmerBitmap(loader.get(textPasswordLockElementModel.getShimmerImagePath()));
		setButtonColor(textPasswordLockElementModel.getButtonColor());
		baseRestore(model);
	}

	public final int getButtonColor() {
		return layout.getLockView().getButtonColor();
	}

	/**
	 * Keeps the indicator dots and the lock buttons the same colour.
	 */
	public final void setButtonColor(int color) {
		layout.getPasswordIndicator().setColor(color);
		layout.getLockView().setButtonColor(color);
		setModified();
	}

	public final int getTextColor() {
		return layout.getLockView().getTextColor();
	}

	public final void setTextColor(int color) {
		layout.getLockView().setTextColor(color);
		setModified();
	}

	public final int getTypefaceId() {
		return layout.getLockView().getTypefaceId();
	}

	public final void setTypefaceId(int typefaceId) {
		layout.getLockView().setTypefaceId(typefaceId);
		setModified();
	}

	public final float getBackgroundSizeRatio() {
		return layout.getLockView().getBackgroundSizeRatio();
	}

	public final void setBackgroundSizeRatio(float sizeRatio) {
		layout.getLockView().setBackgroundSizeRatio(sizeRatio);
		setModified();
	}

	public final float getTextSizeRatio() {
		return layout.getLockView().getTextSizeRatio();
	}

	public final void setTextSizeRatio(float sizeRatio) {
		layout.getLockView().setTextSizeRatio(sizeRatio);
		setModified();
	}

	public final void setShimmerBitmap(Bitmap bitmap) {
		layout.getLockView().setShimmerBitmap(bitmap, 0);
		setModified();
	}

	public final void clearPassword() {
		layout.getLockView().clearPassword();
		setModified();
	}

	@Override
	public void onAttachStage(Stage stage) {
		// Orientation 0 puts the lock view in edit mode, while 1 and 2 leave edit mode and set
		// state 2 and 0; any other value changes nothing.
		switch (stage.getOrientation()) {
		case 0:
			layout.getLockView().setEditMode(true);
			break;
		case 1:
			layout.getLockView().setEditMode(false);
			setState(2);
			break;
		case 2:
			layout.getLockView().setEditMode(false);
			setState(0);
			break;
		}
	}

	/**
	 * Every state change swaps in a new PasswordKeyHandler, discarding any digits collected so
	 * far.
	 */
	@Override
	public final void onStateChanged(int state) {
		layout.getLockView().setKeyListener(createKeyHandler());
	}

	/**
	 * Each call makes a new handler with an empty digit list.
	 */
	private KeyListener createKeyHandler() {
		return new PasswordKeyHandler(this);
	}

	@Override
	public final boolean isInteractive() {
		return true;
	}

	@Override
	public final void onPasswordSet() {
		ToastManager.getInstance().showToast(getContext(), R.string.setting_password_success, Toast.LENGTH_SHORT);
	}

	@Override
	public final void onPasswordPrompt() {
		ToastManager.getInstance().showToast(getContext(), R.string.confirm_password, Toast.LENGTH_SHORT);
	}

	@Override
	public final void onPasswordMismatch() {
		ToastManager.getInstance().showToast(getContext(), R.string.confirm_password_fail, Toast.LENGTH_SHORT);
	}

	@Override
	public final void onShake() {
		Toast.makeText(getContext(), getContext().getString(R.string.password_error), Toast.LENGTH_SHORT).show();
		// Animates from -1 to 1 over 500 ms. ShakeInterpolator turns time into three sine cycles
		// that start and end at the midpoint value 0, and ShakeUpdateListener turns each value
		// into a shift of up to 30 pixels either way, so the view settles back in place.
		ValueAnimator shakeAnimator = ValueAnimator.ofFloat(-1f, 1f);
		shakeAnimator.setDuration(500);
		shakeAnimator.setInterpolator(new ShakeInterpolator(this));
		shakeAnimator.addUpdateListener(new ShakeUpdateListener(this));
		shakeAnimator.start();
	}
	
	@Override
	public void warmup(ElementModel model, Map<String, Bitmap> bitmapCache) {
		// With no cache map nothing is stored; otherwise the current shimmer bitmap is put under
		// the model's saved path, so a later lookup by that path finds it.
		if (bitmapCache != null) {
			bitmapCache.put(((TextPasswordLockElementModel) model).getShimmerImagePath(), layout.getLockView().getShimmerBitmap());
		}
	}
}
