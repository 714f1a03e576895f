/*
 * Base for the single-line text plugins: it builds one TextView as the content and holds its
 * colour, typeface id and scale. Subclasses supply the text through updateText. Every style change
 * goes through applyStyle, which sets the size to getBaseTextSize() times textScale. The text is
 * refreshed on attach to a stage and on screen on, and save and restore move colour, typeface and
 * scale through a PluginElementModel.
 */
package com.yy.only.diy.element.plugin;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.only.diy.DiyElement;
import com.yy.only.diy.Stage;
import com.yy.only.diy.ViewModelMapper;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.PluginElementModel;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;
import com.yy.only.utils.FontManager;

import java.util.Set;

/**
 * Base of the plugins that show one line of device text (time, date, battery, weather): a text
 * view with a colour, a typeface and a text scale, refreshed when attached and on screen on.
 */
abstract class TextPluginElement extends DiyElement {

	protected TextView textView;
	private int color = Color.WHITE;
	private int typefaceId = 0;
	private float textScale = 1.0f;

	TextPluginElement(Context context, int type) {
		super(context, type);
		textView = new TextView(context);
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(textView);
		setSelectable(true);
		setRemovable(true);
		setHorizontalTranslatable(true);
		setVerticalTranslatable(true);
		setRotatable(true);
		setScalable(true);
		// Both calls run before the subclass constructor body. Overrides of updateText and
		// getBaseTextSize may therefore use only textView and the context, not the subclass's own
		// fields.
		applyStyle();
		updateText();
	}

	protected abstract void updateText();

	protected float getBaseTextSize() {
		return 48.0f;
	}

	public final int getColor() {
		return color;
	}

	public final void setColor(int color) {
		this.color = color;
		applyStyle();
		setModified();
	}

	public final int getTypefaceId() {
		return typefaceId;
	}

	public final void setTypefaceId(int typefaceId) {
		this.typefaceId = typefaceId;
		applyStyle();
		setModified();
	}

	public final float getTextScale() {
		return textScale;
	}

	public final void setTextScale(float scale) {
		textScale = scale;
		applyStyle();
		setModified();
	}

	@Override
	public boolean doScale(float sx, float sy) {
		// Only the horizontal factor is used, and factors compound: 1.0 after a 1.5 pinch and then
		// a 2.0 pinch gives 3.0. Returning true reports the scale as handled.
		setTextScale(textScale * sx);
		return true;
	}

	private void applyStyle() {
		textView.setTextColor(color);
		// The size is in pixels: base 48 at scale 1.5 gives 72 px, and the notification bar's base
		// of 24 at scale 2.0 gives 48 px.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getBaseTextSize() * textScale);
		textView.setTypeface(FontManager.getInstance(getContext()).getTypeface(typefaceId));
	}

	@Override
	protected void onAttachStage(Stage stage) {
		updateText();
	}

	@Override
	public void screenOn() {
		updateText();
	}

	@Override
	public Model save(BitmapSaveQueue saveQueue, Set<Integer> fontSet) {
		PluginElementModel model = new PluginElementModel(getElementType());
		ViewModelMapper.captureModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());
		model.setColor(color);
		model.setTypefaceId(typefaceId);
		model.setTextScale(textScale);
		// Records the font id so that the font can be kept with the save.
		fontSet.add(typefaceId);
		baseSave(model);
		return model;
	}

	@Override
	public void restore(Model model, BitmapLoader loader) {
		if (model instanceof PluginElementModel) {
			PluginElementModel m = (PluginElementModel) model;
			ViewModelMapper.applyModel(getElementView(), m, getStage().getWidth(), getStage().getHeight());
			color = m.getColor();
			// A font id this device cannot supply falls back to 0.
			typefaceId = FontManager.getInstance(getContext()).isFontAvailable(m.getTypefaceId()) ? m.getTypefaceId() : 0;
			textScale = m.getTextScale();
			applyStyle();
		}
		baseRestore(model);
	}
}
