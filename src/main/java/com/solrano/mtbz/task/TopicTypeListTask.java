/*
 * Returns the topic categories under a parent id. It reads them from the local TopicTypeDao and,
 * when that store has none, loads the category data once and reads again. The list goes to a
 * TopicTypeListListener through the typeList field. Context comes only from setContext.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.api.TypeDataLoader;
import com.solrano.sjgslib.bean.TopicResourcesTypeBean;
import com.solrano.sjgslib.dao.TopicTypeDao;

import java.util.List;

public class TopicTypeListTask extends BaseTask {
	private Context context;
	/**父分类ID*/
	private int parentId;
	/**监听器*/
	private TopicTypeListListener listener;
	/**返回结果*/
	private List<TopicResourcesTypeBean> typeList;

	public TopicTypeListTask(Activity context) {
		super(context);
		// Set directly, so a task whose setParentId is never called queries parent 0 without the
		// offset below.
		parentId=0;
	}

	
	/**
	 * 设置parentId
	 * @param parentId
	 * @return
	 */
	public TopicTypeListTask setParentId(int parentId) {
		if(parentId<100){
			// Ids below 100 are shifted up by 100: 5 becomes 105, -3 becomes 97, while 100 or 230
			// stay as given.
			parentId+=100;
		}
		this.parentId=parentId;
		return this;
	}

	/**
	 * 设置Context
	 * @param context
	 * @return
	 */
	public TopicTypeListTask setContext(Context context) {
		this.context = context;
		return this;
	}
	
	/**
	 * 设置显示数据监听器
	 * @param listener
	 * @return
	 */
	public TopicTypeListTask setListener(TopicTypeListListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String executeInBackground(String... params) {
		try {
			//创建帮助类的实例
			TopicTypeDao helper=new TopicTypeDao(context);
			//获取主题分类的所有分类信息
			typeList=helper.getTypeList(parentId);
			// Both a null and an empty list trigger the network load.
			if(typeList==null || typeList.size()==0){
				TypeDataLoader dataLoader=new TypeDataLoader(context);
				dataLoader.loadTypes();
				// Only one reload is tried, and whatever it returns, even null or empty, is passed
				// on. An exception leaves typeList at its last assigned value.
				typeList=helper.getTypeList(parentId);	
				
				Log.v("HXY", "这里联网初始化了软件游戏的分类");
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + typeList);
			// 调用监听器回调方法
			listener.onTopicTypeListLoaded(typeList);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
