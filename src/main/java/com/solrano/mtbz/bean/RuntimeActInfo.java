/*
 * Pairs an Activity instance with a name string, both supplied to the constructor.
 */
package com.solrano.mtbz.bean;

import android.app.Activity;

public class RuntimeActInfo {

	public  RuntimeActInfo(String actname,Activity act){
		this.actname = actname;
		this.act = act;
	}
	
	public String actname;//Activity的名称
	
	public Activity act;//某个Activity的对象实例
	
}
