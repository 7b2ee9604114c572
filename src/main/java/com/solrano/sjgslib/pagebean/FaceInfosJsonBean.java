/*
 * Holds the emoticon package list that FaceInfoLoader fetches and caches.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.FaceTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情包列表
 */
public class FaceInfosJsonBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	/**
	 * loadCached adds rows straight into this list, so it must start non-null.
	 */
	public List<FaceTypeBean> faceList = new ArrayList<FaceTypeBean>();
}
