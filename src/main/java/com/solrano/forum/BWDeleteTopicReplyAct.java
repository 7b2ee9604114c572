/*
 * Screen for bulk deleting and restoring replies on a forum, with the mode chosen by the
 * "operateType" intent extra (0 to 4). setupData sets the title for the mode, and for modes 3 and
 * 4 it relabels the input as a topic id and hides the second button. A button click parses the
 * typed id and sends one MultiQueryTask. The task's query type comes from the mode, the pressed
 * button is encoded in the page size, and the result goes to BWDeleteTopicReplyCallback.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solrano.mtbz.task.MultiQueryTask;
import com.solrano.parts.util.ToastUtil;

/**
 * 删除帖子回复页面
 */
public class BWDeleteTopicReplyAct extends BaseActivity implements
		View.OnClickListener {

	private Button firstButton;
	private Button secondButton;
	private EditText idInput;
	private TextView titleView;
	private TextView descriptionView;
	/**
	 * Mode taken from the intent; a value outside 0 to 4 leaves the title empty and sends query
	 * type 0.
	 */
	private int operateType = 0;
	private int forumId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bw_reply_manage_page);
		// 初始化UI控件
		this.initViews();
		// 给标签绑定监听器
		this.bindListeners();
		// 初始化数据
		this.setupData();
	}

	@Override
	protected void initViews() {
		super.initViews();

		this.firstButton = (Button) this.findViewById(R.id.btn_num1);
		this.secondButton = (Button) this.findViewById(R.id.btn_num2);
		this.titleView = (TextView) findViewById(R.id.small_title);
		this.descriptionView = (TextView) findViewById(R.id.description_text);
		this.idInput = (EditText) findViewById(R.id.bw_deltie_user_ed_id);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		this.firstButton.setOnClickListener(this);
		this.secondButton.setOnClickListener(this);
	}

	@Override
	protected void setupData() {
		super.setupData();
		this.doubleBackExit = false;

		// 获取intent传报信息
		Intent intent = this.getIntent();
		// Read from the intent rather than from preferences, defaulting to 0 with no check.
		forumId = intent.getIntExtra("forumid", 0);
		operateType = intent.getIntExtra("operateType", 0);

		String tiele = "";
		switch (operateType) {
		// 大版批量删除回复
		case 0:
			tiele = "群删本版回复";
			break;
		// 品牌批量删除回复
		case 1:
			tiele = "群删品牌回复";
			break;
		// 全站批量删除回复
		case 2:
			tiele = "群删全站回复";
			break;
		// 按ID删除贴子
		case 3:
			tiele = "按ID删除贴子";
			descriptionView.setText("贴子ID");
			idInput.setHint("请输入贴子ID");
			firstButton.setText("删除该贴");
			secondButton.setVisibility(View.GONE);
			break;
		// 回复全部还原
		case 4:
			tiele = "恢复回复";
			descriptionView.setText("贴子ID");
			idInput.setHint("请输入贴子ID");
			firstButton.setText("恢复该贴所有回复");
			secondButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		this.setTitleText(tiele);
		this.titleView.setText(tiele);
	}

	/**
	 * 监听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_num1:
			submitOperation(1);
			break;
		case R.id.btn_num2:
			submitOperation(2);
			break;
		default:
			break;

		}

	}

	private void submitOperation(int whichbt) {
		// An empty field stops here. Text that is not a base-10 int, such as "12a" or "3000000000"
		// (beyond int range), makes parseInt throw, and the method stops with a second toast.
		if (TextUtils.isEmpty(idInput.getText())) {
			ToastUtil.showToast(context, "请输入Id");
			return;
		} else {
			int id;
			try {
				id = Integer.parseInt(idInput.getText().toString());
			} catch (Exception e) {
				ToastUtil.showToast(context, "输入ID不合法");
				return;
			}

			MultiQueryTask task = new MultiQueryTask(activity);
			task.setContext(context);
			task.setTargetId(forumId);

			// 按钮选择
			switch (whichbt) {
			// The pressed button reaches the task through the page-size field: button 1 sends 1
			// and button 2 sends 3.
			case 1:
				task.setPageSize(1);
				break;
			case 2:
				task.setPageSize(3);
			default:
				break;
			}

			int queryType = 0;
			// Modes 0 to 2 send the id as the offset, and modes 3 and 4 send it as the category
			// id. For example, mode 3 with id 123 sends query type 0x00100000 and category id 123.
			switch (operateType) {
			case 0:
				queryType = 0x00010000;
				task.setOffset(id);
				break;
			case 1:
				queryType = 0x00020000;
				task.setOffset(id);
				break;
			case 2:
				queryType = 0x00080000;
				task.setOffset(id);
				break;
			case 3:
				queryType = 0x00100000;
				task.setCategoryId(id);
				break;
			case 4:
				queryType = 0x00008000;
				task.setCategoryId(id);
				break;
			default:
				break;
			}

			task.setQueryType(queryType);
			task.setListener(new BWDeleteTopicReplyCallback(this));
			task.startTask();
			ToastUtil.showLoading(activity, "waiting...");
		}
	}
}
