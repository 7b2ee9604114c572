/*
 * Builds the moderator console for the forum whose id is stored in preferences. It loads the
 * forum's manager data in the background, then turns the returned permission bitmask into a grid
 * of section buttons, fills the moderator and expert lists and shows the forum's heat score.
 * onCreate must run initViews before bindListeners and setupData, since both use the views it
 * finds. Tapping a section goes through openSection. It either starts the matching screen at once
 * or, when more than twenty minutes have passed since the last stored password entry, first shows
 * a password popup with the prepared intent on the confirm button's tag.
 */
package com.solrano.forum;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrano.common.user.UserInfo;
import com.solrano.common.util.PrefsUtil;
import com.solrano.lxsystemmanagerui.view.RoundProgressBar;
import com.solrano.mtbz.task.ManListTask;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sendtopic.bean.ArticleType;
import com.solrano.sjgslib.bean.ExpertBean;
import com.solrano.sjgslib.bean.ForumManagerBean;
import com.solrano.sjgslib.pagebean.ManListPageBean;
import com.solrano.webview.WebViewAct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BWManagerAct extends BaseActivity implements OnClickListener{
/**
 * Read from preferences in setupData; 0 means no forum was stored, and the screen then shows an
 * error toast and finishes.
 */
private int forumId=0;
private com.solrano.mtbz.adapter.ForumManagerAdapter managerAdapter;
private GridView typeGrid;
private ListView managerListView;
private ListView expertListView;
private List<ForumManagerBean> managerList = new ArrayList<ForumManagerBean>();
/**
 * Permission bitmask from the load result. Groups of bits unlock sections in applyPageBean, and
 * the whole value is passed on to several screens opened by openSection.
 */
private int canManage=0;
private com.solrano.mtbz.adapter.ArticleButtonAdapter typeAdapter;

/**
 * Backs the section grid and is rebuilt from scratch on every successful load.
 */
private List<ArticleType> typeList = new ArrayList<ArticleType>();
private com.solrano.mtbz.adapter.ExpertAdapter expertAdapter;

PopupWindow popupWindow;
EditText popupEditText;
private TextView emptyManagerView,expertEmptyView;
private View mainLayout;
Context mContext;
/**
 * pureFace and repeat are copied from the load result, saved to preferences and forwarded to the
 * topic management screen.
 */
private int pureFace = 0;
private int repeat = 0;
private RoundProgressBar progressBar;
private TextView scoreText,hotText;
private List<ExpertBean> expertList = new ArrayList<ExpertBean>();
private View goldGiftView,moreView;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
		setContentView(R.layout.bw_manage_page);
		initViews();
		bindListeners();
		setupData();
}

@Override
protected void initViews() {
super.initViews();
   mContext = this;
   mainLayout = findViewById(R.id.act_bwmanager_main_layout);
   typeGrid = (GridView) findViewById(R.id.bw_magage_givw_id);
   managerListView = (ListView) findViewById(R.id.bw_magage_ltvw_id);
   emptyManagerView = new TextView(mContext);
   expertEmptyView = new TextView(mContext);
   expertListView = (ListView) findViewById(R.id.bw_magage_tyzj_id);
   hotText = (TextView) findViewById(R.id.bwcz_weiguilist_item_temperature_id);
   progressBar=(RoundProgressBar) findViewById(R.id.bwcz_weiguilist_item_progress_id);
   scoreText=(TextView) findViewById(R.id.bwcz_weiguilist_item_t_value_id);
   goldGiftView = findViewById(R.id.bwcz_weiguilist_gold_gift_id);
   moreView = findViewById(R.id.bwcz_weiguilist_item_more_id);
}

@Override
protected void bindListeners() {
super.bindListeners();
   goldGiftView.setOnClickListener(this);
   moreView.setOnClickListener(this);
   findViewById(R.id.bwcz_weiguilist_nav_item_apply_id).setOnClickListener(this);
}

