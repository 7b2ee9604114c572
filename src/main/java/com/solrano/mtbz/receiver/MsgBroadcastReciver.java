/*
 * Passes the reply and message counts from a broadcast to the Handler set in the public handler
 * field; with no handler set, the broadcast is only logged.
 */
package com.solrano.mtbz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solrano.sendtopic.model.LogWriter;

/**
 * 消息广播，收到后将回帖数和消息数转发给handler
 */
public class MsgBroadcastReciver extends BroadcastReceiver {

	public Handler handler=null;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("接收到广播......"+intent.getAction());
		LogWriter.writeLog("MsgBroadcastReciver  接收到广播"+intent.getIntExtra("what", -1));
		if(handler!=null){
			Message msg = new Message();		
			// what is fixed at 1, and arg1 and arg2 become -1 when the sender omits rlycount or
			// msgcount.
			msg.what=1;
			msg.arg1=intent.getIntExtra("rlycount", -1);
			msg.arg2=intent.getIntExtra("msgcount", -1);
			handler.sendMessage(msg);
			System.out.println("handler接收到广播......      what:"+msg.what);
		}
	}
}
