package com.solrano.lxsystemmanager.system;

import java.io.DataOutputStream;
import java.io.File;

/** 以 root 身份执行 shell 脚本 */
public class RootShell {
	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su" };

	public static boolean hasRoot() {
		for (String path : SU_PATHS) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return 脚本的退出码，执行失败时为 -1
	 */
	public static int exec(String script) {
		try {
			Process process = Runtime.getRuntime().exec("su");
			DataOutputStream os = new DataOutputStream(process.getOutputStream());
			os.writeBytes(script + "\n");
			os.flush();
			os.close();
			return process.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
}
