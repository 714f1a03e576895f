/*
 * Starts the upload again from the failure panel using whatever the form fields hold now. It
 * repeats the same steps UploadClickListener2 takes for the first attempt: it switches to the
 * progress panel, resets the counter, hides the keyboard, records a share event and launches a
 * fresh UploadTask.
 */
package com.yy.only.share;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.yy.only.report.ReportManager;
import com.yy.only.tokyoghoul6.R;

final class RetryClickListener implements View.OnClickListener
{
	final UploadCallback listener;

	RetryClickListener(UploadCallback uploadCallback)
	{
		this.listener = uploadCallback;
	}

	@Override
	public final void onClick(View v)
	{
		final ShareDialog2 share = listener.task.owner;
		share.uploadLayout.setVisibility(View.GONE);
		share.mainLayout.setVisibility(View.GONE);
		share.progressLayout.setVisibility(View.VISIBLE);
		share.completeLayout.setVisibility(View.GONE);
		((TextView) share.progressLayout.findViewById(R.id.sp_title)).setText(R.string.uploading_theme);
		TextView progressView = (TextView) share.progressLayout.findViewById(R.id.progress);
		progressView.setVisibility(View.VISIBLE);
		// Must be reset before the new task runs, because ProgressUpdater keeps the maximum and
		// would otherwise keep showing the old percentage.
		share.progress = 0;
		progressView.setText("0%");
		// Hides the cancel and retry buttons during the new attempt; UploadCallback shows them
		// again only if this attempt fails too.
		share.progressLayout.findViewById(R.id.action_container).setVisibility(View.INVISIBLE);
		((InputMethodManager) share.dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(share.uploadLayout.getWindowToken(), 0);
		// Reads the texts now, so edits made after this click do not change this upload.
		String authorName = share.authorInput.getText().toString();
		String contactInfo = share.contactInput.getText().toString();
		String title = share.titleInput.getText().toString();
		ReportManager.getInstance().recordShare(share.context, share.themeId, share.context.getString(R.string.share_upload));
		new UploadTask(share, authorName, title, contactInfo).execute((Object[]) null);
	}
}
