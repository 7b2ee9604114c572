/*
 * Lets the user choose which group a message goes to before the compose screen opens. setupData
 * reads the forum id from preferences and a permission bitmask from the intent, then shows only
 * the recipient buttons whose bits are set. A click starts BWSendGroupMsgAct with a type code and
 * a title matching the pressed button.
 */
package com.solrano.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.solrano.common.util.PrefsUtil;
import com.solrano.parts.util.ToastUtil;

public class BWSendGroupSelectAct extends BaseActivity implements
		View.OnClickListener {
	private Context thisContext;
	private Button onlineUserButton;
	private Button manUserButton;
	private Button allManUserButton;
	private Button allBigManUserButton;
	private Button allBwUserButton;

	private int forumId = 0;

	/**
	 * Bitmask from the "canmanage" extra; without it every recipient button is hidden.
	 */
	private int canManage = 0;

	@Override
	protected void initViews() {
		super.initViews();
		thisContext = this;
		onlineUserButton = (Button) findViewById(R.id.send_group_select_online_user);
		manUserButton = (Button) findViewById(R.id.send_group_select_man_user);
		allManUserButton = (Button) findViewById(R.id.send_group_select_all_man_user);
		allBigManUserButton = (Button) findViewById(R.id.send_group_select_all_big_man_user);
		allBwUserButton = (Button) findViewById(R.id.send_group_select_all_bw_user);

		onlineUserButton.setOnClickListener(this);
		manUserButton.setOnClickListener(this);
		allManUserButton.setOnClickListener(this);
		allBigManUserButton.setOnClickListener(this);
		allBwUserButton.setOnClickListener(this);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
	}

	@Override
	protected void setupData() {
		super.setupData();
		doubleBackExit = false;
		forumId = PrefsUtil.getInt(this, "forumid", 0);
		if (forumId == 0) {
			ToastUtil.showToast(thisContext, "论坛信息错误");
			this.finish();
		}
		setTitleText("消息群发");

		Intent intent = getIntent();
		canManage = intent.getIntExtra("canmanage", 0);

		// Each permission bit in canManage enables one recipient group
		onlineUserButton
				.setVisibility((canManage & 0x80) > 0 ? View.VISIBLE
						: View.GONE);
		// Example: canManage 0x180 sets bits 0x80 and 0x100, so only the online-user and
		// forum-moderator buttons show. All masks are below the sign bit, so "> 0" means the bit
		// is set.
		manUserButton
				.setVisibility((canManage & 0x100) > 0 ? View.VISIBLE
						: View.GONE);
		allManUserButton
				.setVisibility((canManage & 0x200) > 0 ? View.VISIBLE
						: View.GONE);
		allBigManUserButton
				.setVisibility((canManage & 0x400) > 0 ? View.VISIBLE
						: View.GONE);
		allBwUserButton
				.setVisibility((canManage & 0x2000000) > 0 ? View.VISIBLE
						: View.GONE);
	}

	@Override
	public void onClick(View view) {
		// forumid is put on the intent, but BWSendGroupMsgAct reads only type and title from it
		// and takes the forum id from preferences.
		Intent intent = new Intent(this, BWSendGroupMsgAct.class);
		intent.putExtra("forumid", forumId);
		String title = "";
		switch (view.getId()) {
		// Type codes per button: online users 1, this forum's moderators 2, all moderators 3, all
		// senior moderators 4, this forum's staff 9.
		case R.id.send_group_select_online_user: {
			intent.putExtra("type", 1);
			title = "给本版在线用户群发";
		}
			break;
		case R.id.send_group_select_man_user: {
			intent.putExtra("type", 2);
			title = "给本版所有版主群发";
		}
			break;
		case R.id.send_group_select_all_bw_user: {
			intent.putExtra("type", 9);
			title = "给本版所有版务群发";
		}
			break;
		case R.id.send_group_select_all_man_user: {
			intent.putExtra("type", 3);
			title = "给所有版主群发";
		}
			break;
		case R.id.send_group_select_all_big_man_user: {
			intent.putExtra("type", 4);
			title = "给所有大版主群发";
		}
			break;
		}
		// For a view id outside the switch, the title stays "" and no type extra is set, yet the
		// compose screen still starts.
		intent.putExtra("title", title);
		thisContext.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_group_select);
		initViews();
		bindListeners();
		setupData();
	}
}
