/*
 * Serializable best-answer record holding only the reply id.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 最佳答案
 */
public class BestAnswerBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int rlyid = 0;
}
