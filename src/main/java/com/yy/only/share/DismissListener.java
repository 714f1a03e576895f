/*
 * Resets the share dialog whenever it closes. Any stored request gets g() called and is dropped,
 * the three form fields are emptied, and the event is passed on to an outside dismiss listener if
 * one is set.
 */
package com.yy.only.share;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener
{
	final ShareDialog2 owner;

	DismissListener(final ShareDialog2 share)
	{
		this.owner = share;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		if (owner.request != null)
		{
			owner.request.g();
			owner.request = null;
		}
		owner.authorInput.setText("");
		owner.contactInput.setText("");
		owner.titleInput.setText("");
		if (owner.dismissListener != null)
		{
			owner.dismissListener.onDismiss(owner.dialog);
		}
	}
}