@Override
protected void setupData() {
super.setupData();
   doubleBackExit = false;
   forumId=PrefsUtil.getInt(this, "forumid", 0);
	if (forumId == 0) {
	ToastUtil.showToast(mContext, "\u8bba\u575b\u4fe1\u606f\u9519\u8bef");
	finish();
	}
   managerAdapter = new com.solrano.mtbz.adapter.ForumManagerAdapter(mContext, managerList);
   emptyManagerView.setText("\u6682\u65e0\u7248\u4e3b");
   emptyManagerView.setPadding(15, 0, 0, 15);
   emptyManagerView.setVisibility(View.GONE);
   // The empty-state text views are list headers, hidden until a load finds nothing. They are
   // added before setAdapter, which older Android versions require for header views.
   managerListView.addHeaderView(emptyManagerView);
   managerListView.setAdapter(managerAdapter);

   expertAdapter = new com.solrano.mtbz.adapter.ExpertAdapter(mContext, expertList);
   expertEmptyView.setText("\u6682\u65e0\u4e13\u5bb6");
   expertEmptyView.setPadding(15, 0, 0, 15);
   expertEmptyView.setVisibility(View.GONE);
   expertListView.addHeaderView(expertEmptyView);
   expertListView.setAdapter(expertAdapter);

   typeAdapter = new com.solrano.mtbz.adapter.ArticleButtonAdapter(mContext, typeList);
   typeAdapter.setClickListener(new ArticleTypeClickListener(this));
   typeGrid.setAdapter(typeAdapter);
   setTitleText("\u7248\u52a1\u7ba1\u7406");
	// Loading starts only after all three adapters exist, since applyPageBean fills their backing
	// lists and notifies them.
	loadForumManagers();
}

/**
 * 加载论坛的版主
 */
private void loadForumManagers() {
	// Shows a loading indicator and runs ManListTask, passing the forum id through setUserId; the
	// result goes to a ManListCallback built with this activity.
	ToastUtil.showLoading(this, "loading...");
	ManListTask task = new ManListTask(this);
	task.setContext(mContext).setUserId(forumId)
			.setListener(new ManListCallback(this));
	task.execute();
}

/**
 * 赋值页面bean
 */
