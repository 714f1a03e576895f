/*
 * Draws text as two stacked TextViews in a centred FrameLayout, and the ABOVE layer, added later,
 * paints over the BELOW layer. Each layer's text, colour, opacity, size and typeface live in
 * two-slot arrays indexed by BELOW and ABOVE. Every setter writes its slot and then calls
 * applyLayer, which pushes all five values to that layer's view and marks the element modified.
 * setPositionY turns the fraction into a pixel offset from the stage height. save copies the
 * arrays into a PluginElementModel, and restore reads them back and reapplies both layers.
 */
package com.yy.only.diy.element.plugin;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.only.diy.DiyElement;
import com.yy.only.diy.ViewModelMapper;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.PluginElementModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;
import com.yy.only.utils.FontManager;

import java.util.Set;

/**
 * The hollow text plugin (type 131): two text layers, one below and one above, each with its own
 * text, colour, opacity, size and typeface. Its position is a fraction of the stage height, from
 * -1 (top) to 1 (bottom). The edit button asks the listener to edit both texts.
 */
public class HollowTextElement extends DiyElement {

	/**
	 * Told when the user taps the element's edit button.
	 */
	public interface OnEditTextContentListener {
		public void onEditTextContent();
	}

	private static final int BELOW = 0, ABOVE = 1;

	/**
	 * These are parallel arrays: index 0 is the lower layer and index 1 the upper. The defaults
	 * give black 100 px text under white 96 px text, both fully opaque, with typeface id 0.
	 */
	private TextView[] layers = new TextView[2];
	private String[] texts = new String[2];
	private int[] colors = { Color.BLACK, Color.WHITE };
	private float[] opacities = { 1.0f, 1.0f };
	private float[] sizes = { 100.0f, 96.0f };
	private int[] typefaces = { 0, 0 };
	private float positionY = 0;
	private int editButtonId;
	private OnEditTextContentListener editListener;

