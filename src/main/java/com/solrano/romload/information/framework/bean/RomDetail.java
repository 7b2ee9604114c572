/*
 * Detail response pairing one RomInfo in romentity with its screenshot list in piclist.
 */
package com.solrano.romload.information.framework.bean;

import com.solrano.mtbz.net.BaseJsonBean;

import java.util.ArrayList;

/**
 * rom详情
 */
public class RomDetail extends BaseJsonBean {
	private static final long serialVersionUID = 1L;
	public RomInfo romentity;
	public ArrayList<PicInfo> piclist;
}
