/*
 * Closes the shared no-space dialog from its button and clears the shared reference, so the next
 * storage-full error builds a fresh dialog.
 */
package com.yy.only.common;

import android.content.DialogInterface;

final class NoSpaceClickListener implements DialogInterface.OnClickListener
{
	final NoSpaceErrorListener owner;

	NoSpaceClickListener(NoSpaceErrorListener listener)
	{
		owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		NoSpaceErrorListener.noSpaceDialog.dismiss();
		NoSpaceErrorListener.noSpaceDialog = null;
	}
}
