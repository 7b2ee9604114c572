/*
 * Base for compose fragments that fixes the setup order: onAttach stores the host, then
 * onActivityCreated calls bindViews and then loadData. The host must therefore set article before
 * onActivityCreated runs. Subclasses copy edits back into article in commitDraft. Both
 * setActive(false) and submit call commitDraft.
 */
package com.solrano.sendtopic.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solrano.sendtopic.bean.Article;
import com.solrano.sendtopic.listener.ArticleSubmitListener;

/**
 * 发帖编辑界面的基类：宿主Activity设置article后加入，提交时回调宿主的ArticleSubmitListener
 */
public abstract class BasePostFragment extends Fragment {
	public String logTag = getClass().getSimpleName();
	public FragmentActivity activity;
	/** 编辑中的帖子 */
	public Article article;
	public View rootView;
	/** 编辑位置：6为修改帖子，载入已有附件 */
	public int composeLocation = 0;

	/** 查找控件 */
	public abstract void bindViews();

	/** 绑定监听 */
	public abstract void bindListeners();

	/** 把article显示到界面 */
	public abstract void loadData();

	/** 把界面内容写回article */
	public abstract boolean commitDraft(boolean hidePrompt);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host is not a FragmentActivity.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews();
		loadData();
	}

	/** 离开编辑时（active=false）先保存界面内容到article */
	public void setActive(boolean active) {
		// A null rootView means no views were built, so there is nothing to copy back.
		if (!active && rootView != null) {
			// Passes hidePrompt as true here, while submit passes false.
			commitDraft(true);
		}
	}

	/** 提交帖子 */
	public void submit() {
		// The host hears about the submit only if commitDraft returns true and the host implements
		// ArticleSubmitListener. Otherwise submit stops here.
		if (commitDraft(false) && activity instanceof ArticleSubmitListener) {
			((ArticleSubmitListener) activity).onSubmit(article);
		}
	}
}
