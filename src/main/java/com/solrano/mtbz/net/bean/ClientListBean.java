/*
 * Serializable record for one client entry; its defaults keep every string non-null and every
 * number zero until it is filled.
 */
package com.solrano.mtbz.net.bean;

import java.io.Serializable;

public class ClientListBean  implements Serializable{

	private static final long serialVersionUID = 1L;
	public int rid = 0;
	public String clientname = "";
	public String logo = "";
	public String desc = "";
	public String detailurl = "";
	public String downurl = "";
	public String pkgname = "";
	public long createdate = 0;
}
