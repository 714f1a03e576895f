/*
 * Image password lock element: a grid of twelve image items whose taps report their index as a
 * digit, built on the lock element base. Most setters forward to the lock view inside the inflated
 * layout and then call setModified. save and restore walk all twelve slots, copying visibility,
 * image, mono, color shader, flag and mask path to and from the model. Taps reach a
 * PasswordInputListener that is replaced on updateView and on every state change, which discards
 * any partial input. onShake slides the element sideways using a sine interpolator.
 */
package com.yy.only.diy.element.lock;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.yy.only.diy.Stage;
import com.yy.only.diy.ViewModelMapper;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.ImagePasswordLockElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.theme.ToastManager;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapCache;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.PathUtils;

import java.util.Map;
import java.util.Set;

public class ImagePasswordLockElement extends LockElement {

	/**
	 * Inflated root; the lock view and the password indicator are reached through it for every
	 * operation.
	 */
	ImagePasswordLockLayout layout;

	public ImagePasswordLockElement(Context context) {
		super(context, 37);
		// Inflated with a null root, so the XML supplies no layout params; they are set explicitly
		// below as full width and content height.
		layout = (ImagePasswordLockLayout) LayoutInflater.from(context)
				.inflate(R.layout.image_password_lock_layout, null);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(layout);
		setSelectable(true);
		setRemovable(true);
		setVerticalTranslatable(true);
		getElementView().addConfigButton(R.drawable.icon_help,
				Gravity.TOP | Gravity.RIGHT);
	}

	public final ImagePasswordLockLayout getLayout() {
		return layout;
	}

	@Override
	public final void updateView() {
		// Resets input: clears the dots, then installs a new listener whose digit list starts
		// empty.
		layout.getPasswordIndicator().clear();
		layout.getLockView().setDigitListener(createInputListener());
	}

	@Override
	public Model save(BitmapSaveQueue queue, Set<Integer> paths) {
		ImagePasswordLockElementModel m = new ImagePasswordLockElementModel();
		ViewModelMapper.captureModel(getElementView(), m, getStage().getWidth(),
				getStage().getHeight());
		m.setImageSizeRatio(getImageSizeRatio());
		m.setOpacity(layout.getLockView().getOpacity());
		// Each of the twelve slots' bitmaps is queued for saving under a freshly generated path,
		// and the returned path goes into the model along with that slot's visibility, mono,
		// shader, flag and mask path.
		for (int i = 0; i < 12; ++i) {
			m.setItemVisibility(i, layout.getLockView().isItemVisible(i));
			m.setImagePath(i,
					queue.save(getItemBitmap(i), PathUtils.newImagePath(), true));
			m.setMono(i, layout.getLockView().isMono(i));
			m.setColorShader(i, getItemColorShader(i));
			m.setImageFlag(i, layout.getLockView().getImageFlag(i));
			m.setMaskPathString(i, getMaskPathString(i));
		}
		m.setBorderWidth(getBorderWidth());
		m.setBorderColor(getBorderColor());
		m.setMultiColor(layout.getLockView().getMultiColor());
		baseSave(m);
		return m;
	}

	@Override
	public void restore(Model md, BitmapLoader loader) {
		ImagePasswordLockElementModel m = (ImagePasswordLockElementModel) md;
		ViewModelMapper.applyModel(getElementView(), m, getStage().getWidth(),
				getStage().getHeight());
		setImageSizeRatio(m.getImageSizeRatio());
		float alpha = m.getOpacity();
		layout.getLockView().setOpacity(alpha);
		// setModified follows each applied property, as the setters below also do.
		setModified();
		for (int i = 0; i < 12; ++i) {
			boolean flag = m.getItemVisibility(i);
			layout.getLockView().setItemVisibility(i, flag);
			setModified();
			// The shared cache is checked first; the loader is consulted only when the path is not
			// cached.
			Bitmap b = BitmapCache.getInstance().get(m.getImagePath(i));
			if (b == null) {
				b = loader.get(m.getImagePath(i));
			}
			// bit 1 of the image flag marks a masked image
			boolean maskImage = ((m.getImageFlag(i) & 1) != 0);
			// Masked slots are restored from the mask path; their mono flag and color shader are
			// not applied.
			if (maskImage) {
				setItemMaskImage(i, b, m.getMaskPathString(i));
			} else {
				boolean mono;
				// For version 0 models the stored mono value is not used; it is derived from the
				// bitmap instead.
				if (md.getVersion() > 0) {
					mono = m.isMono(i);
				} else {
					mono = BitmapUtils.isMonochrome(b);
				}
				setItemImage(i, b, mono);
				setItemColorShader(i, m.getColorShader(i));
			}
		}
		setBorderWidth(m.getBorderWidth());
		setBorderColor(m.getBorderColor());
		int multiColor = m.getMultiColor();
		layout.getLockView().setMultiColor(multiColor);
		setModified();
		// With a defined stage orientation, the item refresh waits for the next layout pass, and
		// LayoutReadyListener runs it once.
		if (getStage().getOrientation() != Configuration.ORIENTATION_UNDEFINED) {
			final ImagePasswordLockView v = layout.getLockView();
			v.getViewTreeObserver().addOnGlobalLayoutListener(
					new LayoutReadyListener(v));
		}
		baseRestore(md);
	}

