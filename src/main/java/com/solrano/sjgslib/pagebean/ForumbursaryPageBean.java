/*
 * Page result holding a pool summary, one claim record, income and payout lists, and an integer
 * score type, on top of what BasePageBean carries.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.BursaryInBean;
import com.solrano.sjgslib.bean.BursaryOutBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 版块奖金池
 */
public class ForumbursaryPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public Bursary bursary;
	public BursaryInBean userget;
	/**
	 * Both lists start empty rather than null.
	 */
	public List<BursaryInBean> listin = new ArrayList<BursaryInBean>();
	public List<BursaryOutBean> listout = new ArrayList<BursaryOutBean>();
	public int Scoretype = 0;

	/** 奖金池概况 */
	public static class Bursary implements Serializable {
		private static final long serialVersionUID = 1L;
		public int Validcent = 0;
		public int Yesterdayadd = 0;
	}
}
