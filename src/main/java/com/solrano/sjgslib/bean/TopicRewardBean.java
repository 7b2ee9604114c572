/*
 * Serializable reward entry holding only the rewarder's avatar.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 打赏用户
 */
public class TopicRewardBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String headimg = "";
}
