/*
 * Serializable resource topic entry: sid, name, picture and remark.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 资源专题
 */
public class ResourceZtBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int sid = 0;
	public String name = "";
	public String pic = "";
	public String remark = "";
}
