/*
 * Keeps one Task per package name in tasks. startDownload creates a Task and a TaskListener that
 * records progress, failure or completion on it, and getStatus combines the installed state, those
 * flags and whether the apk file exists. Packages are saved as apps/<package>.apk under the root
 * folder, which init creates. Entries are only added or replaced in the map, never removed.
 */
package com.yy.only.theme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;
import com.yy.only.ad.model.AppModel;
import com.yy.only.utils.NetworkManager;
import com.yy.only.utils.PackageUtils;
import com.yy.only.utils.PathUtils;

import java.io.File;
import java.util.HashMap;

/**
 * Downloads the recommended apps. Status of an app: 0 not downloaded, 1 paused, 2 downloaded and
 * ready to install, 3 downloading, 4 failed, 5 installed.
 */
public final class AppDownloadManager {
	private static AppDownloadManager instance;
	private final HashMap<String, Task> tasks = new HashMap<String, Task>();

	public static synchronized AppDownloadManager getInstance() {
		if (instance == null) {
			instance = new AppDownloadManager();
		}
		return instance;
	}

	/**
	 * Makes the folder the packages are downloaded to.
	 */
	public final void init() {
		PathUtils.ensureDir(getAppDir());
	}

	private static String getAppDir() {
		return PathUtils.getRootDir() + "apps/";
	}

	private static String getApkPath(AppModel app) {
		return getAppDir() + app.getPackageName() + ".apk";
	}

	/**
	 * Checks run in this order: an installed package wins; an unfinished task reports failed (4)
	 * first, otherwise request.a() chooses 3 over 1; a finished task, or none, falls back to the
	 * file, so a completed download gives 2 while the apk exists and 0 once it is gone.
	 */
	public final int getStatus(AppModel app) {
		if (PackageUtils.isInstalled(app.getPackageName())) {
			return 5;
		}
		Task task = tasks.get(app.getPackageName());
		if (task != null && !task.finished) {
			if (task.failed) {
				return 4;
			}
			return task.request.a() ? 3 : 1;
		}
		return new File(getApkPath(app)).exists() ? 2 : 0;
	}

	public final int getProgress(AppModel app) {
		Task task = tasks.get(app.getPackageName());
		// A failed task keeps its last progress; with no task the progress is 0.
		return task == null ? 0 : task.progress;
	}

	/**
	 * Starts the download, or resumes it when paused or failed.
	 */
	public final void startDownload(AppModel app) {
		Task task = tasks.get(app.getPackageName());
		// A finished or failed task is replaced by a new Task and listener in the map; an
		// unfinished one is reused, so its progress carries on.
		if (task == null || task.finished || task.failed) {
			task = new Task();
			task.request = NetworkManager.enqueue(getApkPath(app), app.getAppDownloadUrl(), new TaskListener(task));
			tasks.put(app.getPackageName(), task);
		}
		task.request.c();
	}

	public final void pauseDownload(AppModel app) {
		Task task = tasks.get(app.getPackageName());
		if (task != null) {
			task.request.b();
		}
	}

	public final void install(Context context, AppModel app) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(getApkPath(app))), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void openApp(Context context, AppModel app) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Nothing happens when the package has no launch intent, for example when it is not
		// installed.
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	static final class Task {
		com.duowan.mobile.netroid.toolbox.e request;
		/**
		 * progress runs from 0 to 100; failed and finished are set only by TaskListener.
		 */
		int progress;
		boolean failed;
		boolean finished;
	}

	static final class TaskListener extends p<Void> {
		final Task task;

		TaskListener(Task task) {
			this.task = task;
		}

		@Override
		public void a(Void response) {
			// Completion sets progress to 100 even if no progress callback arrived.
			task.progress = 100;
			task.finished = true;
		}

		@Override
		public void a(NetroidError error) {
			// finished stays false, so getStatus reports 4 until startDownload replaces the task.
			task.failed = true;
		}

		@Override
		public void a(long total, long transferred) {
			// A total of 0 or less is skipped so nothing is divided by zero; the product is
			// computed in long before the cast, so 512 of 2048 gives 25.
			if (total > 0) {
				task.progress = (int) (transferred * 100 / total);
			}
		}
	}
}
