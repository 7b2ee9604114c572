/*
 * Describes a phone model by brand id, model id and forum id with their names, and can serialize
 * itself to JSON with Gson.
 */
package com.solrano.mtbz.bean;

import com.google.gson.Gson;
import com.solrano.sjgslib.bean.PhoneTypeBean;

public class UaForumInfo
{
	//品牌ID
	public int pid;
	
	//机型ID
	public int ppid;
	
	//辅助ID（应用ID）
	public int forumid;
	
	public String ppname;
	
	public String phonename;
	
	public String forumname;
	
	
	public UaForumInfo() {}
	public UaForumInfo(int pid,int ppid,int forumid,String ppname,String phonename,String forumname)
	{
		this.pid = pid;
		this.ppid = ppid;
		this.forumid = forumid;
		this.ppname = ppname;
		this.phonename = phonename;
		this.forumname = forumname;
	}
	
	/**
	 * A null bean leaves every field at its default; otherwise forumname is built as ppname, a
	 * space, then phonename.
	 */
	public UaForumInfo(PhoneTypeBean bean)
	{
		if(bean!=null)
		{
			this.pid = bean.pid;
			this.ppid = bean.ppid;
			this.forumid = bean.forumid;
			this.ppname = bean.ppname;
			this.phonename = bean.phonename;
			this.forumname = bean.ppname + " " + bean.phonename;
		}
	}
	
	/**
	 * 获取JSON格式字符串
	 * @return
	 */
	public String getJSON()
	{
		String str = "";
		// Any Gson exception is swallowed and the empty string is returned instead.
		try
		{
			str = new Gson().toJson(this);
		}
		catch(Exception ex)
		{}
		return str;
	}
}
