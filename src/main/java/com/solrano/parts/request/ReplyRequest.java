package com.solrano.parts.request;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.parts.callback.WriteReplyListener;
import com.solrano.sjgslib.bean.TopicAttachmentBean;
import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.WriteRlyPageBean;

/**
 * 发表回复: 回复主题或引用某条回复, 可带上传后的图片和语音附件
 */
public class ReplyRequest extends BaseTask {
	// 主题ID
	private int topicId;
	// 引用的回复ID, 0为回复主题
	private int rlyId;
	private int msgUser;
	private int mode;
	// 回复内容
	private String content = "";
	// 语音附件
	private TopicAttachmentBean voice;
	// 图片附件
	private TopicAttachmentBean image;
	private WriteReplyListener callback;
	// 返回结果
	private WriteRlyPageBean result;

	public ReplyRequest(Context context) {
		super(context);
	}

	public ReplyRequest setActivity(Activity activity) {
		this.activity = activity;
		this.context = activity;
		return this;
	}

	public ReplyRequest setContext(Context context) {
		this.context = context;
		return this;
	}

	public ReplyRequest setTopicId(int topicId) {
		this.topicId = topicId;
		return this;
	}

	public ReplyRequest setRlyId(int rlyId) {
		this.rlyId = rlyId;
		return this;
	}

	public ReplyRequest setMsgUser(int msgUser) {
		this.msgUser = msgUser;
		return this;
	}

	public ReplyRequest setMode(int mode) {
		this.mode = mode;
		return this;
	}

	/** 回复对象: 引用的回复ID, 0为回复主题 (CommentPanel 以此传入引用的回复) */
	public ReplyRequest setType(int type) {
		this.rlyId = type;
		return this;
	}

	public ReplyRequest setContent(String content) {
		this.content = content;
		return this;
	}

	public ReplyRequest setVoice(TopicAttachmentBean voice) {
		this.voice = voice;
		return this;
	}

	public ReplyRequest setImage(TopicAttachmentBean image) {
		this.image = image;
		return this;
	}

	/**
	 * 设置回调
	 * 
	 * @param callback
	 * @return 返回本类实例
	 */
	public ReplyRequest setCallback(WriteReplyListener callback) {
		this.callback = callback;
		return this;
	}

	/**
	 * 发表
	 */
	public void send() {
		execute();
	}

	@Override
	protected String doTask(String... params) {
		result = ApiHelper.post(context, "writerly.aspx", ApiHelper.params("topicid", topicId,
				"content", content, "quoterid", rlyId,
				"imgurl", image == null ? "" : image.httpurl,
				"voiceurl", voice == null ? "" : voice.httpurl,
				"msguser", msgUser, "mode", mode), new WriteRlyPageBean());
		return null;
	}

	@Override
	protected void onTaskFinished(String share_url) {
		super.onTaskFinished(share_url);
		Log.v("HXYTASK", "onPostExecute" + result);
		if (callback != null) {
			callback.onWriteReplyResult(result);
		}
	}
}
