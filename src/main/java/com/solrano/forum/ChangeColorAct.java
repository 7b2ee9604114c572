/*
 * Lets a moderator pick the title color of a post and send it. setupData reads the topic extra,
 * finishes with a result if it is missing, and otherwise checks the radio button matching the
 * topic's current color, while bindListeners attaches a listener object to the group. A tap on the
 * header finish button runs submitColor, which starts a TopicOperationTask with operation 512, the
 * topic and colorValue.
 */
package com.solrano.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioGroup;

import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.task.TopicOperationTask;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.constant.TopicColor;

/**
 * 修改标题颜色
 * */
public class ChangeColorAct extends BaseActivity implements OnClickListener {
	private RadioGroup colorGroup; // 颜色
	Context ctx;
	String colorValue = "";
	boolean refresh = false;
	TopicBean topic;

	/**
	 * Maps a TopicColor value to its radio button id; null or an unknown color gives -1, which
	 * RadioGroup.check treats as clearing the selection.
	 */
	private int colorToId(String color) {
		if (null == color) {
			return -1;
		}
		if (color.equals(TopicColor.NORMAL)) {
			return R.id.phone_ace_radbtn_set_normal;
		} else if (color.equals(TopicColor.ORANGE)) {
			return R.id.phone_ace_radbtn_set_orange;
		} else if (color.equals(TopicColor.GREEN)) {
			return R.id.phone_ace_radbtn_set_green;
		} else if (color.equals(TopicColor.RED)) {
			return R.id.phone_ace_radbtn_set_red;
		}
		return -1;
	}

	// 把选到的转为类型值
	final String idToColor(int id) {
		// Reverse of colorToId; any other id, including -1 when nothing is checked, returns null.
		switch (id) {
		case R.id.phone_ace_radbtn_set_normal:
			return TopicColor.NORMAL;
		case R.id.phone_ace_radbtn_set_orange:
			return TopicColor.ORANGE;
		case R.id.phone_ace_radbtn_set_green:
			return TopicColor.GREEN;
		case R.id.phone_ace_radbtn_set_red:
			return TopicColor.RED;
		}
		return null;
	}

	/**
	 * 修改颜色
	 * */
	private void submitColor() {
		TopicOperationTask getdata = new TopicOperationTask(ctx);
		getdata.setContext(ctx);
		// The chosen color goes in the search key field.
		getdata.setSearchKey(colorValue);
		getdata.setOperation(512);
		getdata.setTopic(topic);
		getdata.setListener(new ColorChangeCallback(this));
		getdata.startTask();
	}

	@Override
	protected void initViews() {
		super.initViews();
		ctx = this;
		colorGroup = (RadioGroup) findViewById(R.id.phone_ace_radgr_black_plate);
		findViewById(R.id.phone_act_head_imbtn_finish_id).setOnClickListener(
				this);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		// 获取颜色
		colorGroup
				.setOnCheckedChangeListener(new ColorCheckListener(this));
	}

	@Override
	protected void setupData() {
		super.setupData();
		doubleBackExit = false;
		setTitleText("标题颜色");
		topic = (TopicBean) getIntent().getSerializableExtra("topic");
		if (topic == null) {
			MessageUtils.showMessage(ctx, "贴子信息获取失败");
			finishWithResult();
			return;
		}
		// A color with no matching button leaves no button checked.
		int c = colorToId(topic.color);
		colorGroup.check(c);
	}

	@Override
	protected void finishWithResult() {
		// Hands the refresh flag back to the caller with RESULT_OK, then closes.
		Intent intent = new Intent();
		intent.putExtra("refresh", refresh);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_act_head_imbtn_finish_id:
			submitColor();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_phone_ace_title_color);
		initViews();
		bindListeners();
		setupData();
	}

}
