/*
 * Lets a moderator add a user to the black list or lift a ban, chosen by the operateType intent
 * extra (0 adds, 1 lifts). onCreate inflates the layout, then initViews binds every widget and
 * sets ctx, and setupData reads the intent and shows only the scope and duration options the
 * caller's rights allow, so setupData must run after initViews. A tap on the header finish button
 * leads to submitBlack or submitUnblock, which read the checked radio buttons and text fields,
 * fill a TopicOperationTask and start it with a callback object that holds this activity.
 */
package com.solrano.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.task.TopicOperationTask;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicBean;

/**
 * 加入或解除黑名单
 * */
public class BlackUserAct extends BaseActivity implements OnClickListener {
	Context ctx;
	private RadioGroup plateGroup; // 范围
	private RadioButton smallPlateRadio, bigPlateRadio, allPlateRadio;

	private RadioGroup timeGroup; // 时间长短
	private RadioButton twoDaysRadio, sevenDaysRadio, fifteenDaysRadio,
			thirtyDaysRadio, fiftyDaysRadio, hundredDaysRadio, foreverRadio;

	private TextView reasonText; // 加入理由
	private EditText reasonEdit; // 加入理由
	private TextView timeText; // 加入时长

	/**
	 * Bit mask from the manageright extra; bits 1024, 2048 and 4096 decide which scope and
	 * duration options appear when adding.
	 */
	private int manageRight; // 具备的权限
	/**
	 * -1 means the intent gave no user id, so the id comes from the topic or is typed in.
	 */
	private int userId = -1;

	/**
	 * 0 adds to the black list and 1 lifts a ban; any other value gives the finish button nothing
	 * to submit.
	 */
	private int operateType = 0;
	private TextView userIdText;

	private EditText userIdEdit;

	private TopicBean topic;

	/**
	 * 设置黑名单
	 * */
	private void submitBlack() {
		String reason = reasonEdit.getText().toString();
		if (null == reason || reason.equals("")) {
			MessageUtils.showMessage(ctx, "加黑理由不能为空");
			return;
		}
		// Days of the ban; stays 0 when the forever button or no duration is checked, since the
		// switch below has no case for them.
		int date = 0;
		if (topic == null) {
			MessageUtils.showMessage(ctx, "贴子信息获取失败，请回退后重试。");
			return;
		}
		// A topic id of 0 means no post is attached, so the target id must be typed; e.g. typing
		// 123 sets topic.userid to 123, while non-numeric or too large text throws and shows the
		// invalid id toast.
		if (topic.topicid == 0) {
			try {
				if (!TextUtils.isEmpty(userIdEdit.getText())) {
					int u = Integer
							.parseInt(userIdEdit.getText().toString());
					topic.userid = u;
				} else {
					ToastUtil.showToast(ctx, "请输入用户id");
					return;
				}
			} catch (Exception e) {
				ToastUtil.showToast(ctx, "用户id不合法");
				return;
			}
		}
		// Scope code equal to the matching rights bit: small 1024, big 2048, all 4096, or 0 if no
		// scope is checked.
		int action = 0;
		switch (plateGroup.getCheckedRadioButtonId()) {
		case R.id.phone_ace_radbtn_small_plate:
			action = 1024;
			break;
		case R.id.phone_ace_radbtn_big_plate:
			action = 2048;
			break;
		case R.id.phone_ace_radbtn_all_plate:
			action = 4096;
			break;
		}
		switch (timeGroup.getCheckedRadioButtonId()) {
		case R.id.phone_ace_radbtn_two_days:
			date = 2;
			break;
		case R.id.phone_ace_radbtn_seven_days:
			date = 7;
			break;
		case R.id.phone_ace_radbtn_fifteen_days:
			date = 15;
			break;
		case R.id.phone_ace_radbtn_thirty_days:
			date = 30;
			break;
		case R.id.phone_ace_radbtn_fifty_days:
			date = 50;
			break;
		case R.id.phone_ace_radbtn_one_hundred_days:
			date = 100;
			break;
		}

		// The duration goes in the sort type field, the reason in the keyword field and the target
		// user in the forum id field.
		TopicOperationTask getdata = new TopicOperationTask(ctx);
		getdata.setContext(ctx);
		getdata.setTopic(topic);
		getdata.setOperation(action);
		getdata.setPage(1);
		getdata.setSortType(date);
		getdata.setKeyword(reason);
		getdata.setListener(new BlackUserAddCallback(this));
		// An intent userId wins over the topic's user id; with -1 the topic author, or the typed
		// id, is sent.
		getdata.setForumId(userId == -1 ? topic.userid : userId);
		getdata.startTask();

	}

