/*
 * Page result carrying one phone model, which is null until set.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.PhoneTypeBean;

/**
 * UA对应的手机型号
 */
public class PhoneTypeByUaPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public PhoneTypeBean phone;
}
