/*
 * One entry of ZtListPageBean.list, delivered to onSuccessLoad by CmsPageLoader; Serializable with
 * a fixed serialVersionUID.
 */
package com.solrano.phoneacespecial.databean;

import java.io.Serializable;

/**
 * 专题页条目
 */
public class ZtItemBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int pageid; // 专题页id
	public int themeid; // 专题类别id
	public int reid; // 关联的专题id
	public String pagetitle; // 标题
	public String pagelogo; // 轮播图片地址
}
