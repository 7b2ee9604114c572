/*
 * Routes clicks on the topic manager's menu entries to the matching management screen. Each known
 * view id picks a target activity and, for the shared group-delete and reply-delete screens, an
 * operateType extra that selects which variant runs. Every launched intent also carries the
 * current forumid. Unknown ids leave the intent null, so nothing starts.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

class TopicManagerClickListener implements View.OnClickListener
{
	final BWManagerTopicAct activity;
	
	TopicManagerClickListener(BWManagerTopicAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		Intent intent = null;
		switch(v.getId())
		{
		case R.id.phone_ace_manager_report://帖子举报列表
			intent = new Intent(this.activity.context, BWManagerReportAct.class);
			break;
		case R.id.phone_ace_big_group_delete://版内大组删除
			intent = new Intent(this.activity.context, BWGroupDeleteTopicAct.class);
			// BWGroupDeleteTopicAct is opened with operateType 0 here and with 1 for the global
			// entry below.
			intent.putExtra("operateType", 0);
			break;
		case R.id.phone_ace_globle_group_delete://全局大组删除
			intent = new Intent(this.activity.context, BWGroupDeleteTopicAct.class);
			intent.putExtra("operateType", 1);
			break;
		case R.id.phone_ace_manager_recycle_topic://回收贴
			intent = new Intent(this.activity.context, BWRecycleTopicAct.class);
			break;
		case R.id.phone_ace_manager_recycle_reply://回收回复
			// BWDeleteTopicReplyAct is reached from five entries, told apart only by operateType
			// values 0 to 4.
			intent = new Intent(this.activity.context, BWDeleteTopicReplyAct.class);
			intent.putExtra("operateType", 4);
			break;
		case R.id.phone_ace_this_forum_group_delete://本版回复大组删除
			intent = new Intent(this.activity.context, BWDeleteTopicReplyAct.class);
			intent.putExtra("operateType", 0);
			break;
		case R.id.phone_ace_pinpai_reply_group_delete://品牌回复大组删除
			intent = new Intent(this.activity.context, BWDeleteTopicReplyAct.class);
			intent.putExtra("operateType", 1);
			break;
		case R.id.phone_ace_manager_user_reply://用户回复设置
			intent = new Intent(this.activity.context, BWForumReplySetAct.class);
			
			// The reply settings screen receives the activity's current pureFace and repeat
			// values.
			intent.putExtra("pureface", this.activity.pureFace);
			intent.putExtra("repeat", this.activity.repeat);
			break;
		case R.id.phone_ace_global_reply_group_delete://全局回复大组删除
			intent = new Intent(this.activity.context, BWDeleteTopicReplyAct.class);
			intent.putExtra("operateType", 2);
			break;
		case R.id.phone_ace_delete_by_id://按ID号删除贴、ID号多条回复删除
			intent = new Intent(this.activity.context, BWDeleteTopicReplyAct.class);
			intent.putExtra("operateType", 3);
			break;
		default:
			break;		
		}
		
		if(intent != null)
		{
			intent.putExtra("forumid", this.activity.forumId);
			this.activity.activity.startActivity(intent);
		}
	}

}
