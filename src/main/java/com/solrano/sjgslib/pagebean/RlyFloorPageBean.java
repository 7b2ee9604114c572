/*
 * Page result holding the replies of one floor in a list that starts empty.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.RlyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层回复
 */
public class RlyFloorPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<RlyBean> floorlist = new ArrayList<RlyBean>();
}
