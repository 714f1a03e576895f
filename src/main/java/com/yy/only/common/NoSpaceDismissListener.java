/*
 * Clears the shared no-space dialog reference whenever that dialog is dismissed, so a later
 * storage-full error creates a new one.
 */
package com.yy.only.common;

import android.content.DialogInterface;

final class NoSpaceDismissListener implements DialogInterface.OnDismissListener
{
	final NoSpaceErrorListener owner;

	NoSpaceDismissListener(NoSpaceErrorListener listener)
	{
		owner = listener;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		NoSpaceErrorListener.noSpaceDialog = null;
	}
}
