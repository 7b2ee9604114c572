/*
 * Serializable wrapper holding a floor list of RlyBean replies that starts out empty.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 回复楼层
 */
public class RlyFloorBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<RlyBean> floor = new ArrayList<RlyBean>();
}
