/*
 * Plain holder for the upload reply: a status code and a message text.
 */
package com.solrano.report.bean;

/** 错误日志上报结果：status 1 表示服务器已收下 */
public class ErrorReport {
	public int status;
	public String msg;
}
