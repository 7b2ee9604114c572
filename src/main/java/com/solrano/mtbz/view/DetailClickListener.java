/*
 * Opens the sign detail activity with the bean's list passed as a serializable extra, then cancels
 * the dialog.
 */
package com.solrano.mtbz.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrano.forum.SignDetailAct;
import com.solrano.mtbz.bean.SignBean;

import java.io.Serializable;

class DetailClickListener implements View.OnClickListener
{
	final SignDialog dialog;
	
	private final SignBean signBean;
	
	DetailClickListener(SignDialog dlg,SignBean sb)
	{
		this.dialog = dlg;
		this.signBean = sb;
	}
	
	@Override
	public void onClick(View arg0) 
	{
		try 
		{
			Intent intent = new Intent(this.dialog.context,SignDetailAct.class);

			Bundle b = new Bundle();
			// The cast throws if the list isn't Serializable; the catch below logs it and the
			// dialog stays open.
			b.putSerializable("signdetail", (Serializable) signBean.list);
			intent.putExtras(b);
			this.dialog.context.startActivity(intent);
			// Cancel runs only after startActivity returns, so a failure there leaves the dialog
			// showing.
			this.dialog.cancel();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}	
}
