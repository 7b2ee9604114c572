/*
 * Plain fields for one crash entry, which CrashLogWriter writes out line by line.
 */
package com.solrano.crash.report;

/** 一次崩溃的信息 */
public class CrashInfo {
	public int clientType;
	public String deviceId;
	public String osVersion;
	public String appVersion;
	public String model;
	public String stackTrace;
}
