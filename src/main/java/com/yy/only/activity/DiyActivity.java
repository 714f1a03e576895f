package com.yy.only.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.only.activity.menu.SimpleDiyController;
import com.yy.only.diy.BackgroundElement;
import com.yy.only.diy.DiyStageContainer;
import com.yy.only.diy.Stage;
import com.yy.only.diy.element.lock.LockElement;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapCache;
import com.yy.only.utils.BitmapSaveQueue;
import com.yy.only.utils.BitmapSaver;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The theme editor. It hosts the stage of a new theme ("NEW_THEME_ID") or restores a saved one,
 * runs a ToolbarController for the user's own themes (server id -1) or a SimpleDiyController for
 * a theme that came from the server, saves the stage through SaveStageTask and applies it as the
 * lock screen, through PasswordSettingActivity when its lock takes a password.
 */
public class DiyActivity extends Activity {

	/**
	 * A panel shown over the editor that may be busy and can be cancelled from the edit bar.
	 */
	interface Panel {
		boolean isBusy();

		void cancel();
	}

	/**
	 * Handled by onActivityResult before the controller sees any result, so the controller must
	 * not use 2 for its own requests.
	 */
	static final int REQUEST_PASSWORD_SETTING = 2;

	/**
	 * These fields are package-private so the listener and task classes in this package can read
	 * and set them.
	 */
	Stage stageView;
	ThemeModel theme;
	String themeId;
	Bitmap backgroundBitmap;
	ValueAnimator heightAnimator;
	ValueAnimator removeViewsAnimator;
	Panel activePanel;

