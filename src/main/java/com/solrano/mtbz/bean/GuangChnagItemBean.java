/*
 * Serializable holder for one entry's id, title, image resource id and new-feature flag; the
 * constructor sets all four fields.
 */
package com.solrano.mtbz.bean;

import java.io.Serializable;

public class GuangChnagItemBean  implements Serializable
{
	/**
	 * A fixed version id keeps serialized instances readable across builds of this class.
	 */
	private static final long serialVersionUID = 4632911913070692286L;  

	/** id,标识*/
	public int id;

	/**名称*/
	public String title = "";
	
	/**图片资源ID*/
	public int imgResId;
	
	/**是否是新功能*/
	public boolean isNew;


	public  GuangChnagItemBean(int id,String title,int imgResId,boolean isNew)
	{
		this.id = id;
		this.title = title;
		this.imgResId = imgResId;
		this.isNew = isNew;
	}
	
}
