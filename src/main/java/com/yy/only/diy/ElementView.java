package com.yy.only.diy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yy.only.tokyoghoul6.R;

import java.util.ArrayList;

/**
 * The frame around one stage element: it holds the element's content, its offset from the stage
 * centre, the edit flags, the corner buttons and the frame drawn while selected or focused.
 * The pivot handle in the bottom right corner rotates and scales, the delete button in the top
 * left corner removes the element, and config buttons report their icon id to the listener.
 */
public class ElementView extends FrameLayout {

	private DiyElement element;
	private ElementButtonListener buttonListener;

	private int offsetX, offsetY;

	/**
	 * Defaults: selectable and interactive, but not removable, rotatable, scalable or movable
	 * until set.
	 */
	private boolean selectable = true;
	private boolean removable = false;
	private boolean rotatable = false;
	private boolean scalable = false;
	private boolean horizontalTranslatable = false;
	private boolean verticalTranslatable = false;
	private boolean interactive = true;
	private boolean controlsEnabled = true;
	private boolean frameEnabled = true;
	private boolean focused = false;
	private boolean dragging = false;

	private int color = 0;
	private boolean defaultColorEnabled = false;

	private ImageView deleteButton;
	private ImageView pivotButton;
	private ArrayList<ImageView> configButtons = new ArrayList<ImageView>();

	private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint colorPaint = new Paint();
	private int buttonSize;

