/*
 * Builds the theme share dialog from one layout that holds four panels: the share buttons, the
 * upload form, the upload progress and the upload result. The listener classes in this package
 * switch between the panels by setting their visibility, and they read and write this class's
 * package-private fields directly. An upload runs from UploadButtonListener to
 * UploadClickListener2, then to UploadTask (zip the theme, then send it), then to UploadCallback.
 * ShowListener picks the first panel each time the dialog is shown, and DismissListener clears the
 * state when it closes.
 */
package com.yy.only.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.mobile.netroid.Request;
import com.yy.only.account.AccountManager;
import com.yy.only.account.session.AccountSession;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.LanguageUtils;
import com.yy.only.utils.ScreenUtils;

public final class ShareDialog2 extends BaseShareDialog
{
	View mainLayout;
	View uploadLayout;
	View progressLayout;
	View completeLayout;
	EditText authorInput;
	EditText contactInput;
	TextView titleView;
	EditText titleInput;
	/**
	 * Upload in flight; set by UploadTask, cleared by UploadCallback.b() or on dismissal.
	 */
	Request<?> request;
	boolean forceUpload = false;
	Handler handler2 = new Handler();
	/**
	 * Highest percent shown for the current upload attempt, from 0 to 100.
	 */
	int progress = 0;

	// Makes the dialog open directly on the upload form.
	public final void getPlayLink()
	{
		forceUpload = true;
	}

	public ShareDialog2(Context context, String themeId, boolean hideUpload)
	{
		this.context = context;
		this.themeId = themeId;
		// The theme counts as owned only for a logged-in account whose token session lists this
		// theme id.
		this.isOwned = AccountSession.getInstance().isLoggedIn()
				&& AccountManager.getInstance().getTokenSession().hasTheme(this.themeId);
		dialog = new Dialog(context, R.style.style_of_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Stops a touch outside the window from closing the dialog, so a form or an upload in
		// progress is not lost.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnDismissListener(new DismissListener(this));
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.diy_share_dialog, null);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		View uploadContainer = root.findViewById(R.id.upload_container);
		if (hideUpload)
		{
			uploadContainer.setVisibility(View.GONE);
		}
		dialog.setContentView(root);
		// The dialog is 50 pixels narrower than the screen and as tall as its content.
		dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
		mainLayout = root.findViewById(R.id.main_layout);
		uploadLayout = root.findViewById(R.id.upload_layout);
		progressLayout = root.findViewById(R.id.upload_progressing_layout);
		completeLayout = root.findViewById(R.id.upload_complete_layout);
		titleView = (TextView) completeLayout.findViewById(R.id.title);
		authorInput = (EditText) uploadLayout.findViewById(R.id.author);
		contactInput = (EditText) uploadLayout.findViewById(R.id.contact_qq);
		titleInput = (EditText) uploadLayout.findViewById(R.id.title);
		mainLayout.findViewById(R.id.sp_snapshot_btn).setOnClickListener(new SnapshotClickListener2(this));
		mainLayout.findViewById(R.id.sp_upload_btn).setOnClickListener(new UploadButtonListener(this));
		// The main panel and the result panel each hold their own copy of the share buttons, so
		// both get wired.
		setupShareButtons(mainLayout);
		setupShareButtons(completeLayout);
		root.findViewById(R.id.close).setOnClickListener(new CloseClickListener2(this));
		int hightlight = this.context.getResources().getColor(R.color.highlight);
		int greyLine = Color.rgb(205, 209, 212);
		authorInput.setBackgroundDrawable(new FocusBorderDrawable(hightlight, greyLine));
		contactInput.setBackgroundDrawable(new FocusBorderDrawable(hightlight, greyLine));
		titleInput.setBackgroundDrawable(new FocusBorderDrawable(hightlight, greyLine));
		dialog.setOnShowListener(new ShowListener(this));
	}

	private void setupShareButtons(View parent)
	{
		parent.findViewById(R.id.sp_wechat_timeline_btn).setOnClickListener(new WeChatTimelineClickListener2(this));
		parent.findViewById(R.id.sp_wechat_btn).setOnClickListener(new WeChatClickListener(this));
		parent.findViewById(R.id.sp_qzone_btn).setOnClickListener(new QzoneClickListener2(this));
		parent.findViewById(R.id.sp_facebook_btn).setOnClickListener(new FacebookClickListener2(this));
		parent.findViewById(R.id.sp_twitter_btn).setOnClickListener(new TwitterClickListener(this));

		// Shows only one row of share buttons, the Chinese row or the English row, chosen by the
		// current locale.
		if (!LanguageUtils.isChineseLocale())
		{
			parent.findViewById(R.id.share_layout_zh).setVisibility(View.GONE);
			parent.findViewById(R.id.share_layout_en).setVisibility(View.VISIBLE);
		}
		else
		{
			parent.findViewById(R.id.share_layout_zh).setVisibility(View.VISIBLE);
			parent.findViewById(R.id.share_layout_en).setVisibility(View.GONE);
		}
	}
}
