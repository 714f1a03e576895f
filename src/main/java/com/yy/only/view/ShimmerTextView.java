package com.yy.only.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.widget.TextView;

/**
 * A text view whose glyphs can be filled with a bitmap (a shimmer strip) that slides across the
 * text while the view is shown. Without a bitmap it draws as a plain text view.
 */
public class ShimmerTextView extends TextView {

	private Bitmap shimmerBitmap;
	private BitmapShader shader;
	private Matrix shaderMatrix = new Matrix();
	private float shimmerOffset = 0;

	public ShimmerTextView(Context context) {
		super(context);
	}

	public final void setShimmerBitmap(Bitmap bitmap) {
		shimmerBitmap = bitmap;
		// Tiles sideways, so a strip narrower than the text repeats across it; clamps vertically.
		shader = bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
		getPaint().setShader(shader);
		invalidate();
	}

	public final Bitmap getShimmerBitmap() {
		return shimmerBitmap;
	}

	public final boolean isShimmerEnabled() {
		return shimmerBitmap != null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (shader != null) {
			// The strip is stretched to the text height and moves 4 px to the right each frame.
			float scale = getHeight() / (float) Math.max(1, shimmerBitmap.getHeight());
			shaderMatrix.setScale(scale, scale);
			shaderMatrix.postTranslate(shimmerOffset, 0);
			shader.setLocalMatrix(shaderMatrix);
			getPaint().setShader(shader);
			shimmerOffset += 4;
			// Wraps after one scaled strip width. With REPEAT tiling the jump back to 0 looks
			// seamless. Example: a 100 px strip at scale 2 wraps after 200 px, which is 50 frames.
			if (shimmerOffset > shimmerBitmap.getWidth() * scale) {
				shimmerOffset = 0;
			}
			// Asks for the next frame in 40 ms, so the shimmer runs for as long as a shader is set
			// and the view keeps drawing.
			postInvalidateDelayed(40);
		}
		super.onDraw(canvas);
	}
}
