/*
 * Response bean that holds the client entries; the list starts empty, so iterating it needs no
 * null check.
 */
package com.solrano.mtbz.net.bean;

import com.solrano.mtbz.net.BaseJsonBean;

import java.util.ArrayList;
import java.util.List;

public class ClientListJsonBean  extends BaseJsonBean {

	private static final long serialVersionUID = 1L;
	public List<ClientListBean> clientlist = new ArrayList<ClientListBean>();

}
