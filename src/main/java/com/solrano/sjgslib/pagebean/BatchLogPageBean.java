/*
 * Page bean carrying batch-delete log entries.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.BatchLogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 群删日志
 */
public class BatchLogPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Initialised empty, so a new bean has a usable list.
	 */
	public List<BatchLogBean> listlog = new ArrayList<BatchLogBean>();
}