void applyPageBean(final ManListPageBean bean) {
		// A non-zero errortype only shows the server message, or a fixed text when that is empty,
		// and leaves every list and field as it was.
		if (bean.errortype != 0) {
			ToastUtil.showToast(mContext, TextUtils.isEmpty(bean.msg) ? "\u6570\u636e\u83b7\u53d6\u9519\u8bef" : bean.msg);
		} else {
			canManage=bean.canmanage;
			pureFace=bean.pureface;
			repeat=bean.repeat;
			// Besides the fields, pureface and repeat are written to the default preferences, each
			// with its own synchronous commit.
			SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(mContext);
			sp.edit().putInt("pureface", bean.pureface).commit();
			sp.edit().putInt("repeat", bean.repeat).commit();
			Log.e("canmanger", "canmanger="+canManage+",forumid="+forumId);
			typeList.clear();
			// Sections 1 to 6 depend on bits of canManage, while sections 7, 8 and 9 are always
			// added. For example, canManage 0x802 has bit 0x2 (section 1) and bit 0x800 (section
			// 3), so the grid shows 1, 3, 7, 8, 9 in that order.
			boolean needReportButtons=((canManage & 2) > 0)||((canManage&4)>0);
			if (needReportButtons) {
				ArticleType type1 = new ArticleType(1, "\u8bba\u575b\u7ba1\u7406");
				typeList.add(type1);
			}
			boolean needUserManage=(canManage & 8) > 0 ||(canManage&0x800000)>0||(canManage&0x10)>0||(canManage&0x20)>0||(canManage&0x1000000)>0;
			if(needUserManage){
				ArticleType type2 = new ArticleType(2, "\u7528\u6237\u7ba1\u7406");
				typeList.add(type2);
			}
			// Section 3 covers the ten consecutive bits from 0x800 through 0x100000.
			boolean needTopicManage=(canManage&0x800)>0||(canManage&0x1000)>0||(canManage&0x2000)>0||(canManage&0x4000)>0
					||(canManage&0x8000)>0||(canManage&0x10000)>0||(canManage&0x20000)>0||(canManage&0x40000)>0||(canManage&0x80000)>0||(canManage&0x100000)>0;
			if(needTopicManage){
				ArticleType type3 = new ArticleType(3, "\u8d34\u5b50\u7ba1\u7406");
				typeList.add(type3);
			}
			boolean needMsgList=(canManage&0x80)>0||(canManage&0x200)>0||(canManage&0x100)>0||(canManage&0x400)>0;
			if(needMsgList){
				ArticleType type4 = new ArticleType(4,"\u6d88\u606f\u7fa4\u53d1");
				typeList.add(type4);
			}
			if((canManage&0x400000)>0){
				ArticleType type5 = new ArticleType(5,"\u4e3b\u9875\u63a8\u8350");
				typeList.add(type5);
			}
			if((canManage&0x200000)>0){
				ArticleType type6 = new ArticleType(6,"\u56fa\u5e95\u5217\u8868");
				typeList.add(type6);
			}
			ArticleType type7 = new ArticleType(7,"\u7981\u8a00\u540d\u5355");
			typeList.add(type7);
			ArticleType type8 = new ArticleType(8,"\u7248\u52a1\u8bb0\u5f55");
			typeList.add(type8);
			ArticleType type9 = new ArticleType(9,"\u7fa4\u5220\u8bb0\u5f55");
			typeList.add(type9);
			typeAdapter.notifyDataSetChanged();
			
			// Official moderators come first and deputies after, and each group is also handed to
			// the adapter separately. The combined list is then sorted with ForumOnlineComparator;
			// an exception from sorting is swallowed, so the list keeps its unsorted order.
			managerList.clear();
			if(bean.managelist!=null){
				managerList.addAll(bean.managelist);
				managerAdapter.setOfficialModerators(bean.managelist);
			}
			if(bean.managelist2!=null){
				managerList.addAll(bean.managelist2);
				managerAdapter.setDeputyModerators(bean.managelist2);
			}
			try {
				Collections.sort(managerList, new ForumOnlineComparator(this));
			} catch (Exception e) {
			}
			// With entries, the placeholder header is removed from the list; otherwise it is made
			// visible.
			if (managerList.size() > 0) {
				managerListView.removeHeaderView(emptyManagerView);
				managerAdapter.notifyDataSetChanged();
			} else {
				emptyManagerView.setVisibility(View.VISIBLE);
			}
			// Experts are replaced only when the result has at least one; otherwise the
			// placeholder header is shown.
			if (bean.Listexperts != null && bean.Listexperts.size() > 0) {
				expertList.clear();
				expertList.addAll(bean.Listexperts);
				expertListView.removeHeaderView(expertEmptyView);
				expertAdapter.notifyDataSetChanged();
			} else {
				expertEmptyView.setVisibility(View.VISIBLE);
			}
			
			// The heat text is shown as received, and its last character is dropped before
			// parsing, so "85%" becomes 85 and falls in the 80 to 89 band. Below 70, 70 to 79 and
			// 80 to 89 each set a background and a ring colour. At 90 and above only the ring
			// colour changes. A value that fails to parse leaves the ring untouched.
			if (!TextUtils.isEmpty(bean.hot)) {
			    hotText.setText(bean.hot);
			    try {
                    int progress = Integer.parseInt(bean.hot.substring(0,
                            bean.hot.length() - 1));
                    if(progress<70){
                        hotText.setBackgroundResource(R.drawable.solrano_sjgs_hui);
						progressBar.setCricleProgressColor(Color.parseColor("#e3e3e3"));
                    }else if(progress<80){
                        hotText.setBackgroundResource(R.drawable.solrano_sjgs_yellow);
						progressBar.setCricleProgressColor(Color.parseColor("#ffeaab"));
                    }else if(progress<90){
                        hotText.setBackgroundResource(R.drawable.solrano_sjgs_orang);
						progressBar.setCricleProgressColor(Color.parseColor("#ffc62b"));
                    }else{
						progressBar.setCricleProgressColor(Color.parseColor("#fe5a5a"));
                    }
                    progressBar.setProgress(progress);
                } catch (Exception e) {
                }
			}
			// statphone is optional; when it is absent, the score text keeps its previous value.
			if(bean.statphone!=null){
				scoreText.setText(String.valueOf(bean.statphone.phonescore));
			}
		}
}

/**
 * 打开板块的管理
 * 
 * @param type
 *            板块类型
 */
