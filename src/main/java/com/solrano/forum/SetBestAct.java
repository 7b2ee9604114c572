/*
 * Sends a score for a reply in a topic through a BasePageTask, together with the topic id, the
 * reply id and the type. Type 1 uses the number typed into the score field, and type 2 uses the
 * score passed in the intent. The two buttons get listeners built with this activity.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.solrano.common.util.NumberUtils;
import com.solrano.mtbz.task.BasePageTask;
import com.solrano.parts.util.ToastUtil;

// 设置最佳
public class SetBestAct extends BaseActivity{
	
	int topicId;
	private int rlyId;
	String actKey;
	
	private EditText scoreEdit;
	private Button rewardButton;//悬赏
	private Button scoreButton;
	private int score;

	final void submitScore(int type) {
		int rewardScore = NumberUtils.toInt(scoreEdit.getText().toString());
		// Only type 1 needs a positive typed score; type 2 ignores the field, so an empty field
		// with an intent score of 50 still sends 50.
		if (rewardScore <= 0 && type == 1) {
			ToastUtil.showMessage(context, "请输入奖励分数");
		} else {
			int targetScore = type == 2 ? score : rewardScore;
			BasePageTask task = new BasePageTask(activity);
			task.setContext(context).setAnswerParams(topicId, rlyId, type, targetScore);
			task.setListener(new SetBestResultCallback(this)).startTask();
		}
	   
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras give ids and score of 0 and a null actKey.
			topicId = intent.getIntExtra("topicid", 0);
			rlyId = intent.getIntExtra("rlyid", 0);
			score = intent.getIntExtra("score", 0);
			actKey = intent.getStringExtra("actkey");
		}
		scoreEdit = (EditText) findViewById(R.id.phone_ace_edit_fraction_id);
		rewardButton = (Button) findViewById(R.id.phone_ace_btn_reward_id);
		scoreButton = (Button) findViewById(R.id.phone_ace_post_btn_score_id);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		rewardButton.setOnClickListener(new SetBestTypeOneListener(this));
		scoreButton.setOnClickListener(new SetBestTypeTwoListener(this));
	}
	
	@Override
	protected void setupData() {
		super.setupData();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_post_score_c7_1);
		doubleBackExit = false;
		
		initViews();
		bindListeners();
		setupData();
	}
}
