/*
 * Serializable state of one sign-in entry: whether it is signed, its day title and the text shown
 * while signing; toString lists all three.
 */
package com.solrano.mtbz.bean;

import java.io.Serializable;

public class SignItemBean implements Serializable
{
	/**
	 * 是否签到
	 */
	public boolean flag=false;
	
	/**
	 * 日期，1号，2号
	 */
	public String title = "";
	
	/**
	 * 签到中动态显示的文字
	 */
	public String outmsg = "";
	
	public SignItemBean(boolean flag,String title,String outmsg)
	{
		this.flag = flag;
		this.title = title;
		this.outmsg = outmsg;
	}

	@Override
	public String toString()
	{
		return "SignItemBean [flag=" + flag + ", title=" + title + ", outmsg="
				+ outmsg + "]";
	}
}