	public ElementView(Context context, DiyElement element) {
		super(context);
		this.element = element;
		setWillNotDraw(false);
		setClipChildren(false);
		// Read before any button is created, since each button's layout size uses it.
		buttonSize = getResources().getDimensionPixelSize(R.dimen.element_view_button_size);
		framePaint.setStyle(Paint.Style.STROKE);
		// A 2 px stroke drawn 1 px in from each edge keeps the whole line inside the view.
		framePaint.setStrokeWidth(2);
		deleteButton = createButton(R.drawable.element_view_delete, Gravity.TOP | Gravity.LEFT);
		deleteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An element that is not on a stage ignores the delete tap.
				Stage stage = ElementView.this.element.getStage();
				if (stage != null) {
					stage.removeElement(ElementView.this.element);
				}
			}
		});
		pivotButton = createButton(R.drawable.element_view_pivot, Gravity.BOTTOM | Gravity.RIGHT);
		updateButtons();
	}

	private ImageView createButton(int iconId, int gravity) {
		ImageView button = new ImageView(getContext());
		button.setImageResource(iconId);
		button.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The tag holds the icon id; the lookup and the click report both read it back.
		button.setTag(iconId);
		addView(button, new LayoutParams(buttonSize, buttonSize, gravity));
		return button;
	}

	public final DiyElement getElement() {
		return element;
	}

	public final void setElementButtonListener(ElementButtonListener listener) {
		buttonListener = listener;
	}

	/**
	 * Adds a button showing the icon in the given corner; its id is the icon id, which a click
	 * reports to the element button listener.
	 */
	public final int addConfigButton(int iconId, int gravity) {
		ImageView button = createButton(iconId, gravity);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (buttonListener != null) {
					buttonListener.onElementButtonClicked((Integer) v.getTag());
				}
			}
		});
		configButtons.add(button);
		updateButtons();
		// The id is the icon id itself, so two buttons with one icon share an id.
		return iconId;
	}

	/**
	 * Returns the first button with this id, or null; a later button with the same icon is never
	 * found.
	 */
	private ImageView findConfigButton(int id) {
		for (ImageView button : configButtons) {
			if (((Integer) button.getTag()) == id) {
				return button;
			}
		}
		return null;
	}

	public final void enableConfigButton(int id) {
		ImageView button = findConfigButton(id);
		if (button != null) {
			button.setEnabled(true);
			updateButtons();
		}
	}

	public final void disableConfigButton(int id) {
		ImageView button = findConfigButton(id);
		if (button != null) {
			button.setEnabled(false);
			updateButtons();
		}
	}

	public final void setConfigButtonDrawable(int id, Drawable drawable) {
		ImageView button = findConfigButton(id);
		if (button != null) {
			button.setImageDrawable(drawable);
		}
	}

	/**
	 * Buttons show only while the element is selected: delete when removable, the pivot when
	 * rotatable or scalable, config buttons while enabled.
	 */
	private void updateButtons() {
		// Nothing shows while the element is unselected or controls are off, whatever the flags
		// say.
		boolean show = isSelected() && controlsEnabled;
		deleteButton.setVisibility(show && removable ? VISIBLE : GONE);
		pivotButton.setVisibility(show && (rotatable || scalable) ? VISIBLE : GONE);
		for (ImageView button : configButtons) {
			button.setVisibility(show && button.isEnabled() ? VISIBLE : GONE);
		}
		// Moving them to the end of the child list draws them above content added earlier; config
		// buttons end on top, the last added highest.
		deleteButton.bringToFront();
		pivotButton.bringToFront();
		for (ImageView button : configButtons) {
			button.bringToFront();
		}
		invalidate();
	}

	@Override
	public void setSelected(boolean selected) {
		// super first, because updateButtons reads isSelected.
		super.setSelected(selected);
		updateButtons();
	}

	/**
	 * Focus draws the frame only; unlike selection, it shows no buttons.
	 */
	public final void setFocus(boolean focused) {
		this.focused = focused;
		invalidate();
	}

	public final void disableFrame() {
		frameEnabled = false;
		invalidate();
	}

	public final int getOffsetX() {
		return offsetX;
	}

	public final int getOffsetY() {
		return offsetY;
	}

	/**
	 * Offsets are measured from the stage centre to the element's anchor.
	 */
	public final void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
		relayout();
	}

	public final void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
		relayout();
	}

	/**
	 * With any parent other than a DiyLayout, or none, only the layout request applies.
	 */
	private void relayout() {
		if (getParent() instanceof DiyLayout) {
			((DiyLayout) getParent()).layoutChild(this);
		}
		requestLayout();
	}

	/**
	 * Centre of the measured size: 200 x 100 gives (100, 50); it is 0 before the first measure.
	 */
	public final int getAnchorX() {
		return getMeasuredWidth() / 2;
	}

	public final int getAnchorY() {
		return getMeasuredHeight() / 2;
	}

	/**
	 * PIVOT when the point, in this view's coordinates, lies on the visible pivot handle.
	 */
	public final int getTouchState(float x, float y) {
		// Half-open bounds in this view's coordinates: a handle from 150 to 200 takes x 150 but
		// not x 200.
		if (pivotButton.getVisibility() == VISIBLE && x >= pivotButton.getLeft() && x < pivotButton.getRight()
				&& y >= pivotButton.getTop() && y < pivotButton.getBottom()) {
			return TouchState.PIVOT;
		}
		return TouchState.NONE;
	}

	public final void setDragging(boolean dragging) {
		// Changes only the frame colour: yellow while dragging, white otherwise.
		this.dragging = dragging;
		invalidate();
	}

	public final boolean isSelectable() {
		return selectable;
	}

	public final void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public final boolean isRemovable() {
		return removable;
	}

	public final void setRemovable(boolean removable) {
		this.removable = removable;
		updateButtons();
	}

	public final boolean isRotatable() {
		return rotatable;
	}

	public final void setRotatable(boolean rotatable) {
		this.rotatable = rotatable;
		updateButtons();
	}

	public final boolean isScalable() {
		return scalable;
	}

	public final void setScalable(boolean scalable) {
		this.scalable = scalable;
		updateButtons();
	}

	public final boolean isHorizontalTranslatable() {
		return horizontalTranslatable;
	}

	/**
	 * Translation flags show no buttons, so setting them refreshes nothing.
	 */
	public final void setHorizontalTranslatable(boolean translatable) {
		horizontalTranslatable = translatable;
	}

	public final boolean isVerticalTranslatable() {
		return verticalTranslatable;
	}

	public final void setVerticalTranslatable(boolean translatable) {
		verticalTranslatable = translatable;
	}

	public final boolean isTranslatable() {
		return horizontalTranslatable || verticalTranslatable;
	}

	/**
	 * A view that is not interactive takes no touches on the stage.
	 */
	public final boolean isInteractive() {
		return interactive;
	}

	public final void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	public final boolean isControlsEnabled() {
		return controlsEnabled;
	}

	public final void setControlsEnabled(boolean enabled) {
		controlsEnabled = enabled;
		updateButtons();
	}

	public final int getColor() {
		return color;
	}

	/**
	 * Tints the content with the colour unless the default colour is enabled; 0 means no tint.
	 */
	public final void setColor(int color) {
		// Since 0 turns the tint off, fully transparent black cannot be used as a tint.
		this.color = color;
		invalidate();
	}

	public final void setDefaultColorEnabled(boolean enabled) {
		defaultColorEnabled = enabled;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The children draw into a layer, and SRC_ATOP gives every drawn pixel the tint while
		// keeping its alpha; the layer takes in every child, buttons included.
		boolean tinted = !defaultColorEnabled && color != 0;
		if (tinted) {
			colorPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
			canvas.saveLayer(0, 0, getWidth(), getHeight(), colorPaint);
		}
		super.dispatchDraw(canvas);
		if (tinted) {
			// The frame comes after restore, so it is never tinted.
			canvas.restore();
		}
		if (frameEnabled && (isSelected() || focused)) {
			framePaint.setColor(dragging ? Color.YELLOW : Color.WHITE);
			// Inset by 1 with a 2 px stroke, the line covers pixels 0 to 2 from each edge.
			canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
		}
	}
}
