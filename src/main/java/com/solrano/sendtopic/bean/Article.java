/*
 * Serializable draft model with three attachment collections and a send state. Local attachments
 * are kept both in a list, for order, and in a map keyed by local path, and web links sit in a
 * separate list. add keeps the list and map in step. clearAdjunct empties both of them but leaves
 * neturlList untouched.
 */
package com.solrano.sendtopic.bean;

import com.solrano.sjgslib.bean.TopicAttachmentBean;
import com.solrano.sjgslib.bean.TopicBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子草稿（新帖或修改的帖子）及其附件
 */
public class Article implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 草稿 */
	public static final int STATE_DRAFT = 0;
	/** 发送中 */
	public static final int STATE_SENDING = 1;
	/** 已发送 */
	public static final int STATE_SENT = 2;
	/** 发送失败 */
	public static final int STATE_FAILED = 3;

	// 草稿id（本地数据库）
	public int id;
	/**
	 * New drafts start as STATE_DRAFT, and ArticleStore persists whatever value is here.
	 */
	public int state = STATE_DRAFT;
	public TopicBean topicBean = new TopicBean();
	// 本地附件（图片、文件、语音）
	public List<TopicAttachmentBean> adjunctList = new ArrayList<TopicAttachmentBean>();
	// key=附件本地路径
	public Map<String, TopicAttachmentBean> adjunctMap = new HashMap<String, TopicAttachmentBean>();
	// 网络链接
	public List<TopicAttachmentBean> neturlList = new ArrayList<TopicAttachmentBean>();
	// 已上传大小、总大小
	public long sentSize;
	public long totalSize;

	public Article(int userId, int forumId, String title, int cid) {
		topicBean.userid = userId;
		topicBean.forumid = forumId;
		topicBean.title = title;
		// Content starts as an empty string rather than null.
		topicBean.content = "";
		topicBean.cid = cid;
	}

	public void setArticleState(int state) {
		this.state = state;
	}

	public void clearAdjunct() {
		adjunctList.clear();
		adjunctMap.clear();
	}

	public void add(TopicAttachmentBean at) {
		if (at == null) {
			return;
		}
		// contains uses equals, so adding an equal object twice leaves one list entry.
		if (!adjunctList.contains(at)) {
			adjunctList.add(at);
		}
		// Entries with a null path stay in the list but are not in the map. A later item with the
		// same path replaces the earlier map value.
		if (at.localurl != null) {
			adjunctMap.put(at.localurl, at);
		}
	}
}
