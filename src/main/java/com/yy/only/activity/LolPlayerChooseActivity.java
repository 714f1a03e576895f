/*
 * Opens with the search panel showing. searchPlayers shows the loading view and asks ServerApi for
 * page 1 of matches for searchKeyword. onPlayerSearched parses a response into the list, drops the
 * selection and hides the panel only when players were found. A tapped row becomes
 * selectedAccount, and confirmSelection then requests that player's details. The list, selection
 * and keyword are package-visible fields shared with the adapter and the listeners, so each change
 * is followed by notifyDataSetChanged.
 */
package com.yy.only.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.yy.only.lol.LolAccount;
import com.yy.only.remote.ServerApi;
import com.yy.only.theme.ToastManager;
import com.yy.only.tokyoghoul6.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the game's players by name, lets the user pick one and stores it with its details.
 */
public class LolPlayerChooseActivity extends BasicActivity implements AdapterView.OnItemClickListener {
	/**
	 * onPlayerSearched and resetPlayerList replace this list with a new one, while
	 * clearSearchResults empties it in place, so a reference kept to an old list goes stale.
	 */
	List<LolAccount> accounts = new ArrayList<LolAccount>();
	LolAccount selectedAccount;
	/**
	 * Empty at start, and emptied again with the input box by resetSearchState.
	 */
	String searchKeyword = "";
	private PlayerListAdapter adapter;
	private View searchPanel;
	private EditText searchInput;
	private View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lol_player_choose_activity);
		searchPanel = findViewById(R.id.lol_search_panel);
		searchInput = (EditText) findViewById(R.id.lol_search_input);
		loadingView = findViewById(R.id.lol_loading);
		adapter = new PlayerListAdapter(this, (byte) 0);
		ListView listView = (ListView) findViewById(R.id.lol_player_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		findViewById(R.id.lol_add).setOnClickListener(new LolAddClickListener(this));
		findViewById(R.id.lol_refresh).setOnClickListener(new LolRefreshClickListener(this));
		findViewById(R.id.lol_reset).setOnClickListener(new LolResetClickListener(this));
		findViewById(R.id.lol_confirm).setOnClickListener(new LolConfirmClickListener(this));
		findViewById(R.id.lol_search_mask).setOnClickListener(new LolSearchClickListener(this));
		findViewById(R.id.lol_search_cancel).setOnClickListener(new SearchClickListener(this, searchInput));
		findViewById(R.id.lol_search_clear).setOnClickListener(new ClearTextClickListener(this, searchInput));
		findViewById(R.id.lol_search_submit).setOnClickListener(new SubmitSearchClickListener(this, searchInput));
		showSearchPanel();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter maps the row position to a player; notifying redraws the list after the
		// selection changes.
		selectedAccount = adapter.getPlayerAt(position);
		adapter.notifyDataSetChanged();
	}

	final void showSearchPanel() {
		searchPanel.setVisibility(View.VISIBLE);
	}

	final void hideSearchPanel() {
		searchPanel.setVisibility(View.GONE);
	}

	final void hidSoftInputMethod(EditText editText) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	final void searchPlayers() {
		loadingView.setVisibility(View.VISIBLE);
		ServerApi.searchPlayers(searchKeyword, 1, new SearchPlayerCallback(this, (byte) 0));
	}

	final void onPlayerSearched(String response) {
		accounts = ServerApi.parsePlayerList(response);
		// A new result list drops the earlier selection, which belonged to the old list.
		selectedAccount = null;
		adapter.notifyDataSetChanged();
		// With no players found the search panel stays open for another search and a toast says
		// so.
		if (accounts.isEmpty()) {
			ToastManager.getInstance().showToast(this, R.string.no_player_info_be_fond, Toast.LENGTH_LONG);
		} else {
			hideSearchPanel();
		}
	}

	final void onSearchFailed() {
		ToastManager.getInstance().showToast(this, R.string.lol_player_info_request_failed, Toast.LENGTH_LONG);
	}

	/**
	 * searchPlayers and confirmSelection show the loading view; this is the only method here that
	 * hides it.
	 */
	final void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	/** The chosen player's details are fetched; AddPlayerCallback stores them and closes. */
	final void confirmSelection() {
		// With no row chosen nothing is requested; a toast asks the user to pick a player.
		if (selectedAccount == null) {
			ToastManager.getInstance().showToast(this, R.string.lol_choose_player, Toast.LENGTH_SHORT);
		} else {
			loadingView.setVisibility(View.VISIBLE);
			ServerApi.getPlayerDetail(selectedAccount.getServerName(), selectedAccount.getPlayerName(), new AddPlayerCallback(this));
		}
	}

	/**
	 * Empties the current list in place, unlike resetPlayerList, which swaps in a new empty list.
	 */
	final void clearSearchResults() {
		accounts.clear();
		adapter.notifyDataSetChanged();
	}

	final void resetSearchState() {
		searchKeyword = "";
		searchInput.setText("");
	}

	final void resetPlayerList() {
		accounts = new ArrayList<LolAccount>();
		adapter.notifyDataSetChanged();
	}

	final void resetSelection() {
		selectedAccount = null;
		adapter.notifyDataSetChanged();
	}
}
