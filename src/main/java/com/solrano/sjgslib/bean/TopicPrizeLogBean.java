/*
 * Serializable prize log: winner nick, goods name, goodstype and prizenum.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 中奖记录
 */
public class TopicPrizeLogBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String prizenick = "";
	public String goodsname = "";
	public int goodstype = 0;
	public int prizenum = 0;
}
