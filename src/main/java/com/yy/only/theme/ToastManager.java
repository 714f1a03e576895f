/*
 * Keeps at most one toast on screen through a lazy singleton: each showToast cancels the previous
 * toast first, so rapid calls replace messages instead of queueing them.
 */
package com.yy.only.theme;

import android.content.Context;
import android.widget.Toast;

public final class ToastManager
{
	private static ToastManager instance;
	private Toast toast;

	public static ToastManager getInstance()
	{
		if (instance == null)
		{
			instance = new ToastManager();
		}
		return instance;
	}

	public final void showToast(Context context, int id, int duration)
	{
		if (toast != null)
		{
			toast.cancel();
			toast = null;
		}
		toast = Toast.makeText(context, id, duration);
		toast.show();
	}
}
