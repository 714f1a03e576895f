/*
 * Runs a drag-to-unlock element: a key image (the source) sits in an inflated layout, and the user
 * drags the whole element across the stage. Once the clamped offset is at least lockSize pixels
 * from where the touch began, the source hides and the dest image shows, and lifting then reports
 * "DragLock" to the listener. Any other release springs the element back to its starting offset
 * over 200 ms. Each image is plain, mono-tinted or masked with a path, border and multi-color.
 * Setters keep the fields and the live ColorShaderDrawable in step, and save and restore copy
 * every field to and from a DragLockElementModel.
 */
package com.yy.only.diy.element.lock;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.util.StateSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.diy.ElementView;
import com.yy.only.diy.TouchInterceptor;
import com.yy.only.diy.ViewModelMapper;
import com.yy.only.diy.model.DragLockElementModel;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.ColorShaderDrawable;
import com.yy.only.utils.MaskPathParser;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenUtils;

import java.util.Map;
import java.util.Set;

public class DragLockElement extends LockElement implements TouchInterceptor {
	String sourceMaskPath;
	String destMaskPath;
	Bitmap sourceBitmap;
	Bitmap destBitmap;
	boolean sourceMono;
	int sourceShaderColor;
	float sourceSizeRatio;
	boolean destMono;
	int destShaderColor;
	float destSizeRatio;
	/**
	 * Border settings apply only in masked mode; -1 is opaque white as an ARGB int.
	 */
	float sourceBorderWidth = 1.0F;
	int sourceBorderColor = -1;
	float destBorderWidth = 1.0F;
	int destBorderColor = -1;
	boolean sourceMasked;
	boolean destMasked;
	int sourceMultiColor;
	int destMultiColor;

	/**
	 * Built from the stage size on the first move and reused for every later drag.
	 */
	Rect stageBounds;
	Rect dragBounds = new Rect();

	/**
	 * Element offset captured at ACTION_DOWN; animateToOrigin returns the element here.
	 */
	private int originX;
	private int originY;
	/**
	 * Equal to lockSize, so the key must travel one full image width before the dest appears.
	 */
	private float dragThreshold;
	private boolean dragStarted;
	private boolean touchActive = false;
	private float touchStartY;
	private float touchStartX;

	View elementView;

	private LinearLayout sourceLayout;
	ImageView sourceImage;
	private TextView sourceTitle;

	private LinearLayout destLayout;
	ImageView destImage;
	private TextView destTitle;

	private int lockSize;
	private int padding;

	/**
	 * Offset stashed by showDropTargets and put back by hideDropTargets, so the two calls must
	 * come in pairs.
	 */
	private int savedX;

	private int savedY;

	/**
	 * -1 means no pointer is being tracked.
	 */
	private int activePointerId;