	public HollowTextElement(Context context) {
		super(context, 131);
		FrameLayout frame = new FrameLayout(context);
		frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Both layers start with the same default string, so the upper one covers the lower until
		// one of them changes.
		String text = context.getString(R.string.text_element_default_content);
		for (int i = 0; i < 2; i++) {
			texts[i] = text;
			layers[i] = new TextView(context);
			layers[i].setGravity(Gravity.CENTER);
			frame.addView(layers[i], new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			applyLayer(i);
		}
		setContentView(frame);
		setSelectable(true);
		setRemovable(true);
		setVerticalTranslatable(true);
		// The edit button is created here but stays disabled until enableTextContentEditionButton
		// is called.
		editButtonId = addConfigButton(R.drawable.lol_edit, Gravity.LEFT | Gravity.BOTTOM);
		disableTextContentEditionButton();
	}

	/**
	 * Sends every attribute of layer i again, not just the one that changed. Sizes are pixels, and
	 * opacity becomes the view's alpha.
	 */
	private void applyLayer(int i) {
		layers[i].setText(texts[i]);
		layers[i].setTextColor(colors[i]);
		layers[i].setAlpha(opacities[i]);
		layers[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, sizes[i]);
		layers[i].setTypeface(FontManager.getInstance(getContext()).getTypeface(typefaces[i]));
		setModified();
	}

	public final String getTextBelow() { return texts[BELOW]; }
	public final void setTextBelow(String text) { texts[BELOW] = text; applyLayer(BELOW); }
	public final String getTextAbove() { return texts[ABOVE]; }
	public final void setTextAbove(String text) { texts[ABOVE] = text; applyLayer(ABOVE); }
	public final int getColorBelow() { return colors[BELOW]; }
	public final void setColorBelow(int color) { colors[BELOW] = color; applyLayer(BELOW); }
	public final int getColorAbove() { return colors[ABOVE]; }
	public final void setColorAbove(int color) { colors[ABOVE] = color; applyLayer(ABOVE); }
	public final float getOpacityBelow() { return opacities[BELOW]; }
	public final void setOpacityBelow(float opacity) { opacities[BELOW] = opacity; applyLayer(BELOW); }
	public final float getOpacityAbove() { return opacities[ABOVE]; }
	public final void setOpacityAbove(float opacity) { opacities[ABOVE] = opacity; applyLayer(ABOVE); }
	public final float getSizeBelow() { return sizes[BELOW]; }
	public final void setSizeBelow(float size) { sizes[BELOW] = size; applyLayer(BELOW); }
	public final float getSizeAbove() { return sizes[ABOVE]; }
	public final void setSizeAbove(float size) { sizes[ABOVE] = size; applyLayer(ABOVE); }
	public final int getTypefaceBelow() { return typefaces[BELOW]; }
	public final void setTypefaceBelow(int id) { typefaces[BELOW] = id; applyLayer(BELOW); }
	public final int getTypefaceAbove() { return typefaces[ABOVE]; }
	public final void setTypefaceAbove(int id) { typefaces[ABOVE] = id; applyLayer(ABOVE); }

	public final float getPositionY() {
		return positionY;
	}

	/**
	 * -1 puts the centre at the top edge of the stage, 1 at the bottom edge.
	 */
	public final void setPositionY(float positionY) {
		this.positionY = positionY;
		if (getStage() != null) {
			// The offset is the fraction times half the stage height, so 0.5 on a 1920 px stage is
			// 480 px below centre. With no stage yet, only the field is stored.
			getElementView().setOffsetY((int) (positionY * getStage().getHeight() / 2));
		}
		setModified();
	}

	public final void setOnEditTextContentListener(OnEditTextContentListener listener) {
		editListener = listener;
	}

	public final void enableTextContentEditionButton() {
		enableConfigButton(editButtonId);
	}

	public final void disableTextContentEditionButton() {
		disableConfigButton(editButtonId);
	}

	@Override
	public void onElementButtonClicked(int iconId) {
		// Compares with the drawable id given to addConfigButton, not with editButtonId. Any other
		// icon goes to the base class, and with no listener set a tap on edit does nothing.
		if (iconId == R.drawable.lol_edit) {
			if (editListener != null) {
				editListener.onEditTextContent();
			}
		} else {
			super.onElementButtonClicked(iconId);
		}
	}

	@Override
	public Model save(BitmapSaveQueue saveQueue, Set<Integer> fontSet) {
		PluginElementModel model = new PluginElementModel(131);
		ViewModelMapper.captureModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());
		// The arrays are cloned so that later edits to this element cannot change a model that has
		// already been saved.
		model.setTexts(texts.clone());
		model.setColors(colors.clone());
		model.setOpacities(opacities.clone());
		model.setSizes(sizes.clone());
		model.setTypefaces(typefaces.clone());
		model.setPositionY(positionY);
		// Both typeface ids are added to fontSet, and the set keeps one entry when the two are
		// equal.
		fontSet.add(typefaces[BELOW]);
		fontSet.add(typefaces[ABOVE]);
		baseSave(model);
		return model;
	}

	@Override
	public void restore(Model model, BitmapLoader loader) {
		if (model instanceof PluginElementModel) {
			PluginElementModel m = (PluginElementModel) model;
			ViewModelMapper.applyModel(getElementView(), m, getStage().getWidth(), getStage().getHeight());
			// The arrays are taken as the model returns them, without clone. Each one needs at
			// least two entries or applyLayer fails.
			texts = m.getTexts();
			colors = m.getColors();
			opacities = m.getOpacities();
			sizes = m.getSizes();
			typefaces = m.getTypefaces();
			// positionY is assigned directly rather than through setPositionY, so no offset is
			// recomputed here.
			positionY = m.getPositionY();
			applyLayer(BELOW);
			applyLayer(ABOVE);
		}
		// baseRestore runs even when the model is not a PluginElementModel.
		baseRestore(model);
	}
}
