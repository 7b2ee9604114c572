/*
 * Looks for the error log file in the app directory, analyzes it with ErrorLogAnalyzer and hands
 * the report and its path to an ErrorLogCallback. runTask fills the log and logPath fields and
 * returns null, and onTaskFinished passes both to the listener. The directory is resolved from
 * context, which comes only from setContext.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.solrano.analysis.log.ErrorLogAnalyzer;
import com.solrano.common.task.BaseTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.report.bean.ErrorReport;

import java.io.File;

/** 日志分析检查线程 */
public class ErrorLogTask extends BaseTask {
	private Context context;

	private Application application;

	private ErrorLogCallback listener;

	private String logPath;

	/**
	 * Fixed name of the file looked up inside the app directory.
	 */
	private String logFileName = "solrano_error.log";

	/** 日志对象 */
	private ErrorReport log;

	public ErrorLogTask(Activity ctx) {
		super(ctx);
	}

	public ErrorLogTask setApplication(Application application) {
		this.application = application;
		return this;
	}

	public ErrorLogTask setContext(Context context) {
		this.context = context;
		return this;
	}

	public ErrorLogTask setListener(ErrorLogCallback listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String runTask(String... params) {
		File f = new File(CommonUtils.getAppDir(context), logFileName);
		// When the file is missing, log and logPath stay null and the listener receives two nulls.
		if (f.exists()) {
			logPath = f.getAbsolutePath();
			log = ErrorLogAnalyzer.analyze(new String[] { logPath }, null);
		}
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + log);
			listener.onLoaded(log, logPath);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
