/*
 * Keeps the type passed to init in a package-visible static field, which stays 0 until init runs.
 */
package com.solrano.sjgslib.core;

/**
 * 数据层初始化
 */
public class SdkSetup {
	/** 应用类型,论坛客户端为1 */
	static int appType = 0;

	public static void init(int type) {
		appType = type;
	}
}
