/*
 * Per-item state for an image password lock view: bitmap and its ImageView, mask shape and path,
 * bounds, grid row and column, visibility, mono and flag.
 */
package com.yy.only.diy.element.lock;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

final class ImageSlot {

	final ImagePasswordLockView view;

	Bitmap bitmap;
	ImageView imageView;
	boolean mono;
	Path maskShape;
	RectF bounds;
	boolean visible;
	int row;
	int column;
	String maskPath;
	int flag;

	ImageSlot(ImagePasswordLockView v) {
		view = v;
	}
};
