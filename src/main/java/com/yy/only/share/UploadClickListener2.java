/*
 * Starts an upload from the filled-in form. It shows the progress panel at 0 percent, hides the
 * keyboard, reads the author, contact and title fields, records an upload share event and runs an
 * UploadTask that zips and sends the theme.
 */
package com.yy.only.share;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.yy.only.report.ReportManager;
import com.yy.only.tokyoghoul6.R;

final class UploadClickListener2 implements View.OnClickListener
{
	final ShareDialog2 owner;

	UploadClickListener2(final ShareDialog2 share)
	{
		this.owner = share;
	}

	@Override
	public final void onClick(View v)
	{
		owner.mainLayout.setVisibility(View.GONE);
		owner.uploadLayout.setVisibility(View.GONE);
		owner.progressLayout.setVisibility(View.VISIBLE);
		owner.completeLayout.setVisibility(View.GONE);
		((TextView) owner.progressLayout.findViewById(R.id.sp_title)).setText(R.string.uploading_theme);
		TextView progressView = (TextView) owner.progressLayout.findViewById(R.id.progress);
		progressView.setVisibility(View.VISIBLE);
		// Starting from zero matters because ProgressUpdater only raises this value.
		owner.progress = 0;
		progressView.setText("0%");
		// Cancel and retry stay hidden unless UploadCallback reports a failure.
		owner.progressLayout.findViewById(R.id.action_container).setVisibility(View.INVISIBLE);
		((InputMethodManager) owner.dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(owner.uploadLayout.getWindowToken(), 0);
		// The three values are passed to UploadTask in the order author, title, contact, which
		// matches its constructor.
		String authorName = owner.authorInput.getText().toString();
		String contactInfo = owner.contactInput.getText().toString();
		String title = owner.titleInput.getText().toString();
		ReportManager.getInstance().recordShare(owner.context, owner.themeId, owner.context.getString(R.string.share_upload));
		new UploadTask(owner, authorName, title, contactInfo).execute((Object[]) null);
	}
}
