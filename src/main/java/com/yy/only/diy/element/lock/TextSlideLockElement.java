/*
 * A slide-to-unlock element: a TextEditorView showing shimmering text sits inside a
 * SwipeDismissLayout, and a completed swipe reaches SlideClearListener, which reports an empty
 * password. Swiping starts disabled and is switched on by onUse or by attaching to a stage of
 * orientation 1 or 2. save and restore carry the text, typeface, colour, shimmer bitmap and text
 * size through a TextSlideLockElementModel. A bottom-left edit button, disabled until
 * enableEditButton is called, forwards its clicks to an EditRequestListener, and createEditText
 * and syncText move text between an editor and the view.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.yy.only.diy.Stage;
import com.yy.only.diy.ViewModelMapper;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.TextSlideLockElementModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.theme.ToastManager;
import com.yy.only.utils.BitmapCache;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;
import com.yy.only.utils.FontManager;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.TextEditorView;

import java.util.Map;
import java.util.Set;

public class TextSlideLockElement extends LockElement {
	private int 				editButtonId;
	private TextEditorView		slideView;
	private SwipeDismissLayout	container;
	/**
	 * Receives edit-button clicks; it is set through setListener and may stay null.
	 */
	EditRequestListener listener2;

	public TextSlideLockElement(Context context) {
		super(context, 34);

		editButtonId = -1;

		container = new SwipeDismissLayout(context);
		// Swiping stays off until the element is used or attached to a stage of orientation 1 or
		// 2.
		container.setSwipeEnabled(false);
		container.setSwipeListener(new SlideClearListener(this));
		slideView = new TextEditorView(context);
		slideView.setText(getContext().getString(R.string.slide_to_unlock));
		slideView.setTextSize(40.0f);
		slideView.setTextFillColor(0xFF000000);
		slideView.setShimmerBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shade_lucid_28));
		container.addView(slideView);
		container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(container);

		setRemovable(true);
		setSelectable(true);
		setVerticalTranslatable(true);

		getElementView().addConfigButton(R.drawable.icon_help, Gravity.RIGHT | Gravity.TOP);
		// The returned id is kept so that this button alone can be enabled and disabled later.
		editButtonId = getElementView().addConfigButton(R.drawable.lol_edit, Gravity.LEFT | Gravity.BOTTOM);
		// The edit button starts disabled, and enableEditButton turns it on.
		disableEditButton();
	}

	@Override
	public Model save(BitmapSaveQueue saveQueue, Set<Integer> typefaceSet) {
		TextSlideLockElementModel model = new TextSlideLockElementModel();

		ViewModelMapper.captureModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());

		model.setText(slideView.getText());
		model.setTypefaceId(slideView.getTypefaceId());
		model.setColor(slideView.getTextFillColor());
		model.setShimmerResourceIndex(slideView.getShimmerResourceIndex());
		// The saved path is what restore and warmup use to find the bitmap again.
		model.setShimmerImagePath(saveQueue.save(slideView.getShimmerBitmap(), PathUtils.newImagePath(), true));
		model.setTextSize(slideView.getTextSize());

		typefaceSet.add(slideView.getTypefaceId());

		baseSave(model);

		return model;
	}

	@Override
	public void restore(Model model, BitmapLoader loader) {
		TextSlideLockElementModel slideLockElementModel = (TextSlideLockElementModel) model;

		ViewModelMapper.applyModel(getElementView(), slideLockElementModel, getStage().getWidth(), getStage()
				.getHeight());

		setText(slideLockElementModel.getText());
		// fall back to the default typeface when the stored one is not available
		int typefaceId = slideLockElementModel.getTypefaceId();
		if (!FontManager.getInstance(getContext()).isFontAvailable(typefaceId)) {
			typefaceId = 0;
		}
		setTypefaceId(typefaceId);
		setColor(slideLockElementModel.getColor());

		// The shared BitmapCache is checked first, so a bitmap already held under the same path is
		// reused, and the loader is asked only on a miss.
		Bitmap bitmap = BitmapCache.getInstance().get(slideLockElementModel.getShimmerImagePath());

		if (bitmap == null) {
			bitmap = loader.get(slideLockElementModel.getShimmerImagePath());
		}
		setShimmerBitmap(bitmap);
		setTextSize(slideLockElementModel.getTextSize());
		baseRestore(model);
	}

	/**
	 * Unlike the other setters here, this one does not call setModified.
	 */
	public final void setShimmerBitmap(Bitmap bitmap) {
		slideView.setShimmerBitmap(bitmap);
	}

	public final int getTypefaceId() {
		return slideView.getTypefaceId();
	}

	public final void setTypefaceId(int typefaceId) {
		slideView.setTypefaceId(typefaceId);
		setModified();
	}

	public final void setColor(int color) {
		slideView.setTextFillColor(color);
		setModified();
	}

	public final int getColor() {
		return slideView.getTextFillColor();
	}

	public final void resetText() {
		slideView.reset();
		setModified();
	}

	public final float getTextSize() {
		return slideView.getTextSize();
	}

	public final void setTextSize(float size) {
		slideView.setTextSize(size);
		setModified();
	}

	public final String getText() {
		return slideView.getText();
	}
	
	public final void setText(String text) {
		slideView.setText(text);
		setModified();
	}

	@Override
	public final void updateView() {
		// Only the container's translation is reset; the text and style stay as they are.
		container.resetTranslation();
	}

	@Override
	public void onUse() {
		// Swiping is enabled before the base onUse runs.
		container.setSwipeEnabled(true);
		super.onUse();
	}

	@Override
	public void onAttachStage(Stage stage) {
		// Orientations 1 and 2 enable swiping and set state 2 and 0; orientation 0 and any other
		// value change nothing here.
		switch (stage.getOrientation()) {
		case 1:
			container.setSwipeEnabled(true);
			setState(2);
			break;
		case 2:
			container.setSwipeEnabled(true);
			setState(0);
			break;
		}
	}

	public final EditText createEditText() {
		EditText editText = slideView.createEditText(slideView.getText());

		// Only while the text is still the default slide-to-unlock string does focusing the editor
		// select all of it.
		if (getContext().getString(R.string.slide_to_unlock).equals(slideView.getText())) {
			editText.setSelectAllOnFocus(true);
		}

		return editText;
	}

	public final void syncText() {
		String text = slideView.getEditorText();
		// Null editor text is ignored, and setText runs only on a real change, so unchanged text
		// does not mark the element modified.
		if (text != null && text.compareTo(slideView.getText()) != 0) {
			setText(text);
		}
	}
	
	@Override
	public final void onPasswordSet() {
		ToastManager.getInstance().showToast(getContext(), R.string.setting_password_success, Toast.LENGTH_SHORT);
	}
	
	@Override
	public void warmup(ElementModel model, Map<String, Bitmap> bitmapCache) {
		// With no cache map nothing is stored; otherwise the current shimmer bitmap is put under
		// the model's saved path.
		if (bitmapCache != null) {
			bitmapCache.put(((TextSlideLockElementModel) model).getShimmerImagePath(), slideView.getShimmerBitmap());
		}
	}

	public final void enableEditButton() {
		enableConfigButton(editButtonId);
	}

	public final void disableEditButton() {
		disableConfigButton(editButtonId);
	}
	
	public final void setListener(EditRequestListener listener) {
		this.listener2 = listener;
	}
	
	@Override
	public void onElementButtonClicked(int id) {
		switch (id) {
		// Matches on the edit icon's resource id; any other button id goes to the base class.
		case R.drawable.lol_edit:
			if (listener2 != null) {
				listener2.onEditRequested();
			}
			break;
		default:
			super.onElementButtonClicked(id);
			break;
		}
	}

	public final boolean isShimmerEnabled() {
		return slideView.isShimmerEnabled();
	}
}
