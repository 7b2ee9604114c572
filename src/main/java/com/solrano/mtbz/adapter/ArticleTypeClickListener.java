/*
 * Forwards a tap on a type row to the adapter's Handler as a message with what set to 100, the
 * ArticleType in obj and its list position in arg1.
 */
package com.solrano.mtbz.adapter;

import android.os.Message;
import android.view.View;

import com.solrano.sendtopic.bean.ArticleType;

class ArticleTypeClickListener implements View.OnClickListener
{
	
	final ArticleTypeAdapter adapter;
	private final int position;
	private final ArticleType type;
	ArticleTypeClickListener(ArticleTypeAdapter adapter,int position,ArticleType type){
		this.adapter=adapter;
		this.position=position;
		this.type=type;
	}

	public void onClick(View v) {
		System.out.println("layout   seldedd"+adapter.types.get(position));
		Message msg=new Message();
		msg.what=100;
		msg.obj=type;
		msg.arg1=position;
		// The handler processes the message later on its own looper, not inside onClick.
		adapter.handler.sendMessage(msg);
	}
	
	
}
