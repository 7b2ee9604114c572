/*
 * Handles taps on the question grid's cells. The action is chosen from the holder's current
 * position, which the adapter rewrites on every bind. Each branch records an analytics event named
 * for its position and then starts an activity through the adapter's context. Position 0 first
 * passes a login check, then opens the topic editor in help-request mode. Positions 1 to 3 open
 * MyQuestionAct, SearchAnswerAct and QuestionFamousAct in a new task. Any other position does
 * nothing, and any exception is printed and swallowed.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.common.user.UserInfo;
import com.solrano.common.util.PrefsUtil;
import com.solrano.login.utils.LoginChecker;
import com.solrano.forum.BaseApplication;
import com.solrano.forum.MyQuestionAct;
import com.solrano.forum.QuestionFamousAct;
import com.solrano.forum.SearchAnswerAct;
import com.solrano.sendtopic.WriteTopicActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 点击功能格子处理
 */
class GridItemClickListener implements View.OnClickListener {
    /**
     * The same holder object stays with a recycled cell view, so position reflects the latest
     * bind.
     */
    final QuestionGridHolder holder;

    GridItemClickListener(QuestionGridHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        try {
            if(holder.position==0){
            	// If checkLogin(1) returns false, nothing is started here.
            	if(new LoginChecker(holder.adapter.context).checkLogin(1)){//先判断是否已经登陆
            		MobclickAgent.onEvent(holder.adapter.context,
							"wenda_1");
	            	Intent intent = new Intent(holder.adapter.context, WriteTopicActivity.class);
					intent.putExtra("userid", UserInfo.userId);
		            intent.putExtra("isinrequesttopic", true);//标记此帖为求助帖
		            // The forum id is read from preferences under "forumid", with
		            // BaseApplication.startMode as the default.
		            intent.putExtra("forumid", PrefsUtil.getValue(
							holder.adapter.context, "forumid",
							BaseApplication.startMode));
					holder.adapter.context.startActivity(intent);
				}
            } else if(holder.position==1){
                MobclickAgent.onEvent(holder.adapter.context,
						"wenda_2");
				Intent intent = new Intent(holder.adapter.context, MyQuestionAct.class);
				// NEW_TASK lets startActivity work even when the adapter's context is not an
				// Activity; branch 0 does not add it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				holder.adapter.context.startActivity(intent);
            } else if(holder.position==2){
                MobclickAgent.onEvent(holder.adapter.context,
						"wenda_3");
                Intent intent = new Intent(holder.adapter.context,SearchAnswerAct.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.adapter.context.startActivity(intent);
            } else if(holder.position==3){
                MobclickAgent.onEvent(holder.adapter.context,
						"wenda_4");
                Intent intent = new Intent(holder.adapter.context,QuestionFamousAct.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.adapter.context.startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
