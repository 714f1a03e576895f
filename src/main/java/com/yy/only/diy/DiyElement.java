/*
 * Base class for items placed on a stage. Each element owns an ElementView container that holds
 * its content and keeps the selectable, removable, rotatable, scalable and translatable flags, and
 * most setters here forward to it. The element tracks its stage between attachStage and
 * detachStage. It also keeps a modified flag that edits set and baseRestore clears, plus an id and
 * a diy-enabled flag that baseSave and baseRestore copy to and from an ElementModel. translate
 * refuses moves that would leave less than 120 px inside the parent. When a rotate gesture ends,
 * angles within 3 degrees of a multiple of 90 snap to it.
 */
package com.yy.only.diy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.activity.HelpActivity;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.tokyoghoul6.R;

import java.util.Map;

public abstract class DiyElement implements ElementButtonListener, ModelStore {
	/**
	 * Values returned by getZOrder; this class returns NORMAL_ZORDER and BackgroundElement returns
	 * BACKGROUND_ZORDER.
	 */
	public static final int BACKGROUND_ZORDER = 0;

	public static final int NORMAL_ZORDER = 1;

	public static final int LOCK_ZORDER = 2;
	
	public static final int LOL_PLUGIN_ZORDER = 3;
	
	/**
	 * Tolerance in degrees that autoAdjustRotationIfNeeded uses when snapping to a multiple of 90.
	 */
	public static final int AUTO_ROTATE_DELTA = 3;

	private Stage mStage;

	/**
	 * Element type taken from the constructor; the initial 1 is always overwritten.
	 */
	private int mType = 1;

	private ElementView mElementView;

	/**
	 * True on construction. Edits set it, and baseRestore or resetModified clears it.
	 */
	private boolean mModified;

	/**
	 * True while a rotate gesture is in progress; isOnTouchEvent reports it.
	 */
	private boolean mOnRotateEvent = false;

	private boolean mDiyEnabled = true;

	/**
	 * Stays -1 until an id is set or restored.
	 */
	private int mElementId = -1;

	private boolean mIsOperating = false;

	/**
	 * Registers this element as the view's button listener, so config button clicks arrive at
	 * onElementButtonClicked.
	 */
	public DiyElement(Context context, int type) {
		mType = type;
		mElementView = new ElementView(context, this);
		mModified = true;
		mElementView.setElementButtonListener(this);
	}

	public int getElementType() {
		return mType;
	}

	public void setSelectable(boolean selectable) {
		mElementView.setSelectable(selectable);
	}

	public void setRemovable(boolean removable) {
		mElementView.setRemovable(removable);
	}

	public boolean isRemovable() {
		return mElementView.isRemovable();
	}

	public void setRotatable(boolean rotatable) {
		mElementView.setRotatable(rotatable);
	}

	public void setScalable(boolean scalable) {
		mElementView.setScalable(scalable);
	}

	/**
	 * Updates the view first and then calls the matching hook, so onSelected and onUnselected see
	 * the new state.
	 */
	public void setSelected(boolean selected) {
		mElementView.setSelected(selected);
		if (selected) {
			onSelected();
		} else {
			onUnselected();
		}
	}

	public void setFocus(boolean focused) {
		mElementView.setFocus(focused);
	}

	public void setHorizontalTranslatable(boolean translatable) {
		mElementView.setHorizontalTranslatable(translatable);
	}

	public void setVerticalTranslatable(boolean translatable) {
		mElementView.setVerticalTranslatable(translatable);
	}

	public ElementView getElementView() {
		return mElementView;
	}

