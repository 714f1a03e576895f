package com.yy.only.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.only.account.AccountManager;
import com.yy.only.activity.DiyActivity;
import com.yy.only.activity.PasswordSettingActivity;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.share.ThemeShareDialog;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.FontManager;
import com.yy.only.utils.ImageLoader;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.utils.ShareStats;
import com.yy.only.view.FitScaleImageView;

import java.io.File;

/**
 * A list of themes from the server that the user can apply. A theme is downloaded first
 * (ThemeDownloadTask, with its typefaces), then applied (action 1) or opened in the editor
 * (action 2). A VIP theme offers only its unlock, which is by sharing. When the activity holds a
 * theme pager (ThemeViewPagerOwner), a tap on a theme opens it there and the pager shows the
 * download progress.
 */
public abstract class OnlineThemeListFragment extends BaseThemeListFragment implements ThemeViewPagerListener {
	FontManager typefaceManager;
	boolean wifiConnected;
	DownloadProgressDialog downloadDialog;
	/**
	 * Non-null while a download runs; downloadTheme refuses to start another meanwhile.
	 */
	ThemeDownloadTask currentDownloadTask;
	// 1 applies the theme once downloaded, 2 opens it in the editor
	int actionAfterDownload;
	ThemeViewPagerOwner pagerHost;
	boolean isDragging;
	int dragStartPage = -1;
	final ImageLoader imageLoader = new ImageLoader();
	private OnlineThemePagerAdapter pagerAdapter;

	public static boolean isThemeDownloaded(String themeId) {
		// Downloaded means only that the theme's zip file exists.
		return new File(PathUtils.getThemeZipPath(themeId)).exists();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only an activity that implements ThemeViewPagerOwner hosts a pager. Otherwise this stays
		// null, and a tapped theme opens the option dialog instead.
		if (activity instanceof ThemeViewPagerOwner) {
			pagerHost = (ThemeViewPagerOwner) activity;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that nothing calls into an activity the fragment has left.
		pagerHost = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		typefaceManager = FontManager.getInstance(getActivity());
	}

	/**
	 * True for the favourites list, which shows only collected themes.
	 */
	boolean isCollectionMode() {
		return false;
	}

	/**
	 * The pager page of a theme: its large thumbnail over a blurred copy, and its collect icon.
	 */
	final View getPageView(int position) {
		ThemePackageModel theme = themes.get(position);
		// With no parent, the layout's own root layout params are ignored.
		ViewGroup page = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.large_view_pager_item, null);
		FitScaleImageView thumbnail = (FitScaleImageView) page.findViewById(R.id.large_thumbnail);
		thumbnail.setAspectRatio(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
		ImageView collectIcon = (ImageView) page.findViewById(R.id.remove_btn);
		collectIcon.setImageResource(AccountManager.getInstance().getCollectionManager().isCollected(theme.getThemeID())
				? R.drawable.icon_cancel_collect : R.drawable.icon_collect);
		collectIcon.setOnClickListener(new CollectToggleListener(this, theme, collectIcon));
		String path = PathUtils.getThumbPath(theme.getThemeID());
		imageLoader.loadImage(thumbnail, new BlurBackgroundTask(this, thumbnail, path, page), theme.getThumbUrl(), path, true);
		return page;
	}

	/**
	 * The pages of the theme pager: one a theme of this list.
	 */
	public final ThemeViewPagerAdapter getPagerAdapter() {
		// Created once, so the pager always gets the same adapter.
		if (pagerAdapter == null) {
			pagerAdapter = new OnlineThemePagerAdapter(this);
		}
		return pagerAdapter;
	}

	public final ViewPager.OnPageChangeListener getPageChangeListener() {
		return new ThemePageChangeListener(this);
	}

	/**
	 * The pager's DIY button opens the theme in the editor, downloading it first; a VIP theme not
	 * yet shared offers its unlock.
	 */
	@Override
	public void onDiyClick(int position) {
		ThemePackageModel model = themes.get(position);
		if (isLocked(model)) {
			buyTheme(model);
		} else if (isInstalled(model.getThemeID())) {
			previewTheme(model.getThemeID());
		} else {
			// Action 2: open in the editor once downloaded.
			downloadTheme(model, 2);
		}
	}

	@Override
	public void onShareClick(int position) {
		buyTheme(themes.get(position));
	}

	/**
	 * Shown for the applied theme: its lock password is set again.
	 */
	@Override
	public void onResetPasswordClick(int position) {
		Intent intent = new Intent(getActivity(), PasswordSettingActivity.class);
		intent.putExtra("KEY_THEME_ID", themes.get(position).getThemeID());
		startActivity(intent);
	}

	/**
	 * The pager's use button: applies the theme, or for a VIP theme not yet shared offers its
	 * unlock.
	 */
	@Override
	public void onUseCenterClick(int position) {
		ThemePackageModel model = themes.get(position);
		if (isLocked(model)) {
			buyTheme(model);
		} else {
			applyTheme(model);
		}
	}

	/**
	 * The pager moved to another theme.
	 */
	void onPageChanged(int position) {
	}

	final void onThemeItemClick(View view, int position) {
		// With a pager, a tap only moves the pager to the theme. The pager's buttons then act on
		// it.
		if (pagerHost != null) {
			pagerHost.setCurrentPage(position);
		} else {
			showThemeOptions(themes.get(position));
		}
	}

	/**
	 * Asks what to do with the theme: apply it, or for a VIP theme not yet shared unlock it.
	 */
	private void showThemeOptions(ThemePackageModel model) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		if (isLocked(model)) {
			builder.setMessage(R.string.start_vip_theme_message);
			builder.setPositiveButton(R.string.start_unlock_theme, new ThemeOptionConfirmListener(this, model));
		} else {
			builder.setMessage(R.string.start_apply_theme_message);
			builder.setPositiveButton(R.string.start_apply_theme, new ThemeOptionClickListener(this, model));
		}
		builder.setNegativeButton(R.string.cancel, null);
		builder.setOnCancelListener(new ThemeDialogCancelListener(this));
		builder.show();
	}

