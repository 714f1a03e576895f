package com.yy.only.fragment;

import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.yy.only.account.AccountManager;
import com.yy.only.account.ThemeCollectionListener;
import com.yy.only.account.TokenListener;
import com.yy.only.account.sync.OriginalThemeStorage;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ImageLoader;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.FitScaleFrameLayout;
import com.yy.only.view.ThemeListItemView;

import java.io.File;
import java.util.ArrayList;

/**
 * The user's own themes (tab 3): the themes of the local theme store followed by those only in
 * the cloud, from OriginalThemeStorage. A tap on a cell shares its theme; each cell can be deleted,
 * and a theme not yet in the cloud uploaded (the tab hears how the backups end). The grid is built
 * again whenever the themes change or another theme is applied.
 */
public class MyFragment extends BaseFragment implements ThemeCollectionListener, TokenListener {
	final ArrayList<ThemePackageModel> themeList = new ArrayList<ThemePackageModel>();
	// cells showing local themes, and cells showing themes only in the cloud
	final ArrayList<View> primaryViews = new ArrayList<View>();
	final ArrayList<View> secondaryViews = new ArrayList<View>();
	private final ImageLoader imageLoader = new ImageLoader();
	private final CloudUploadListener uploadListener = new CloudUploadListener(this);
	private FragmentRefreshReceiver receiver;
	private ThemeGridAdapter adapter;
	private View emptyView;

