/*
 * Serializable medal record holding only an image path.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 勋章
 */
public class MedalBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String img_path = "";
}
