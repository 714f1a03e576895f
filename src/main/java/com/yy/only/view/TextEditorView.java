package com.yy.only.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.yy.only.utils.FontManager;

/**
 * Shows the text of a text element or of the slide lock: the display string, its size, colour,
 * alpha, typeface, shadow, alignment, a background image (or a gradient bitmap filling the
 * glyphs) and a shimmer strip. createEditText puts an edit box over it; getEditorText takes the
 * typed text back and removes the box.
 */
public class TextEditorView extends FrameLayout {

	/**
	 * Default size in px before the ratio is applied.
	 */
	private static final float BASE_TEXT_SIZE = 40.0f;

	private ShimmerTextView textView;
	private EditText editText;

	private String text = "";
	private String initialText;
	private float textSize = BASE_TEXT_SIZE;
	private float textSizeRatio = 1.0f;
	private float textAlpha = 1.0f;
	private int fillColor = Color.WHITE;
	private int typefaceId = 0;
	private int shadowDegree = 0;
	private int shadowColor = Color.BLACK;
	private float shadowRadius = 4.0f;
	private int textAlign = Gravity.LEFT;
	private Bitmap backgroundBitmap;
	private boolean backgroundGradient = false;
	/**
	 * -1 means no background resource is set.
	 */
	private int bitmapShaderResourceIndex = -1;

	public TextEditorView(Context context) {
		this(context, null);
	}

