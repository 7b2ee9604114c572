/*
 * Callback that receives the loaded question-topic page bean, which may be null.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.MyQuestioinTopicPageBean;

public interface MyQuestionTopicListener {
		public void onMyQuestionTopicLoaded(MyQuestioinTopicPageBean result);
}
