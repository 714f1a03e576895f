/*
 * Lays out twelve picture slots as a grid of three columns by four rows, each slot an ImageView.
 * refreshItems rebuilds every slot's drawable from two kinds of state: the slot's own (bitmap,
 * visibility, mono flag, mask flag and path) and view-wide styling (size ratio, opacity, border,
 * multi colour, per-slot colour shaders). Each setter stores its value and then calls
 * refreshItems, so a change shows at once. With showSelection on, the selected and highlighted
 * indices get a translucent background, and a small hide button sits in the selected slot's
 * top-right corner. Slot taps and the hide button go to listener objects built with this view.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ColorShaderDrawable;

/**
 * The picture keypad of the image password lock: twelve image slots in four rows of three. A tap
 * on slot i reports digit i to the digit listener. Slots can be hidden, tinted (mono images) or
 * masked by a shape with a border; while editing, the selected slot is highlighted and shows a
 * hide button.
 */
public class ImagePasswordLockView extends FrameLayout {

	static final int COUNT = 12;

	DigitListener digitListener;
	View hideButton;
	/**
	 * -1 means no slot is selected; refreshItems then keeps the hide button invisible and onLayout
	 * does not place it.
	 */
	int selectedIndex = -1;

	private ImageSlot[] slots = new ImageSlot[COUNT];
	/**
	 * One tint per slot, 0 by default; it is passed to the drawable only for mono slots whose flag
	 * is 0.
	 */
	private int[] colorShaders = new int[COUNT];
	private float imageSizeRatio = 0.8f;
	private float opacity = 1.0f;
	private float borderWidth = 1.0f;
	private int borderColor = Color.WHITE;
	private int multiColor = 0;
	private boolean showSelection = false;
	private int highlightIndex = -1;

