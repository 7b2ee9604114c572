/*
 * Sign-in result that extends the shared page bean with a success flag, a serial value starting at
 * 0, and a list of per-day sign statuses.
 */
package com.solrano.mtbz.bean;

import com.solrano.sjgslib.pagebean.BasePageBean;

import java.util.List;

/**
 * 类名：SignBean.java 
 * 功能：签到结果实体类
 */
public class SignBean extends BasePageBean 
{
	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 是否成功
	 */
	public boolean sign;
	
	public int serial=0;
	
	/**
	 * 签到状态列表
	 */
	public List<SignItemBean> list;

	@Override
	public String toString()
	{
		// Appends serial and list to the parent's text; the sign flag is not included.
		return super.toString() + "SignBean [serial=" + serial + ", list="
				+ list + "]";
	}
}