	public DragLockElement(Context context) {
		super(context, 38);

		elementView = LayoutInflater.from(context).inflate(R.layout.drag_lock_layout, null);

		sourceLayout = (LinearLayout) elementView.findViewById(R.id.drag_lock_source);
		destLayout = (LinearLayout) elementView.findViewById(R.id.drag_lock_dest);

		sourceImage = (ImageView) elementView.findViewById(R.id.drag_lock_source_image);
		destImage = (ImageView) elementView.findViewById(R.id.drag_lock_dest_image);

		sourceTitle = (TextView) elementView.findViewById(R.id.drag_lock_source_title);
		destTitle = (TextView) elementView.findViewById(R.id.drag_lock_dest_title);

		sourceImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		destImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		int px3 = getResources().getDimensionPixelSize(R.dimen.selected_lock_item_border_width);
		sourceImage.setPadding(px3, px3, px3, px3);
		destImage.setPadding(px3, px3, px3, px3);

		elementView.setOnTouchListener(new TouchBlocker(this));

		destLayout.setVisibility(View.GONE);
		sourceTitle.setVisibility(View.GONE);
		destTitle.setVisibility(View.GONE);

		// The resizing below writes into these params, so an empty pair is installed when the
		// layout gave none.
		if (sourceImage.getLayoutParams() == null)
			sourceImage.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
		if (destImage.getLayoutParams() == null)
			destImage.setLayoutParams(new ViewGroup.LayoutParams(0, 0));

		// Sizes scale with screen width: at 1080 px, lockSize = (int) 345.6 = 345, padding = 108
		// and dragThreshold = 345.0.
		int width = ScreenUtils.getScreenWidth();
		lockSize = (int) (0.32F * width);
		padding = (int) (0.1F * width);
		dragThreshold = 1.0F * lockSize;
		ViewGroup.LayoutParams params1 = sourceImage.getLayoutParams();
		params1.width = lockSize;
		params1.height = lockSize;
		sourceImage.requestLayout();

		ViewGroup.LayoutParams params2 = destImage.getLayoutParams();
		params2.width = lockSize;
		params2.height = lockSize;
		destImage.requestLayout();

		// Ratios are set before the images because setSourceImage and setDestImage read them when
		// building their drawables.
		setSourceSizeRatio(0.75F);
		setDestSizeRatio(0.75F);

		// Defaults are mono, and the shader color is still 0 at this point, so the tint starts
		// transparent.
		setSourceImage(BitmapFactory.decodeResource(getResources(), R.drawable.image_lock_1), true);
		setDestImage(BitmapFactory.decodeResource(getResources(), R.drawable.image_lock_2), true);

		setContentView(elementView);

		setSelectable(true);
		setRemovable(true);

		setHorizontalTranslatable(true);
		setVerticalTranslatable(true);
		setScalable(false);
		setRotatable(false);
	}

	/** Rebuilds both images with a highlighted variant for the pressed state. */
	final void updateHighlightImage() {
		long start = System.currentTimeMillis();
		Canvas canvas = new Canvas();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// Picks the outline and tint per mode: masked uses the parsed mask path and multi-color,
		// mono uses the shader color, and plain uses 0 with no path.
		RectF sourcePathBounds = new RectF();
		Path sourcePath;
		int sourceColor;
		if (sourceMasked) {
			sourcePath = MaskPathParser.parse(sourceMaskPath, sourcePathBounds);
			sourceColor = sourceMultiColor;
		} else if (sourceMono) {
			sourceColor = sourceShaderColor;
			sourcePath = null;
		} else {
			sourceColor = 0;
			sourcePath = null;
		}
		// A border is drawn only for masked images.
		Bitmap sourceHighlight = createBorderedBitmap(sourceBitmap, sourceSizeRatio, sourcePath, sourcePathBounds,
				sourceColor, sourceMasked ? sourceBorderWidth : 0.0F, sourceMasked ? sourceBorderColor : 0);
		if (sourceHighlight != null) {
			// Replaces the ColorShaderDrawable with a StateListDrawable. Later setters that test
			// for ColorShaderDrawable then change only fields, not what is shown.
			sourceImage.setImageDrawable(createStateDrawable(sourceHighlight, canvas, paint));
		}

		// The same canvas and paint serve both images, since createStateDrawable detaches its
		// bitmap after drawing.
		RectF destPathBounds = new RectF();
		int destColor;
		Path destPath;
		if (destMasked) {
			destPath = MaskPathParser.parse(destMaskPath, destPathBounds);
			destColor = destMultiColor;
		} else if (destMono) {
			destColor = destShaderColor;
			destPath = null;
		} else {
			destColor = 0;
			destPath = null;
		}
		Bitmap destHighlight = createBorderedBitmap(destBitmap, destSizeRatio, destPath, destPathBounds, destColor,
				destMasked ? destBorderWidth : 0.0F, destMasked ? destBorderColor : 0);
		if (destHighlight != null) {
			destImage.setImageDrawable(createStateDrawable(destHighlight, canvas, paint));
		}
		Log.v("ImagePasswordLockView",
				"updateHighlightImage cost " + (System.currentTimeMillis() - start) + "ms");
	}

