package com.solrano.lxsystemmanager.appmanager;

import com.solrano.lxsystemmanager.system.RootShell;

/** 系统文件替换后：设为可读并通知系统重新扫描 */
public class AppRescanner {

	public static void rescanFile(String path) {
		String quoted = "'" + path.replace("'", "'\\''") + "'";
		RootShell.exec("chmod 644 " + quoted + "\n"
				+ "am broadcast -a android.intent.action.MEDIA_SCANNER_SCAN_FILE -d file://" + quoted + "\n"
				+ "exit");
	}
}
