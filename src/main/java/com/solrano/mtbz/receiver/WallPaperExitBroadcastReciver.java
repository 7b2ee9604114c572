/*
 * On the wallpaper-exit action, calls DefaultAct.selectTab(1), brings DefaultAct up and
 * unregisters this receiver; any other action is ignored.
 */
package com.solrano.mtbz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrano.forum.BaseApplication;
import com.solrano.forum.DefaultAct;

public class WallPaperExitBroadcastReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (intent != null
					&& "com.solrano.action.sjgs.exitwallpaper"
							.equals(intent.getAction())) {
				// 切换到主界面
				DefaultAct.selectTab(1);
				Intent intent2 = new Intent(context, DefaultAct.class);
				// Needed because the receiver's Context is not an Activity, and starting an
				// activity from it requires a new task.
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent2);
				// 取消注册自身
				BaseApplication.unregisterWallPaperReceiver();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
