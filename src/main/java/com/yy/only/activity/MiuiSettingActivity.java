package com.yy.only.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.yy.only.tokyoghoul6.R;

/**
 * The two-step permission guide: first the switch setting, then the toggle setting. Each step
 * opens its system page; the step counts as done once the user comes back from it. A step that
 * is asked for out of order blinks.
 */
public class MiuiSettingActivity extends Activity {
	/**
	 * Created with the activity on the main thread, so blink tasks run on the UI thread.
	 */
	Handler handler = new Handler();
	boolean switchSettingDone;
	boolean toggleSettingDone;
	int blinkCount;
	private View switchStep;
	private View toggleStep;
	private MiuiBackgroundBlinkTask blinkTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.miui_setting_activity);
		switchStep = findViewById(R.id.miui_switch_step);
		toggleStep = findViewById(R.id.miui_toggle_step);
		switchStep.setOnClickListener(new MiuiSwitchClickListener(this));
		toggleStep.setOnClickListener(new MiuiToggleClickListener(this));
		findViewById(R.id.miui_back).setOnClickListener(new MiuiBackClickListener(this));
		refreshViews();
	}

	/**
	 * Blinks the step to do next; each blink task calls this again until four switches are done.
	 */
	final void showMiuiGuide() {
		// The previous blink is removed first, so at most one blink task is ever queued.
		handler.removeCallbacks(blinkTask);
		// Blinks the toggle step once the switch step is done, and the switch step before that.
		blinkTask = new MiuiBackgroundBlinkTask(this, switchSettingDone ? toggleStep : switchStep);
		handler.postDelayed(blinkTask, 200L);
	}

	final void stopBlink() {
		handler.removeCallbacks(blinkTask);
		// Both backgrounds are reset, so a step stopped in the middle of a blink does not keep the
		// blink look.
		blinkCount = 0;
		switchStep.setBackgroundResource(R.drawable.miui_setting_bg);
		toggleStep.setBackgroundResource(R.drawable.miui_setting_bg);
	}

	final void updateMiuiSwitch() {
		// The done flags are plain fields, so recreating the activity starts both steps over.
		switchSettingDone = true;
	}

	final void updateMiuiToggle() {
		toggleSettingDone = true;
	}

	final void refreshViews() {
		findViewById(R.id.miui_switch_done).setVisibility(switchSettingDone ? View.VISIBLE : View.INVISIBLE);
		findViewById(R.id.miui_toggle_done).setVisibility(toggleSettingDone ? View.VISIBLE : View.INVISIBLE);
		// The toggle step is enabled only after the switch step, which keeps the steps in order.
		toggleStep.setEnabled(switchSettingDone);
	}

	@Override
	protected void onDestroy() {
		// Drops every pending blink task, so none runs after destroy.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
