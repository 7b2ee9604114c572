/*
 * Collects crash log text from the given files and posts it, with an entry count, as a form to a
 * report endpoint, then parses the JSON reply into an ErrorReport. All files feed one buffer in
 * order. The count depends on every entry starting with CrashLogWriter.ENTRY_START, so the writer
 * and this reader must keep that marker in step.
 */
package com.solrano.analysis.log;

import com.google.gson.Gson;
import com.solrano.common.net.http.HttpResult;
import com.solrano.common.util.StreamUtil;
import com.solrano.crash.report.CrashLogWriter;
import com.solrano.report.bean.ErrorReport;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;

/**
 * 错误日志分析：读出崩溃日志，统计条数后上报服务器
 */
public class ErrorLogAnalyzer {
	private static final String UPLOAD_URL = "http://fbbs.example/forjson/errorlog.aspx";

	/**
	 * @param logPaths 日志文件
	 * @param url 上报地址，null 时用默认地址
	 * @return 上报结果，没有日志或失败时为 null
	 */
	public static ErrorReport analyze(String[] logPaths, String url) {
		StringBuilder log = new StringBuilder();
		for (String path : logPaths) {
			File f = new File(path);
			// Paths that do not exist are skipped. An exception while opening or reading one file
			// is logged, and the loop goes on to the next file.
			if (f.exists()) {
				try {
					FileInputStream in = new FileInputStream(f);
					log.append(StreamUtil.readString(in));
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (log.length() == 0) {
			return null;
		}
		int count = 0;
		// Each search resumes one character past the last hit, so every marker is counted once; a
		// log holding two entries gives count 2.
		for (int i = log.indexOf(CrashLogWriter.ENTRY_START); i >= 0; i = log.indexOf(
				CrashLogWriter.ENTRY_START, i + 1)) {
			count++;
		}
		try {
			// The whole log is URL-encoded as UTF-8 so it can travel as a form field next to
			// count.
			String body = "count=" + count + "&content=" + URLEncoder.encode(log.toString(), "UTF-8");
			HttpResult result = HttpResult.post(null, url != null ? url : UPLOAD_URL, body);
			if (result == null || result.isError) {
				return null;
			}
			String json = StreamUtil.readString(result.inputStream);
			result.inputStream.close();
			return new Gson().fromJson(json, ErrorReport.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
