/*
 * Offers WeChat timeline and Qzone sharing for one theme package. Each option first checks that
 * the theme thumbnail exists at its thumb path. If it is missing, the dialog shows a lazily
 * created progress dialog and enqueues a download with TimelineShareCallback or
 * QzoneShareCallback, which continue the share and close both dialogs. Otherwise it shares
 * immediately and dismisses. Both share paths read the theme's fetch code from ShareCodeCache at
 * share time.
 */
package com.yy.only.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.NetworkManager;
import com.yy.only.view.LoadingDialog;
import com.yy.only.report.ReportManager;

import java.io.File;

public final class ThemeShareDialog {

	Dialog dialog;
	Context context;

	private ThemePackageModel themePackage;

	public ThemeShareDialog(Context context, ThemePackageModel themePackage) {
		this.context = context;
		this.themePackage = themePackage;
		dialog = new Dialog(context, R.style.style_of_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Outside taps cancel this dialog, which also fires the listener from setOnCancelListener.
		dialog.setCanceledOnTouchOutside(true);
		View view = LayoutInflater.from(context).inflate(R.layout.vip_theme_hint_dialog, null);
		dialog.setContentView(view);
		view.findViewById(R.id.cancel).setOnClickListener(new ThemeShareCancelListener(this));
		view.findViewById(R.id.share_to_wechat_timeline).setOnClickListener(new ThemeShareTimelineListener(this));
		view.findViewById(R.id.share_to_qzone).setOnClickListener(new ThemeShareQzoneListener(this));
	}

	/**
	 * Created on the first download by ensureProgressDialog and reused after that; the download
	 * callbacks dismiss it.
	 */
	LoadingDialog progressDialog;

	/**
	 * Builds the cancelable loading dialog only once; later calls keep the existing one.
	 */
	private void ensureProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(context);
			progressDialog.setCancelable(true);
		}
	}

	final void shareImageToTimeline() {
		String shareCode = ShareCodeCache.getInstance().getShareCode(themePackage.getThemeID());
		// Passing null for imageUrl means no KEY_IMAGE_URL extra is added; the theme id and the
		// cached code are sent.
		WeChatShareLauncher.launchThemeShare(context, WeChatShareLauncher.SCENE_TIMELINE,
				themePackage.getThemeID(), null, shareCode);
		String title = context.getString(R.string.share_wechat_timeline);
		// Records the share with the theme id and the localized timeline label.
		ReportManager.getInstance().recordShare(context, themePackage.getThemeID(), title);
	}

	final void downloadAndShareToTimeline() {
		String path = PathUtils.getThumbPath(themePackage.getThemeID());
		File file = new File(path);
		// Downloads only when the thumbnail file is missing; an existing file is used as it is.
		if (!file.exists()) {
			ensureProgressDialog();
			progressDialog.show();
			NetworkManager.enqueue(path, themePackage.getThumbUrl(), new TimelineShareCallback(this));
		} else {
			shareImageToTimeline();
			dialog.dismiss();
		}
	}

	final void shareImageToQzone() {
		String shareCode = ShareCodeCache.getInstance().getShareCode(themePackage.getThemeID());
		QQShareLauncher.launchQQShare(context, themePackage.getThemeID(), shareCode);
	}

	final void downloadAndShareToQzone() {
		String path = PathUtils.getThumbPath(themePackage.getThemeID());
		File file = new File(path);
		if (!file.exists()) {
			ensureProgressDialog();
			progressDialog.show();
			NetworkManager.enqueue(path, themePackage.getThumbUrl(), new QzoneShareCallback(this));
		} else {
			shareImageToQzone();
			dialog.dismiss();
		}
	}

	/**
	 * Fires on cancel, from the cancel button or an outside tap, but not on the dismiss that
	 * follows a share.
	 */
	public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		dialog.setOnCancelListener(listener);
	}

	public final void show() {
		dialog.show();
	}
}
