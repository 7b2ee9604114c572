/*
 * Page result holding a list of phone models, which starts empty rather than null.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.PhoneTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机型号列表
 */
public class PhoneTypeListPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<PhoneTypeBean> list = new ArrayList<PhoneTypeBean>();
}
