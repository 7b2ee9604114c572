/*
 * Offers three moderator recommendation actions for the topic passed by intent. Two of them run a
 * TopicOperationTask with operation 116 or 118 and report through RecommendResultCallback. The
 * third only opens the move-to-baodian page with the same topic. When no topic arrives, a message
 * is shown and the page closes through finishWithResult.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.task.TopicOperationTask;
import com.solrano.sjgslib.bean.TopicBean;

/**
 * 版主推荐操作页面.
 */
public class ModeratorRecommendAct extends BaseActivity implements View.OnClickListener {


	/**
	 * 版主推荐到版块首页的按钮.
	 */
	private View recommendToTypeHomeView;
	/**
	 * 版主推荐到宝典的按钮.
	 */
	private View recommendToBaodianView;
	/**
	 * 版主推荐到 qiangtie 的按钮.
	 */
	private View recommendToQiangtieView;

	/***
	 * 操作指定的帖子.
	 */
	private TopicBean topic;

	/***
	 * 跳转至移至保典页面
	 */
	private void openBaodianMovePage() {
		// The topic is passed on as a Serializable extra under "topic", the same key this page
		// reads it from.
		Intent i = new Intent(this.context, MoveToBaodianAct.class);
		i.putExtra("topic", topic);
		startActivity(i);
	}

	/***
	 * 初始化所有的组件.
	 * **/
	@Override
	protected void initViews() {
		super.initViews();
		setTitleText("版主推荐");
		this.recommendToTypeHomeView = findViewById(R.id.phone_ace_edit_recommend_to_type_home);
		this.recommendToBaodianView = findViewById(R.id.phone_ace_edit_recommend_to_baodian);
		this.recommendToQiangtieView = findViewById(R.id.phone_ace_edit_recommend_to_qiangtie);

		this.recommendToTypeHomeView.setOnClickListener(this);
		this.recommendToBaodianView.setOnClickListener(this);
		this.recommendToQiangtieView.setOnClickListener(this);
	}

	/*** 监听所有组件的事件**/
	@Override
	protected void bindListeners() {
		super.bindListeners();
	}

	/** 初始化所有数据**/
	@Override
	protected void setupData() {
		super.setupData();
		this.doubleBackExit = false;

		Intent intent = getIntent();
		this.topic = ((TopicBean) intent.getSerializableExtra("topic"));
		if (this.topic == null) {
			MessageUtils.showText(this.context, "贴子信息获取失败");
			finishWithResult();
		}
	}

	/** 点击事件**/
	@Override
	public void onClick(View view) {
		// The task is built before the switch, so the baodian branch creates one and returns
		// before starting it; the last case needs no break because it is the end of the switch.
		TopicOperationTask task = new TopicOperationTask(this.context);
		task.setContext(this.context);
		task.setTopic(this.topic);
		switch (view.getId()) {
		case R.id.phone_ace_edit_recommend_to_type_home:
			task.setOperation(116);
			break;
		case R.id.phone_ace_edit_recommend_to_baodian:
			openBaodianMovePage();
			return;
		case R.id.phone_ace_edit_recommend_to_qiangtie:
			task.setOperation(118);
		}
		task.setListener(new RecommendResultCallback(this));
		task.startTask();
	}

	/**  设置页面内容*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_phone_ace_moderator_recommend);
		initViews();
		setupData();
		bindListeners();
	}
}
