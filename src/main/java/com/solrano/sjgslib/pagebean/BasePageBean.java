/*
 * Adds no fields to BaseJsonBean and serves as the reply type for calls that need only the shared
 * fields.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.mtbz.net.BaseJsonBean;

/**
 * 接口返回结果的公共部分(result,msg,errortype,分页)
 */
public class BasePageBean extends BaseJsonBean {
	private static final long serialVersionUID = 1L;
}
