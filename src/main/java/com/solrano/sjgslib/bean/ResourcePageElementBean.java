/*
 * Serializable resource page element: type id, name and a param string.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 资源首页元素
 */
public class ResourcePageElementBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int typeid = 0;
	public String name = "";
	public String param = "";
}
