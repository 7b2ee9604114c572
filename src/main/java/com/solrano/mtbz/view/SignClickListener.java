/*
 * Forwards a sign-button click to the dialog's listener, and does nothing when no listener has
 * been set.
 */
package com.solrano.mtbz.view;

import android.view.View;

class SignClickListener implements View.OnClickListener
{
	final SignDialog dialog;
	
	SignClickListener(SignDialog dlg)
	{
		this.dialog = dlg;
	}
	
	@Override
	public void onClick(View arg0) 
	{
		if (this.dialog.listener != null) 
		{
			this.dialog.listener.onSign();
		}
	}	
}
