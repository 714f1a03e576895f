/*
 * Implements the stage background as a full-size, immovable element. Its image is either a
 * supplied bitmap, stretched or tiled, or a 100x100 bitmap filled with one color. Every image
 * change goes through applyBitmap, which rebuilds the drawable, hands it to the view, marks the
 * element modified and notifies the attached stage. save registers the current bitmap with the
 * save queue under a fresh path and records the type, resource index and tile flag. restore loads
 * the bitmap from the cache or the loader, falling back to solid black.
 */
package com.yy.only.diy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.ViewGroup;

import com.yy.only.diy.model.BackgroundElementModel;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.utils.BitmapCache;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.BackgroundImageView;

import java.util.Map;
import java.util.Set;

public class BackgroundElement extends DiyElement {
	/**
	 * Full-size view that displays the drawable.
	 */
	BackgroundImageView imageView;

	/**
	 * This is null until an image or color is first applied, and draw() paints nothing while it is
	 * null.
	 */
	private BitmapDrawable drawable;

	/**
	 * The bitmap behind the drawable; save registers it and warmup hands it out.
	 */
	private Bitmap cachedBitmap;

	/**
	 * Starts at 0, but every applied bitmap sets it to -1; save writes it as-is.
	 */
	private int resourceIndex = 0;

	private boolean tileMode = false;
	
	/**
	 * Set by every applied bitmap and by markImageModified, and cleared after restoring a found
	 * bitmap. save passes it to the queue together with the bitmap.
	 */
	private boolean imageModified = false;

	/**
	 * The last fill color; setting an image resets it to transparent.
	 */
	private int backgroundColor = Color.TRANSPARENT;
	
	private int backgroundType;
	
	/**
	 * The element fills its parent and turns off selection, scaling, rotation, removal and both
	 * translations, so it cannot be moved or deleted.
	 */
	public BackgroundElement(Context context) {
		super(context, 8);
		imageView = new BackgroundImageView(context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(layoutParams);
		setContentView(imageView);
		setSelectable(false);
		setScalable(false);
		setRotatable(false);
		setRemovable(false);
		setHorizontalTranslatable(false);
		setVerticalTranslatable(false);
		backgroundType = 0;
	}
	

	@Override
	public int getZOrder() {
		return BACKGROUND_ZORDER;
	}

	/**
	 * Sizes the drawable to width x height before painting, so a non-tiled image is stretched and
	 * a tiled one repeats.
	 */
	public final void draw(Canvas canvas, int width, int height) {
		if (null != drawable) {
			drawable.setBounds(0, 0, width, height);
			drawable.draw(canvas);
		}
	}

	public final void markImageModified() {
		imageModified = true;
	}

	/**
	 * Builds a 100x100 ARGB_8888 bitmap of the color and applies it in tile mode, so the small
	 * square repeats to cover any size. backgroundColor is stored here because applyBitmap does
	 * not touch it.
	 */
	public final void fillColor(int color) {
		backgroundColor = color;
		Canvas canvas = new Canvas();
		int width = 100;
		int height = 100;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
		Paint paint = new Paint();
		paint.setColor(color);
		canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
		// Detaches the bitmap from the canvas before the bitmap is handed on.
		canvas.setBitmap(null);
		applyBitmap(bitmap, true);
	}
	
	public final int getBackgroundColor()
	{
		return backgroundColor;
	}

	public final void setImage(Bitmap bitmap) {
		setImageWithTileMode(bitmap, false);
	}

	public final void setImageWithTileMode(Bitmap bitmap, boolean tileMode) {
		backgroundColor = Color.TRANSPARENT;
		applyBitmap(bitmap, tileMode);
	}

	/**
	 * Both branches build the same drawable. Tile mode repeats it along both axes; otherwise
	 * Gravity.FILL stretches it over the bounds. Every call sets resourceIndex to -1 and
	 * imageModified to true.
	 */
	private void applyBitmap(Bitmap bitmap, boolean tileMode) {
		backgroundType = 0;
		resourceIndex = -1;
		cachedBitmap = bitmap;
		this.tileMode = tileMode;
		if (this.tileMode) {
			drawable = new BitmapDrawable(cachedBitmap);
			drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		} else {
			drawable = new BitmapDrawable(cachedBitmap);
			drawable.setGravity(Gravity.FILL);
		}
		drawable.setFilterBitmap(true);
		imageView.setBackgroundImage(drawable);
		setModified();

		// The stage is null before attachStage, so it is notified only when present.
		if (null != getStage()) {
			getStage().onStageUpdated();
		}
		imageModified = true;
	}

	/**
	 * Requires an attached stage, because its width and height are read to capture the view. A new
	 * image path is generated on every save. The path the queue returns is what gets stored, and
	 * the imageModified flag is passed along with it.
	 */
	@Override
	public Model save(BitmapSaveQueue queue, Set<Integer> resIdSet) {
		BackgroundElementModel model = new BackgroundElementModel();
		ViewModelMapper.captureModel(getElementView(), model,
				getStage().getWidth(), getStage().getHeight());
		model.setBackgroundType(backgroundType);
		model.setResourceIndex(resourceIndex);
		String imagePath = PathUtils.newImagePath();
		model.setImagePath(queue.register(cachedBitmap, imagePath, false, imageModified));
		model.setTileMode(tileMode);
		baseSave(model);
		return model;
	}

	/**
	 * A null model is ignored. The cache is tried before the loader. If both miss, the background
	 * becomes solid black and imageModified stays true because fillColor sets it. A found bitmap
	 * resets backgroundColor to transparent.
	 */
	@Override
	public void restore(Model model, BitmapLoader provider) {
		if (model != null) {
			BackgroundElementModel backgroundModel = (BackgroundElementModel) model;
			backgroundType = backgroundModel.getBackgroundType();
			boolean tileMode = backgroundModel.getTileMode();
			Bitmap bitmap = BitmapCache.getInstance().get(backgroundModel.getImagePath());
			if(bitmap == null) {
				bitmap = provider.get(backgroundModel.getImagePath()); 
			}
			if (bitmap != null) {
				setImageWithTileMode(bitmap, tileMode);
				imageModified = false;
			} else {
				fillColor(Color.BLACK);
			}
			// This runs last so that its resetModified clears the modified flag that applyBitmap
			// has just set.
			baseRestore(model);
		}
	}
	
	/**
	 * Maps the model's image path to the current bitmap; a null map is ignored.
	 */
	@Override
	public void warmup(ElementModel model, Map<String, Bitmap> bitmaps) {
		if (bitmaps != null) {
			bitmaps.put(((BackgroundElementModel)model).getImagePath(), cachedBitmap);
		}
	}

	public final boolean isImageModified() {
		return imageModified;
	}

	/**
	 * Shows focus on the image view instead of using the base version, which goes through the
	 * element view.
	 */
	@Override
	public void setFocus(boolean focused) {
		imageView.showFocus(focused);
	}
}