	/** A VIP theme stays locked until it has been shared. */
	private static boolean isLocked(ThemePackageModel model) {
		return model.isVip() && !ShareStats.getInstance().isShared(model.getThemeID());
	}

	private static boolean isInstalled(String themeId) {
		// Installed means the zip exists and ThemeManager can load the theme. Either alone is not
		// enough.
		return isThemeDownloaded(themeId) && ThemeManager.loadTheme(themeId) != null;
	}

	/**
	 * A VIP theme is unlocked by sharing it.
	 */
	final void buyTheme(ThemePackageModel model) {
		new ThemeShareDialog(getActivity(), model).show();
	}

	final void applyTheme(ThemePackageModel model) {
		if (isInstalled(model.getThemeID())) {
			applyTheme(model.getThemeID());
		} else {
			// Action 1: apply once downloaded.
			downloadTheme(model, 1);
		}
	}

	final void applyTheme(String themeId) {
		ThemeManager.setAppliedTheme(themeId);
		Toast.makeText(getActivity(), R.string.start_theme_applied, Toast.LENGTH_SHORT).show();
		// The pager shows the applied theme's buttons at once.
		if (pagerHost != null && pagerHost.getPagerFragment() != null) {
			ThemeViewPagerFragment pager = pagerHost.getPagerFragment();
			pager.updateButtons(pager.getViewPager().getCurrentItem());
		}
		// Reloaded so the list marks the theme applied now.
		OnlyApplication.getInstance().getMainHandler().post(new RefreshRunnable(this));
	}

	/**
	 * Opens the downloaded theme in the editor; the editor's result comes back with request code 1.
	 */
	final void previewTheme(String themeId) {
		// Stays -1 when the theme is not in this list. The loop does not break, so with repeated
		// IDs the last match wins.
		long serverId = -1L;
		for (ThemePackageModel theme : themes) {
			if (theme.getThemeID().equals(themeId)) {
				serverId = theme.getServerID();
			}
		}
		Intent intent = new Intent(getActivity(), DiyActivity.class);
		intent.putExtra("KEY_THEME_ID", themeId);
		intent.putExtra("KEY_SERVER_ID", serverId);
		// Started from the activity, so the result goes to the activity's onActivityResult, not
		// the fragment's.
		getActivity().startActivityForResult(intent, 1);
	}

	/**
	 * Downloads and installs the theme, then runs the action; one download at a time. A theme made
	 * with newer models than this build writes offers the app's update instead.
	 */
	final void downloadTheme(ThemePackageModel model, int action) {
		// A request made while another download runs is dropped, together with its action.
		if (currentDownloadTask != null) {
			return;
		}
		// A new StageModel carries the model version this build writes. Example: a theme needing 5
		// on a build writing 4 gets the update dialog.
		if (model.getExtraInfo() != null && model.getExtraInfo().minVersion > new StageModel().getVersion()) {
			showUpdateDialog();
			return;
		}
		// Stored for the task, which runs the action when the download ends.
		actionAfterDownload = action;
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// False with no active network as well as on mobile data.
		wifiConnected = info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
		if (pagerHost != null && pagerHost.getPagerFragment() != null) {
			// The pager cannot be swiped away from the theme while it downloads, and it shows the
			// progress.
			pagerHost.getPagerFragment().disableScroll();
			pagerHost.getPagerFragment().showProgress();
		}
		currentDownloadTask = new ThemeDownloadTask(this, model, new ThemeDialogCleanupRunnable(this),
				new ThemeDialogResetRunnable(this), new ThemeDownloadEndTask(this, model.getThemeID()));
		currentDownloadTask.start();
	}

	/**
	 * Its button checks for a newer version of the app and downloads it, showing the percentage in
	 * the button's place.
	 */
	private void showUpdateDialog() {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.update_dialog, null);
		dialog.setContentView(view);
		View button = view.findViewById(R.id.update_button);
		button.setOnClickListener(new ForceUpdateClickListener(this, (TextView) view.findViewById(R.id.update_progress), dialog, button));
		dialog.setOnDismissListener(new UpdateDialogDismissListener(this));
		dialog.show();
	}

	/**
	 * Without a pager, progress is not shown here.
	 */
	final void updateProgress(int progress) {
		if (pagerHost != null && pagerHost.getPagerFragment() != null) {
			pagerHost.getPagerFragment().setProgress(progress);
		}
	}

	/**
	 * Bytes still to download for the typefaces of a theme.
	 */
	final int getTypefacesSize(int[] typefaceIds) {
		// Typefaces already on the device add nothing, and a null array gives 0. Example: fonts 3
		// and 7 with 3 available gives the size of 7 alone.
		int size = 0;
		if (typefaceIds != null) {
			for (int fontId : typefaceIds) {
				if (!typefaceManager.isFontAvailable(fontId)) {
					size += typefaceManager.getFontSize(fontId);
				}
			}
		}
		return size;
	}

	final void createDownloadDialog() {
		downloadDialog = new DownloadProgressDialog(this, getActivity());
	}

	final void releaseDownloadDialog() {
		downloadDialog = null;
	}
}
