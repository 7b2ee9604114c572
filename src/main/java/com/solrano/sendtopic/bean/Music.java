/*
 * Plain public-field holder set once in the constructor, where res_id is an Android drawable
 * resource id.
 */
package com.solrano.sendtopic.bean;

/**
 * 资源分类（名称、id、默认图标）
 */
public class Music {
	public String name;
	public int id;
	public int res_id;

	public Music(String name, int id, int res_id) {
		this.name = name;
		this.id = id;
		this.res_id = res_id;
	}
}
