/*
 * Pairs a forum reply count with a system message count.
 */
package com.solrano.mtbz.bean;

public class MsgNum
{
	public int rlycount;// 论坛回复数
	public int msgcount;// 系统消息数

	public MsgNum(int rlycount, int msgcount)
	{
		this.rlycount = rlycount;
		this.msgcount = msgcount;
	}
}
