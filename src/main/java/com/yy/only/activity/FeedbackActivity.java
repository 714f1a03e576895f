/*
 * Shows the feedback form and wires its submit button to a FeedbackSubmitListener that holds this
 * activity.
 */
package com.yy.only.activity;

import android.os.Bundle;

import com.yy.only.tokyoghoul6.R;

/**
 * The problem and contact fields; FeedbackSubmitListener sends them.
 */
public class FeedbackActivity extends BasicActivity {
	String feedbackCategory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);
		// The category label is read once from resources into a package-visible field that other
		// classes of this package can reach.
		feedbackCategory = getString(R.string.label_feedback);
		findViewById(R.id.feedback_submit).setOnClickListener(new FeedbackSubmitListener(this));
	}
}
