/*
 * Static fields that hold the signed-in user for the whole process; ParamsBuilder treats only a
 * positive userId as signed in.
 */
package com.solrano.common.user;

/**
 * 当前登录用户
 */
public class UserInfo {
	public static int userId = 0;
	/** 会话密钥(lxt) */
	public static String userKey = "";
	public static String userName = "";
	public static String nick = "";
	/** 头像地址 */
	public static String headimg = "";
	public static String headImg = "";
	public static String avatar = "";
	public static String password = "";
	public static String savedPassword = "";
}
