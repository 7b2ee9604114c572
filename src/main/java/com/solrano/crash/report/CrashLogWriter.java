/*
 * Appends one text entry per crash to a UTF-8 log file, creating the directory first.
 * ErrorLogAnalyzer counts entries by ENTRY_START, so every entry must begin with that marker.
 */
package com.solrano.crash.report;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 把崩溃信息追加到日志文件 */
public class CrashLogWriter {
	/** 每条记录的开头 */
	public static final String ENTRY_START = "==== crash ";

	public static void writeLog(String dir, String fileName, CrashInfo info) {
		try {
			File d = new File(dir);
			if (!d.exists()) {
				d.mkdirs();
			}
			// The true flag opens the file in append mode, so earlier entries are kept.
			Writer w = new OutputStreamWriter(new FileOutputStream(new File(d, fileName), true), "UTF-8");
			w.write(ENTRY_START
					+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())
					+ "\n");
			w.write("clientType: " + info.clientType + "\n");
			w.write("deviceId: " + info.deviceId + "\n");
			w.write("osVersion: " + info.osVersion + "\n");
			w.write("appVersion: " + info.appVersion + "\n");
			w.write("model: " + info.model + "\n");
			w.write(info.stackTrace + "\n");
			w.close();
		} catch (Exception e) {
			// Exceptions are only logged and not rethrown to the caller.
			e.printStackTrace();
		}
	}
}
