/*
 * Receives the parsed error report and its log file path; both are null when the file is absent.
 */
package com.solrano.mtbz.task;

import com.solrano.report.bean.ErrorReport;

public interface ErrorLogCallback {
	public void onLoaded(ErrorReport log, String filePath);
}
