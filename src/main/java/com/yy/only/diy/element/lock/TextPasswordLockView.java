/*
 * Builds a keypad of twelve equal square positions in four horizontal rows inside a vertical
 * layout: ten digit cells and two blank spacers. Each digit cell is a clickable frame with a
 * circle background, a ShimmerTextView label and, on top, an EditText that starts hidden. Cells
 * are stored by digit, so cells[d] is the key for d. applyTextStyle pushes the view-wide label
 * colour, size and typeface to every cell. Changes to circle colour and size ratio are shown by
 * invalidating each frame. beginEditing and endEditing swap each label with its edit box.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yy.only.utils.FontManager;
import com.yy.only.view.ShimmerTextView;

/**
 * The digit keypad of the text password lock: cells 1 to 9 in three rows and 0 below the middle
 * column, each a circle with a label. A tap on cell i reports digit i to the key listener. While
 * editing, each label can be retyped in its cell.
 */
public class TextPasswordLockView extends LinearLayout {

	static final int[] activeStateSet = { android.R.attr.state_pressed };

	KeyListener keyListener;
	/**
	 * Indexed by digit, not by grid position; the constructor fills all ten, and every loop over
	 * cells relies on that.
	 */
	KeyCell[] cells = new KeyCell[10];

	boolean useSelector = false;
	int circleColor = Color.WHITE;
	/**
	 * Half the cell size, e.g. 72 px for a 144 px cell.
	 */
	float radius;
	float radiusInset = 4;
	float sizeRatio = 1.0f;

	private int textColor = Color.WHITE;
	private int typefaceId = 0;
	private float textSizeRatio = 1.0f;
	private Bitmap shimmerBitmap;
	private int shimmerResourceIndex = 0;
	private int cellSize;

	public TextPasswordLockView(Context context) {
		this(context, null);
	}

	public TextPasswordLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 72 dp truncated to whole pixels; e.g. density 1.5 gives 108 px.
		cellSize = (int) (getResources().getDisplayMetrics().density * 72);
		radius = cellSize / 2f;
		LinearLayout row = null;
		for (int position = 0; position < 12; position++) {
			// A new horizontal row starts every three positions, which gives four rows.
			if (position % 3 == 0) {
				row = new LinearLayout(context);
				row.setOrientation(HORIZONTAL);
				addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// Positions 0..8 hold digits 1..9, position 10 holds 0; 9 and 11 stay empty.
			int digit = position < 9 ? position + 1 : (position == 10 ? 0 : -1);
			// Blank positions still get a cell-sized View, so 0 lands under the middle column.
			View cellView = digit < 0 ? new View(context) : createCell(digit, position / 3, position % 3);
			row.addView(cellView, new LayoutParams(cellSize, cellSize));
		}
		// Runs only after every cell exists, since it walks the whole cells array.
		applyTextStyle();
	}

