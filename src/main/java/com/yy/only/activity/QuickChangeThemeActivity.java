package com.yy.only.activity;

import android.os.Bundle;

import com.yy.only.fragment.QuickChangeThemeFragment;
import com.yy.only.tokyoghoul6.R;

/**
 * Opened from the lock screen's quick change (action 0x10) with the chosen theme
 * (KEY_THEME_PACKAGE_MODEL): the themes on the device, starting at that one; a tapped theme is
 * applied. The my-themes tab opens it on the collection tab (KEY_COLLECTION_TAB): the favourites.
 */
public class QuickChangeThemeActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_quick_change);
		// On recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			QuickChangeThemeFragment fragment = new QuickChangeThemeFragment();
			// All intent extras pass through unchanged as the fragment's arguments.
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.store_quick_change_container, fragment).commit();
		}
	}
}
