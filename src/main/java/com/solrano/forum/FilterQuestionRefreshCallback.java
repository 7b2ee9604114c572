/*
 * Action callback that reloads the current page's presenter. It skips the reload when
 * getCurrentPage returns null.
 */
package com.solrano.forum;

import com.solrano.mtbz.util.TopicPagedPresenter;

class FilterQuestionRefreshCallback implements ActionCallback {
	final FilterQuestionAct filterQuestion;
	
	FilterQuestionRefreshCallback(final FilterQuestionAct act){
		filterQuestion=act;
	}
	
	@Override
	public void onAction() {
		TopicPagedPresenter currentPage = filterQuestion.getCurrentPage();
		if(currentPage!=null){
			currentPage.reload();
		}	
	}

}
