package com.solrano.sendtopic.bean;

/**
 * 待上传的文件
 */
public class CFileM {
	// 文件全路径
	public String filepathandName;
	// 预览图路径
	public String prevpath;
	// 文件大小
	public long size;
}
