/*
 * Lets the user move a topic into one zt entry or take it out of one. setupData takes the topic
 * from the launch intent and loads the first page of zt entries for the forum id kept in
 * preferences. ZtChoiceAdapter shows them with one selected position, and a footer row selects
 * removal. The finish button runs moveTopic, which sends operation 256 built from that selection.
 * ztList, loading and pageNo are package-visible for the scroll listener and callbacks.
 */
package com.solrano.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.common.util.PrefsUtil;
import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.adapter.ZtChoiceAdapter;
import com.solrano.mtbz.task.TopicOperationTask;
import com.solrano.mtbz.task.ZtListTask;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.bean.ZtBean;

import java.util.ArrayList;
import java.util.List;

public class ZTMoveAct extends BaseActivity implements View.OnClickListener {

	
	private TextView descriptionText;
	private View footerView;
	private ListView listView;
	ZtChoiceAdapter adapter;
	CheckBox checkBox;
	private TopicBean topic;
	private int sortType=1;
	List<ZtBean> ztList =new ArrayList<ZtBean>();
	boolean loading=false;
	int pageNo = 1;
	Context selfContext;

	private Handler updateHandler =new ZTMoveHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_phone_ace_move_topic);
		initViews();
		// setupData runs before bindListeners here, so the first load starts before the scroll
		// listener is attached.
		setupData();
		bindListeners();
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitleText("转入专题");
		selfContext=this;
		descriptionText=(TextView) findViewById(R.id.description_text);
		footerView = LayoutInflater.from(this)
				.inflate(R.layout.new_phone_ace_chose_item, null);
		// This id lets onClick tell the footer apart from the finish button.
		footerView.setId(R.id.renwu01);
		footerView.setOnClickListener(this);
		checkBox=(CheckBox) footerView.findViewById(R.id.phone_ace_check_item);
		checkBox.setChecked(false);
		// The checkbox only displays state; taps reach the footer view, which calls
		// clearSelection.
		checkBox.setClickable(false);
		checkBox.setFocusable(false);
		checkBox.setText("移出专题");
		listView=(ListView) findViewById(R.id.subject_list);
		listView.addFooterView(footerView);
		adapter= new ZtChoiceAdapter(this, ztList,updateHandler);
		listView.setAdapter(adapter);
		findViewById(R.id.phone_act_head_imbtn_finish_id).setOnClickListener(this);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		listView.setOnScrollListener(new ZTMoveScrollListener(this));
	}

	@Override
	protected void setupData() {
		super.setupData();
		doubleBackExit = false;
		Intent intent=getIntent();
		String title = intent.getStringExtra("title");
		setTitleText(title == null ? "转移贴子" : title);
		topic=(TopicBean) intent.getSerializableExtra("topic");
		if(topic==null){
			MessageUtils.showToast(selfContext, "贴子信息获取失败");
			finishWithResult();
		}
		loadTopicList();

	}

	final void loadTopicList() {
		ZtListTask task = new ZtListTask(this);
		task.setContext(selfContext);
		// The board id comes from stored preferences rather than the intent, defaulting to 0.
		int boardid = PrefsUtil.getInt(this, "forumid", 0);
		task.setPageSize(20);
		task.setBoardId(boardid);
		task.setPageNo(pageNo);
		task.setListener(new ZTMoveLoadCallback(this));
		task.execute();
		loading = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_act_head_imbtn_finish_id:
			moveTopic();
			break;
		case R.id.renwu01:
			clearSelection();
			break;
		}
	}
	private void clearSelection(){
		// -1 means no zt row is chosen; moveTopic reads it as removal.
		adapter.setSelectedPosition(-1);
		adapter.notifyDataSetChanged();
		checkBox.setChecked(true);
	}
	private void moveTopic(){

		int currentZt=adapter.getSelectedPosition();
		// A position at or past the list end sends nothing; -1 passes and takes the removal
		// branch.
		if(currentZt<ztList.size()){
			TopicOperationTask task = new TopicOperationTask(
					selfContext);
			task.setTopic(topic);
			task.setOperation(256);
			// -1 表示移出专题
			if(currentZt==-1){
				// Removal sends page 2, flag 0 and empty reply text; a chosen zt sends page 1, its
				// ztid as flag and its ztname as text.
				task.setPage(2);
				task.setFlag(0);
				task.setReplyText("");
			}else{
				ZtBean zt=ztList.get(currentZt);
				task.setPage(1);
				task.setFlag(zt.ztid);
				task.setReplyText(zt.ztname);
			}
			task.setListener(new ZTMoveActionCallback(this));
			task.execute();
		}
	}
}