	private View createCell(int digit, int row, int column) {
		KeyCell cell = new KeyCell(this);
		cell.row = row;
		cell.column = column;
		cell.frame = new FrameLayout(getContext());
		cell.frame.setBackgroundDrawable(new PasswordCircleDrawable(this));
		cell.frame.setClickable(true);
		// The listener is built with the cell's digit, so a tap reports that digit.
		cell.frame.setOnClickListener(new DigitClickListener(this, digit));
		cell.shimmerText = new ShimmerTextView(getContext());
		cell.shimmerText.setGravity(Gravity.CENTER);
		cell.shimmerText.setText(String.valueOf(digit));
		cell.frame.addView(cell.shimmerText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		cell.editText = new EditText(getContext());
		cell.editText.setGravity(Gravity.CENTER);
		cell.editText.setBackgroundDrawable(null);
		cell.editText.setSingleLine(true);
		// The edit box covers the label but stays gone until beginEditing.
		cell.editText.setVisibility(View.GONE);
		cell.editText.setOnClickListener(new ClickShowKeyboardListener(this));
		cell.editText.setOnFocusChangeListener(new FocusShowKeyboardListener(this));
		cell.editText.addTextChangedListener(new PasswordTextWatcher(this, digit));
		cell.frame.addView(cell.editText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Stored at the digit's index, so position 10 fills cells[0].
		cells[digit] = cell;
		return cell.frame;
	}

	public final void setKeyListener(KeyListener listener) {
		keyListener = listener;
	}

	/**
	 * In edit mode (the editor) the cells do not take digits.
	 */
	public final void setEditMode(boolean editMode) {
		for (KeyCell cell : cells) {
			// A frame that is not clickable no longer passes taps to its digit listener.
			cell.frame.setClickable(!editMode);
		}
	}

	/**
	 * Shows an edit box in every cell, holding its label.
	 */
	public final void beginEditing() {
		for (KeyCell cell : cells) {
			cell.editText.setText(cell.shimmerText.getText());
			cell.editText.setVisibility(View.VISIBLE);
			cell.shimmerText.setVisibility(View.INVISIBLE);
		}
	}

	public final void endEditing() {
		for (KeyCell cell : cells) {
			cell.editText.setVisibility(View.GONE);
			cell.shimmerText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Puts the focus in the first cell's edit box.
	 */
	public final void startInput() {
		// cells[1] is the key for digit 1, the top-left cell.
		cells[1].editText.requestFocus();
	}

	public final void resetInput() {
		for (KeyCell cell : cells) {
			cell.editText.clearFocus();
		}
	}

	public final String[] getTexts() {
		String[] texts = new String[cells.length];
		for (int i = 0; i < cells.length; i++) {
			// The result has ten entries indexed by digit; e.g. texts[0] is the label of the 0
			// key.
			texts[i] = cells[i].shimmerText.getText().toString();
		}
		return texts;
	}

	public final void setTexts(String[] texts) {
		if (texts == null) {
			return;
		}
		// Copies only up to the shorter length; a three-entry array relabels keys 0, 1 and 2 and
		// leaves the others unchanged.
		for (int i = 0; i < cells.length && i < texts.length; i++) {
			cells[i].shimmerText.setText(texts[i]);
		}
	}

	public final int getTextColor() {
		return textColor;
	}

	public final void setTextColor(int color) {
		textColor = color;
		applyTextStyle();
	}

	public final int getTypefaceId() {
		return typefaceId;
	}

	public final void setTypefaceId(int typefaceId) {
		this.typefaceId = typefaceId;
		applyTextStyle();
	}

	public final float getBackgroundSizeRatio() {
		return sizeRatio;
	}

	public final void setBackgroundSizeRatio(float ratio) {
		sizeRatio = ratio;
		for (KeyCell cell : cells) {
			// Only a redraw is requested; the cell size does not change, so no relayout is needed.
			cell.frame.invalidate();
		}
	}

	public final float getTextSizeRatio() {
		return textSizeRatio;
	}

	public final void setTextSizeRatio(float ratio) {
		textSizeRatio = ratio;
		applyTextStyle();
	}

	public final int getButtonColor() {
		return circleColor;
	}

	public final void setButtonColor(int color) {
		circleColor = color;
		for (KeyCell cell : cells) {
			cell.frame.invalidate();
		}
	}

	public final void setShimmerBitmap(Bitmap bitmap, int resourceIndex) {
		shimmerBitmap = bitmap;
		// The index is only stored for getShimmerResourceIndex; only the bitmap reaches the
		// labels.
		shimmerResourceIndex = resourceIndex;
		for (KeyCell cell : cells) {
			cell.shimmerText.setShimmerBitmap(bitmap);
		}
	}

	public final Bitmap getShimmerBitmap() {
		return shimmerBitmap;
	}

	public final int getShimmerResourceIndex() {
		return shimmerResourceIndex;
	}

	/**
	 * Index 0 of the shimmer menu: the labels lose their shimmer.
	 */
	public final void clearPassword() {
		setShimmerBitmap(null, 0);
	}

	private void applyTextStyle() {
		// The pixel text size is 40% of the cell times the ratio; e.g. 144 px cells at ratio 1
		// give 57.6 px.
		float size = cellSize * 0.4f * textSizeRatio;
		for (KeyCell cell : cells) {
			cell.shimmerText.setTextColor(textColor);
			cell.shimmerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			// The typeface goes to the labels only; the edit boxes share just the colour and size.
			cell.shimmerText.setTypeface(FontManager.getInstance(getContext()).getTypeface(typefaceId));
			cell.editText.setTextColor(textColor);
			cell.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}
}
