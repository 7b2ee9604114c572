/*
 * Page result holding a list of resource topic collections, which starts empty rather than null.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.ResourceZtBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源专题列表
 */
public class ResourceZtPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<ResourceZtBean> resourceztlist = new ArrayList<ResourceZtBean>();
}
