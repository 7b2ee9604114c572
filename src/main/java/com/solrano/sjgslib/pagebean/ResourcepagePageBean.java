/*
 * Page result holding the elements of the resource home page in a list that starts empty.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.ResourcePageElementBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源首页
 */
public class ResourcepagePageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<ResourcePageElementBean> elementlist = new ArrayList<ResourcePageElementBean>();
}
