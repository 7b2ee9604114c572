/*
 * Screen for deleting a user's topics in bulk, across one board or the whole site depending on the
 * "operateType" extra. The two time fields start as a three-day window ending now. They can be
 * changed only through a date and time dialog, whose DateTimeConfirmListener is given the pickers
 * and the field to fill. Each of the three buttons parses the user id and sends one
 * MultiQueryTask, for today, yesterday or the chosen time range. The button is encoded in the page
 * size, the range is sent as text, and GroupDeleteCallback receives the result.
 */
package com.solrano.forum;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.solrano.mtbz.task.MultiQueryTask;
import com.solrano.parts.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BWGroupDeleteTopicAct extends BaseActivity implements
		View.OnClickListener {

	private Button deleteTodayButton;
	private Button deleteYesterdayButton;
	private Button deleteByTimeButton;
	private EditText userIdInput;
	private EditText startTimeInput;
	private EditText endTimeInput;

	private TextView titleView;
	private int operateType = 0;
	private int forumId = 0;
	/**
	 * setupData uses this pattern to fill the time fields and showDateTimePicker uses it to parse
	 * them. Any new pattern must still be able to parse the text it formats.
	 */
	private String dateFormatPattern = "yyyy-MM-dd kk:mm";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bw_deltie_page);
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

		this.deleteTodayButton = (Button) this
				.findViewById(R.id.bw_deltie_deltoday_id);
		this.deleteYesterdayButton = (Button) this
				.findViewById(R.id.bw_deltie_delyesterday_id);
		this.deleteByTimeButton = (Button) this
				.findViewById(R.id.bw_deltie_time03_id);

		this.titleView = (TextView) findViewById(R.id.small_title);
		this.userIdInput = (EditText) this.findViewById(R.id.bw_deltie_user_ed_id);
		this.startTimeInput = (EditText) this
				.findViewById(R.id.bw_deltie_time01_ed_id);
		this.endTimeInput = (EditText) this
				.findViewById(R.id.bw_deltie_time02_ed_id);

		// TYPE_NULL keeps the soft keyboard away, so tapping either field only opens the picker
		// through onClick.
		this.startTimeInput.setOnClickListener(this);
		this.startTimeInput.setInputType(InputType.TYPE_NULL);
		this.endTimeInput.setOnClickListener(this);
		this.endTimeInput.setInputType(InputType.TYPE_NULL);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		this.deleteTodayButton.setOnClickListener(this);
		this.deleteYesterdayButton.setOnClickListener(this);
		this.deleteByTimeButton.setOnClickListener(this);
	}

	@Override
	protected void setupData() {
		super.setupData();
		this.doubleBackExit = false;

		// 获取intent传报信息
		Intent intent = this.getIntent();
		// Read from the intent with a default of 0, which is passed to the task unchecked.
		forumId = intent.getIntExtra("forumid", 0);
		operateType = intent.getIntExtra("operateType", 0);

		String tiele = "";
		switch (operateType) {
		// 大版批量删除
		case 0:
			tiele = "大版群删贴子";
			break;
		// 整站批量删除
		case 1:
			tiele = "整站群删贴子";
			break;
		default:
			break;
		}

		this.setTitleText(tiele);
		this.titleView.setText(tiele);

		// The end field gets the current time. The start field gets a time 3 * 24 * 60 * 60 * 1000
		// = 259,200,000 ms earlier, which is three days. That product fits in an int before it is
		// subtracted from the long.
		long time = System.currentTimeMillis();
		this.endTimeInput.setText(DateFormat
				.format(dateFormatPattern, time));

		this.startTimeInput.setText(DateFormat
				.format(dateFormatPattern, time - 3 * 24
						* 60 * 60 * 1000));

	}

	/**
	 * 监听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bw_deltie_deltoday_id:
			submitOperation(1);
			break;
		case R.id.bw_deltie_delyesterday_id:
			submitOperation(2);
			break;
		case R.id.bw_deltie_time03_id:
			submitOperation(3);
			break;
		case R.id.bw_deltie_time01_ed_id:
			showDateTimePicker((EditText) v);
			break;
		case R.id.bw_deltie_time02_ed_id:
			showDateTimePicker((EditText) v);
			break;
		default:
			break;
		}

	}

	/**
	 * 弹出日期时间选择框
	 * 
	 * @param v
	 */
	private void showDateTimePicker(EditText v) {
		if (v == null) {
			return;
		}
		v.setInputType(InputType.TYPE_NULL);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.date_time_dialog, null);
		final DatePicker datePicker = (DatePicker) view
				.findViewById(R.id.date_picker);
		final TimePicker timePicker = (TimePicker) view
				.findViewById(R.id.time_picker);
		builder.setView(view);
		Date date = null;
		// The field's current text seeds the pickers. If the text fails to parse, date stays null
		// and no dialog is shown.
		String time = v.getText().toString();
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern);
		try {
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(date.getTime());
			// Calendar.MONTH is zero-based, which is what DatePicker.init expects, so it is passed
			// through unchanged.
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH), null);
			// The 24-hour view matches HOUR_OF_DAY, so 21:30 is shown as 21:30 rather than 9:30.
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
			builder.setPositiveButton("确定", new DateTimeConfirmListener(this,
					datePicker, timePicker, v)).setNegativeButton("取消",
					null);
			builder.create().show();
		}
	}

	/**
	 * 提交群删操作
	 * 
	 * @param whichbt
	 */
	private void submitOperation(int whichbt) {
		// An empty field stops here. Text that parseInt rejects, such as "abc" or a number beyond
		// int range, stops with a second toast.
		if (TextUtils.isEmpty(userIdInput.getText())) {
			ToastUtil.showToast(context, "请输入Id");
			return;
		} else {
			int id;
			try {
				id = Integer.parseInt(userIdInput.getText().toString());
			} catch (Exception e) {
				ToastUtil.showToast(context, "输入ID不合法");
				return;
			}

			MultiQueryTask task = new MultiQueryTask(activity);
			task.setContext(context);
			task.setTargetId(forumId);
			// 按钮选择
			switch (whichbt) {
			// The button choice goes in the page size: 1 for today, 2 for yesterday and 3 for the
			// time range. Only the time range also sends the start and end text, exactly as shown
			// in the fields.
			case 1:
				task.setPageSize(1);
				break;
			case 2:
				task.setPageSize(2);
				break;
			case 3:
				// 时间段
				task.setPageSize(3);
				task.setExtraA(startTimeInput.getText().toString());
				task.setExtraB(endTimeInput.getText().toString());
			default:
				break;
			}

			int queryType = 0;
			// operateType 0 and 1 select different query types; any other value sends 0.
			switch (operateType) {
			case 0:
				queryType = 0x00001000;
				break;
			case 1:
				queryType = 0x00002000;
				break;
			default:
				break;
			}
			task.setQueryType(queryType);
			// The parsed user id goes in the offset whichever button was pressed.
			task.setOffset(id);
			task.setListener(new GroupDeleteCallback(this));
			task.startTask();
			ToastUtil.showLoading(activity, "waiting...");
		}
	}

}
