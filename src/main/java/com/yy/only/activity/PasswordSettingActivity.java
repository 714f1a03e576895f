package com.yy.only.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.only.diy.Stage;
import com.yy.only.diy.element.lock.LockElement;
import com.yy.only.diy.element.lock.PasswordCompleteListener;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * Sets the password of a saved theme's lock before the theme is applied: the stage is shown as
 * the lock screen will show it, the user enters a password and confirms it (a mismatch starts
 * over), then the theme is applied with the password and the activity finishes with RESULT_OK.
 */
public class PasswordSettingActivity extends Activity implements PasswordCompleteListener {

	Stage stage;
	FrameLayout stageContainer;
	LockElement passwordElement;
	View hintPanel;
	String themeId;

	private String firstPassword;
	private String password;
	private LockScreenReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_setting_activity);
		stageContainer = (FrameLayout) findViewById(R.id.password_stage_container);
		hintPanel = findViewById(R.id.password_hint_panel);
		themeId = getIntent().getStringExtra("KEY_THEME_ID");
		ThemeModel theme = ThemeManager.loadTheme(themeId);
		// With no theme or no model the stage stays null. The restore still runs with an empty
		// path list, and passwordElement then stays null.
		StageModel model = theme == null ? null : theme.getStageModel();
		if (model != null) {
			stage = new Stage(this, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
			// Orientation 2 puts the lock element into password setting (state 0).
			stage.setOrientation(2);
		}
		new StageRestoreTask(this, model == null ? new ArrayList<String>()
				: new ArrayList<String>(model.getImagePaths()), model).execute();
	}

	final void initStageViews() {
		// A null stage means no lock element and no layout listener.
		passwordElement = stage == null ? null : (LockElement) stage.getLockElement();
		if (passwordElement != null) {
			passwordElement.getElementView().getViewTreeObserver()
					.addOnGlobalLayoutListener(new DiyLayoutListener(this));
		}
	}

	final void initToolbar() {
		findViewById(R.id.password_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	final void bindListeners() {
		if (passwordElement != null) {
			passwordElement.setListener(this);
		}
		receiver = new LockScreenReceiver(this, (byte) 0);
		// Registered only here; onDestroy checks for null in case this never ran.
		registerReceiver(receiver, new IntentFilter("ACTION_LOCK_SCREEN_CONTINUE"));
	}

	/**
	 * The hint asks for a new password, or for it again once one has been entered.
	 */
	final void updateStatus() {
		((TextView) hintPanel).setText(firstPassword == null ? R.string.password_setting_enter
				: R.string.password_setting_confirm);
	}

	@Override
	public void onPasswordEntered(String pass) {
		// The first entry is kept, and state 1 asks for the same password again.
		if (firstPassword == null) {
			firstPassword = pass;
			passwordElement.setState(1);
			passwordElement.updateView();
			passwordElement.onPasswordPrompt();
		} else if (firstPassword.equals(pass)) {
			password = pass;
			passwordElement.onPasswordSet();
			stage.getStageLayout().post(new LockScreenRestoreTask(this));
		} else {
			// On a mismatch the first entry is dropped and the element goes back to state 0, the
			// initial entry.
			firstPassword = null;
			passwordElement.onPasswordMismatch();
			passwordElement.setState(0);
			passwordElement.updateView();
		}
		// After a match firstPassword is still set, so the hint keeps the confirm text.
		updateStatus();
	}

	/**
	 * Stores the password (text and image password locks keep each digit's character code as two
	 * digits, as the lock screen decodes it), applies the theme and returns.
	 */
	final void continueLockScreen() {
		// Nothing is stored before a confirmed match.
		if (password == null) {
			return;
		}
		String stored = password;
		int type = passwordElement.getElementType();
		if (type == 36 || type == 37) {
			StringBuilder sb = new StringBuilder();
			// Each character becomes its decimal code. For example, "12" gives 49 and 50, stored
			// as "4950"; the digits '0' to '9' (48 to 57) each give two digits.
			for (char c : password.toCharArray()) {
				sb.append((int) c);
			}
			stored = sb.toString();
		}
		ThemeManager.applyTheme(themeId, stored);
		ThemeManager.setAppliedTheme(themeId);
		// RESULT_OK makes DiyActivity close the editor.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Null when bindListeners never ran.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
}
