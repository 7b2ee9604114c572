/*
 * Appends timestamped text lines to a single log file on external storage and silently drops them
 * when there is no SD card. logException turns a throwable's stack trace into text and writes it
 * through writeLog. Both methods are static synchronized, so they share the class lock and entries
 * from different threads are written one at a time.
 */
package com.solrano.sendtopic.model;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogWriter {
	/**
	 * Stays "" until a write finds an SD card; each write then sets it again.
	 */
	public static String logDir = "";

	public synchronized static void writeLog(String log) {

		if (log == null) {
			return;
		}

		// 判断是否有SD卡
		boolean hasSDCard = FileNameUtils.hasSdCard();
		if (hasSDCard == false) {
			return;
		}

		// 获取日志存放目录
		String sDcardDir = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		logDir = sDcardDir + "/" + "sampleco/mtbz/log";
		File dir = new File(logDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// 获取日志存放文件
		File file = new File(logDir, "postArticleLog.txt");
		FileWriter fw = null;
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			// Opened in append mode, so earlier entries are kept and each call adds one line.
			fw = new FileWriter(file, true);
			Date now = new Date();
			// 时间格式
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd  HH:mm:ss-SSS");
			String dateStr = format.format(now).toString();
			// Each line is the timestamp, "  ---  ", the message and a newline.
			fw.append(dateStr + "  ---  " + log + "\n");
		}catch(IOException e1){
			e1.printStackTrace();
		}
		finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public synchronized static void logException(Throwable ex) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter writer = new PrintWriter(stringWriter);
		ex.printStackTrace(writer);
		StringBuffer buffer = stringWriter.getBuffer();

		String log = "Exception...    " + buffer.toString();
		// Called while already holding the class lock; Java monitors are reentrant, so this does
		// not deadlock.
		writeLog(log);

		try {
			writer.close();
			stringWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
