package com.yy.only.activity;

import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import com.yy.only.tokyoghoul6.R;

/**
 * Sets up the crop area and the input image once the shape view has been laid out, so that its
 * size is known.
 */
final class ShapePhotoInitRunnable
implements Runnable {
	final ShapePhotoActivity activity;
	
	ShapePhotoInitRunnable(ShapePhotoActivity paramShapePhotoActivity) {
		this.activity = paramShapePhotoActivity;
	}

	@Override
	public final void run() {
		int i = this.activity.shapeView.getWidth();
		int j = this.activity.shapeView.getHeight();
		int k = this.activity.getResources().getDimensionPixelSize(R.dimen.shape_selector_top_bar_height);
		int m = this.activity.getResources().getDimensionPixelSize(R.dimen.shape_selector_bottom_bar_height);
		// crop area is the space between the top and bottom bars
		this.activity.shapeView.setCropRect(new Rect(0, k, i, j - m));
		// the whole view is dimmed but the shape, so the user sees what will be cut
		this.activity.shapeView.setMaskRect(new Rect(0, 0, i, j));
		// The input_image_uri extra is required; Uri.parse would fail on a null string.
		Uri localUri = Uri.parse(this.activity.getIntent().getStringExtra("input_image_uri"));
		this.activity.loadInputImage(localUri);
		String str = this.activity.getIntent().getStringExtra("KEY_FIX_SHAPE_SVG_STRING");
		// A fixed SVG shape takes priority; otherwise the default index is used, with 0 when it is
		// absent.
		if (TextUtils.isEmpty(str)) {
			ShapePhotoActivity.selectShape(this.activity, this.activity.getIntent().getIntExtra("KEY_DEFAULT_SHAPE_INDEX", 0));
			return;
		}
		ShapePhotoActivity.selectFixedShape(this.activity, str);
	}
}