	/**
	 * True if any of the twelve slots is visible; false only after all twelve are checked.
	 */
	public final boolean hasVisibleItem() {
		for (int i = 0; i < 12; ++i) {
			if (isItemVisible(i)) {
				return true;
			}
		}
		return false;
	}

	public final boolean isItemVisible(int index) {
		return layout.getLockView().isItemVisible(index);
	}

	private Bitmap getItemBitmap(int index) {
		return layout.getLockView().getItemBitmap(index);
	}

	/**
	 * The setters from here on forward to the lock view and then mark the element modified so the
	 * change is saved.
	 */
	public final void setItemImage(int index, Bitmap b, boolean mono) {
		layout.getLockView().setItemImage(index, b, mono);
		setModified();
	}

	public final void setItemMaskImage(int index, Bitmap b, String path) {
		layout.getLockView().setItemMaskImage(index, b, path);
		setModified();
	}

	public final void setItemColorShader(int index, int pixel) {
		layout.getLockView().setItemColorShader(index, pixel);
		setModified();
	}

	public final int getItemColorShader(int index) {
		return layout.getLockView().getItemColorShader(index);
	}

	public final float getImageSizeRatio() {
		return layout.getLockView().getImageSizeRatio();
	}

	public final void setImageSizeRatio(float imageSizeRatio) {
		layout.getLockView().setImageSizeRatio(imageSizeRatio);
		setModified();
	}

	public final void setBorderColor(int borderColor) {
		layout.getLockView().setBorderColor(borderColor);
		setModified();
	}

	public final void setBorderWidth(float f) {
		layout.getLockView().setBorderWidth(f);
		setModified();
	}

	public final float getBorderWidth() {
		return layout.getLockView().getBorderWidth();
	}

	public final int getBorderColor() {
		return layout.getLockView().getBorderColor();
	}

	public final String getMaskPathString(int index) {
		return layout.getLockView().getMaskPathString(index);
	}

	@Override
	public void onAttachStage(Stage stage) {
		switch (stage.getOrientation()) {
		case 0:
			layout.getLockView().setInteractive(true);
			break;
		case 1:
			layout.getLockView().setInteractive(false);
			setState(2);
			break;
		case 2:
			layout.getLockView().setInteractive(false);
			setState(0);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onStateChanged(int lockState) {
		layout.getLockView().setDigitListener(createInputListener());
	}

	private DigitListener createInputListener() {
		return new PasswordInputListener(this);
	}

	@Override
	public final boolean isInteractive() {
		return true;
	}

	@Override
	public final void onPasswordSet() {
		ToastManager.getInstance().showToast(getContext(),
				R.string.setting_password_success, Toast.LENGTH_SHORT);
	}

	@Override
	public final void onPasswordPrompt() {
		ToastManager.getInstance().showToast(getContext(),
				R.string.confirm_password, Toast.LENGTH_SHORT);
	}

	@Override
	public final void onPasswordMismatch() {
		ToastManager.getInstance().showToast(getContext(),
				R.string.confirm_password_fail, Toast.LENGTH_SHORT);
	}

	@Override
	public final void onShake() {
		final ValueAnimator.AnimatorUpdateListener listener = new ImageShakeUpdateListener(
				this);
		// The animated value spans -1 to 1, but the interpolator's fraction starts and ends at
		// 0.5, so the value starts and ends at 0. Fraction 1, reached at input 1/12, gives value
		// 1, which is a 30-pixel shift through ImageShakeUpdateListener.
		final ValueAnimator t = ValueAnimator.ofFloat(-1, 1);
		t.setDuration(500L);
		t.setInterpolator(new ImageCycleInterpolator(this));
		t.addUpdateListener(listener);
		t.start();
	}

	@Override
	public void warmup(ElementModel m,
			Map<String, Bitmap> persistentBitmapMap) {
		// Without a map there is nothing to fill.
		if (persistentBitmapMap == null) {
			return;
		}
		final ImagePasswordLockElementModel model = (ImagePasswordLockElementModel) m;
		for (int i = 0; i < 12; ++i) {
			// Maps each slot's model image path to the bitmap currently shown in that slot.
			persistentBitmapMap.put(model.getImagePath(i), getItemBitmap(i));
		}
	}

	@Override
	public void startEditionFlow() {
		// Editing mode and selection display are switched together here and in finishEditionFlow.
		layout.getLockView().setEditing(true);
		layout.getLockView().setShowSelection(true);
	}

	@Override
	public void finishEditionFlow() {
		layout.getLockView().setEditing(false);
		layout.getLockView().setShowSelection(false);
	}
}
