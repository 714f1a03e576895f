/*
 * Builds a centered, untitled popup with buttons for WeChat session, WeChat timeline and Qzone.
 * Each button is served by a small listener class that reads this object's package-private fields.
 * showWithContent stores the title, description, URL and thumbnail URL and then shows the dialog.
 * The WeChat listeners read shareTitle, shareDesc and shareUrl at click time, so the values from
 * the latest showWithContent call are the ones shared.
 */
package com.yy.only.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;

public final class SimpleShareDialog {
	Context context;
	Dialog dialog;

	private String thumbnailUrl;
	String shareTitle;
	String shareDesc;
	String shareUrl;

	public SimpleShareDialog(Context context) {
		this.context = context;

		dialog = new Dialog(this.context, R.style.style_of_dialog);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Taps outside do not close it; the close view and the share buttons do.
		dialog.setCanceledOnTouchOutside(false);

		View view = LayoutInflater.from(context).inflate(R.layout.simple_share_dialog, null);
		dialog.setContentView(view);

		// The width is the smaller of screen width minus 50 and common_popup_width. For example, a
		// 720-pixel screen with a 600-pixel dimension gives min(670, 600) = 600; the height wraps
		// the content.
		dialog.getWindow().setLayout(Math.min(ScreenUtils.getScreenWidth() - 50, context.getResources().getDimensionPixelSize(R.dimen.common_popup_width)), WindowManager.LayoutParams.WRAP_CONTENT);

		View root = view.findViewById(R.id.main_layout);
		root.findViewById(R.id.sp_wechat_btn).setOnClickListener(new SimpleShareSessionListener(this));
		root.findViewById(R.id.sp_wechat_timeline_btn).setOnClickListener(new SimpleShareTimelineListener(this));
		root.findViewById(R.id.sp_qzone_btn).setOnClickListener(new SimpleShareQzoneListener(this));

		// The Chinese share layout is always shown and the English one hidden.
		root.findViewById(R.id.share_layout_zh).setVisibility(View.VISIBLE);
		root.findViewById(R.id.share_layout_en).setVisibility(View.GONE);

		view.findViewById(R.id.close).setOnClickListener(new SimpleShareCloseListener(this));
	}

	public final void showWithContent(String title, String desc, String url, String thumbnailUrl) {
		this.shareTitle = title;
		this.shareDesc = desc;
		this.shareUrl = url;
		this.thumbnailUrl = thumbnailUrl;

		dialog.show();
	}
}