	static View createItemView(MyFragment fragment) {
		// Inflated without a parent, so the layout params on the layout's root are not applied.
		FitScaleFrameLayout view = (FitScaleFrameLayout) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.start_my_theme_item, null);
		// Cells keep the screen's 9:16 shape.
		view.setAspectRatio(9, 16);
		ThemeItemHolder3 holder = new ThemeItemHolder3();
		holder.contentView = view;
		holder.itemView = (ThemeListItemView) view.findViewById(R.id.image);
		holder.defaultImage = view.findViewById(R.id.my_default_image);
		view.setTag(holder);
		return view;
	}

	static void bindThemeContent(MyFragment fragment, ThemeItemHolder3 holder, ThemePackageModel theme) {
		String themeId = theme.getThemeID();
		String snapshot = PathUtils.getSnapshotPath(themeId);
		// Removed from both lists first, since a reused cell may move between a local and a cloud
		// theme; it ends up in exactly one list.
		fragment.primaryViews.remove(holder.contentView);
		fragment.secondaryViews.remove(holder.contentView);
		// An empty small thumbnail URL marks a local theme. Its snapshot is decoded here on the
		// calling thread, and a missing file leaves the image empty.
		if (TextUtils.isEmpty(theme.getSmallThumbUrl())) {
			holder.itemView.setImageBitmap(BitmapFactory.decodeFile(snapshot));
			fragment.primaryViews.add(holder.contentView);
		} else {
			// Cleared first so the cell's previous image does not show while the cloud thumbnail
			// loads.
			holder.itemView.setImageDrawable(null);
			fragment.imageLoader.loadImage(holder.itemView, null, theme.getSmallThumbUrl(),
					PathUtils.getSmallThumbPath(themeId), true);
			fragment.secondaryViews.add(holder.contentView);
		}
		// A theme only in the cloud has no snapshot on the device for a share screen to show.
		holder.itemView.setOnClickListener(new File(snapshot).exists() ? new ShareThemeClickListener(fragment, themeId) : null);
		// indexOf compares by identity, since ThemePackageModel does not override equals. The
		// position is taken when the cell is bound.
		holder.contentView.findViewById(R.id.start_delete_btn).setOnClickListener(
				new DeleteThemeClickListener(fragment, fragment.themeList.indexOf(theme)));
		holder.contentView.findViewById(R.id.start_upload_btn).setOnClickListener(
				new UploadClickListener(fragment, theme, holder, themeId));
	}

	/**
	 * The applied mark, the upload state and whether the theme can still be uploaded.
	 */
	static void updateThemeState(MyFragment fragment, ThemeItemHolder3 holder, ThemePackageModel theme) {
		OriginalThemeStorage storage = AccountManager.getInstance().getTokenSession();
		holder.itemView.bindTheme(theme);
		boolean uploading = storage.isUploading(theme.getThemeID());
		holder.itemView.setUploading(uploading);
		boolean inCloud = storage.containsServerTheme(theme.getThemeID());
		// Hidden while an upload runs or once the cloud has the theme. INVISIBLE keeps the cell's
		// layout unchanged.
		holder.contentView.findViewById(R.id.start_upload_btn).setVisibility(
				uploading || inCloud ? View.INVISIBLE : View.VISIBLE);
		holder.defaultImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * Lets the cells go: their images are dropped and they are bound afresh when shown again.
	 */
	static void recycleViews(ArrayList<View> views) {
		for (View view : views) {
			ThemeItemHolder3 holder = (ThemeItemHolder3) view.getTag();
			holder.itemView.setImageDrawable(null);
			holder.dirty = true;
		}
		// The list is emptied; cells enter it again only as bindThemeContent binds them.
		views.clear();
	}

	static void refreshThemes(MyFragment fragment) {
		// Local themes show again at once, while the cloud list is only requested and arrives
		// later.
		recycleViews(fragment.primaryViews);
		fragment.reloadPrimaryList();
		recycleViews(fragment.secondaryViews);
		fragment.reloadSecondaryList();
	}

	/**
	 * Removes the theme by id in the storage; themeList and the grid are not touched here.
	 */
	static void deleteTheme(ThemePackageModel theme) {
		AccountManager.getInstance().getTokenSession().removeTheme(theme.getThemeID());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listeners and the receiver live from onCreate to onDestroy, longer than the view, so
		// every handler checks adapter for null.
		AccountManager.getInstance().addThemeCollectionListener(this);
		AccountManager.getInstance().addTokenListener(this);
		receiver = new FragmentRefreshReceiver(this);
		getActivity().registerReceiver(receiver, new IntentFilter("com.yy.only.ACTION_APPLY_THEME_CHANGED"));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AccountManager.getInstance().removeThemeCollectionListener(this);
		AccountManager.getInstance().removeTokenListener(this);
		// getActivity is still set in onDestroy, since onDetach comes after it. The receiver must
		// be unregistered from the same activity it was registered with.
		getActivity().unregisterReceiver(receiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.start_my_fragment, container, false);
		GridView gridView = (GridView) root.findViewById(R.id.grid_view);
		int columns = 3;
		// Keeps cells at 9:16 by dividing by the column count first, then scaling. Example: a 1080
		// px screen gives 360 per column, and 360 * 16 / 9 = 640. Integer division drops
		// remainders, so 1078 gives 359 and 638.
		adapter = new ThemeGridAdapter(this, columns, ScreenUtils.getScreenWidth() / columns * 16 / 9);
		gridView.setNumColumns(columns);
		gridView.setAdapter(adapter);
		emptyView = root.findViewById(R.id.start_my_empty);
		root.findViewById(R.id.new_theme_btn).setOnClickListener(new NewThemeClickListener(this));
		root.findViewById(R.id.start_my_action_btn).setOnClickListener(new ActionClickListener(this));
		root.findViewById(R.id.start_refresh_btn).setOnClickListener(new FragmentClickListener(this));
		root.findViewById(R.id.start_account_btn).setOnClickListener(new AccountClickListener(this));
		root.findViewById(R.id.start_favourites_btn).setOnClickListener(new FavouritesClickListener(this));
		// Shows the stored list without asking the cloud; only refresh asks the cloud.
		reloadPrimaryList();
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// These cells belonged to the destroyed view.
		primaryViews.clear();
		secondaryViews.clear();
		adapter = null;
		emptyView = null;
	}

	@Override
	public void refresh() {
		refreshThemes(this);
	}

	/**
	 * Shows the themes as the storage has them now.
	 */
	final void reloadPrimaryList() {
		themeList.clear();
		themeList.addAll(AccountManager.getInstance().getTokenSession().getMergedThemes());
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			// The empty view follows the list only while a view exists; before that the list is
			// filled but nothing is shown.
			emptyView.setVisibility(themeList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Asks the cloud for the user's themes; the list is shown again when they arrive.
	 */
	final void reloadSecondaryList() {
		AccountManager.getInstance().getTokenSession().refresh();
	}

	/**
	 * The action of the empty list: make a first theme in the editor.
	 */
	final void handleActionClick() {
		new NewThemeClickListener(this).onClick(null);
	}

	/**
	 * Uploads the theme after the login that it waited for.
	 */
	public final void uploadThemeById(String themeId) {
		for (ThemePackageModel theme : themeList) {
			// Stops at the first match, and an id not in the list does nothing.
			if (theme.getThemeID().equals(themeId)) {
				AccountManager.getInstance().getTokenSession().upload(theme, null);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	@Override
	public final void onCollectionRemoved() {
		// Called when the user's themes changed.
		reloadPrimaryList();
	}

	@Override
	public final void onCollectionAdded() {
	}

	@Override
	public final void onTokenSet(String themeId) {
		uploadListener.onSuccess();
	}

	@Override
	public final void onTokenStatus(String themeId, int percent) {
	}

	/**
	 * A backup failed: its cell is shown usable again, with the message.
	 */
	@Override
	public final void onTokenRemoved(String themeId) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		uploadListener.onFailure();
	}

	/**
	 * The cloud holds the theme under another account: told as a failed backup.
	 */
	@Override
	public final void onTokenFailed(String themeId) {
		onTokenRemoved(themeId);
	}
}
