/*
 * Lets a moderator switch two reply options for the forum stored under "forumid", keeping them
 * both locally and on the server. setupData reads the saved "pureface" and "repeat" values from
 * the default SharedPreferences. bindListeners, which runs after it, sets the two toggles from
 * those values and attaches BWForumReplySetClickListener. saveSetting sends both toggle states in
 * one MultiQueryTask and passes the pressed button to BWForumReplySetCallback. saveLocalSettings
 * writes the states back under the same keys.
 */
package com.solrano.forum;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.solrano.common.util.PrefsUtil;
import com.solrano.mtbz.task.MultiQueryTask;
import com.solrano.parts.util.ToastUtil;

/**
 * 用户回复管理页面
 */
public class BWForumReplySetAct extends BaseActivity implements View.OnClickListener {
	private int forumId = 0;// 本版ID
	private int canManage = 0;
	/**
	 * Stored as 1 for on and 0 for off, matching the checked state of the matching toggle.
	 */
	private int pureFace = 0;
	private int repeat = 0;

	private ToggleButton pureFaceToggle;
	private ToggleButton repeatToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forum_reply_setup);
		// setupData runs before bindListeners because bindListeners sets the toggles from pureFace
		// and repeat, which setupData loads. In the other order both toggles would start
		// unchecked.
		this.initViews();
		this.setupData();
		this.bindListeners();
	}

	@Override
	protected void initViews() {
		super.initViews();
		pureFaceToggle = (ToggleButton) findViewById(R.id.sys_information_set_item_togbtn_id);
		repeatToggle = (ToggleButton) findViewById(R.id.sys_information_set_item_togbtn3_id);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		pureFaceToggle.setChecked(pureFace == 1);
		repeatToggle.setChecked(repeat == 1);
		pureFaceToggle.setOnClickListener(toggleClickListener);
		repeatToggle.setOnClickListener(toggleClickListener);
	}

	@Override
	protected void setupData() {
		super.setupData();
		this.doubleBackExit = false;

		// 获得版务空间ID
		forumId = PrefsUtil.getInt(this, "forumid", 0);
		if (forumId == 0) {
			ToastUtil.showToast(context, "论坛信息错误");
			finish();
		}

		this.setTitleText("用户回复管理");
		canManage = this.getIntent().getIntExtra("canmanage", 0);

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		pureFace = sp.getInt("pureface", 0);
		repeat = sp.getInt("repeat", 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			}
		}
	}

	/**
	 * 监听事件
	 */
	@Override
	public void onClick(View v) {
		// The cancel id closes the screen; the image id starts a content picker with request code
		// 1.
		switch (v.getId()) {
		case R.id.phone_act_head_imbtn_cancel_id:
			this.finish();
			break;
		case R.id.select_image_tv:
			try {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/jpg");
				intent.setType("image/png");
				intent.setType("image/gif");

				startActivityForResult(intent, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

	}

	private View.OnClickListener toggleClickListener = new BWForumReplySetClickListener(
			this);
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new BWForumReplySetCheckListener(
			this);

	final void saveLocalSettings() {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		// The fields are refreshed from the toggles first, so the values in memory and the stored
		// values agree.
		pureFace = pureFaceToggle.isChecked() ? 1 : 0;
		repeat = repeatToggle.isChecked() ? 1 : 0;
		sp.edit().putInt("pureface", pureFace).commit();
		sp.edit().putInt("repeat", repeat).commit();
	}

	void saveSetting(CompoundButton buttonView) {
		MultiQueryTask task = new MultiQueryTask(this.activity);
		task.setContext(context);
		task.setTargetId(forumId);
		// Both options go in one request: the pure-face state as the range start and the repeat
		// state as the range end, each 1 or 0. For example, with only repeat on, the task sends 0
		// and 1.
		task.setRangeStart(pureFaceToggle.isChecked() ? 1 : 0);
		task.setRangeEnd(repeatToggle.isChecked() ? 1 : 0);
		task.setListener(new BWForumReplySetCallback(this, buttonView));
		task.setQueryType(0x00040000);
		task.startTask();
		ToastUtil.showLoading(this.activity, "waiting...");
	}
}
