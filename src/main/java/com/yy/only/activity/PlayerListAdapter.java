/*
 * Lists LolPlayerChooseActivity's accounts, reading the activity's accounts list on every call
 * instead of keeping a copy. It marks the row holding selectedAccount and reuses recycled rows
 * through a PlayerViewHolder kept in each view's tag.
 */
package com.yy.only.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.lol.LolAccount;
import com.yy.only.tokyoghoul6.R;

final class PlayerListAdapter extends BaseAdapter {
	final LolPlayerChooseActivity activity;
	
	private PlayerListAdapter(LolPlayerChooseActivity activity) {
		this.activity = activity;
	}

	PlayerListAdapter(LolPlayerChooseActivity activity, byte b) {
		this(activity);
	}

	@Override
    public final Object getItem(int position) {
	    return getPlayerAt(position);
    }

	@Override
	public final int getCount() {
		// A null or empty list gives 0 rows, so getPlayerAt is not asked for any item.
		return (activity.accounts != null && !activity.accounts.isEmpty()) ? activity.accounts.size() : 0;
	}

	public final LolAccount getPlayerAt(int position) {
		return (LolAccount) activity.accounts.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		PlayerViewHolder holder = null;
		// A new row inflates its layout and caches its three child views in a holder; a recycled
		// row reads the holder back from its tag and skips findViewById.
		if (convertView == null) {
			holder = new PlayerViewHolder(activity, (byte) 0);
			view = LayoutInflater.from(activity).inflate(R.layout.item_lol_list_layout, parent, false);
			holder.nameView = (TextView) view.findViewById(R.id.lol_game_player);
			holder.serverView = (TextView) view.findViewById(R.id.lol_game_server);
			holder.statusIcon = (ImageView)view.findViewById(R.id.icon_status);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (PlayerViewHolder) view.getTag();
		}

		LolAccount account = getPlayerAt(position);
		holder.nameView.setText(account.getPlayerName());
		holder.serverView.setText(account.getServerName());
		// Identity comparison: only the very LolAccount instance held as selectedAccount gets the
		// selected icon, not an equal copy.
		if (activity.selectedAccount == account) {
			holder.statusIcon.setImageResource(R.drawable.icon_choice_select);
		} else {
			holder.statusIcon.setImageResource(R.drawable.icon_choice_default);
		}
		return view;
	}
	
}
