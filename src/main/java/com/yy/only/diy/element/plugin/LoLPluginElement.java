/*
 * Shows a square head image above a block of player text in a vertical LinearLayout. The static
 * showPlayerInfo fills the text from two preference strings that ServerApi parses. It runs at
 * construction, on attach to a stage and on screen on, so the text follows whatever account is
 * stored at those moments. The head image starts as a bundled resource; save writes the current
 * image to a new path, and restore reloads it from the bitmap cache or the loader. The constructor
 * adds two config buttons and disables both.
 */
package com.yy.only.diy.element.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.diy.DiyElement;
import com.yy.only.diy.Stage;
import com.yy.only.diy.ViewModelMapper;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.PluginElementModel;
import com.yy.only.lol.LolAccount;
import com.yy.only.lol.PlayerDetail;
import com.yy.only.remote.ServerApi;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapCache;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;
import com.yy.only.utils.PathUtils;

import java.util.Set;

/**
 * The LoL plugin (type 134): the player's head image with the player and server name of the
 * stored account and the level and power of the stored player info. It is drawn above the other
 * elements.
 */
public class LoLPluginElement extends DiyElement {

	private LinearLayout contentView;
	private ImageView headView;
	private TextView statsView;
	private Bitmap headImage;
	private int nameButtonId;
	private int logoButtonId;

	public LoLPluginElement(Context context) {
		super(context, 134);
		contentView = new LinearLayout(context);
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setGravity(Gravity.CENTER_HORIZONTAL);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Converts 72 dp to pixels, so density 3.0 gives a 216 px square. CENTER_CROP fills that
		// square without stretching the image.
		int size = (int) (context.getResources().getDisplayMetrics().density * 72);
		headView = new ImageView(context);
		headView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		contentView.addView(headView, new LinearLayout.LayoutParams(size, size));
		statsView = new TextView(context);
		statsView.setTextColor(Color.WHITE);
		statsView.setGravity(Gravity.CENTER);
		contentView.addView(statsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(contentView);
		setSelectable(true);
		setRemovable(true);
		setHorizontalTranslatable(true);
		setVerticalTranslatable(true);
		nameButtonId = addConfigButton(R.drawable.lol_edit, Gravity.LEFT | Gravity.BOTTOM);
		logoButtonId = addConfigButton(R.drawable.lol_logo_edit, Gravity.RIGHT | Gravity.BOTTOM);
		disablePlayerNameEdition();
		disablePlayerLogoEdition();
		// This placeholder head stays until a saved image is restored or setDefaultImage is called
		// again.
		setDefaultImage(BitmapFactory.decodeResource(getResources(), R.drawable.lol_head_1_big));
		showPlayerInfo(statsView);
	}

	@Override
	public int getZOrder() {
		// Replaces the base ordering with the plugin's own z-order constant.
		return LOL_PLUGIN_ZORDER;
	}

	public final View getContentView() {
		return contentView;
	}

	public final void setDefaultImage(Bitmap bitmap) {
		headImage = bitmap;
		headView.setImageBitmap(bitmap);
		setModified();
	}

	/**
	 * Shows the player and server name of the stored account, if any, with the level and power of
	 * the stored player info.
	 */
	public static void showPlayerInfo(TextView view) {
		// An empty preference string means nothing is stored, and parsing is skipped.
		String info = PreferenceStore.getString("KEY_OF_LOL_ACCOUNT", "");
		LolAccount account = TextUtils.isEmpty(info) ? null : ServerApi.parsePlayerInfo(info);
		// Shows player details only when there is both an account and a non-empty player name.
		// Otherwise the no-player string appears, even if player info is stored.
		if (account != null && !TextUtils.isEmpty(account.getPlayerName())) {
			String detailInfo = PreferenceStore.getString("KEY_LOL_PLAYER_INFO", "");
			PlayerDetail detail = TextUtils.isEmpty(detailInfo) ? null : ServerApi.parsePlayerDetail(detailInfo);
			// The text is name and server on two lines, for example "A\nB". A third line with
			// level and power is added only when the player info parses.
			view.setText(account.getPlayerName() + "\n" + account.getServerName() + (detail == null ? "" : "\n"
					+ view.getContext().getString(R.string.lol_player_stats, detail.getLevel(), detail.getPower())));
		} else {
			view.setText(R.string.lol_no_player);
		}
	}

	public final void enablePlayerNameEdition() {
		enableConfigButton(nameButtonId);
	}

	public final void disablePlayerNameEdition() {
		disableConfigButton(nameButtonId);
	}

	public final void disablePlayerLogoEdition() {
		disableConfigButton(logoButtonId);
	}

	@Override
	protected void onAttachStage(Stage stage) {
		showPlayerInfo(statsView);
	}

	@Override
	public void screenOn() {
		showPlayerInfo(statsView);
	}

	@Override
	public Model save(BitmapSaveQueue saveQueue, Set<Integer> fontSet) {
		PluginElementModel model = new PluginElementModel(134);
		ViewModelMapper.captureModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());
		// The head image is written on every save, the placeholder included, under a fresh path
		// from PathUtils.
		model.setImagePath(saveQueue.save(headImage, PathUtils.newImagePath(), true));
		baseSave(model);
		return model;
	}

	@Override
	public void restore(Model model, BitmapLoader loader) {
		if (model instanceof PluginElementModel) {
			PluginElementModel m = (PluginElementModel) model;
			ViewModelMapper.applyModel(getElementView(), m, getStage().getWidth(), getStage().getHeight());
			// The cache is tried first and then the loader. If both return null, the current head
			// image is kept.
			Bitmap bitmap = BitmapCache.getInstance().get(m.getImagePath());
			if (bitmap == null) {
				bitmap = loader.get(m.getImagePath());
			}
			if (bitmap != null) {
				setDefaultImage(bitmap);
			}
		}
		// baseRestore runs for any model type, matched or not.
		baseRestore(model);
	}
}