	/**
	 * Set a bitmap as source image; a mono image is tinted with the shader
	 * color.
	 */
	public final void setSourceImage(Bitmap bitmap, boolean mono) {
		sourceBitmap = bitmap;
		sourceMasked = false;
		sourceMono = mono;
		// Non-mono images drop any tint, so a save stores transparent.
		if (!sourceMono) {
			sourceShaderColor = Color.TRANSPARENT;
		}
		// An empty mask path marks the image as unmasked in the saved model.
		sourceMaskPath = "";
		sourceImage.setImageDrawable(new ColorShaderDrawable(bitmap, 5F, mono ? sourceShaderColor : Color.TRANSPARENT,
				null, null, 0, Color.TRANSPARENT, false, sourceSizeRatio, 1F));

		setModified();
	}

	public final void setSourceMaskedImage(Bitmap bitmap, String maskPath) {
		sourceBitmap = bitmap;
		sourceMasked = true;
		// Masked mode excludes mono: the image is tinted with sourceMultiColor and outlined with
		// the current border settings.
		sourceMono = false;
		sourceShaderColor = Color.TRANSPARENT;
		sourceMaskPath = maskPath;
		sourceImage.setImageDrawable(new ColorShaderDrawable(bitmap, sourceMultiColor, maskPath, sourceBorderWidth, sourceBorderColor,
				sourceSizeRatio, 1F));

		setModified();
	}

	/**
	 * Set a color to shader the source image if source image is mono.
	 */
	public final void setSourceShaderColor(int color) {
		// Ignored unless the source is mono and unmasked; the value is not stored either.
		if (!sourceMasked && sourceMono) {
			sourceShaderColor = color;
			final Drawable drawable = sourceImage.getDrawable();
			if (drawable instanceof ColorShaderDrawable) {
				((ColorShaderDrawable) drawable).setColor(color);
			}
			setModified();
		}
	}

	public final int getSourceShaderColor() {
		return sourceShaderColor;
	}

	public final void setSourceBorderWidth(float width) {
		// Only takes effect while masked, so restore must call setSourceMaskedImage first.
		if (sourceMasked) {
			sourceBorderWidth = width;
			final Drawable drawable = sourceImage.getDrawable();
			if (drawable instanceof ColorShaderDrawable) {
				((ColorShaderDrawable) drawable).setBorderWidth(width);
			}
			setModified();
		}
	}

	public final float getSourceBorderWidth() {
		return sourceBorderWidth;
	}

	public final void setSourceBorderColor(int color) {
		if (sourceMasked) {
			sourceBorderColor = color;
			final Drawable drawable = sourceImage.getDrawable();
			if (drawable instanceof ColorShaderDrawable) {
				((ColorShaderDrawable) drawable).setBorderColor(color);
			}
			setModified();
		}
	}

	public final int getSourceBorderColor() {
		return sourceBorderColor;
	}

	/**
	 * Used only by restore to reapply the saved multi-color; it does nothing unless masked.
	 */
	private void setSourceMultiColor(int color) {
		if (sourceMasked) {
			sourceMultiColor = color;
			final Drawable drawable = sourceImage.getDrawable();
			if (drawable instanceof ColorShaderDrawable) {
				((ColorShaderDrawable) drawable).setColor(color);
			}
			setModified();
		}
	}

	/**
	 * Set a bitmap as dest image; a mono image is tinted with the shader
	 * color.
	 */
	public final void setDestImage(Bitmap bitmap, boolean mono) {
		destBitmap = bitmap;
		destMasked = false;
		destMono = mono;
		// Mirrors setSourceImage for the dest image.
		if (!destMono) {
			destShaderColor = Color.TRANSPARENT;
		}
		destMaskPath = "";
		destImage.setImageDrawable(new ColorShaderDrawable(bitmap, 5F, mono ? destShaderColor : Color.TRANSPARENT, null, null,
				0, Color.TRANSPARENT, false, destSizeRatio, 1F));

		setModified();
	}

	public final void setDestMaskedImage(Bitmap bitmap, String maskPath) {
		destBitmap = bitmap;
		destMasked = true;
		destMono = false;
		destShaderColor = Color.TRANSPARENT;
		destMaskPath = maskPath;
		destImage.setImageDrawable(new ColorShaderDrawable(bitmap, destMultiColor, maskPath, destBorderWidth, destBorderColor,
				destSizeRatio, 1F));

		setModified();
	}

