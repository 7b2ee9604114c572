/*
 * Serializable user record that LoginJsonBean carries as a list; its string fields start empty
 * rather than null.
 */
package com.solrano.common.json.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class BaseUserBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int userid;
	/** 会话密钥 */
	public String lxt = "";
	public String nick = "";
	/** 头像 */
	public String userface = "";
	/** 大头像 */
	public String facebig = "";
	/** 签名 */
	public String memo = "";
	/** 石头(积分) */
	public int stone;
}