	private BaseDiyController controller;
	private DiyStageContainer stageHolder;
	private FrameLayout controllerContainer;
	private FrameLayout menuContainer;
	private FrameLayout editMenuContainer;
	private View menuBar;
	private View editBar;
	private View toolbarView;
	private TextView nameView;
	/**
	 * Set only while the apply confirmation is open. Cancel, dismissal and afterThemeSaved clear
	 * it, so only the save that follows a confirmed apply applies the theme.
	 */
	private boolean applyAfterSave = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diy_activity);
		stageHolder = (DiyStageContainer) findViewById(R.id.diy_stage);
		controllerContainer = (FrameLayout) findViewById(R.id.diy_controller_container);
		editMenuContainer = (FrameLayout) findViewById(R.id.diy_edit_menu_container);
		menuBar = findViewById(R.id.diy_menu_bar);
		editBar = findViewById(R.id.diy_edit_bar);
		toolbarView = findViewById(R.id.diy_top_bar);
		nameView = (TextView) findViewById(R.id.diy_name);
		findViewById(R.id.diy_back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.diy_apply).setOnClickListener(new ApplyClickListener(this));
		findViewById(R.id.diy_preview_toggle).setOnClickListener(new ToggleClickListener(this));
		findViewById(R.id.diy_edit_cancel).setOnClickListener(new CancelClickListener(this));
		editBar.setOnTouchListener(new ConsumeTouchListener(this));
		findViewById(R.id.diy_clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(DiyActivity.this).setMessage(R.string.diy_clear_confirm)
						.setPositiveButton(R.string.diy_ok, new ClearDialogClickListener(DiyActivity.this))
						.setNegativeButton(R.string.diy_cancel, null).show();
			}
		});

		Intent intent = getIntent();
		themeId = intent.getStringExtra("KEY_THEME_ID");
		// A missing extra reads as -1 and so counts as the user's own theme, which gets a
		// ToolbarController.
		long serverId = intent.getLongExtra("KEY_SERVER_ID", -1L);

		stageView = new Stage(this, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
		stageView.setOrientation(0);
		stageHolder.addView(stageView.getStageLayout(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		controller = serverId == -1L ? new ToolbarController(this) : new SimpleDiyController(this);

		// An empty id, the "NEW_THEME_ID" placeholder, a theme that fails to load and a theme
		// without a stage model all start a new stage.
		theme = TextUtils.isEmpty(themeId) || "NEW_THEME_ID".equals(themeId) ? null : ThemeManager.loadTheme(themeId);
		if (theme != null && theme.getStageModel() != null) {
			StageModel model = theme.getStageModel();
			// The image paths go into a new list that is handed to the restore task.
			new RestoreStageTask(this, new ArrayList<String>(model.getImagePaths()), themeId, model).execute();
		} else {
			// A new theme starts on a plain background under a fresh id.
			stageView.getBackgroundElement().fillColor(Color.rgb(0x3F, 0x7F, 0xBF));
			// Must follow the fill, because afterStageRestore clears the modified flag. Otherwise
			// the fill counts as an edit and back would ask to save an untouched theme.
			afterStageRestore(this);
			updateViews();
		}
	}

	/**
	 * Runs once the stage holds the theme's elements: the controller takes over the stage.
	 */
	static void afterStageRestore(DiyActivity activity) {
		// For a new theme, the intent's placeholder id is replaced here by the stage's own id.
		activity.themeId = activity.stageView.getThemeId();
		activity.controller.show();
		// Cleared last, so restoring or filling the stage does not count as a user edit.
		activity.stageView.setModified(false);
	}

	public final Stage getStage() {
		return stageView;
	}

	public final String getDiyName() {
		return stageView.getThemeId();
	}

	/**
	 * Returns the controller container, not stageHolder.
	 */
	public final FrameLayout getStageContainer() {
		return controllerContainer;
	}

	/**
	 * Stays null until setMenuView is called.
	 */
	public final FrameLayout getMenuContainer() {
		return menuContainer;
	}

	public final FrameLayout getEditMenuContainer() {
		return editMenuContainer;
	}

	public final View getMenuBar() {
		return menuBar;
	}

	public final View getEditBar() {
		return editBar;
	}

	public final View getToolbarView() {
		return toolbarView;
	}

	public final TextView getNameView() {
		return nameView;
	}

	public final void setMenuView(FrameLayout menuView) {
		menuContainer = menuView;
	}

	/**
	 * Puts a menu into the menu container and grows the container to the menu's height.
	 */
	public final void showMenuView(View view, int height) {
		// A collapse that is still running is cancelled, so it and this expansion never animate
		// the container at the same time.
		if (removeViewsAnimator != null) {
			removeViewsAnimator.cancel();
			removeViewsAnimator = null;
		}
		menuContainer.removeAllViews();
		menuContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		menuContainer.setVisibility(View.VISIBLE);
		// A MATCH_PARENT (-1) or WRAP_CONTENT (-2) height is clamped to 0. For example, -1 with
		// height 300 animates from 0 to 300.
		int from = menuContainer.getLayoutParams().height;
		heightAnimator = ValueAnimator.ofInt(Math.max(from, 0), height);
		heightAnimator.setDuration(200);
		heightAnimator.addUpdateListener(new ExpandHeightUpdateListener(this));
		heightAnimator.addListener(new CollapseAnimationListener(this));
		heightAnimator.start();
	}

	/**
	 * Shrinks the menu container away and shows the controller's bars again.
	 */
	public final void onEditingFinished() {
		// There is nothing to collapse if no menu container was set or it is empty. The controller
		// hides its menu in either case.
		if (menuContainer != null && menuContainer.getChildCount() > 0) {
			removeViewsAnimator = ValueAnimator.ofInt(menuContainer.getLayoutParams().height, 0);
			removeViewsAnimator.setDuration(200);
			removeViewsAnimator.addUpdateListener(new ToolbarHeightUpdateListener(this));
			removeViewsAnimator.addListener(new RemoveViewsAnimationListener(this));
			removeViewsAnimator.start();
		}
		controller.hideMenuView();
	}

	/**
	 * The menu bar shows a blurred copy of the stage under a mask of this colour.
	 */
	public final void setMaskColor(int color) {
		View stageLayout = stageView.getStageLayout();
		// Before the first layout the size is 0, and createBitmap rejects a zero width or height.
		if (stageLayout.getWidth() > 0 && stageLayout.getHeight() > 0) {
			// The copy is drawn at a quarter of the size. A 1080x1920 stage gives a 270x480
			// bitmap, and the canvas scale of 0.25 lets the background draw at full stage size
			// into it.
			float scale = 4;
			Bitmap bitmap = Bitmap.createBitmap((int) (stageLayout.getWidth() / scale),
					(int) (stageLayout.getHeight() / scale), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.scale(1 / scale, 1 / scale);
			BackgroundElement background = stageView.getBackgroundElement();
			if (background != null) {
				background.draw(canvas, stageLayout.getWidth(), stageLayout.getHeight());
			}
			backgroundBitmap = bitmap;
			// The drawable gets the same 1/4 scale the bitmap was drawn at.
			menuBar.setBackgroundDrawable(new ToolbarShadowDrawable(this, 1 / scale, color));
		}
	}

	public final void refresh() {
		stageView.getStageLayout().requestLayout();
		setMaskColor(BaseDiyController.getMaskColor());
	}

	public final void updateViews() {
		nameView.setText(themeId);
		// Posted so it runs after the pending layout, when the stage has a size that setMaskColor
		// can use.
		stageView.getStageLayout().post(new DiyRefreshRunnable(this));
	}

	/**
	 * Saves the stage: the model and snapshots now, the bitmaps and the theme record in
	 * SaveStageTask, which runs the callback last.
	 */
	public final void saveStage(boolean clearCache, Runnable callback) {
		// Relative bitmap paths land in the folder of the stage's current theme id.
		BitmapSaveQueue queue = new BitmapSaveQueue(new ThemeBitmapSaver(stageView.getThemeId()));
		// Filled by saveWithSnapshot with the fonts the stage uses.
		HashSet<Integer> fontIds = new HashSet<Integer>();
		// The snapshot is taken with nothing selected, so no frame or element buttons show on it.
		controller.setSelectedElement(null);
		StageModel model = (StageModel) stageView.saveWithSnapshot(queue, fontIds);
		new SaveStageTask(this, queue, clearCache, stageView.getThemeId(), fontIds, model, callback).execute();
	}

	/**
	 * False for an empty id and for the new-theme placeholder.
	 */
	static boolean canCleanPath(String path) {
		return !TextUtils.isEmpty(path) && !"NEW_THEME_ID".equals(path);
	}

	static void notifyThemeSaved(DiyActivity activity) {
		Intent data = new Intent();
		data.putExtra("KEY_THEME_ID", activity.themeId);
		activity.setResult(RESULT_OK, data);
	}

	/**
	 * A save started by apply ends with the theme applied as the lock screen.
	 */
	static void afterThemeSaved(DiyActivity activity) {
		activity.stageView.setModified(false);
		Toast.makeText(activity, R.string.diy_theme_saved, Toast.LENGTH_SHORT).show();
		// The flag is cleared before applying, so a later plain save does not apply again. These
		// locks take no password, hence "".
		if (activity.applyAfterSave) {
			activity.applyAfterSave = false;
			ThemeManager.applyTheme(activity.themeId, "");
			ThemeManager.setAppliedTheme(activity.themeId);
		}
	}

	/**
	 * Asks for a lock first; a lock that takes a password is set up in PasswordSettingActivity,
	 * any other is applied after a confirmation, which for a LoL theme also offers the player
	 * chooser.
	 */
	public final void applyStage() {
		// When the controller asks for a lock first, applying stops here.
		if (controller.requireLock()) {
			return;
		}
		controller.clearSelection();
		LockElement lock = (LockElement) stageView.getLockElement();
		if (lock.isInteractive()) {
			// The theme is saved before the password screen opens, because PasswordSettingActivity
			// loads it by id from storage.
			saveStage(false, new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(DiyActivity.this, PasswordSettingActivity.class);
					intent.putExtra("KEY_THEME_ID", themeId);
					startActivityForResult(intent, REQUEST_PASSWORD_SETTING);
				}
			});
		} else {
			// Set before the dialog shows. Both the negative button and a cancel clear it again.
			applyAfterSave = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(R.string.diy_apply_confirm)
					.setPositiveButton(R.string.diy_ok, new ApplyThemeClickListener(this))
					.setNegativeButton(R.string.diy_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							applyAfterSave = false;
						}
					});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					applyAfterSave = false;
				}
			});
			if (theme != null && theme.isLol()) {
				builder.setNeutralButton(R.string.diy_choose_lol_player, new PlayerChooseClickListener(this));
			}
			builder.show();
		}
	}

	/**
	 * Empties the stage down to a plain background and a lock.
	 */
	public final void clearStage() {
		// This removes the background too, so a new one is added in its place.
		stageView.removeAllElements();
		BackgroundElement background = new BackgroundElement(this);
		stageView.addElement(background);
		// Same colour a new theme starts with.
		background.fillColor(Color.rgb(0x3F, 0x7F, 0xBF));
		controller.resetEditing();
	}

	public final void exitEditor() {
		controller.release();
		finish();
	}

	/**
	 * Hides or shows the bars, so that the stage can be seen alone.
	 */
	static void onToggleClicked(DiyActivity activity) {
		// INVISIBLE keeps the bars' space, so the stage does not shift when they hide.
		int visibility = activity.toolbarView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
		activity.toolbarView.setVisibility(visibility);
		activity.menuBar.setVisibility(visibility);
	}

	@Override
	public void onBackPressed() {
		// An open flow in the controller consumes the back press first.
		if (controller.dismissFlow()) {
			return;
		}
		if (stageView.isModified()) {
			new AlertDialog.Builder(this).setMessage(R.string.diy_exit_confirm)
					.setPositiveButton(R.string.diy_save, new ApplyThemeClickListener(this))
					.setNegativeButton(R.string.diy_discard, new DismissDialogListener(this)).show();
		} else {
			exitEditor();
		}
	}

	/**
	 * The password setting comes back here; the theme is applied by then. A player chosen from the
	 * apply confirmation (9) turns the LoL widget on for the lock screen. Every other request
	 * (3, 4, 5, 6, 10101 and the 0x10 codes the menus start) goes to the controller.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A password result is never passed on to the controller. On cancel the editor stays open.
		if (requestCode == REQUEST_PASSWORD_SETTING) {
			if (resultCode == RESULT_OK) {
				exitEditor();
			}
			return;
		}
		// Request 9 is also passed on to the controller after the preference is set.
		if (requestCode == 9 && resultCode == RESULT_OK) {
			PreferenceStore.putBoolean("PREFS_KEY_ENABLE_LOL_PLUGIN", true);
		}
		controller.dispatchActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the controller's state is saved; this activity's own fields are not.
		controller.saveState(outState);
	}

	/**
	 * Writes queued bitmaps as PNG files into the theme's folder (absolute paths as given) and
	 * keeps them in the bitmap cache when asked to.
	 */
	static final class ThemeBitmapSaver extends BitmapSaver {
		private final String themeId;

		ThemeBitmapSaver(String themeId) {
			this.themeId = themeId;
		}

		@Override
		public boolean save(String path, Bitmap bitmap, boolean forceWrite, boolean useCache) {
			// The cache is updated even when the existing file is kept below.
			if (useCache) {
				BitmapCache.getInstance().put(path, bitmap);
			}
			File file = new File(path);
			// A relative path is joined to the theme folder as a plain string.
			if (!file.isAbsolute()) {
				file = new File(PathUtils.getThemeDir(themeId) + path);
			}
			// An existing file is left alone unless forceWrite is set, and that counts as success.
			if (file.exists() && !forceWrite) {
				return true;
			}
			return BitmapUtils.saveBitmap(bitmap, file.getPath(), true);
		}
	}
}
