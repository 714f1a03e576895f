/*
 * Shows a battery icon beside the charge percentage by placing the inherited text view in a
 * horizontal row after an ImageView. setImage keeps the full icon strip and displays only its
 * first fifth. save and restore carry that full strip through the model's image path.
 * getBatteryLevel reads the sticky battery broadcast, and the notification bar also calls it.
 */
package com.yy.only.diy.element.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.PluginElementModel;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;
import com.yy.only.utils.PathUtils;

import java.util.Set;

/**
 * The battery plugin (type 130): an icon chosen in the battery menu beside the charge level read
 * from the sticky battery broadcast.
 */
public class BatteryElement extends TextPluginElement {
	private final ImageView imageView;
	private Bitmap image;

	public BatteryElement(Context context) {
		super(context, 130);
		// The base constructor made textView the content view, so it is detached here: Android
		// refuses to add a view that already has a parent, and it is added again to the row below.
		getElementView().removeView(textView);
		imageView = new ImageView(context);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(android.view.Gravity.CENTER_VERTICAL);
		row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		row.addView(imageView);
		row.addView(textView);
		setContentView(row);
	}

	public final ImageView getImageView() {
		return imageView;
	}

	public final TextView getTextView() {
		return textView;
	}

	/** The icon: a strip whose first fifth is shown. */
	public final void setImage(Bitmap bitmap) {
		image = bitmap;
		// The crop is one fifth of the width and at least 1 px, so a 250 px strip shows 50 px. A 3
		// px strip would give 0, so 1 is used instead. Null clears the icon.
		imageView.setImageBitmap(bitmap == null ? null
				: Bitmap.createBitmap(bitmap, 0, 0, Math.max(1, bitmap.getWidth() / 5), bitmap.getHeight()));
		setModified();
	}

	@Override
	public Model save(BitmapSaveQueue saveQueue, Set<Integer> fontSet) {
		PluginElementModel model = (PluginElementModel) super.save(saveQueue, fontSet);
		if (image != null) {
			// The full strip is saved rather than the crop, so restore can pass it through
			// setImage and crop it again.
			model.setImagePath(saveQueue.save(image, PathUtils.newImagePath(), true));
		}
		return model;
	}

	@Override
	public void restore(Model model, BitmapLoader loader) {
		super.restore(model, loader);
		if (model instanceof PluginElementModel && ((PluginElementModel) model).getImagePath() != null) {
			// A null from the loader reaches setImage and clears the icon.
			setImage(loader.get(((PluginElementModel) model).getImagePath()));
		}
	}

	static int getBatteryLevel(Context context) {
		// With a null receiver nothing is registered; the call just returns the last sticky
		// battery intent, or null if there is none.
		Intent battery = context.getApplicationContext().registerReceiver(null,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (battery == null) {
			return -1;
		}
		int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// The percentage uses integer division, so level 45 on scale 50 gives 90 and level 2 on
		// scale 3 gives 66. A missing level or a non-positive scale gives -1, which updateText
		// shows as "--%".
		return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
	}

	@Override
	protected void updateText() {
		int level = getBatteryLevel(getContext());
		textView.setText(level < 0 ? "--%" : level + "%");
	}
}
