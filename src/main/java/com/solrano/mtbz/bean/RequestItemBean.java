/*
 * Holds an image resource id with its description text, both set by the single constructor.
 */
package com.solrano.mtbz.bean;

public class RequestItemBean {
	
	
	
	
	
	public RequestItemBean(int imgResId,String destext){
		this.imgResId = imgResId;
		this.destext = destext;
	}

	/**
	 * 图片资源ID
	 */
	public int imgResId;
	
	/**
	 * 描述
	 */
	public String destext; 
	

	
}
