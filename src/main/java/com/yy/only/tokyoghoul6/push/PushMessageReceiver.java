package com.yy.only.tokyoghoul6.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.yy.only.activity.SplashActivity;

/**
 * Receives the push library's opened-notification broadcast and opens the app through the splash with
 * the push action bit (0x20) and the message, which MyActivity handles.
 */
public final class PushMessageReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Other push broadcasts are ignored.
		if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()))
		{
			return;
		}
		Intent start = new Intent(context, SplashActivity.class);
		// Needed to start an activity from a receiver's context.
		start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		start.putExtra("KEY_ACTION_CODE", 0x20);
		start.putExtra("KEY_PUSH_MESSAGE", intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
		// The message id keeps the push library's own key.
		start.putExtra(JPushInterface.EXTRA_MSG_ID, intent.getStringExtra(JPushInterface.EXTRA_MSG_ID));
		context.startActivity(start);
	}
}
