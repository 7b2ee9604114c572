/*
 * Mutable record for one entry in a file listing. FileListUtil sets size only for files and
 * childCount only for directories.
 */
package com.solrano.sendtopic.file;

/**
 * 文件列表中的一项（文件或目录）
 */
public class FileItem {
	public String name;
	public String path;
	public boolean isDir;
	public boolean checked;
	// 目录下的文件数
	public int childCount;
	public long lastModified;
	public long size;
}