	/**
	 * Set a color to shader the dest image if dest image is mono.
	 */
	public final void setDestShaderColor(int color) {
		// Same rule as setSourceShaderColor: it only applies when dest is mono and unmasked.
		if (!destMasked && destMono) {
			destShaderColor = color;
			final Drawable drawable = destImage.getDrawable();
			if (drawable instanceof ColorShaderDrawable) {
				((ColorShaderDrawable) drawable).setColor(color);
			}
			setModified();
		}
	}

	public final int getDestShaderColor() {
		return destShaderColor;
	}

	public final void setDestBorderWidth(float width) {
		if (destMasked) {
			destBorderWidth = width;
			final Drawable drawable = destImage.getDrawable();
			if (drawable instanceof ColorShaderDrawable) {
				((ColorShaderDrawable) drawable).setBorderWidth(width);
			}
			setModified();
		}
	}

	public final float getDestBorderWidth() {
		return destBorderWidth;
	}

	public final void setDestBorderColor(int color) {
		if (destMasked) {
			destBorderColor = color;
			final Drawable drawable = destImage.getDrawable();
			if (drawable instanceof ColorShaderDrawable) {
				((ColorShaderDrawable) drawable).setBorderColor(color);
			}
			setModified();
		}
	}

	public final int getDestBorderColor() {
		return destBorderColor;
	}

	private void setDestMultiColor(int color) {
		if (destMasked) {
			destMultiColor = color;
			final Drawable drawable = destImage.getDrawable();
			if (drawable instanceof ColorShaderDrawable) {
				((ColorShaderDrawable) drawable).setColor(color);
			}
			setModified();
		}
	}

	/**
	 * Applies in every mode and updates the live drawable when it is still a ColorShaderDrawable.
	 */
	public final void setSourceSizeRatio(float sizeRatio) {
		sourceSizeRatio = sizeRatio;
		final Drawable drawable = sourceImage.getDrawable();
		if (drawable instanceof ColorShaderDrawable) {
			((ColorShaderDrawable) drawable).setSizeRatio(sizeRatio);
		}
		setModified();
	}

	public final float getSourceSizeRatio() {
		return sourceSizeRatio;
	}

	public final void setDestSizeRatio(float sizeRatio) {
		destSizeRatio = sizeRatio;
		final Drawable drawable = destImage.getDrawable();
		if (drawable instanceof ColorShaderDrawable) {
			((ColorShaderDrawable) drawable).setSizeRatio(sizeRatio);
		}
		setModified();
	}

	public final float getDestSizeRatio() {
		return destSizeRatio;
	}

	public final View getSourceView() {
		return sourceLayout;
	}

	public final View getDestView() {
		return destLayout;
	}

	public final int getLockSize() {
		return lockSize;
	}

	@Override
	public final void updateView() {
		// Clears pressed and dest state, then returns the element to originX/originY.
		restoreSourceView();
		animateToOrigin();
	}

