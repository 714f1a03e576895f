/*
 * Holds the name, server and status views of one player row, so PlayerListAdapter can refill
 * recycled rows without looking them up again.
 */
package com.yy.only.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class PlayerViewHolder {
	final LolPlayerChooseActivity activity;
	TextView nameView;
	TextView serverView;
	ImageView statusIcon;
	
	private PlayerViewHolder(LolPlayerChooseActivity activity) {
		this.activity = activity;
	}

	PlayerViewHolder(LolPlayerChooseActivity activity, byte b) {
		this(activity);
	}
	
}
