/*
 * Click listener bound to one item position; it forwards the clicked view and that fixed position
 * to the fragment's onThemeItemClick.
 */
package com.yy.only.fragment;

import android.view.View;

final class QuickChangeItemClickListener implements View.OnClickListener
{
	QuickChangeItemClickListener(QuickChangeThemeFragment fragment, int position)
	{
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		fragment.onThemeItemClick(view, position);
	}

	private final QuickChangeThemeFragment fragment;
	private final int position;
}
