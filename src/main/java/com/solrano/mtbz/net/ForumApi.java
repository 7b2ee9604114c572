/*
 * Static calls to two forum JSON endpoints: each builds an empty bean and hands it to
 * HttpHelper.fetchJson, which sends a GET and returns the filled bean, or null when parsing fails.
 */
package com.solrano.mtbz.net;

import com.solrano.mtbz.net.bean.ClientListJsonBean;

public class ForumApi{

	public static ClientListJsonBean getClientList() {
		ClientListJsonBean bean = new ClientListJsonBean();
		String url = "http://fbbs.example/forjson/clientlist.aspx";
		bean = HttpHelper.fetchJson(url, "", bean);
		return bean;
	}

	public static MoreMenuResult getMoreMenu(String getData) {
		MoreMenuResult bean = new MoreMenuResult();
		String url = "http://fbbs.example/forjson/moremenulist.aspx";
		bean = HttpHelper.fetchJson(url, new StringBuilder().append("sid=")
				.append(getData).toString(), bean);
		return bean;
	}
}
