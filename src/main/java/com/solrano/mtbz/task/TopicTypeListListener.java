package com.solrano.mtbz.task;

import com.solrano.sjgslib.bean.TopicResourcesTypeBean;

import java.util.List;

/**
 * 数据加载完成监听
 */
public interface TopicTypeListListener {
	/**
	 * 数据获取完成的回调方法
	 * @param typeList 返回结果
	 */
	public void onTopicTypeListLoaded(List<TopicResourcesTypeBean> typeList);
}
