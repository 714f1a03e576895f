/*
 * Submits the feedback form on click. It requires non-empty problem text and contact text, builds
 * a message from the activity's category, the text and a device-information footer, and queues a
 * multipart request carrying contact, content, device id and language. The success toast and
 * finish happen right after queuing, without waiting for the reply, which FeedbackResponseListener
 * only logs. A missing field just shows a toast and leaves the form open.
 */
package com.yy.only.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.yy.only.remote.MultipartRequest;
import com.yy.only.remote.ServerApi;
import com.yy.only.utils.AppUtils;
import com.yy.only.utils.DeviceUtils;
import com.yy.only.utils.Logger;
import com.yy.only.utils.NetworkManager;
import com.yy.only.tokyoghoul6.R;

import java.util.HashMap;

final class FeedbackSubmitListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		StringBuffer feedback = new StringBuffer();
		EditText problemText = (EditText) activity
				.findViewById(R.id.problem_edittext);
		String content = problemText.getText().toString();
		if (!TextUtils.isEmpty(content)) {
			// The body starts as the category, a colon, then the typed text.
			feedback.append(activity.feedbackCategory).append(":");
			feedback.append(content);
			EditText qqText = (EditText) activity
					.findViewById(R.id.qq_edittext);
			String contact = qqText.getText().toString();
			if (!TextUtils.isEmpty(contact)) {

				// If any footer lookup throws, the message falls back to category and text alone.
				try {
					String versionName = AppUtils.getVersionName();
					content = feedback.toString()
							+ "\r\n---------------------------\r\n"
							+ activity.getString(R.string.manufaturer)
							+ Build.MANUFACTURER + "\r\n"
							+ activity.getString(R.string.phone_model)
							+ Build.MODEL + "\r\n"
							+ activity.getString(R.string.system_version)
							+ Build.VERSION.RELEASE + "\r\n"
							+ activity.getString(R.string.app_version)
							+ versionName;
				} catch (Exception e) {
					content = feedback.toString();
				}

				Logger.debug("content info: \n " + content);

				FeedbackResponseListener l = new FeedbackResponseListener(this);

				HashMap<String, String> params = new HashMap<String, String>();
				params.put("contact", contact);
				params.put("content", content);
				params.put("mid", DeviceUtils.getDeviceId());
				params.put("lang", ServerApi.getLanguage());
				MultipartRequest request = new MultipartRequest(
						"http://api.example/feedback/add.do", params,
						null, l);

				NetworkManager.getRequestQueue().a(request);
				Toast.makeText(activity,
						activity.getString(R.string.feedback_success),
						Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				// The contact field is checked only after the problem text has passed.
				Toast.makeText(activity, R.string.iput_your_qq_number,
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(activity, R.string.input_your_add_content,
					Toast.LENGTH_LONG).show();
		}
	}
}
