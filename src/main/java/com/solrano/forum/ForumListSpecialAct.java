/*
 * Shows a forum list for a channel whose name and id come from CommonUtils.getFourmName, with a
 * header of shortcut entries that open ForumListAct. initViews resolves the channel, adds the
 * header and footer and finds the views that bindListeners needs; setupData fills in the title and
 * the type label from AppDisplayConfig, then calls loadData for the first page. Loading uses the
 * same flag-guarded ForumListTask pattern as the plain list, with its own callback classes. The
 * header entries carry Integer tags, which onClick maps to the title, type and id passed to the
 * next screen.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.mtbz.adapter.ForumAdapter;
import com.solrano.mtbz.bean.UaForumInfo;
import com.solrano.mtbz.task.ForumListTask;
import com.solrano.mtbz.util.AppDisplayConfig;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.PhonePPBean;

public class ForumListSpecialAct extends BaseActivity implements View.OnClickListener{
	
	View footerView;
	ForumAdapter adapter;
	ListView listView;
	private int ppId;
	private String title;
	private View switchTypeButton;
	UaForumInfo forumInfo;
	int typeId;    // 列表类型(2 最近访问)
	private TextView typeNameView;
	private View clearButton;
	View clearLayout;
	/**
	 * Sets all three fields used by loadData and setupData; the only calls here pass type 0.
	 */
	private void setChannel(String title, int id, int type) {
		this.title = title;
		this.ppId = id;
		this.typeId = type;
	}
	
	private void showLoading() {
		ToastUtil.showProgress(activity, "正在加载中...");
	}
	
	final void dismissLoading() {
		ToastUtil.dismissProgress();
	}
	
	boolean loading = false;
	final void markNoMore() {
		noMore = true;
	}
	final void loadData() {
		if (loading) return;
		if (pageIndex == 1) {
			if (typeId != 2 && !CommonUtils.isNetworkConnected(context)) {
				showErrorStatus(R.string.public_text_no_network, true, R.drawable.leuxn_ico_wifi_gray);
				return;
			}
			showLoading();
		}
				
		loading = true;
		ForumListTask task = new ForumListTask(activity);
		task.setContext(context).setMode(typeId).setForumId(ppId).setPageNo(pageIndex);
		task.setListener(new ForumListSpecialPageCallback(this));
		CommonUtils.showView(listView, footerView);
		task.start();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		
		try {
			// The value has the form name_id, so a result "Name_25" sets title "Name" and ppId 25.
			// A result that does not split into two parts leaves the fields at their defaults,
			// while a null result or a non-numeric id falls into the catch and uses the fixed
			// fallback channel with id 10.
			String name = CommonUtils.getFourmName("三星_10", this);
			String[] strss = name.split("_");
			if (strss.length == 2) {
				setChannel(strss[0], Integer.parseInt(strss[1]), 0);
			}
		} catch (Exception e) {
			setChannel("三星", 10, 0);
			e.printStackTrace();
		}
		

		listView=(ListView) findViewById(R.id.phone_ace_list_b2_public_id);
		
		View head=getLayoutInflater().inflate(R.layout.phone_ace_list_b2_special_head, null);
		// The header is added before the footer and before any adapter, as older ListView versions
		// require.
		listView.addHeaderView(head);
		
		View history=head.findViewById(R.id.phone_ace_layout_history_id);
		View synthesis=head.findViewById(R.id.phone_ace_layout_synthesis_id);
		
		// The tags drive onClick: -1 opens recent visits and 101 opens the composite section.
		history.setTag(-1);
		// When this check holds, the composite entry is hidden and gets neither a tag nor a
		// listener.
		if (CommonUtils.isChangeFourmTypeSecond(activity)) {
			synthesis.setVisibility(View.GONE);
		} else {
			synthesis.setTag(101);
			synthesis.setOnClickListener(this);
		}
		history.setOnClickListener(this);
		
		footerView = addLoadingFooter(listView);
		clearButton=findViewById(R.id.phone_ace_hislist_clear);
		if(typeId==2){
			clearButton.setVisibility(View.VISIBLE);
		}
		Log.v("te", "title:"+title+" | ppid:"+ppId+" | typeid:"+typeId);
		clearLayout = findViewById(R.id.clear_history_layout);
		initDefaultExecutor();
		
		typeNameView=(TextView) findViewById(R.id.ace_text_phone_type_id);
		// Found last but still inside initViews, so both exist before bindListeners attaches to
		// switchTypeButton and setupData writes to typeNameView.
		switchTypeButton=findViewById(R.id.ace_btn_stwitch_type_id);
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		switchTypeButton.setOnClickListener(new ForumListSpecialOpenClickListener(this));
		if (typeId==2 && clearLayout != null) {
			clearLayout.setOnClickListener(new ForumListSpecialClearClickListener(this));
		}
		listView.setOnScrollListener(new ForumListSpecialScrollListener(this));
		setCallback(new ForumListSpecialRetryCallback(this));
	}
	
	@Override
	protected void setupData() {
		super.setupData();
		if (titleText != null) {
			if(!TextUtils.isEmpty(this.title))
				titleText.setText(title);
		}
		
		forumInfo = AppDisplayConfig.getUaForumInfo(context);
		// Falls back to a placeholder label when no forum info is stored.
		if(forumInfo!=null){
			typeNameView.setText(forumInfo.forumname);
		}else {
			typeNameView.setText("暂无信息");
		}
		
		loadData();
	}
	
	boolean noMore = false;
	int pageIndex = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_ace_list_b2_special);
        doubleBackExit = false;
        
        initViews();
        bindListeners();
        setupData();
	}

	@Override
	public void onClick(View v) {
		// A view without a tag does nothing; only the two header views are registered with this
		// listener, and both carry Integer tags.
		Integer tagObj = (Integer)v.getTag();
		if (tagObj != null) {
			Intent intent;
			PhonePPBean bean = new PhonePPBean();
			int type = 0;
			intent=new Intent(context,ForumListAct.class);
			
			// Tag -1 opens ForumListAct as type 2 with ppid -1, the recent-visits list; 101 and
			// any other tag open type 0 with ppid 101.
			switch (tagObj) {
			case -1:
				bean.ppname="最近访问";
				bean.ppid=-1;
				type=2;
				break;
			case 101:
				bean.ppname="综合专区|影音/摄影/下载";
				bean.ppid=101;
				type=0;
				break;
			default:
				bean.ppname="综合专区|影音/摄影/下载";
				bean.ppid=101;
				type=0;
				break;
			}
			intent.putExtra("title", bean.ppname);
			intent.putExtra("typeid", type);
			intent.putExtra("ppid", bean.ppid);
			startActivity(intent);
		}
	}
	
}