	/**
	 * 取消黑名单
	 * */
	private void submitUnblock() {
		// In lift mode the reason field holds the user id: prefilled and locked when the intent
		// gave one, typed otherwise.
		int manageId = userId;
		if (manageId == -1) {
			try {
				// 根据用户输入ID
				manageId = Integer.parseInt(reasonEdit.getText().toString());
			} catch (Exception e) {
				ToastUtil.showToast(ctx, "用户id输入不合法");
				return;
			}
		}
		// Also stops when -1 itself was typed.
		if (manageId == -1) {
			return;
		}
		int action = 0;
		switch (plateGroup.getCheckedRadioButtonId()) {
		case R.id.phone_ace_radbtn_small_plate:
			action = 1024;
			break;
		case R.id.phone_ace_radbtn_big_plate:
			action = 2048;
			break;
		case R.id.phone_ace_radbtn_all_plate:
			action = 4096;
			break;
		}
		TopicOperationTask getdata = new TopicOperationTask(ctx);
		getdata.setContext(ctx);
		getdata.setTopic(topic);
		getdata.setOperation(action);
		// Lifting sends no duration or reason: page 0, sort type 0 and an empty keyword, with the
		// user id in the forum id field.
		getdata.setPage(0);
		getdata.setSortType(0);
		getdata.setKeyword("");
		getdata.setListener(new BlackUserRemoveCallback(this));
		getdata.setForumId(manageId);
		getdata.startTask();
	}

	@Override
	protected void initViews() {
		super.initViews();
		ctx = this;
		// 操作类型为0是加黑，为1是解禁
		View view = findViewById(R.id.phone_act_head_imbtn_finish_id);
		if (null != view) {
			view.setOnClickListener(this);
		}
		plateGroup = (RadioGroup) findViewById(R.id.phone_ace_radgr_black_plate);
		smallPlateRadio = (RadioButton) findViewById(R.id.phone_ace_radbtn_small_plate);
		bigPlateRadio = (RadioButton) findViewById(R.id.phone_ace_radbtn_big_plate);
		allPlateRadio = (RadioButton) findViewById(R.id.phone_ace_radbtn_all_plate);

		timeGroup = (RadioGroup) findViewById(R.id.phone_ace_radgr_black_time);
		twoDaysRadio = (RadioButton) findViewById(R.id.phone_ace_radbtn_two_days);
		sevenDaysRadio = (RadioButton) findViewById(R.id.phone_ace_radbtn_seven_days);
		fifteenDaysRadio = (RadioButton) findViewById(R.id.phone_ace_radbtn_fifteen_days);
		thirtyDaysRadio = (RadioButton) findViewById(R.id.phone_ace_radbtn_thirty_days);
		fiftyDaysRadio = (RadioButton) findViewById(R.id.phone_ace_radbtn_fifty_days);
		hundredDaysRadio = (RadioButton) findViewById(R.id.phone_ace_radbtn_one_hundred_days);
		foreverRadio = (RadioButton) findViewById(R.id.phone_ace_radbtn_forever);

		reasonEdit = (EditText) findViewById(R.id.phone_ace_endit_black_reason);

		timeText = (TextView) findViewById(R.id.phone_ace_black_time_text);
		reasonText = (TextView) findViewById(R.id.phone_ace_black_reason_text);
		userIdText = (TextView) findViewById(R.id.phone_ace_black_user_id_text);
		userIdEdit = (EditText) findViewById(R.id.phone_ace_endit_black_user_id);
	}

