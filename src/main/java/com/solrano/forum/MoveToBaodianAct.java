/*
 * Lets the user pick one of eight fixed article categories and submits the current topic to it.
 * The topic arrives as a Serializable intent extra. initViews builds the category list and an
 * ArticleTypeAdapter2 that is given the MoveToBaodianHandler built on this activity. Pressing the
 * header finish button calls submitMove, which reads the selected category id from the adapter. It
 * then runs a TopicOperationTask with operation code 117, and MoveToBaodianResultCallback receives
 * the outcome.
 */
package com.solrano.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.adapter.ArticleTypeAdapter2;
import com.solrano.mtbz.task.TopicOperationTask;
import com.solrano.sendtopic.bean.ArticleType;
import com.solrano.sjgslib.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐贴子到宝典分类
 * 
 */
public class MoveToBaodianAct extends BaseActivity implements View.OnClickListener {

	Context thisContext;
	/**
	 * Holds ids 1 to 8 in insertion order. It is filled by initArticleTypes, which appends without
	 * clearing, so it is meant to run once per screen.
	 */
	private List<ArticleType> articleTypes = new ArrayList<ArticleType>();
	private TopicBean topic;

	private TextView descriptionText, bottomDescription;
	private ListView subjectList;
	ArticleTypeAdapter2 adapter;

	/**
	 * 初始化类别
	 */
	private void initArticleTypes() {
		articleTypes.add(new ArticleType(1, "实用技巧"));
		articleTypes.add(new ArticleType(2, "越狱root"));
		articleTypes.add(new ArticleType(3, "刷机解锁"));
		articleTypes.add(new ArticleType(4, "购机心得"));
		articleTypes.add(new ArticleType(5, "评测评论"));
		articleTypes.add(new ArticleType(6, "软件教程"));
		articleTypes.add(new ArticleType(7, "游戏攻略"));
		articleTypes.add(new ArticleType(8, "平台通用"));
	}

	/**
	 * Created during field initialisation, so it already exists when initViews hands it to the
	 * adapter.
	 */
	private Handler handler = new MoveToBaodianHandler(this);

	/**
	 * 转移精宝帖
	 * 
	 */
	private void submitMove() {
		// The value sent is the category id reported by the adapter, not a list position, and it
		// travels in the task's page slot.
		int typeInt = adapter.getSelectedTypeId();
		TopicOperationTask task = new TopicOperationTask(thisContext);
		task.setTopic(topic);
		task.setOperation(117);
		task.setPage(typeInt);
		task.setListener(new MoveToBaodianResultCallback(this));
		task.execute();
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Must be set here, before setupData uses it for the failure toast and before submitMove
		// builds the task with it.
		thisContext = this;
		descriptionText = (TextView) findViewById(R.id.description_text);
		bottomDescription = (TextView) findViewById(R.id.bottom_description);
		bottomDescription.setVisibility(View.GONE);
		subjectList = (ListView) findViewById(R.id.subject_list);
		initArticleTypes();
		adapter = new ArticleTypeAdapter2(this, articleTypes, handler);
		subjectList.setAdapter(adapter);
		findViewById(R.id.phone_act_head_imbtn_finish_id).setOnClickListener(this);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
	}

	@Override
	protected void setupData() {
		super.setupData();
		doubleBackExit = false;
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		// Missing title or description extras fall back to default texts, so the screen still has
		// labels when launched without them.
		if (title == null) {
			title = "推荐贴子";
		}
		setTitleText(title);
		String description = intent.getStringExtra("description");
		if (description == null) {
			description = "推荐到:";
		}
		descriptionText.setText(description);
		topic = (TopicBean) intent.getSerializableExtra("topic");
		// Without a topic, a toast is shown and finishWithResult is called. By then the title and
		// description have already been set.
		if (topic == null) {
			MessageUtils.showToast(thisContext, "贴子信息获取失败");
			finishWithResult();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 完成
		case R.id.phone_act_head_imbtn_finish_id:
			submitMove();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_phone_ace_move_topic);
		// initViews must run before setupData, because setupData writes to descriptionText, which
		// initViews looks up.
		initViews();
		bindListeners();
		setupData();
	}
}
