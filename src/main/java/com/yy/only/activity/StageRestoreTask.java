/*
 * Loads the theme's bitmaps on a worker thread with BitmapLoader. On the main thread it then
 * restores the stage from the model, attaches the stage layout to stageContainer and runs the
 * activity's setup calls.
 */
package com.yy.only.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;

import com.yy.only.diy.model.StageModel;
import com.yy.only.utils.BitmapLoader;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
final class StageRestoreTask extends AsyncTask {
	final PasswordSettingActivity activity;
	final ArrayList list;
	final StageModel model;
	
	StageRestoreTask(PasswordSettingActivity activity, ArrayList list, StageModel model) {
		this.activity = activity;
		this.list = list;
		this.model = model;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final Object doInBackground(Object[] params) {
		BitmapLoader loader = new BitmapLoader();
		// The filled loader is returned and handed to onPostExecute as its result.
		loader.loadBitmaps(activity.themeId, list);
		return loader;
	}

	@Override
	protected final void onPostExecute(Object result) {
		BitmapLoader loader = (BitmapLoader) result;
		long start = System.currentTimeMillis();
		if (activity.stage != null) {
			activity.stage.restore(model, loader);
			// Logs only the restore time, in milliseconds.
			Log.i("restore stage", (System.currentTimeMillis() - start) + "");
			activity.stageContainer.addView(activity.stage.getStageLayout(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// These four setup calls run even when stage is null, and after the layout, if any, is
		// attached.
		activity.initStageViews();
		activity.initToolbar();
		activity.bindListeners();
		activity.updateStatus();
	}

}
