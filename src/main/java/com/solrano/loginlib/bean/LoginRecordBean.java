package com.solrano.loginlib.bean;

/** 保存的登录账号 */
public class LoginRecordBean {
	public int userid;
	public String password;
}
