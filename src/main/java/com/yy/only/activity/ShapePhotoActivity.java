/*
 * The four built-in shapes fill a one-row grid. Picking one through selectShape, or passing a
 * fixed SVG through selectFixedShape, turns the SVG text into a Path sized by fitPath and gives it
 * to the crop view. fitPath reads the crop view's size, so shape setup waits for
 * ShapePhotoInitRunnable, which onCreate posts to that view. selectedIndex and customMaskPath
 * record the last choice.
 */
package com.yy.only.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.MaskPathParser;
import com.yy.only.view.ShapeImageCropView;

/**
 * Cuts a photo to one of the shapes below it, or to the fixed SVG shape the caller passes; confirm
 * returns the cut photo through BitmapCache under KEY_IMAGE_ID and the shape as
 * EXTRA_MASK_PATH_STRING.
 */
public class ShapePhotoActivity extends BasicActivity {
	/** A shape: its SVG path in a 100 by 100 box and its two button images. */
	static final class Shape {
		final String maskPath;
		final int normalRes;
		final int selectedRes;

		Shape(String maskPath, int normalRes, int selectedRes) {
			this.maskPath = maskPath;
			this.normalRes = normalRes;
			this.selectedRes = selectedRes;
		}
	}

	static final Shape[] shapes = {
			new Shape("M0 0 H100 V100 H0 Z", R.drawable.menus_shape_square, R.drawable.menus_shape_square_selected),
			new Shape("M50 0 A50 50 0 1 1 50 100 A50 50 0 1 1 50 0 Z", R.drawable.menus_shape_circle, R.drawable.menus_shape_circle_selected),
			new Shape("M50 0 L100 100 L0 100 Z", R.drawable.menus_shape_triangle, R.drawable.menus_shape_triangle_selected),
			new Shape("M50 0 L100 50 L50 100 L0 50 Z", R.drawable.menus_shape_diamond, R.drawable.menus_shape_diamond_selected),
	};

	ShapeImageCropView shapeView;
	int selectedIndex;
	String customMaskPath;
	private GridView shapeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shape_photo_activity);
		shapeView = (ShapeImageCropView) findViewById(R.id.shape_view);
		shapeList = (GridView) findViewById(R.id.shape_list);
		// One column per shape keeps every shape in a single row.
		shapeList.setNumColumns(shapes.length);
		shapeList.setAdapter(new ShapeAdapter(this));
		shapeList.setOnItemClickListener(new ShapePhotoItemClickListener(this));
		shapeList.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		// A missing extra counts as true. When it is false the grid is hidden, but INVISIBLE still
		// keeps its space in the layout.
		if (!getIntent().getBooleanExtra("KEY_ALLOW_SELECT_SHAPE", true)) {
			shapeList.setVisibility(View.INVISIBLE);
		}
		findViewById(R.id.cancel).setOnClickListener(new ShapePhotoCancelListener(this));
		findViewById(R.id.confirm).setOnClickListener(new ShapePhotoConfirmListener(this));
		// Posting defers setup until after onCreate, when the view has usually been given its
		// size.
		shapeView.post(new ShapePhotoInitRunnable(this));
	}

	final void loadInputImage(Uri uri) {
		shapeView.setBitmap(AdjustPhotoActivity.loadPhoto(this, uri, 2048));
	}

	/** The SVG path scaled to fill 80% of the smaller side of the crop area, from (0, 0). */
	private static Path fitPath(ShapePhotoActivity activity, String svg) {
		RectF bounds = new RectF();
		Path path = MaskPathParser.parse(svg, bounds);
		// Returns null for SVG the parser could not read, or for a shape with no width or height;
		// the size check also prevents a division by zero below.
		if (path == null || bounds.width() <= 0 || bounds.height() <= 0) {
			return null;
		}
		int top = activity.getResources().getDimensionPixelSize(R.dimen.shape_selector_top_bar_height);
		int bottom = activity.getResources().getDimensionPixelSize(R.dimen.shape_selector_bottom_bar_height);
		// Example: a 1080 by 1920 view with bars of 150 and 250 gives min(1080, 1520) = 1080, so
		// side is 864.
		float side = 0.8f * Math.min(activity.shapeView.getWidth(), activity.shapeView.getHeight() - top - bottom);
		// The shape's longer side sets the scale, so its proportions stay: 100 by 100 bounds give
		// 8.64, and 200 by 100 would give 4.32.
		float scale = side / Math.max(bounds.width(), bounds.height());
		Matrix matrix = new Matrix();
		// Translating first puts the bounds' corner at the origin, so the scale about the origin
		// leaves the path spanning 0 to side.
		matrix.postTranslate(-bounds.left, -bounds.top);
		matrix.postScale(scale, scale);
		path.transform(matrix);
		return path;
	}

	static void selectShape(ShapePhotoActivity activity, int index) {
		activity.selectedIndex = index;
		// Clearing the custom path makes the grid choice the current one.
		activity.customMaskPath = null;
		// index must lie in 0 to 3, the range of shapes.
		activity.shapeList.setItemChecked(index, true);
		activity.shapeView.setShapePath(fitPath(activity, shapes[index].maskPath));
	}

	/**
	 * selectedIndex and the grid's checked item stay as they were.
	 */
	static void selectFixedShape(ShapePhotoActivity activity, String svg) {
		activity.customMaskPath = svg;
		activity.shapeView.setShapePath(fitPath(activity, svg));
	}

	static Bitmap getResultBitmap(ShapePhotoActivity activity) {
		return activity.shapeView.getCroppedBitmap();
	}
}
