/*
 * Holds one fragment at a time in the search container, starting with the default tag fragment and
 * swapping it through switchFragment. Two paths lead to results: the search button calls
 * submitSearch, which trims and checks the typed key, and a tag picked in the tag fragment arrives
 * through onTagSelected. Both end in showResults, which passes key and tagId to a new result
 * fragment. showLoading toggles a loading view that sits outside the container.
 */
package com.yy.only.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.yy.only.diy.model.ThemeTagModel;
import com.yy.only.fragment.OnTagSelectedListener;
import com.yy.only.fragment.SearchWithDefaultTagFragment;
import com.yy.only.fragment.SearchWithResultFragment;
import com.yy.only.tokyoghoul6.R;

/**
 * Theme search: the hot tags first, then the results of a keyword or a tag, or the no-result
 * screen. An empty keyword is not searched.
 */
public class SearchActivity extends BasicActivity implements OnTagSelectedListener {
	EditText searchEditText;
	private View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_search_activity);
		searchEditText = (EditText) findViewById(R.id.store_search_edit);
		loadingView = findViewById(R.id.store_search_loading);
		searchEditText.setOnClickListener(new SearchClickListener2(this));
		searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEditText.setOnFocusChangeListener(new SearchFocusChangeListener(this));
		findViewById(R.id.store_search_btn).setOnClickListener(new SubmitClickListener(this));
		switchFragment(new SearchWithDefaultTagFragment());
	}

	final void submitSearch() {
		// Trimming comes first, so a key of only spaces, such as "   ", becomes empty and is
		// refused with a toast.
		String key = searchEditText.getText().toString().trim();
		if (TextUtils.isEmpty(key)) {
			Toast.makeText(this, R.string.store_search_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		searchEditText.clearFocus();
		hideKeyboard();
		// Tag id 0 marks a plain keyword search.
		showResults(key, 0);
	}

	@Override
	public void onTagSelected(ThemeTagModel tag) {
		// The tag name is written into the field so the box shows what the results are for.
		searchEditText.setText(tag.getTagName());
		hideKeyboard();
		showResults(tag.getTagName(), tag.getTagId());
	}

	/** The results of the keyword, or of the tag when tagId is not 0. */
	private void showResults(String key, int tagId) {
		SearchWithResultFragment fragment = new SearchWithResultFragment();
		Bundle args = new Bundle();
		args.putString("key", key);
		args.putInt("tagId", tagId);
		fragment.setArguments(args);
		switchFragment(fragment);
	}

	final void onSearchFocusLost() {
		searchEditText.setCursorVisible(false);
		hideKeyboard();
	}

	public final void showLoading(boolean show) {
		loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public final void switchFragment(Fragment fragment) {
		// replace drops the previous fragment. Allowing state loss keeps the switch from throwing
		// when it happens after the activity has saved its state.
		getSupportFragmentManager().beginTransaction().replace(R.id.store_search_container, fragment).commitAllowingStateLoss();
	}

	public final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The search field's window token is used, which closes the keyboard opened for that
		// field.
		imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
	}

	/**
	 * The search button submits the field.
	 */
	static final class SubmitClickListener implements View.OnClickListener {
		final SearchActivity activity;

		SubmitClickListener(SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			activity.submitSearch();
		}
	}
}
