/*
 * Response holding a tool list whose entries reuse RomInfo; other fields are inherited from
 * BaseJsonBean.
 */
package com.solrano.romload.information.framework.bean;

import com.solrano.mtbz.net.BaseJsonBean;

import java.util.List;

/**
 * 刷机工具列表
 */
public class HometList extends BaseJsonBean {
	private static final long serialVersionUID = 1L;
	public List<RomInfo> hometlist;
}