	public TextEditorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textView = new ShimmerTextView(context);
		textView.setGravity(textAlign);
		addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
		// Pushes the defaults into the text view right away.
		applyStyle();
	}

	/**
	 * Changes only what is shown. getText() still returns the last value passed to setText.
	 */
	public final void setDisplayText(String displayText) {
		textView.setText(displayText);
	}

	public final void setText(String text) {
		// Only the first non-null text is remembered, and reset() returns to it.
		if (initialText == null) {
			initialText = text;
		}
		this.text = text;
		setDisplayText(text);
	}

	public final String getText() {
		return text;
	}

	/**
	 * Puts back the first text this view was given.
	 */
	public final void reset() {
		setText(initialText == null ? "" : initialText);
	}

	public final void setTextSize(float size) {
		textSize = size;
		applyStyle();
	}

	public final float getTextSize() {
		return textSize;
	}

	public final void setTextSizeRatio(float ratio) {
		textSizeRatio = ratio;
		applyStyle();
	}

	public final float getTextSizeRatio() {
		return textSizeRatio;
	}

	/**
	 * Multiplies the size ratio; refuses (false) sizes below 8 px or above 400 px.
	 */
	public final boolean scaleText(float scale, float focusX) {
		// The final size in px is textSize × ratio. Example: 40 × 1.5 = 60 is accepted. A scale of
		// 0.1 gives 4, which is refused and leaves the ratio unchanged.
		float ratio = textSizeRatio * scale;
		float size = textSize * ratio;
		if (size < 8 || size > 400) {
			return false;
		}
		setTextSizeRatio(ratio);
		return true;
	}

	public final void setTextAlpha(float alpha) {
		textAlpha = alpha;
		applyStyle();
	}

	public final float getTextAlpha() {
		return textAlpha;
	}

	public final void setTextFillColor(int color) {
		fillColor = color;
		applyStyle();
	}

	public final int getTextFillColor() {
		return fillColor;
	}

	public final void setTypefaceId(int typefaceId) {
		this.typefaceId = typefaceId;
		// Applied directly, not through applyStyle.
		textView.setTypeface(FontManager.getInstance(getContext()).getTypeface(typefaceId));
	}

	public final int getTypefaceId() {
		return typefaceId;
	}

	/**
	 * 0 means no shadow; 45 and 90 cast it down-right or straight down.
	 */
	public final void setTextShadowDegree(int degree) {
		shadowDegree = degree;
		applyStyle();
	}

	public final int getTextShadowDegree() {
		return shadowDegree;
	}

	public final void setTextShadowColor(int color) {
		shadowColor = color;
		applyStyle();
	}

	public final int getTextShadowColor() {
		return shadowColor;
	}

	public final void setTextShadowRadius(float radius) {
		shadowRadius = radius;
		applyStyle();
	}

	public final float getTextShadowRadius() {
		return shadowRadius;
	}

	public final void setTextAlign(int gravity) {
		textAlign = gravity;
		textView.setGravity(gravity);
	}

	public final int getTextAlign() {
		return textAlign;
	}

	/**
	 * Drops the shadow and the background image.
	 */
	public final void clearEffect() {
		shadowDegree = 0;
		// The shadow is cleared first, so the applyStyle inside setBackgroundImage removes it too.
		setBackgroundImage(null, false, -1);
	}

	/**
	 * A gradient bitmap fills the glyphs; any other bitmap is drawn behind the text.
	 */
	public final void setBackgroundImage(Bitmap bitmap, boolean isGradient, int resourceIndex) {
		backgroundBitmap = bitmap;
		backgroundGradient = isGradient;
		bitmapShaderResourceIndex = resourceIndex;
		// A gradient bitmap is not set as the background; applyStyle turns it into the glyph
		// shader instead.
		if (bitmap != null && !isGradient) {
			textView.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
		} else {
			textView.setBackgroundDrawable(null);
		}
		applyStyle();
	}

	public final Bitmap getBackgroundBitmap() {
		return backgroundBitmap;
	}

	public final boolean isBackgroundGradient() {
		return backgroundGradient;
	}

	public final int getBitmapShaderResourceIndex() {
		return bitmapShaderResourceIndex;
	}

	public final void setShimmerBitmap(Bitmap bitmap) {
		textView.setShimmerBitmap(bitmap);
	}

	public final Bitmap getShimmerBitmap() {
		return textView.getShimmerBitmap();
	}

	public final boolean isShimmerEnabled() {
		return textView.isShimmerEnabled();
	}

	public final int getShimmerResourceIndex() {
		return 0;
	}

	private void applyStyle() {
		// Units are px, so the size is not scaled by screen density.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * textSizeRatio);
		textView.setTextColor(fillColor);
		textView.setAlpha(textAlpha);
		if (shadowDegree == 0) {
			textView.setShadowLayer(0, 0, 0, 0);
		} else {
			// The offset is 4 px along the angle, plus 4 px down except at 90. Example: 45° gives
			// dx ≈ 2.83 and dy ≈ 6.83; 90° gives dx ≈ 0 and dy = 4.
			double radians = Math.toRadians(shadowDegree);
			float distance = 4.0f;
			textView.setShadowLayer(shadowRadius, (float) (distance * Math.cos(radians)),
					(float) (distance * Math.sin(radians)) + (shadowDegree == 90 ? 0 : distance), shadowColor);
		}
		// The shimmer shader takes precedence. While it is set, the paint shader is left alone
		// instead of being replaced by the gradient or cleared.
		if (backgroundBitmap != null && backgroundGradient && !textView.isShimmerEnabled()) {
			textView.getPaint().setShader(new BitmapShader(backgroundBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		} else if (!textView.isShimmerEnabled()) {
			textView.getPaint().setShader(null);
		}
		textView.invalidate();
	}

	/**
	 * Opens an edit box holding the text over the display, which hides while the box is open.
	 */
	public final EditText createEditText(String content) {
		// Built once and reused while it stays open. It is added after the text view, so it lies
		// on top.
		if (editText == null) {
			editText = new EditText(getContext());
			editText.setBackgroundDrawable(null);
			addView(editText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.CENTER));
		}
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * textSizeRatio);
		editText.setTextColor(fillColor);
		editText.setTypeface(textView.getTypeface());
		editText.setGravity(textAlign);
		editText.setText(content);
		// Places the cursor after the last character.
		editText.setSelection(editText.getText().length());
		// INVISIBLE rather than GONE, so the display keeps its space in the layout while the box
		// is open.
		textView.setVisibility(View.INVISIBLE);
		return editText;
	}

	/**
	 * Returns the typed text and closes the edit box; null when no box is open.
	 */
	public final String getEditorText() {
		if (editText == null) {
			return null;
		}
		// The result is not stored as the text; the caller has to pass it to setText.
		String result = editText.getText().toString();
		removeView(editText);
		// Null marks the box as closed for getEditorText and isEditorFocused.
		editText = null;
		textView.setVisibility(View.VISIBLE);
		return result;
	}

	public final boolean isEditorFocused() {
		return editText != null && editText.isFocused();
	}
}
