/*
 * Runs one SubjectOperate action picked by queryType and passes the resulting page bean to a
 * BasePageListener. Callers set queryType plus the fields that action reads, using void setters.
 * runTask stores the result and returns null, and onTaskFinished forwards it to onBasePageLoaded.
 * A queryType with no matching case, including the default 0, runs nothing, and the listener
 * receives null.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.logic.SubjectOperate;
import com.solrano.sjgslib.pagebean.BasePageBean;

public class MultiQueryTask extends BaseTask {
	private int queryType=0;
	private Context context;
	private int targetId = 0;
	private BasePageListener listener;
	private BasePageBean result;
	private int mode=1;
	private int categoryId=0;
	private int rootId=0;
	
	private String keyword;
	private String keywordA;
	private String keywordB;
	
	private String extraA;
	private String extraB;
	
	/**
	 * offset goes to appointModerator, deleteUserTopics and deleteUserReplies, and pageSize goes
	 * to the last two in swapped order. deleteUserTopics receives offset then pageSize;
	 * deleteUserReplies receives pageSize then offset.
	 */
	private int offset=0;
	private int pageSize=1;
	/**
	 * Only setReplyRules reads rangeStart and rangeEnd.
	 */
	private int rangeStart=0;
	private int rangeEnd=0;

	public MultiQueryTask(Activity ctx) {
		super(ctx);
	}

	@Override
	protected String runTask(String... params) {
		// The loader is created even when no case matches; context comes only from setContext,
		// since the constructor does not store it.
		SubjectOperate dataLoader=new SubjectOperate(context);
		switch(queryType){
			case 2:
				result=dataLoader.setForumLogo(targetId, keyword);
				break;
			case 4:
				// mode, which defaults to 1, is read only here, together with categoryId and both
				// keywords.
				result=dataLoader.editForumNote(categoryId, targetId, keywordA, keywordB, 0, 0, mode);
				break;
			// Cases 32 and 64 make the same appointModerator call and differ only in its first
			// argument, 1 or 2.
			case 32:
				result=dataLoader.appointModerator(1, targetId, rootId, offset);
				break;
			case 64:
				result=dataLoader.appointModerator(2, targetId, rootId, offset);
				break;
			// Cases 4096 and 8192 differ only in the second argument to deleteUserTopics, 0 or 1.
			case 4096:
				result = dataLoader.deleteUserTopics(targetId,0, offset, pageSize, extraA, extraB);
				break;
			case 8192:
				result = dataLoader.deleteUserTopics(targetId,1,  offset, pageSize, extraA, extraB);
				break;
			case 16384:
				result=dataLoader.restoreTopic(targetId,categoryId);
				break;
			case 32768:
				result=dataLoader.restoreReplies(targetId, categoryId);
				break;
			// Cases 65536, 131072 and 524288 call deleteUserReplies with second argument 1, 2 and
			// 3 respectively.
			case 65536:
				result=dataLoader.deleteUserReplies(targetId,1,pageSize,offset);
				break;
			case 131072:
				result=dataLoader.deleteUserReplies(targetId,2,pageSize,offset);
				break;
			case 262144:
				result = dataLoader.setReplyRules(targetId, rangeStart, rangeEnd);
				break;
			case 524288:
				result=dataLoader.deleteUserReplies(targetId,3,pageSize,offset);
				break;
			case 1048576:
				result = dataLoader.deleteTopicById(targetId,categoryId);
				break;
		}
		return null;
	}

	public void setQueryType(int queryType) {
		this.queryType = queryType;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setListener(BasePageListener listener) {
		this.listener = listener;
	}

	public void setKeywordA(String keywordA) {
		this.keywordA = keywordA;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	public void setKeywordB(String keywordB) {
		this.keywordB = keywordB;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setExtraA(String extraA) {
		this.extraA = extraA;
	}

	public void setRootId(int rootId) {
		this.rootId = rootId;
	}

	public void setExtraB(String extraB) {
		this.extraB = extraB;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setRangeStart(int rangeStart) {
		this.rangeStart = rangeStart;
	}

	public void setRangeEnd(int rangeEnd) {
		this.rangeEnd = rangeEnd;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onBasePageLoaded(this.result);
		}
	}

}