void openSection(final ArticleType type) {
	// Each section id maps to one screen. Sections 1 and 2 open the same screen with type 0 or 1.
	// Ids outside 1 to 9 leave intent null, so nothing happens.
	if (type != null) {
		Intent intent = null;
		switch (type.type_id) {
		case 1:
			intent = new Intent(this, BWBBSManagerAct.class);
			intent.putExtra("canmanage", canManage);
			intent.putExtra("type", 0);
			break;
		case 2:
			intent = new Intent(this, BWBBSManagerAct.class);
			intent.putExtra("canmanage", canManage);
			intent.putExtra("type", 1);
			break;
		case 3:
			intent = new Intent(this, BWManagerTopicAct.class);
			intent.putExtra("canmanage", canManage);
			intent.putExtra("forumid", forumId);
			intent.putExtra("pureface", pureFace);
			intent.putExtra("repeat", repeat);
			break;
		case 4:
			intent = new Intent(this, BWSendGroupSelectAct.class);
			intent.putExtra("canmanage", canManage);
			break;
		case 5:
			intent = new Intent(this, BWRecommandListAct.class);
			break;
		case 6:
			intent = new Intent(this, BWFoottopicListAct.class);
			break;
		case 7:
			intent = new Intent(this, BWBlackUserListAct.class);
			break;
		case 8:
			intent = new Intent(this, BWManagerLogListAct.class);
			break;
		case 9:
			intent = new Intent(this, BWGropdelLogListAct.class);
			break;
		default:
			break;
		}
		if (intent != null) {
			// Verification is needed when more than 1,200,000 ms (20 minutes) have passed since
			// the stored password time. With no stored time, the default 0 makes this true.
			// Sections 7, 8 and 9 always skip it.
			boolean needVer=(System.currentTimeMillis()-getLastInputTime()>1200000);
			if(type.type_id==7||type.type_id==8||type.type_id==9){
				needVer=false;
			}
			if (needVer) {
				// The prepared intent is handed over as the confirm button's tag instead of being
				// started here.
				showPasswordPopup(null,confirmListener,intent);
			} else {
				startActivity(intent);
			}
		}
	}
}

CheckPasswordCallback itemListener = new CheckPasswordCallback(this);

private OnClickListener confirmListener=new PasswordConfirmClickListener(this);

/**
 * 显示密码输入框
 */
private void showPasswordPopup(String msg,OnClickListener confirmCallback,Object tag){
	// The popup is inflated once and reused, so msg is applied only on that first build and later
	// calls cannot change the text.
	if (popupWindow == null) {
		View LoginDialog = LayoutInflater.from(mContext).inflate(R.layout.gsj_postoperation_passwordbtn,null);
			popupEditText = (EditText) LoginDialog.findViewById(R.id.ace_edit_customer_dialog_content);
			popupEditText.setFocusable(true);
			TextView contenttext = (TextView) LoginDialog.findViewById(R.id.ace_list_customer_dialog_content);
			if (msg != null && !msg.equals("")) {
				contenttext.setText(msg);
			}

			LoginDialog.findViewById(R.id.ace_white_dialog_negative_btn).setOnClickListener(new DismissDialogClickListener(this));
		popupWindow = new PopupWindow(LoginDialog,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
	}
	
	// The tag and listener are reset on every call, so the confirm button always carries the
	// intent from the latest request.
	View btn = popupWindow.getContentView().findViewById(R.id.ace_white_dialog_positive_btn);
		btn.setTag(tag);
		btn.setOnClickListener(confirmCallback);
	// Shown centred over the main layout and shifted 100 px upward.
	popupWindow.showAtLocation(mainLayout , Gravity.CENTER, 0, -100); 
}

/**
 * Handles three buttons: the gold page opened with the forum id, a statistics web page whose URL
 * carries the forum id and UserInfo.userKey, and a fixed rules web page.
 */
public void onClick(View v){
 switch (v.getId()) { 
case R.id.bwcz_weiguilist_gold_gift_id:
	Intent  intent=new Intent(mContext, GoldPageAct.class);
	intent.putExtra("forumid", forumId);
	startActivity(intent);
	break;
case R.id.bwcz_weiguilist_item_more_id:
	 Intent intent2 = new Intent(mContext, WebViewAct.class);
	 String url="https://bbs.example/man/sjgsstat.aspx?forumId="+forumId+"&cd=0&lxt="+UserInfo.userKey;
	 intent2.putExtra("url", url);
	 startActivity(intent2);
	break;
case R.id.bwcz_weiguilist_nav_item_apply_id:
	 Intent  spcEx=new Intent(mContext,WebViewAct.class);
	 spcEx.putExtra("url", "http://bbs.example/man/SpecialExpertsRule.aspx");
	 startActivity(spcEx);
	break;
}
}

/**
 * 保存上次输入密码的时间
 */
void saveLastInputTime(long time) {
	// Stored in the default preferences under "lastinputtime", which getLastInputTime reads back
	// for the 20-minute check in openSection.
	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
	preferences.edit().putLong("lastinputtime", time).commit();
}

/**
 * 获取上次输入密码的时间
 *
 * @return 上次输入密码的时间，没有输入过则返回0
 */
private long getLastInputTime() {
	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
	// Returns 0 when nothing was saved, which makes the next protected section ask for the
	// password.
	return preferences.getLong("lastinputtime", 0);
}
}
