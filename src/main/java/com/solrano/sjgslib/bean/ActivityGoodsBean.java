/*
 * Serializable activity prize record: a name, a goodsnum and an originalnum.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 活动奖品
 */
public class ActivityGoodsBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String goodsname = "";
	public int goodsnum = 0;
	public int originalnum = 0;
}
