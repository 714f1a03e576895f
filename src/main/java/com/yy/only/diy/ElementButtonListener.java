package com.yy.only.diy;

/**
 * Receives clicks on an element frame's config buttons, identified by their icon id.
 */
public interface ElementButtonListener {
	/**
	 * The id is the icon resource id passed to addConfigButton, which also returned it.
	 */
	public void onElementButtonClicked(int iconId);
}
