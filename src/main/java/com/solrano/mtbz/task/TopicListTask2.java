/*
 * Loads a topic list page through one of nine TopicListOperate queries and passes it to a
 * TopicListCallback. runTask checks boardId first, then forumId, then userId. Inside the board
 * branch it tries keyword, range, queryType, root and subject, in that order. onTaskFinished
 * copies the result's total back into total and sets its pagesize before the listener runs.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.logic.TopicListOperate;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

public class TopicListTask2 extends BaseTask {
	private Context context;
	private int forumId = 0;
	private int boardId = 0;
	private int userId = 0;

	private String keyword = "";
	private String sortKey = "";
	private TopicListCallback listener;
	private int categoryId;
	private TopicListPageBean result;

	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Filled from the previous result's total and passed to every query; 0 until a result arrives.
	 */
	private int total = 0;
	private int mode = 0;
	private int queryType = 0;
	private int rootId = 0;
	private int subjectId = 0;

	private int rangeStart = 0;
	private int rangeEnd = 0;
	private boolean enabled = false;
	/**
	 * No setter changes listMode, so getBoardTopics and getForumTopics always receive 1.
	 */
	private int listMode = 1;
	private int filterFlag = 0;

	public TopicListTask2(Activity ctx) {
		super(ctx);
	}

	public TopicListTask2 setPageNo(int pageNo) {
		this.pageNo = pageNo;
		return this;
	}

	public TopicListTask2 setRange(int rangeStart, int rangeEnd) {
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
		return this;
	}

	public TopicListTask2 setContext(Context context) {
		this.context = context;
		return this;
	}

	public TopicListTask2 setListener(TopicListCallback listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String runTask(String... params) {
		TopicListOperate loader = new TopicListOperate(context);
		// boardId takes precedence: when boardId and forumId are both set, the forum-only and user
		// queries never run.
		if (boardId > 0) {
			// A non-empty keyword wins over every other board filter; for example, keyword "abc"
			// with rangeStart 5 still runs the search.
			if (!TextUtils.isEmpty(keyword)) {
				result = loader.searchTopics(forumId, boardId, keyword, pageNo, pageSize, total);
			} else if (rangeStart > 0) {
				result = loader.getTopicsInRange(forumId, boardId, rangeStart, rangeEnd, pageNo, pageSize, total);
			} else if (queryType == 1) {
				result = loader.getTopicsByForumAndBoard(forumId, boardId, pageNo, pageSize, total);
			} else if (queryType == 2) {
				result = loader.getTopicsByCategory(forumId, boardId, categoryId, sortKey, pageNo, pageSize, total, filterFlag);
			} else if(rootId>0){
				result = loader.getTopicsByRoot(rootId, pageNo, pageSize, total);
			}else if(subjectId>0){
				result = loader.getTopicsBySubject(forumId, boardId, subjectId,pageNo, pageSize, total);
			}else {
				// Fallback for a board with none of the filters above set.
				result = loader.getBoardTopics(boardId, listMode, pageNo, pageSize, total);
			}
		} else if (forumId > 0) {
			result = loader.getForumTopics(forumId, boardId, listMode, pageNo, pageSize, total);
		} else if (userId > 0) {
			result = loader.getUserTopics(userId, subjectId, mode, pageNo, pageSize, total);
		}
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (this.result != null) {
			this.total = this.result.total;
			this.result.pagesize = pageSize;
		}
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onLoaded(this.result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	public TopicListTask2 setQueryType(int queryType) {
		this.queryType = queryType;
		return this;
	}

	public TopicListTask2 setKeyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public TopicListTask2 setSortKey(String sortKey) {
		this.sortKey = sortKey;
		return this;
	}

	public TopicListTask2 setRootId(int rootId) {
		this.rootId = rootId;
		return this;
	}

	public TopicListTask2 setSubjectId(int subjectId) {
		this.subjectId = subjectId;
		return this;
	}

	public TopicListTask2 setForumId(int forumId) {
		this.forumId = forumId;
		return this;
	}

	public TopicListTask2 setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	public TopicListTask2 setUserId(int userId) {
		this.userId = userId;
		return this;
	}

	public TopicListTask2 setMode(int mode) {
		this.mode = mode;
		return this;
	}
	public TopicListTask2 setCategoryId(int categoryId) {
		this.categoryId = categoryId;
		return this;
	}
	public TopicListTask2 setBoardId(int boardId) {
		this.boardId = boardId;
		return this;
	}
	public TopicListTask2 setFilterFlag(int filterFlag) {
		this.filterFlag = filterFlag;
		return this;
	}
}
