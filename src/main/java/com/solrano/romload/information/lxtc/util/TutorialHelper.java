/*
 * Shows a fixed five-step flashing guide, labeled with the phone model id, in a popup dropped
 * below a given button.
 */
package com.solrano.romload.information.lxtc.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 刷机教程提示
 */
public class TutorialHelper {

	private final Context context;
	private final int pid; // 机型id

	public TutorialHelper(Context context, int pid) {
		this.context = context;
		this.pid = pid;
	}

	/**
	 * 在教程按钮下方弹出刷机步骤
	 */
	public void show(ImageButton anchor) {
		TextView text = new TextView(context);
		text.setBackgroundColor(Color.WHITE);
		text.setTextColor(Color.DKGRAY);
		text.setPadding(20, 20, 20, 20);
		text.setText("刷机教程(机型" + pid + ")\n1. 下载适合本机型的ROM并保存到存储卡\n2. 备份联系人、短信等重要数据\n"
				+ "3. 关机后进入Recovery模式\n4. 清除数据后选择ROM包刷入\n5. 重启手机");
		// Focusable popup sized to its text.
		PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background drawable is set so that the outside-touch setting below can close the
		// popup; on older Android versions a PopupWindow without one ignores outside touches.
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setOutsideTouchable(true);
		// Each call builds a new popup, and no reference is kept to close it from code.
		popup.showAsDropDown(anchor);
	}
}
