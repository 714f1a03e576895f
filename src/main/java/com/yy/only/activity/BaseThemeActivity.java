package com.yy.only.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.only.fragment.BaseFragment;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;

/**
 * A screen of tabs that can apply a theme. The editor (request code 1) and the category screen
 * (request code 7) return the theme the user chose with RESULT_OK and KEY_THEME_ID; it is applied,
 * the current tab is refreshed and a hint says so. After the first theme the user is asked once to
 * allow notifications, which the lock screen shows.
 */
public abstract class BaseThemeActivity extends BasicActivity {
	private TextView themeText;
	private String resultThemeId;

	/**
	 * May return null; applyTheme then skips the refresh.
	 */
	protected abstract BaseFragment getCurrentFragment();

	/**
	 * Adds the hint text over the bottom of the content.
	 */
	protected void initViews() {
		themeText = new TextView(this);
		// An alpha of 0xCC makes this black about 80% opaque.
		themeText.setBackgroundColor(Color.parseColor("#CC000000"));
		themeText.setTextColor(Color.WHITE);
		themeText.setGravity(Gravity.CENTER);
		// 12 dp in pixels, for example 36 at density 3.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		themeText.setPadding(padding, padding, padding, padding);
		themeText.setVisibility(View.GONE);
		((ViewGroup) findViewById(android.R.id.content)).addView(themeText, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	/**
	 * Applies the theme the editor or the category screen returned.
	 */
	static void applyTheme(BaseThemeActivity activity) {
		// Cleared after use, so a second posted run does not apply the theme again.
		if (activity.resultThemeId == null) {
			return;
		}
		ThemeManager.setAppliedTheme(activity.resultThemeId);
		activity.resultThemeId = null;
		BaseFragment fragment = activity.getCurrentFragment();
		if (fragment != null) {
			fragment.refresh();
		}
		activity.themeText.post(new ThemeActivityStringRunnable(activity, activity.getString(R.string.start_theme_applied)));
		if (!PreferenceStore.getBoolean("PREFS_KEY_DID_SHOW_NOTIFICATION_PERMISSION_DIALOG", false)) {
			// Delayed 2500 ms so the dialog follows the two-second hint.
			activity.themeText.postDelayed(new NotificationPermissionRunnable(activity), 2500);
		}
	}

	/**
	 * Shows the hint text for two seconds (show true), or hides it (show false).
	 */
	static void showThemeText(BaseThemeActivity activity, String text, boolean show) {
		if (show) {
			activity.themeText.setText(text);
			activity.themeText.setVisibility(View.VISIBLE);
			activity.themeText.postDelayed(new ThemeActivityFlagRunnable(activity, text), 2000);
		} else {
			activity.themeText.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A fragment's request carries its index in the upper 16 bits.
		int code = requestCode & 0xffff;
		if ((code == 1 || code == 7) && resultCode == Activity.RESULT_OK && data != null
				&& data.getStringExtra("KEY_THEME_ID") != null) {
			resultThemeId = data.getStringExtra("KEY_THEME_ID");
			// Posted rather than applied here, so the theme is applied after the result has been
			// handled. themeText must already exist, so initViews has to run first.
			themeText.post(new ThemeActivityRunnable(this));
		}
		// super still runs so that fragments receive their own results.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
