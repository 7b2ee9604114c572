/*
 * Sends one group message for the current forum. setupData takes the forum id from preferences and
 * reads the title and message type from the launching intent. Pressing send checks that the text
 * is non-empty and starts a GenericPageTask whose result goes to SendGroupMsgCallback.
 */
package com.solrano.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solrano.common.util.PrefsUtil;
import com.solrano.mtbz.task.GenericPageTask;
import com.solrano.parts.util.ToastUtil;

public class BWSendGroupMsgAct extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in initViews; setupData already uses it for its error toast, so initViews must run
	 * first.
	 */
	Context thisContext;

	EditText contentEdit;
	private Button sendButton;

	private int forumId = 0;

	/**
	 * The initial 1 is overwritten in setupData, which falls back to 0 when the intent has no
	 * "type" extra.
	 */
	private int msgType = 1;

	private void sendMessage() {

		if (TextUtils.isEmpty(contentEdit.getText())) {
			ToastUtil.showToast(thisContext, "消息不能为空");
		} else {

			GenericPageTask task = new GenericPageTask(activity);
			// The forum id goes through setType and the message type through setId; e.g. the
			// select screen's "all moderators of this forum" choice arrives as type 2.
			task.setType(forumId);
			task//
					.setContext(thisContext)//
					.setId(msgType)//
					.setText(contentEdit.getText().toString());
			task.setListener(new SendGroupMsgCallback(this));
			task.start();

		}
	}

	@Override
	protected void initViews() {
		super.initViews();

		thisContext = this;
		contentEdit = (EditText) findViewById(R.id.bw_deltie_user_ed_id);
		sendButton = (Button) findViewById(R.id.btn_send);

		sendButton.setOnClickListener(this);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
	}

	@Override
	protected void setupData() {
		super.setupData();
		doubleBackExit = false;
		// The forum id comes from preferences, so a "forumid" intent extra is not read here.
		forumId = PrefsUtil.getInt(this, "forumid", 0);
		if (forumId == 0) {
			ToastUtil.showToast(thisContext, "论坛信息错误");
			this.finish();
		}

		Intent intent = getIntent();
		String titleName = intent.getStringExtra("title");
		// A non-null title, even an empty one, replaces the default title.
		if (titleName != null) {
			setTitleText(titleName);
		} else {
			setTitleText("消息群发");
		}
		msgType = intent.getIntExtra("type", 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_send: {
			sendMessage();
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.bw_online_qunfa_page);
		initViews();
		bindListeners();
		setupData();

	}
}