	@Override
	public Model save(BitmapSaveQueue saveQueue, Set<Integer> saveFlags) {
		final DragLockElementModel model = new DragLockElementModel();
		// Position is stored relative to the stage width and height.
		ViewModelMapper.captureModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());
		// Each bitmap is queued for saving under a fresh path, and the model keeps that path.
		model.setSourceImagePath(saveQueue.save(sourceBitmap, PathUtils.newImagePath(), true));
		model.setDestImagePath(saveQueue.save(destBitmap, PathUtils.newImagePath(), true));
		model.setSourceImageIsMono(sourceMono);
		model.setDestImageIsMono(destMono);
		model.setSourceShaderColor(sourceShaderColor);
		model.setDestShaderColor(destShaderColor);
		model.setSourceSizeRatio(sourceSizeRatio);
		model.setDestSizeRatio(destSizeRatio);
		// Flag bit 1 marks a masked image; restore tests the same bit.
		model.setSourceImageFlag(sourceMasked ? 1 : 0);
		model.setSourceMaskPathString(sourceMaskPath);
		model.setSourceBorderWidth(sourceBorderWidth);
		model.setSourceBorderColor(sourceBorderColor);
		model.setSourceMultiColor(sourceMultiColor);
		model.setDestImageFlag(destMasked ? 1 : 0);
		model.setDestMaskPathString(destMaskPath);
		model.setDestBorderWidth(destBorderWidth);
		model.setDestBorderColor(destBorderColor);
		model.setDestMultiColor(destMultiColor);
		baseSave(model);
		return model;
	}

	@Override
	public void restore(Model model, BitmapLoader bitmapLoader) {
		final DragLockElementModel m = (DragLockElementModel) model;
		ViewModelMapper.applyModel(getElementView(), m, getStage().getWidth(), getStage().getHeight());
		// The flag is set before the setters, which also set it themselves. The image setter runs
		// first because the border and color setters check sourceMasked and write into the
		// drawable it creates.
		sourceMasked = (m.getSourceImageFlag() & 1) != 0;
		Bitmap sourceImage = bitmapLoader.get(m.getSourceImagePath());
		if (sourceMasked) {
			setSourceMaskedImage(sourceImage, m.getSourceMaskPathString());
			setSourceBorderWidth(m.getSourceBorderWidth());
			setSourceBorderColor(m.getSourceBorderColor());
			setSourceMultiColor(m.getSourceMultiColor());
		} else {
			// The shader color goes after setSourceImage because setSourceShaderColor needs
			// sourceMono already set.
			setSourceImage(sourceImage, m.isSourceImageMono());
			setSourceShaderColor(m.getSourceShaderColor());
		}
		// The size ratio is applied last so it reaches the drawable just created.
		setSourceSizeRatio(m.getSourceSizeRatio());
		destMasked = (m.getDestImageFlag() & 1) != 0;
		Bitmap destImage = bitmapLoader.get(m.getDestImagePath());
		if (destMasked) {
			setDestMaskedImage(destImage, m.getDestMaskPathString());
			setDestBorderWidth(m.getDestBorderWidth());
			setDestBorderColor(m.getDestBorderColor());
			setDestMultiColor(m.getDestMultiColor());
		} else {
			setDestImage(destImage, m.isDestImageMono());
			setDestShaderColor(m.getDestShaderColor());
		}
		setDestSizeRatio(m.getDestSizeRatio());

		// Only for a non-zero stage orientation, a one-shot listener is added to the view tree
		// observer.
		if (getStage().getOrientation() != 0) {
			elementView.getViewTreeObserver().addOnGlobalLayoutListener(
					new OneShotLayoutListener(this));
		}

		baseRestore(model);
	}

	public final boolean isSourceMasked() {
		return sourceMasked;
	}

	public final boolean isDestMasked() {
		return destMasked;
	}

	public final String getSourceMaskPath() {
		return sourceMaskPath;
	}

	public final String getDestMaskPath() {
		return destMaskPath;
	}

	public final void showDropTargets() {
		// Stashes the current offset and centres the element (offset 0,0) while both targets and
		// their titles are shown.
		savedX = getElementView().getOffsetX();
		savedY = getElementView().getOffsetY();
		getElementView().setOffsetX(0);
		getElementView().setOffsetY(0);

		destLayout.setVisibility(View.VISIBLE);
		sourceTitle.setVisibility(View.VISIBLE);
		destTitle.setVisibility(View.VISIBLE);
		sourceLayout.setActivated(true);
		destLayout.setActivated(true);
		sourceLayout.setSelected(true);
	}

	public final void hideDropTargets() {
		destLayout.setVisibility(View.GONE);
		sourceTitle.setVisibility(View.GONE);
		destTitle.setVisibility(View.GONE);
		sourceLayout.setActivated(false);
		destLayout.setActivated(false);
		sourceLayout.setSelected(false);
		destLayout.setSelected(false);

		// Puts back the offset stashed by showDropTargets.
		getElementView().setOffsetX(savedX);
		getElementView().setOffsetY(savedY);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Events are claimed only while touchActive is true, that is, after a down that landed
		// inside the element.
		final int action = ev.getActionMasked();

		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			final int idx = ev.getActionIndex();
			activePointerId = ev.getPointerId(idx);

			float x = ev.getX();
			float y = ev.getY();

			// Strict comparisons, so a touch exactly on an edge is not claimed.
			if (x > getElementView().getLeft() && x < getElementView().getRight()) {
				if (y > getElementView().getTop() && y < getElementView().getBottom()) {
					touchActive = true;
					dragStarted = false;
					touchStartX = x;
					touchStartY = y;

					originX = getElementView().getOffsetX();
					originY = getElementView().getOffsetY();

					// Pressed state selects the highlight only when updateHighlightImage has
					// installed StateListDrawables.
					sourceImage.setPressed(true);
					destImage.setPressed(true);
					break;
				}
			}

			touchActive = false;
			break;
		}
		case MotionEvent.ACTION_POINTER_UP: {
			// Only the tracked pointer lifting ends the drag; other fingers are ignored.
			if (touchActive && activePointerId == ev.getPointerId(ev.getActionIndex())) {
				touchActive = false;
				dragStarted = false;
				activePointerId = -1;
				restoreSourceView();
				animateToOrigin();
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (touchActive && activePointerId != -1) {
				final int pointerIndex = ev.findPointerIndex(activePointerId);

				final float x = ev.getX(pointerIndex);
				final float y = ev.getY(pointerIndex);

				float deltaX = x - touchStartX;
				float deltaY = y - touchStartY;

				ElementView view = getElementView();

				// Offsets are relative to the stage centre, so they are turned into absolute
				// centre coordinates. Stage 1080x1920, originX 0, deltaX 700: l = 0 + 540 + 700 =
				// 1240.
				int l = (int) (originX + getStage().getWidth() / 2 + deltaX);
				int t = (int) (originY + getStage().getHeight() / 2 + deltaY);

				if (stageBounds == null) {
					stageBounds = new Rect(0, 0, getStage().getWidth(), getStage().getHeight());
				}

				dragBounds.set(stageBounds);
				// Shrinks the bounds by half the view size so the element stays fully on stage. A
				// 345 px view gives left 172 and right 908, so 1240 clamps to 908.
				dragBounds.inset(view.getWidth() / 2, view.getHeight() / 2);

				l = Math.min(Math.max(dragBounds.left, l), dragBounds.right);
				t = Math.min(Math.max(dragBounds.top, t), dragBounds.bottom);

				// Back to centre-relative: 908 - 540 = 368.
				int offsetX = l - getStage().getWidth() / 2;
				int offsetY = t - getStage().getHeight() / 2;
				view.setOffsetX(offsetX);
				view.setOffsetY(offsetY);

				// Once set, dragStarted stays true for the gesture, even if the element is moved
				// back. The distance uses the clamped offset, so (368,0) from (0,0) gives 368 ≥
				// 345 and starts the drag.
				if (!dragStarted) {
					double distance = Math.sqrt((offsetX - originX) * (offsetX - originX)
							+ (offsetY - originY) * (offsetY - originY));
					if (distance >= dragThreshold) {
						dragStarted = true;
						sourceLayout.setVisibility(View.GONE);
						destLayout.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			// After a started drag, the element is left where it was released and the password is
			// reported; otherwise it springs back.
			if (dragStarted) {
				if (listener != null) {
					listener.onPasswordEntered("DragLock");
				}
			} else {
				restoreSourceView();
				animateToOrigin();
			}
			touchActive = false;
			activePointerId = -1;
			break;
		}
		// A cancelled gesture always resets, even after the drag has started.
		case MotionEvent.ACTION_CANCEL: {
			restoreSourceView();
			animateToOrigin();
			touchActive = false;
			activePointerId = -1;
			break;
		}
		}
		return touchActive;
	}

	/** 回复钥匙显示 */
	private void restoreSourceView() {
		// Shows the source, hides the dest and clears pressed on both images.
		sourceLayout.setVisibility(View.VISIBLE);
		destLayout.setVisibility(View.GONE);
		sourceImage.setPressed(false);
		destImage.setPressed(false);
	}

	private void animateToOrigin() {
		ElementView ev = getElementView();
		int left = ev.getOffsetX();
		int top = ev.getOffsetY();
		// Animate back to the position where the touch started
		final int endX = originX;
		final int endY = originY;
		// Already at the origin, so no animator is created.
		if (endX == left && endY == top) {
			return;
		}
		final int startX = left;
		final int startY = top;

		// Initialize the animator
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
		// 200 ms, with a deceleration factor of 2; the listener gets the start and end offsets to
		// interpolate.
		animator.setDuration((long) (200));
		animator.setInterpolator(new DecelerateInterpolator(2F));
		animator.addUpdateListener(new BoundsAnimatorListener(this, startX, endX, startY, endY));
		animator.start();
	}

	@Override
	public TouchInterceptor getTouchEventHandler() {
		return this;
	}

	@Override
	public void warmup(ElementModel model, Map<String, Bitmap> bitmaps) {
		// A null map is ignored. Otherwise the current bitmaps are stored under the model's image
		// paths.
		if (bitmaps != null) {
			final DragLockElementModel m = (DragLockElementModel) model;
			bitmaps.put(m.getSourceImagePath(), sourceBitmap);
			bitmaps.put(m.getDestImagePath(), destBitmap);
		}
	}

	final Bitmap createBorderedBitmap(Bitmap bitmap, float sizeRatio, Path path, RectF mPathBounds,
			int color, float borderSize, int borderColor) {
		// A null bitmap yields null, and updateHighlightImage then keeps the existing drawable.
		if (bitmap == null)
			return null;
		final int w = bitmap.getWidth();
		final int h = bitmap.getHeight();
		final int pad = 10;
		// Fits the image to lockSize minus padding, scaled by sizeRatio. With lockSize 345,
		// maxSize 325 and ratio 0.75 (243.75 px), a 500x250 bitmap gets scale min(0.4875, 0.975) =
		// 0.4875, giving a 254x132 result.
		final int maxSize = lockSize - pad * 2;
		final float scale = Math.min(maxSize * sizeRatio / w, maxSize * sizeRatio / h);
		final Bitmap fullBitmap = Bitmap.createBitmap((int) (w * scale + pad + 0.5f), (int) (h * scale + pad + 0.5f),
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(fullBitmap);
		// the image is inset by half the padding on every side
		BitmapUtils.drawBitmap(canvas, bitmap, new RectF(pad / 2F, pad / 2F, fullBitmap.getWidth() - pad / 2F,
				fullBitmap.getHeight() - pad / 2F), 1.0F, color, path, mPathBounds, borderSize, borderColor, false, 255);
		// Detaches the bitmap from the canvas before it is returned.
		canvas.setBitmap(null);
		return fullBitmap;
	}

	final Drawable createStateDrawable(Bitmap bitmap, Canvas c, Paint p) {
		// The bitmap is padded by 5 px on each side before highlighting, so the pressed image is
		// 10 px larger; both layers are centred.
		int pad = 5;
		Bitmap fullBitmap = Bitmap.createBitmap(bitmap.getWidth() + 2 * pad, bitmap.getHeight() + 2 * pad,
				Bitmap.Config.ARGB_8888);
		c.setBitmap(fullBitmap);
		c.drawBitmap(bitmap, pad, pad, p);
		c.setBitmap(null);
		Bitmap pressBitmap = BitmapUtils.createHighlightBitmap(fullBitmap);
		BitmapDrawable drawable0 = new BitmapDrawable(getResources(), bitmap);
		drawable0.setGravity(Gravity.CENTER);
		BitmapDrawable drawable1 = new BitmapDrawable(getResources(), pressBitmap);
		drawable1.setGravity(Gravity.CENTER);
		StateListDrawable drawable = new StateListDrawable();
		// Pressed goes first because the wildcard matches every state and would otherwise shadow
		// it.
		drawable.addState(new int[] { android.R.attr.state_pressed }, drawable1);
		drawable.addState(StateSet.WILD_CARD, drawable0);
		return drawable;
	}

	@Override
	public boolean isOperating() {
		// True from a down inside the element until up, cancel or the tracked pointer lifting.
		return touchActive;
	}

}
