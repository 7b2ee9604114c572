/*
 * Serializable resource type: typeid, classid, name, short name and flag.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 资源分类
 */
public class TopicResourcesTypeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int typeid = 0;
	public int classid = 0;
	public String typename = "";
	public String shortname = "";
	public int flag = 0;
}
