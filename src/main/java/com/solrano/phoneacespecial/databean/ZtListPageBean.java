/*
 * Page-list response; CmsPageLoader checks the inherited errortype and msg before passing list on.
 */
package com.solrano.phoneacespecial.databean;

import com.solrano.mtbz.net.BaseJsonBean;

import java.util.List;

/**
 * 专题页列表
 */
public class ZtListPageBean extends BaseJsonBean {
	private static final long serialVersionUID = 1L;
	public List<ZtItemBean> list;
}
