/*
 * Opens WebViewAct on a fixed help page, passing its address in the "url" extra.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.solrano.webview.WebViewAct;

class GoldPageHelpClickListener implements OnClickListener {
	
	final GoldPageAct goldPage;
	
	GoldPageHelpClickListener(final GoldPageAct goldPage){
		this.goldPage=goldPage;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(goldPage.context, WebViewAct.class);
		intent.putExtra("url", "http://help.example/man/bursaryhelp.aspx");
		goldPage.startActivity(intent);
	}

}