	public ImagePasswordLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_lock_1);
		for (int i = 0; i < COUNT; i++) {
			ImageSlot slot = new ImageSlot(this);
			slot.row = i / 3;
			slot.column = i % 3;
			slot.visible = true;
			// Every slot shares the one decoded default bitmap until its own image is set.
			slot.bitmap = defaultBitmap;
			slot.mono = true;
			slot.imageView = new ImageView(context);
			slot.imageView.setOnClickListener(new ItemClickListener(this, i));
			// setOnClickListener turns clickable on, so it is turned off again here; slots take
			// taps only after setInteractive(true).
			slot.imageView.setClickable(false);
			addView(slot.imageView);
			slots[i] = slot;
		}
		ImageView hide = new ImageView(context);
		hide.setImageResource(R.drawable.image_lock_hide);
		hide.setOnClickListener(new HideImageClickListener(this));
		hide.setVisibility(View.INVISIBLE);
		addView(hide);
		hideButton = hide;
		setOnClickListener(new ViewClickListener(this));
		refreshItems();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no width given, 240 dp is used; e.g. at density 2 the width is 480 px, each slot
		// 160 px and the hide button 53 px.
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? (int) (getResources().getDisplayMetrics().density * 240) : MeasureSpec.getSize(widthMeasureSpec);
		int item = width / 3;
		for (int i = 0; i < getChildCount(); i++) {
			int size = getChildAt(i) == hideButton ? item / 3 : item;
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
		}
		// Four rows of square slots, so a 480 px width gives a 640 px height.
		setMeasuredDimension(width, item * 4);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int item = getWidth() / 3;
		for (ImageSlot slot : slots) {
			// Slot i sits at column i % 3 and row i / 3; e.g. slot 7 is at x = item, y = 2 * item.
			int x = slot.column * item, y = slot.row * item;
			slot.imageView.layout(x, y, x + item, y + item);
		}
		if (selectedIndex >= 0) {
			ImageSlot slot = slots[selectedIndex];
			// Aligns the hide button with the selected slot's top-right corner, inside the slot.
			int x = slot.column * item + item - hideButton.getMeasuredWidth();
			int y = slot.row * item;
			hideButton.layout(x, y, x + hideButton.getMeasuredWidth(), y + hideButton.getMeasuredHeight());
		}
	}

	/**
	 * Rebuilds every slot's drawable from its image, tint, mask and border.
	 */
	public final void refreshItems() {
		for (int i = 0; i < COUNT; i++) {
			ImageSlot slot = slots[i];
			ColorShaderDrawable drawable;
			// Bit 1 of the flag marks a masked image, drawn with the shared multi colour, the mask
			// path and the border instead of a per-slot tint.
			if ((slot.flag & 1) != 0) {
				drawable = new ColorShaderDrawable(slot.bitmap, multiColor, slot.maskPath, borderWidth, borderColor,
						imageSizeRatio, opacity);
			} else {
				// Plain slots get their own colour shader only when mono; otherwise 0 is passed.
				drawable = new ColorShaderDrawable(slot.bitmap, 5.0F, slot.mono ? colorShaders[i] : 0, null, null, 0.0F,
						0, false, imageSizeRatio, opacity);
			}
			slot.imageView.setImageDrawable(drawable);
			slot.imageView.setVisibility(slot.visible ? View.VISIBLE : View.INVISIBLE);
			boolean highlighted = showSelection && (i == highlightIndex || i == selectedIndex);
			// Alpha 96 white marks the highlighted or selected slot, but only while selection is
			// shown.
			slot.imageView.setBackgroundColor(highlighted ? Color.argb(96, 255, 255, 255) : Color.TRANSPARENT);
		}
		// The hide button shows only while selection is shown, a slot is selected and that slot is
		// visible.
		hideButton.setVisibility(showSelection && selectedIndex >= 0 && slots[selectedIndex].visible ? View.VISIBLE
				: View.INVISIBLE);
		requestLayout();
	}

	public final void setDigitListener(DigitListener listener) {
		digitListener = listener;
	}

	public final void setInteractive(boolean interactive) {
		// Only clickability changes; the slot listeners stay attached.
		for (ImageSlot slot : slots) {
			slot.imageView.setClickable(interactive);
		}
	}

	public final void setEditing(boolean editing) {
	}

	public final void setShowSelection(boolean show) {
		showSelection = show;
		refreshItems();
	}

	public final void select(int index) {
		selectedIndex = index;
		refreshItems();
	}

	public final void highlight(int index) {
		highlightIndex = index;
		refreshItems();
	}

	public final void clearSelection() {
		selectedIndex = -1;
		highlightIndex = -1;
		refreshItems();
	}

	public final void hide() {
		// Only the button is hidden; the next refreshItems sets its visibility again from the
		// selection state.
		hideButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * A null bitmap hides the slot; any other shows it.
	 */
	public final void setItemImage(int index, Bitmap bitmap, boolean mono) {
		// The index must be 0 to 11, as for every per-slot method; any other throws
		// ArrayIndexOutOfBoundsException.
		ImageSlot slot = slots[index];
		slot.visible = bitmap != null;
		// A null bitmap keeps the old bitmap, mono flag, flag and mask, so
		// setItemVisibility(index, true) shows the old image again; getItemBitmap returns null
		// while the slot is hidden.
		if (bitmap != null) {
			slot.bitmap = bitmap;
			slot.mono = mono;
			slot.flag = 0;
			slot.maskPath = null;
		}
		refreshItems();
	}

	public final void setItemMaskImage(int index, Bitmap bitmap, String maskPath) {
		ImageSlot slot = slots[index];
		slot.visible = bitmap != null;
		if (bitmap != null) {
			slot.bitmap = bitmap;
			slot.mono = false;
			// Masked images are never mono, so their slot's colour shader goes unused.
			slot.flag = 1;
			slot.maskPath = maskPath;
		}
		refreshItems();
	}

	public final Bitmap getItemBitmap(int index) {
		return slots[index].visible ? slots[index].bitmap : null;
	}

	public final boolean isItemVisible(int index) {
		return slots[index].visible;
	}

	public final void setItemVisibility(int index, boolean visible) {
		slots[index].visible = visible;
		refreshItems();
	}

	public final int getVisibleItemCount() {
		int count = 0;
		for (ImageSlot slot : slots) {
			if (slot.visible) {
				count++;
			}
		}
		return count;
	}

	public final boolean isMono(int index) {
		return slots[index].mono;
	}

	public final int getImageFlag(int index) {
		return slots[index].flag;
	}

	public final String getMaskPathString(int index) {
		return slots[index].maskPath;
	}

	public final void setItemColorShader(int index, int color) {
		colorShaders[index] = color;
		refreshItems();
	}

	public final int getItemColorShader(int index) {
		return colorShaders[index];
	}

	public final float getImageSizeRatio() {
		return imageSizeRatio;
	}

	public final void setImageSizeRatio(float ratio) {
		// The size ratio and the opacity reach every slot's drawable, masked or plain.
		imageSizeRatio = ratio;
		refreshItems();
	}

	public final float getOpacity() {
		return opacity;
	}

	public final void setOpacity(float opacity) {
		this.opacity = opacity;
		refreshItems();
	}

	public final float getBorderWidth() {
		return borderWidth;
	}

	public final void setBorderWidth(float width) {
		borderWidth = width;
		refreshItems();
	}

	public final int getBorderColor() {
		return borderColor;
	}

	public final void setBorderColor(int color) {
		borderColor = color;
		refreshItems();
	}

	public final int getMultiColor() {
		return multiColor;
	}

	public final void setMultiColor(int color) {
		// Used only by masked slots; plain slots use their own colour shader.
		multiColor = color;
		refreshItems();
	}
}
