package com.yy.only.diy;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.diy.model.Model;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;

import java.util.Set;

/**
 * A semi-transparent overlay element that can not be moved, rotated, scaled,
 * removed or selected. Note: this kind of element is not saved/restored.
 */
public class OverlayDiyView extends DiyElement {
	public OverlayDiyView(Context context) {
		// The meaning of 64 comes from DiyElement.
		super(context, 64);
		View view = new View(context);
		// Alpha 200 of 255 keeps the content behind the overlay faintly visible.
		view.setBackgroundColor(Color.argb(200, 0, 0, 0));
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(view);
		setHorizontalTranslatable(false);
		setVerticalTranslatable(false);
		setRotatable(false);
		setScalable(false);
		setRemovable(false);
		setSelectable(false);
	}

	@Override
	public Model save(BitmapSaveQueue saveQueue, Set<Integer> saveTermLogo) {
		// Null means this overlay is never written to a saved state.
		return null;
	}

	@Override
	public void restore(Model model, BitmapLoader bitmapLoader) {
	}
}
