/*
 * Reloads the presenter of the activity's current page on click. Nothing happens when
 * getCurrentPage returns null.
 */
package com.solrano.forum;

import android.view.View;
import android.view.View.OnClickListener;

import com.solrano.mtbz.util.TopicPagedPresenter;

class FilterQuestionClickListener implements OnClickListener {
	final FilterQuestionAct filterQuestion;
	FilterQuestionClickListener(final FilterQuestionAct act){
		filterQuestion=act;
	}
	@Override
	public void onClick(View v) {
		TopicPagedPresenter currentPage = filterQuestion.getCurrentPage();
		if(currentPage!=null){
			currentPage.reload();
		}				
	}

}
