/*
 * Basic record shared by RomDetail.romentity and HometList entries; size is kept as text while
 * downloads is an int.
 */
package com.solrano.romload.information.framework.bean;

import java.io.Serializable;

/**
 * rom(或刷机工具)基本信息
 */
public class RomInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int romid;
	public int pid; // 机型(父类)id
	public String romname;
	public String version;
	public String author;
	public String size; // 大小
	public int downloads; // 下载量
	public String logo;
	public String descrip;
	public String downurl; // 下载地址
}
