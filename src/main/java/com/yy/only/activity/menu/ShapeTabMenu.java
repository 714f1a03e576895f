/*
 * Shape menu for an element with a source side and a destination side. attach builds the cartoon,
 * Lol and Xuancai tabs with a gallery button, and cropShape sends a chosen image to
 * ShapePhotoActivity. Which side's mask is offered depends on the firstSelected flag. Unlike
 * ShapeElementMenu it saves no offset or flags, so detach only finishes editing before the base
 * detach.
 */
package com.yy.only.activity.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.activity.ShapePhotoActivity;
import com.yy.only.diy.DiyElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;

public final class ShapeTabMenu extends LockMenu {

	public ShapeTabMenu(BaseDiyController activity) {
		super(activity);
	}

	@Override
	public void attach(DiyElement element, boolean firstSelected) {
		super.attach(element, firstSelected);
		BaseDiyController controller = activity;
		TabHost tabHost = (TabHost) View.inflate(activity.getActivity(), R.layout.sticky_menu_view_tab_host_layout, null);
		tabHost.setup();

		tabHost.findViewById(R.id.gallery).setOnClickListener(new ShapeTabGalleryClickListener(this));

		TabHost.TabSpec ts = tabHost.newTabSpec(activity.getActivity().getString(R.string.cartoon));
		ts.setIndicator(EditMenu.createTabIndicator(activity.getActivity(), activity.getActivity().getString(R.string.cartoon)));
		ts.setContent(new ShapeTabCartoonFactory(this));

		TabHost.TabSpec tsLol = tabHost.newTabSpec(activity.getActivity().getString(R.string.lol_en));
		tsLol.setIndicator(EditMenu.createTabIndicator(activity.getActivity(), activity.getActivity().getString(R.string.lol_en)));
		tsLol.setContent(new ShapeTabLolFactory(this));

		TabHost.TabSpec ts2 = tabHost.newTabSpec(activity.getActivity().getString(R.string.xuancai));
		ts2.setIndicator(EditMenu.createTabIndicator(activity.getActivity(), activity.getActivity().getString(R.string.xuancai)));
		ts2.setContent(new ShapeTabXuancaiFactory(this));

		tabHost.addTab(ts);
		tabHost.addTab(tsLol);
		tabHost.addTab(ts2);
		controller.adjustForMenu(tabHost, ScreenUtils.dpToPx(150), 3);
	}

	@Override
	public void detach() {
		activity.finishEditing();
		super.detach();
	}

	@Override
	protected void cropShape(Uri uri) {
		Intent intent = new Intent(activity.getActivity(), ShapePhotoActivity.class);
		intent.putExtra("input_image_uri", uri.toString());
		intent.putExtra("KEY_THEME_ID", activity.getDiyName());
		// With firstSelected, the source mask path is sent if the source is masked; otherwise the
		// destination path is sent if the destination is masked. For example, firstSelected false
		// with an unmasked destination sends no fixed shape.
		if (firstSelected && element.isSourceMasked()) {
			intent.putExtra("KEY_FIX_SHAPE_SVG_STRING", element.getSourceMaskPath());
		} else if (!firstSelected && element.isDestMasked()) {
			intent.putExtra("KEY_FIX_SHAPE_SVG_STRING", element.getDestMaskPath());
		}
		// Same defaults as ShapeElementMenu: shape 1, no shape choice, request code 5.
		intent.putExtra("KEY_DEFAULT_SHAPE_INDEX", 1);
		intent.putExtra("KEY_ALLOW_SELECT_SHAPE", false);
		activity.startActivityForResult(5, intent);
	}

}
