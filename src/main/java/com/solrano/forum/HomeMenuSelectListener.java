/*
 * Routes a forum menu selection by the item's typeId. Some types switch the home screen's forum
 * type, some open another screen, one opens a web page, and one reloads topics for the ad
 * manager's current forum. Before routing, it reloads the forum id and title from preferences,
 * falling back to 0 and an empty title, and puts them in a shared intent that the screen-opening
 * branches reuse. A null item, or a typeId with no branch, does nothing, and any exception is
 * printed.
 */
package com.solrano.forum;

import android.content.Intent;

import com.solrano.common.util.PrefsUtil;
import com.solrano.mtbz.bean.UaForumInfo;
import com.solrano.mtbz.forum.ForumDao;
import com.solrano.mtbz.forummenu.ForumMenuItem;
import com.solrano.mtbz.forummenu.ForumMenuSelectListener;
import com.solrano.parts.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

class HomeMenuSelectListener implements  ForumMenuSelectListener {
        final HomeAct activity;
        HomeMenuSelectListener(HomeAct act) { activity = act; }		
		@Override
		public void onItemSelected(int position, ForumMenuItem item) {
			try {
				if(item != null){
					activity.forumName = PrefsUtil.getString(activity.activity, "forumtitle","");
					activity.forumId =PrefsUtil.getInt(activity.activity,"forumid",0);										
					Intent intent = new Intent();
					intent.putExtra("forumid", activity.forumId);
					intent.putExtra("title", activity.forumName);
					if(item.typeId == 1 || item.typeId == 2 || item.typeId == 3|| item.typeId == 4 || item.typeId == 12
							){
						activity.switchForumType(item.typeId);
					}else if(item.typeId == 5){
						//专题
						MobclickAgent.onEvent(activity.activity,"shouye_13");
						intent.setClass(activity.context, ZtListAct.class);
						activity.context.startActivity(intent);
					}else if(item.typeId == 6 || item.typeId == 7){
						//软件下载
						if(activity.sortType == 6){
							MobclickAgent.onEvent(activity.activity,"shouye_15");
						}else{
							MobclickAgent.onEvent(activity.activity,"shouye_16");
						}
						int softtype = (item.typeId==6?1:2);
						intent.setClass(activity.context, SoftCategoryAct.class);
						intent.putExtra("softtype", softtype);
						activity.context.startActivity(intent);
					} else if(item.typeId == 8 || item.typeId == 9){
						//音乐,视频
						String forumname = item.typeId == 8 ? "音乐资源发布交流区" : "视频讨论区";
						// Fixed forum and ad ids are picked per type, and these extras overwrite
						// the forum id and title put on the intent above.
						int forumid = item.typeId == 8 ? 18872 : 19912;
						int pcadid = item.typeId == 8 ? 21540 : 73688;
						int adid = item.typeId == 8 ? 1403 : 3988;
						intent.setClass(activity.context, DefaultAct.class);
						intent.putExtra("forumid", forumid);
						intent.putExtra("title", forumname);
						intent.putExtra("forumname", forumname);
						// The extras and networkFlag are also stored on BaseApplication, and the
						// forum is saved through ForumDao before the screen starts.
						BaseApplication.extras = intent.getExtras();
						BaseApplication.networkFlag = true;
						new ForumDao(activity.context).saveForum(forumid, forumname, pcadid, adid);
						activity.activity.startActivity(intent);
					}else if(item.typeId == 10){
						String server = "http://forum.example/bbs_listbymodel.aspx?forumid="+activity.forumId;
						CommonUtils.openWebView(activity.context, server);
					}else if(item.typeId == 11){
						Intent homeyIntent = new Intent(activity.context, BWManagerAct.class);
						activity.startActivity(homeyIntent);
					} else if(item.typeId == 13){
						UaForumInfo forumInfo = activity.adManager.getCurrentForum();
						if(forumInfo != null){
							activity.forumId = forumInfo.forumid;
							activity.forumName = forumInfo.forumname;
							// Paging is reset before loadTopics(true) loads topics for the newly
							// chosen forum.
							activity.resetPaging();
							activity.loadTopics(true);
						}					
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