	/**
	 * True when any bit of flags is set in have; e.g. have 3072 with flags 1024 gives 1024, true,
	 * while flags 4096 gives 0, false.
	 */
	public boolean hasFlag(int have, int flags) {
		return (have & flags) > 0;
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
		operateType = intent.getIntExtra("operateType", 0);
		if (operateType == 0) {
			// 0是加黑
			topic = (TopicBean) intent.getSerializableExtra("topic");
			manageRight = intent.getIntExtra("manageright", 0);
			userId = intent.getIntExtra("userId", -1);

			// Each scope right also unlocks its durations: small shows 2, 7 and 15 days, big 30
			// and 50, all 100 days and forever.
			boolean smallPlate = hasFlag(manageRight, 1024);
			boolean bigPlate = hasFlag(manageRight, 2048);
			boolean allPlate = hasFlag(manageRight, 4096);
			smallPlateRadio.setVisibility(smallPlate ? View.VISIBLE : View.GONE);

			bigPlateRadio.setVisibility(bigPlate ? View.VISIBLE : View.GONE);
			allPlateRadio.setVisibility(allPlate ? View.VISIBLE : View.GONE);

			twoDaysRadio.setVisibility(smallPlate ? View.VISIBLE : View.GONE);
			sevenDaysRadio.setVisibility(smallPlate ? View.VISIBLE : View.GONE);
			fifteenDaysRadio
					.setVisibility(smallPlate ? View.VISIBLE : View.GONE);
			thirtyDaysRadio.setVisibility(bigPlate ? View.VISIBLE : View.GONE);
			fiftyDaysRadio.setVisibility(bigPlate ? View.VISIBLE : View.GONE);
			hundredDaysRadio.setVisibility(allPlate ? View.VISIBLE : View.GONE);
			foreverRadio.setVisibility(allPlate ? View.VISIBLE : View.GONE);

			// Topic id 0 means no post, so the user id field is shown for manual entry.
			if (topic.topicid == 0) {
				setTitleText("加黑用户");
				userIdEdit.setVisibility(View.VISIBLE);
				userIdText.setVisibility(View.VISIBLE);
			} else {
				setTitleText("加黑贴主");
			}
		} else if (operateType == 1) {
			setTitleText("用户解禁");
			// Lifting needs no duration, so the time label and group are hidden and the reason
			// label becomes the user id label.
			timeText.setVisibility(View.GONE);
			timeGroup.setVisibility(View.GONE);
			reasonText.setText("解禁用户");
			userId = intent.getIntExtra("userId", -1);
			topic = (TopicBean) intent.getSerializableExtra("topic");
			// 检测权限
			int smallManage = intent.getIntExtra("canmanageblacksmall", 0);
			int can = intent.getIntExtra("canmanageblack", 0);
			int can2 = intent.getIntExtra("canmanageglobalblack", 0);
			smallPlateRadio.setVisibility(smallManage > 0 ? View.VISIBLE
					: View.GONE);
			bigPlateRadio.setVisibility(can > 0 ? View.VISIBLE : View.GONE);
			allPlateRadio.setVisibility(can2 > 0 ? View.VISIBLE : View.GONE);

			if (userId == -1) {
				// 根据用户输入
				reasonEdit.setHint("请输入用户Id");
				// Numeric input, since submitUnblock parses this text as the user id.
				reasonEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			} else {
				// 解小黑屋，大黑屋，全局，用户id
				reasonEdit.setText(userId + "");
				// TYPE_NULL keeps the soft keyboard away from the prefilled id.
				reasonEdit.setInputType(InputType.TYPE_NULL);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_act_head_imbtn_finish_id:
			if (operateType == 0) {
				// 加入黑名单
				submitBlack();
			} else if (operateType == 1) {
				// 取消黑名单
				submitUnblock();
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_phone_ace_set_black);
		// initViews must come before setupData, which uses the views and ctx it sets.
		initViews();
		bindListeners();
		setupData();
	}

}
