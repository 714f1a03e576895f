package com.yy.only.fragment;

import android.support.v4.app.Fragment;

/**
 * A tab of the main screen. refresh reloads what the tab shows; by default there is nothing to
 * reload.
 */
public class BaseFragment extends Fragment {

	/**
	 * Any tab may be asked to refresh; subclasses that hold data override this.
	 */
	public void refresh() {
	}
}
