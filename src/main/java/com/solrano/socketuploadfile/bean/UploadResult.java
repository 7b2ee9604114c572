package com.solrano.socketuploadfile.bean;

/**
 * 上传结果。uploadstate：1 上传中，2 一个文件完成，3 失败，5 取消，7 本批文件全部完成
 */
public class UploadResult {
	/** 服务器返回：1 成功，-1 失败 */
	public int isok;
	/** 文件地址 */
	public String actpath;
	/** 预览图地址 */
	public String prevpath;
	/** 附件 id */
	public int exrid;
	/** 调用者给定的文件标识 */
	public String key;
	/** 已上传字节数 */
	public long uploadsize;
	public int uploadstate;
}
