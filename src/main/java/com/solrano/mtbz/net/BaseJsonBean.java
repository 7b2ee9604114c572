/*
 * Common status and paging fields shared by response beans such as MoreMenuResult; HttpHelper sets
 * result, msg and errortype, and localAddtime is taken when the object is constructed.
 */
package com.solrano.mtbz.net;

import com.solrano.common.util.DateUtil;

import java.io.Serializable;

public class BaseJsonBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int result = 0;//服务端返回的结果,0失败,1成功
	public String msg = "";//服务端返回的提示消息
	public int page = 1;//当前页数
	public int pagesize = 10;//每页条数
	public int total = 0;//此项数据总数目
	public String localAddtime = DateUtil.currentTime();//此项数据在本地的添加时间
	public int errortype=0;//==0,正常,==1,网络异常,没有缓存数据
	public int msgcount = 0;//消息数目
}
