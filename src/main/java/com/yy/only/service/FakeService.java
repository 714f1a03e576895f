package com.yy.only.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.yy.only.storage.PreferenceStore;

/**
 * Runs beside the lock screen so that the system restarts the process when it is killed, and
 * records whether it is running (KEY_OF_SERVICE_STATE) for the main screen's compatibility hint.
 */
public class FakeService extends Service {
	public static final int NOTIFICATION_ID = 1001;

	@Override
	public void onCreate() {
		super.onCreate();
		PreferenceStore.putBoolean("KEY_OF_SERVICE_STATE", true);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY has the system recreate the service after its process is killed, with a
		// null intent.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Cleared before super; when the process is killed this does not run and the flag stays
		// true.
		PreferenceStore.putBoolean("KEY_OF_SERVICE_STATE", false);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
