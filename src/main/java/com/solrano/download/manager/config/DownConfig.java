package com.solrano.download.manager.config;

/** 下载配置 */
public class DownConfig {
	/** 下载文件保存目录 */
	public static String savePath;
}
