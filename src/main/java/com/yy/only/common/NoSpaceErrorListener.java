/*
 * Reacts to request errors by showing a storage-full dialog when the error is a NoSpaceLeftError,
 * and does nothing on success. The dialog lives in a static field shared by every instance; the
 * click and dismiss listener classes clear that field, so at most one such dialog exists at a
 * time.
 */
package com.yy.only.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;
import com.duowan.mobile.netroid.toolbox.NoSpaceLeftError;
import com.umeng.analytics.MobclickAgent;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.TextMessageDialog;

import java.util.HashMap;
import java.util.Map;

public class NoSpaceErrorListener<T> extends p<T>
{
	private Context context;
	/**
	 * Static, so every instance and both helper listeners see one dialog; null means no dialog is
	 * currently built.
	 */
	static Dialog noSpaceDialog;

	public NoSpaceErrorListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void a(T response)
	{
	}

	@Override
	public void a(NetroidError error)
	{
		// Base handling runs first for every error, including ones that are not about storage.
		super.a(error);
		if (error instanceof NoSpaceLeftError)
		{
			final Map<String, String> tapMap = new HashMap<String, String>();
			MobclickAgent.onEvent(OnlyApplication.getInstance(), "sdcard_no_space_left");
			// a single shared dialog is shown, only from a live activity
			if (noSpaceDialog == null)
			{
				// With a non-Activity or finishing context this returns without any dialog,
				// although the analytics event above has already been sent.
				if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing())
				{
					return;
				}
				TextMessageDialog dialog = new TextMessageDialog(context);
				dialog.setCloseButton(false);
				// The field is set before the button and dismiss listener are attached, because
				// those listeners clear it later.
				noSpaceDialog = dialog.getDialog();

				dialog.setMessage(context.getString(R.string.sdcard_no_space_left));
				dialog.setPositiveButton(context.getString(R.string.text_of_nospace_left_button),
						new NoSpaceClickListener(this));

				noSpaceDialog.setOnDismissListener(new NoSpaceDismissListener(this));
			}

			// Reached both right after building and when a dialog already exists, so a repeated
			// error re-shows that dialog instead of stacking a second one.
			noSpaceDialog.show();
		}
	}
}
