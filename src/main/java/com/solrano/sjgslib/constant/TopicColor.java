/*
 * String constants naming the colour a topic title is shown in, one per colour.
 */
package com.solrano.sjgslib.constant;

/**
 * 帖子标题颜色(与MarkupUtils.colorForName的名称一致)
 */
public class TopicColor {
	public static final String NORMAL = "";
	public static final String ORANGE = "orange";
	public static final String GREEN = "green";
	public static final String RED = "red";
}
