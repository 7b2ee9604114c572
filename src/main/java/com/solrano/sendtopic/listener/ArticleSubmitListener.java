/*
 * Callback for the host activity. BasePostFragment.submit calls onSubmit only after commitDraft
 * succeeds.
 */
package com.solrano.sendtopic.listener;

import com.solrano.sendtopic.bean.Article;

/**
 * 发帖界面提交帖子时回调（由宿主Activity实现）
 */
public interface ArticleSubmitListener {
	void onSubmit(Article article);
}
