/*
 * Shows the phone model list for switching models, together with the model currently matched for
 * the device. setupData takes the cached UA forum info from AppDisplayConfig; with none it asks
 * the server to match a model from the user id and user agent, otherwise it shows the cached phone
 * name. Either way it then starts the list load, which isLoading guards against a second start
 * while a request is pending.
 */
package com.solrano.forum;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.common.user.UserInfo;
import com.solrano.mtbz.adapter.PhonePPAdapter;
import com.solrano.mtbz.bean.UaForumInfo;
import com.solrano.mtbz.task.PhonePPTask;
import com.solrano.mtbz.task.PhoneTypeByUaTask;
import com.solrano.mtbz.util.AppDisplayConfig;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

/**
 * 切换机型
 * */
public class ChoosePhoneAct extends BaseActivity {
	PhonePPAdapter adapter;
	ListView listView;
	private EditText searchEdit;
	UaForumInfo forumInfo;
	private TextView typeText;
	private View switchBtn;
	/**
	 * Set when a list request starts; while true, loadPhoneTypes returns without starting another.
	 */
	boolean isLoading = false;
	boolean loaded = false;
	/**
	 * Starts at 1; the loading dialog is shown only while it is 1.
	 */
	private int page = 1;

	// 显示读取数据状态
	private void showLoading() {
		ToastUtil.showLoadingDialog(activity, "正在读取数据...");
	}

	final void hideLoading() {
		ToastUtil.dismissLoadingDialog();
	}

	final void markLoaded() {
		loaded = true;
	}

	// 获取机型列表
	private void loadPhoneTypes() {
		if (isLoading) {
			return;
		}
		if (page == 1) {
			showLoading();
		}
		isLoading = true;
		PhonePPTask task = new PhonePPTask(activity);
		task.setContext(context).setListener(new PhoneBrandCallback(this));
		task.startTask();
	}

	/**
	 * 根据UA自动匹配机型
	 * */
	final void fetchPhoneTypes() {
		// Without a network an error status is shown and no match request starts.
		if (CommonUtils.isNetworkOK(context)) {
			PhoneTypeByUaTask task = new PhoneTypeByUaTask(activity);

			task.setQuery(UserInfo.userId, CommonUtils.getUserAgent(context));
			task.setListener(new PhoneUaCallback(this));
			task.startTask();
		} else {
			showErrorStatus("请检查网络状态！", true);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		typeText = (TextView) this.findViewById(R.id.ace_text_phone_type_id);
		switchBtn = this.findViewById(R.id.ace_btn_stwitch_type_id);
		listView = (ListView) this
				.findViewById(R.id.phone_ace_list_switch_type_id);
		searchEdit = (EditText) this.findViewById(R.id.ace_edit_search_type_id);
		searchEdit.setHint("搜索机型");
		// The search box cannot take focus, so a tap goes to its click listener instead of opening
		// a keyboard.
		searchEdit.setCursorVisible(false);
		searchEdit.setFocusable(false);
		searchEdit.setFocusableInTouchMode(false);
		initDefaultExecutor();
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		searchEdit.setOnClickListener(new PhoneSearchClickListener(this));
		switchBtn.setOnClickListener(new PhoneDefaultClickListener(
				this));

	}

	@Override
	protected void setupData() {
		super.setupData();
		// titleText can be null, so it is checked before use.
		if (titleText != null) {
			titleText.setText(R.string.act_text_switch_phone_type);
		}
		forumInfo = AppDisplayConfig.getUaForumInfo(context);
		if (forumInfo == null) {
			// 若得不到UA信息请求UA获取机型id
			fetchPhoneTypes();
		} else {
			typeText.setText(forumInfo.phonename);
		}
		// 加载数据
		loadPhoneTypes();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_switch_phone_type);
		doubleBackExit = false;
		// Views are found before the listeners and data steps use them.
		initViews();
		bindListeners();
		setupData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
