/*
 * Holds one screenshot image address; RomDetail keeps these in piclist.
 */
package com.solrano.romload.information.framework.bean;

import java.io.Serializable;

/**
 * rom截图
 */
public class PicInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String picurl;
}
