/*
 * Edits one element in the shape menu. attach records the element view's vertical offset and
 * vertical-translation flag, turns vertical translation on, and builds a three-tab sticky image
 * picker with a gallery button; detach writes the recorded values back. Picking a photo leads to
 * startShapeEditor, which launches ShapePhotoActivity to cut the image to a shape. attach must
 * come before detach, because detach restores whatever attach saved.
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

public final class ShapeElementMenu extends ElementEditMenu {

	/**
	 * Vertical offset of the element view when the menu was attached, put back in detach.
	 */
	private int savedValue = 0;
	private boolean savedVerticalTranslatable = false;

	public ShapeElementMenu(BaseDiyController host) {
		super(host);
	}

	@Override
	public void attach(DiyElement element, boolean firstSelected) {
		super.attach(element, firstSelected);
		savedValue = lockElement.getElementView().getOffsetY();
		savedVerticalTranslatable = lockElement.isVerticalTranslatable();
		// Vertical movement stays enabled for the whole session, whatever the earlier flag was.
		lockElement.setVerticalTranslatable(true);
		BaseDiyController controller = host;
		TabHost tabHost = (TabHost) View.inflate(host.getActivity(), R.layout.sticky_menu_view_tab_host_layout, null);
		tabHost.setup();

		tabHost.findViewById(R.id.gallery).setOnClickListener(new ShapeGalleryClickListener(this));

		TabHost.TabSpec ts = tabHost.newTabSpec(host.getActivity().getString(R.string.cartoon));
		ts.setIndicator(EditMenu.createTabIndicator(host.getActivity(), host.getActivity().getString(R.string.cartoon)));
		ts.setContent(new ShapeCartoonTabFactory(this));

		TabHost.TabSpec tsLol = tabHost.newTabSpec(host.getActivity().getString(R.string.lol_en));
		tsLol.setIndicator(EditMenu.createTabIndicator(host.getActivity(), host.getActivity().getString(R.string.lol_en)));
		tsLol.setContent(new ShapeLolTabFactory(this));

		TabHost.TabSpec ts2 = tabHost.newTabSpec(host.getActivity().getString(R.string.xuancai));
		ts2.setIndicator(EditMenu.createTabIndicator(host.getActivity(), host.getActivity().getString(R.string.xuancai)));
		ts2.setContent(new ShapeXuancaiTabFactory(this));

		tabHost.addTab(ts);
		tabHost.addTab(tsLol);
		tabHost.addTab(ts2);
		controller.adjustForMenu(tabHost, ScreenUtils.dpToPx(150), 3);
	}

	@Override
	public void detach() {
		// Editing is finished before the offset and flag are restored, and the base detach runs
		// last.
		host.finishEditing();
		lockElement.getElementView().setOffsetY(savedValue);
		lockElement.setVerticalTranslatable(savedVerticalTranslatable);
		super.detach();
	}

	@Override
	protected void startShapeEditor(Uri uri) {
		Intent intent = new Intent(host.getActivity(), ShapePhotoActivity.class);
		intent.putExtra("input_image_uri", uri.toString());
		intent.putExtra("KEY_THEME_ID", host.getDiyName());
		// A fixed shape is passed only when a mask index is selected and that index has a mask
		// path; otherwise the editor gets no fixed shape.
		if (selectedIndex != -1 && lockElement.getMaskPathString(selectedIndex) != null) {
			intent.putExtra("KEY_FIX_SHAPE_SVG_STRING", lockElement.getMaskPathString(selectedIndex));
		}
		// Shape index 1 is the default and shape choice is turned off; the result comes back under
		// request code 5.
		intent.putExtra("KEY_DEFAULT_SHAPE_INDEX", 1);
		intent.putExtra("KEY_ALLOW_SELECT_SHAPE", false);
		host.startActivityForResult(5, intent);
	}

}
