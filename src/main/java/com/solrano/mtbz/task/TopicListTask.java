/*
 * Requests one page of topics through RequestHelper, filtered by forum, category and keyword and
 * ordered by sort type, and returns the page bean to a TopicListListener. The constructor keeps
 * the Activity as context. After each non-null result, onTaskFinished stores the reported total in
 * the task and writes the requested page size into the bean before the listener sees it.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.data.RequestHelper;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

/**
 * 传递参数列出主题列表
 */
public class TopicListTask extends BaseTask {
	private Context context;
	/**页号、论坛ID、分类ID*/
	private int pageIndex,forumId = 0,typeId = 0;
	// 搜索标题参数值
	private String keyword = "";
	// 排序方式参数
	private int sortType = 1;
	// 每页显示多少条
	private int pageSize = 10;
	// 总个数
	private int total = 0;
	/**传递监听器 */
	private TopicListListener listener;
	/**返回结果*/
	private TopicListPageBean result;

	public TopicListTask(Activity context) {
		super(context);
		this.context=context;
	}

	/**
	 * 设置页号
	 * 
	 * @param pageIndex
	 * @return 为链式调用，返回本类对象
	 */
	public TopicListTask setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		return this;
	}

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 * @return 返回本类实例，方便链式调用
	 */
	public TopicListTask setListener(TopicListListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 *  设置page搜索标题参数值
	 * @param keyword
	 * @return
	 */
	public TopicListTask setKeyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	/**
	 *  设置排序方式
	 * @param sortType
	 * @return
	 */
	public TopicListTask setSortType(int sortType) {
		this.sortType = sortType;
		return this;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String executeInBackground(String... arg0) {
		
		result=new RequestHelper(context).getTopicList(forumId, typeId, keyword, pageIndex, sortType, pageSize, total);
		
		return null;
	}

	@Override
	protected void onTaskFinished(String share_url) {
		super.onTaskFinished(share_url);
		if (result != null) {
			total = result.total;
			// Example: with setPageSize(20) the listener sees pagesize 20 even if the response
			// reported another value.
			result.pagesize=pageSize;
		}
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + result);
			// 调用监听器回调方法
			listener.onTopicListLoaded(result);
		}
	}

	/**
	 * 设置当前页显示的条数
	 * @param pageSize
	 * @return
	 */
	public TopicListTask setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	/**
	 * 设置分类id
	 * @param typeId
	 * @return
	 */
	public TopicListTask setTypeId(int typeId) {
		this.typeId = typeId;
		return this;
	}

	/**
	 * 设置论坛id
	 * @param forumId
	 * @return
	 */
	public TopicListTask setForumId(int forumId) {
		this.forumId = forumId;
		return this;
	}
}
