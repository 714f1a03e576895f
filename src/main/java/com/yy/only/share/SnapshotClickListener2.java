/*
 * Records a screenshot share event, saves a snapshot of the theme and then closes the dialog.
 */
package com.yy.only.share;

import android.view.View;

import com.yy.only.report.ReportManager;
import com.yy.only.tokyoghoul6.R;

final class SnapshotClickListener2 implements View.OnClickListener
{
	final ShareDialog2 share;

	SnapshotClickListener2(ShareDialog2 share)
	{
		this.share = share;
	}

	@Override
	public final void onClick(View v)
	{
		ReportManager.getInstance().recordShare(share.context, share.themeId, share.context.getString(R.string.share_screen_snapshot));
		share.saveSnapshot();
		share.dismiss();
	}
}