	/**
	 * Gives the content wrap_content params if it has none. It then sizes the ElementView with a
	 * new params object of the same width and height, so the container takes the content's
	 * requested size. Each call adds another child.
	 */
	public void setContentView(View v) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		if (null == params) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			v.setLayoutParams(params);
		}
		params = new ViewGroup.LayoutParams(params.width, params.height);
		mElementView.setLayoutParams(params);
		mElementView.addView(v);
	}

	public Context getContext() {
		return getElementView().getContext();
	}

	public Resources getResources() {
		return getContext().getResources();
	}

	/**
	 * Adds an extra child at wrap_content size and leaves the container's own params unchanged.
	 */
	public void addView(View v) {
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mElementView.addView(v, layoutParams);
	}

	public boolean isRotatable() {
		return mElementView.isRotatable();
	}

	public boolean isHorizontalTranslatable() {
		return mElementView.isHorizontalTranslatable();
	}

	public boolean isVerticalTranslatable() {
		return mElementView.isVerticalTranslatable();
	}

	public boolean isTranslatable() {
		return mElementView.isTranslatable();
	}

	public boolean isScalable() {
		return mElementView.isScalable();
	}

	public boolean isSelectable() {
		return mElementView.isSelectable();
	}

	public boolean doScale(float sx, float sy) {
		return false;
	}

	public void onRemove() {

	}

	/**
	 * Nothing happens until the view has a parent, because the bounds check uses the parent's
	 * size. An axis that is not translatable keeps its old offset.
	 */
	public void translate(float dx, float dy) {
		if (null != mElementView) {
			ViewGroup parent = (ViewGroup) mElementView.getParent();
			if (null != parent) {
				float currentX = mElementView.getOffsetX();
				float currentY = mElementView.getOffsetY();
				if (isHorizontalTranslatable()) {
					currentX += dx;
				}
				if (isVerticalTranslatable()) {
					currentY += dy;
				}
				// Maps the view's untransformed rect through its matrix and places it at the
				// parent center plus the proposed offset. This gives the view's bounds after the
				// move.
				RectF rectF = new RectF();
				float centerX = parent.getWidth() / 2.0f;
				float centerY = parent.getHeight() / 2.0f;
				float widthOffset = getElementView().getWidth() / 2.0f;
				float heightOffset = getElementView().getHeight() / 2.0f;
				rectF.set(0, 0, widthOffset * 2, heightOffset * 2);
				mElementView.getMatrix().mapRect(rectF);
				rectF.offset(centerX + currentX - widthOffset,
						centerY + currentY - heightOffset);
				// The move is rejected when less than 120 px would remain inside the parent on any
				// side. For example, in a 1080-wide parent, a left edge at 1000 leaves 80 px, so
				// the offsets stay as they were.
				float step = 120f;
				if (parent.getHeight() - rectF.top < step || rectF.bottom < step
						|| parent.getWidth() - rectF.left < step || rectF.right < step) {
					return;
				}
				// Offsets are truncated to int when stored, and the next call starts from the
				// stored value.
				if (isHorizontalTranslatable()) {
					mElementView.setOffsetX((int) currentX);
				}
				if (isVerticalTranslatable()) {
					mElementView.setOffsetY((int) currentY);
				}
				setModified();
			}
		}
	}

	/**
	 * First makes the angle non-negative, then snaps it to a multiple of 90 when it lies within
	 * AUTO_ROTATE_DELTA of one. For example, -88 becomes 272 with delta 2 and snaps to 270. 88 has
	 * delta 88, which is at least 87, so it becomes 90. 47 is left alone. The int cast drops
	 * fractions, so 2.7 counts as 2 and snaps to 0.
	 */
	private void autoAdjustRotationIfNeeded() {
		int angle = (int) mElementView.getRotation();
		while (angle < 0) {
			angle += 360;
		}
		boolean needAdjust = true;
		int delta = angle % 90;
		if (delta <= AUTO_ROTATE_DELTA) {
			angle -= delta;
		} else if (delta >= 90 - AUTO_ROTATE_DELTA) {
			angle = angle - delta + 90;
		} else {
			needAdjust = false;
		}
		if (needAdjust) {
			mElementView.setRotation(angle);
			setModified();
			mElementView.postInvalidate();
		}
	}

	/**
	 * Adds the degrees without normalizing. Snapping happens only when setOnRotateEvent(false)
	 * ends the gesture.
	 */
	public void rotate(float degrees) {
		float rotation = mElementView.getRotation();
		rotation += degrees;
		mElementView.setRotation(rotation);
		setModified();
	}

	protected void onSelected() {

	}

	protected void onUnselected() {

	}

	public void onUse() {

	}

	protected void onAttachStage(Stage stage) {

	}

	/**
	 * The stage is stored before the hook runs, so onAttachStage can already call getStage().
	 */
	public final void attachStage(Stage stage) {
		mStage = stage;
		onAttachStage(stage);
	}

	protected void onDetachStage(Stage stage) {

	}

	/**
	 * The hook runs while mStage is still set, and only then is the reference dropped.
	 */
	public final void detachStage() {
		onDetachStage(mStage);
		mStage = null;
	}

	public Stage getStage() {
		return mStage;
	}

	public boolean isModified() {
		return mModified;
	}

	public void setModified() {
		mModified = true;
	}

	protected void resetModified() {
		mModified = false;
	}

	public void onDestroy() {

	}

	public void onPreSaveSnapshot() {

	}

	public void onPostSaveSnapshot() {

	}

	public void warmup(ElementModel model, Map<String, Bitmap> bitmaps) {

	}

	public int getZOrder() {
		return NORMAL_ZORDER;
	}

	public boolean isOnTouchEvent() {
		return mOnRotateEvent;
	}

	/**
	 * Clearing the flag marks the end of a rotation and triggers the snap to a right angle.
	 */
	public void setOnRotateEvent(boolean onTouchEvent) {
		mOnRotateEvent = onTouchEvent;
		if (!onTouchEvent) {
			autoAdjustRotationIfNeeded();
		}
	}

	public void screenOn() {

	}

	public void startEditionFlow() {

	}

	public void finishEditionFlow() {

	}

	public boolean isDiyEnabled() {
		return mDiyEnabled;
	}

	public void setDiyEnabled(boolean enabled) {
		mDiyEnabled = enabled;
	}

	/**
	 * Copies diy-enabled and the id from an ElementModel. It always clears the modified flag, even
	 * for null or other Model types, so subclasses call it after applying their own state.
	 */
	protected void baseRestore(Model model) {
		if (model != null && model instanceof ElementModel) {
			setDiyEnabled(((ElementModel) model).isDiyEnabled());
			setElementId(((ElementModel) model).getElementId());
		}
		resetModified();
	}

	/**
	 * Writes the id and diy-enabled into the model; a null or non-ElementModel model is left
	 * untouched.
	 */
	protected void baseSave(Model model) {
		if (null != model && model instanceof ElementModel) {
			((ElementModel) model).setElementId(getElementId());
			((ElementModel) model).setDiyEnabled(isDiyEnabled());
		}
	}

	public int getElementId() {
		return mElementId;
	}

	public void setElementId(int id) {
		mElementId = id;
	}

	public int addConfigButton(int iconId, int nameId) {
		return mElementView.addConfigButton(iconId, nameId);
	}

	public void enableConfigButton(int id) {
		mElementView.enableConfigButton(id);
	}

	public void disableConfigButton(int id) {
		mElementView.disableConfigButton(id);
	}

	public TouchInterceptor getTouchEventHandler() {
		return null;
	}

	public int getPreferredX(int canvasWidth) {
		return 0;
	}

	public int getPreferredY(int canvasHeight) {
		return 0;
	}

	public void restrictInBounds(Rect containerRect) {

	}

	public boolean isOperating() {
		return mIsOperating;
	}

	public void setIsOperating(boolean operating) {
		mIsOperating = operating;
	}

	public void startSimpleDiy() {

	}

	public void finishSimpleDiy() {

	}

	/**
	 * Only the help icon is handled here. It opens HelpActivity with KEY_HELP_INDEX_ID set to 4,
	 * and other icons are ignored unless a subclass overrides this.
	 */
	@Override
	public void onElementButtonClicked(int iconId) {

		if (iconId == R.drawable.icon_help) {
			Intent intent = new Intent(getContext(), HelpActivity.class);
			intent.putExtra("KEY_HELP_INDEX_ID", 4);
			getContext().startActivity(intent);
		}
	}
}
