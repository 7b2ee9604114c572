/*
 * Shows a paged list of phone users for one forum board, and a popup that filters the loaded users
 * by gender without fetching again. onCreate runs initViews, bindListeners and setupData in that
 * order; setupData reads the board ids from the intent and starts the first load. loadUsers starts
 * a PhoneUserTask and hands its result to a PhoneUsersLoadCallback. users holds every loaded row,
 * and filteredUsers, the list given to the adapter, is rebuilt from it by applyFilter according to
 * filterType.
 */
package com.solrano.forum;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrano.common.user.UserInfo;
import com.solrano.mtbz.adapter.PhoneUserAdapter;
import com.solrano.mtbz.task.PhoneUserTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.PhoneUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细的手机用户列表Activity
 */
public class PhoneUsersAct extends BaseActivity {

	ListView listView;// 好友列表
	View footerView;
	private PhoneUserAdapter adapter;// 列表数据适配器

	private TextView typeName;// 标题显示类型的控件
	ImageView typeImage;// 类型指示图标
	View changeLayout;

	// 类型选项窗口
	PopupWindow filterPopup;

	/**
	 * Values outside 0..2 never reach this field, because setFilter maps them to 0.
	 */
	int filterType = 0;// 过滤类型(0-全部，1-男，2-女)
	private int perPage = 20;// 每页的数据量

	/**
	 * The page number for the next load is derived from this list's size, so it must hold every
	 * loaded row, not only the filtered ones.
	 */
	List<PhoneUserBean> users = new ArrayList<PhoneUserBean>();// 用户列表(服务器获取的原始数据)
	/**
	 * This is the same list object passed to the adapter in initViews, so applyFilter refills it
	 * in place instead of replacing it.
	 */
	private List<PhoneUserBean> filteredUsers = new ArrayList<PhoneUserBean>();// 过滤后的数据

	boolean isLoading = false;// 是否加载中
	boolean hasMore = true;// 是否还有更多数据
	/**
	 * The -1 defaults last only until setupData, which reads both ids from the intent with 0 as
	 * the fallback.
	 */
	private int forumId = -1;// 论坛id
	private int pid = -1;

	/** 刷新事件处理 */
	Handler handler = new MyselfHandler(this);

	/**
	 * 显示用户信息
	 */
	void openProfile(int userid, String nickname, String avatar) {
		// Tapping one's own entry does nothing; only other users open a profile page.
		if (userid != UserInfo.userId) {// 非自己
			Intent intent = new Intent(context, MyselfOtherAct.class);
			intent.putExtra("userid", userid);
			intent.putExtra("nick", nickname);
			intent.putExtra("avatar", avatar);
			intent.putExtra("ismyself", false);
			context.startActivity(intent);
		}
	}

	private View.OnClickListener filterClickListener =  new PhoneUsersGenderClickListener(this);

	/**
	 * 打开过滤菜单
	 */
	void showFilterMenu(View anchorView) {
		if (anchorView != null) {
			// The popup and its three buttons are built on first use and then reused, so all three
			// share one listener.
			if (filterPopup == null) {
				// 过滤菜单的内容视图
				View reviewContent = LayoutInflater.from(
						getBaseContext()).inflate(
						R.layout.phone_user_more, null);

				reviewContent.findViewById(R.id.phone_user_btn_all)
						.setOnClickListener(filterClickListener);// 全部
				reviewContent.findViewById(R.id.phone_user_btn_man)
						.setOnClickListener(filterClickListener);// 男
				reviewContent.findViewById(R.id.phone_user_btn_woman)
						.setOnClickListener(filterClickListener);// 女

				filterPopup = new PopupWindow(reviewContent, ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				filterPopup.setOutsideTouchable(true);
				// A background drawable is set so that the outside-touch setting can dismiss the
				// popup.
				filterPopup.setBackgroundDrawable(new BitmapDrawable());
				filterPopup.setOnDismissListener(new PhoneUsersPopupDismissListener(this));
			}
			// The title area stays unclickable while the popup is open, so a second tap cannot
			// reopen it.
			changeLayout.setClickable(false);
			typeImage.setBackgroundResource(R.drawable.icon_up);
			filterPopup.showAsDropDown(anchorView);
		}
	}

	/**
	 * 加载分页数据
	 */
	void loadUsers(boolean isrefresh) {

		PhoneUserTask task = new PhoneUserTask(this);
		// The board id goes through setUserId and pid through setPageNo; the page number is set
		// separately below through setSortOrder.
		task.setContext(context).setUserId(forumId).setPageNo(pid);

		int pageno = 1;
		isLoading = true;
		if (isrefresh) {
			ToastUtil.showLoading(this, "loading...");
		} else {
			// The next page follows from the rows already held: 40 users at 20 per page gives
			// ceil(2.0) + 1 = 3, and 45 users gives ceil(2.25) + 1 = 4.
			pageno = (int) (Math.ceil(users.size() * 1.0 / perPage) + 1);
		}
		// 设置页码、每页数量和回调
		task.setSortOrder(pageno).setPageSize(perPage)
				.setListener(new PhoneUsersLoadCallback(this, isrefresh));
		task.start();
		if (isrefresh) {
			// On a refresh the loading footer is hidden and a loading indicator is shown; when
			// paging, the footer is shown at the list bottom instead.
			CommonUtils.hideView(listView, footerView);
			ToastUtil.showLoading(activity, "waiting...");
		} else {
			// 显示等待加载视图
			CommonUtils.showView(listView, footerView);
		}
	}

	/**
	 * 设置过滤类型
	 */
	final void setFilter(int type) {
		if (filterType != type) {
			// An out-of-range type becomes 0; for example, with filterType at 1, a call with 7
			// switches the list to all users.
			if (type > 2 || type < 0) {
				type = 0;
			}
			filterType = type;
			applyFilter(filterType);
		}
	}

	/**
	 * 应用过滤器
	 */
	final void applyFilter(int type) {
		filteredUsers.clear();
		String filterName = "全部";
		// An unknown type leaves the list empty while the label reads "全部".
		switch (type) {
		case 0:
			filteredUsers.addAll(users);
			break;
		case 1:
			for (PhoneUserBean item:users) {
				if (item.sex == 1) {
					filteredUsers.add(item);
				}
			}
			filterName = "男";
			break;
		case 2:
			for (PhoneUserBean item:users) {
				// Any sex value other than 1 counts as female, so users whose value is unset or
				// unexpected appear here.
				if (item.sex != 1) {
					filteredUsers.add(item);
				}
			}
			filterName = "女";
			break;
		default:
			break;
		}
		typeName.setText(filterName);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initViews() {
		super.initViews();
		// 标题栏控件
		changeLayout = findViewById(R.id.changelayout);
		// 标题栏提示文字(全部/男/女)
		typeName = (TextView) findViewById(R.id.typename);
		// tip标示
		typeImage = (ImageView) findViewById(R.id.typeimage);
		// 用户列表
		listView = (ListView) findViewById(R.id.phone_new_list_phone_type_friends);
		// 设置适配器
		adapter = new PhoneUserAdapter(context, filteredUsers);
		// 等待加载视图
		footerView = addLoadingFooter(listView);
		// 设置适配器
		listView.setAdapter(adapter);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		// 滚动条处理
		listView.setOnScrollListener(new PhoneUsersScrollListener(this));
		// 列表项点击处理，用户查看
		adapter.setClickListener(new PhoneUserItemClickListener(this));
		// 过滤操作
		changeLayout.setOnClickListener(new PhoneUsersMenuClickListener(this));
	}

	/**
	 * 数据准备，获取上下文中需要的数据，初始化数据
	 */
	@Override
	protected void setupData() {
		super.setupData();

		doubleBackExit = false;
		setTitleText("本版机友");

		// Missing extras give 0, replacing the -1 defaults.
		forumId = getIntent().getIntExtra("forumid", 0);// 版块id
		pid = getIntent().getIntExtra("pid", 0);// 版块pid

		loadUsers(true);// 加载用户列表数据
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_list_phone_type_friend);

		// The order matters: listeners need the views from initViews, and setupData starts
		// loading, which uses listView and footerView.
		initViews();// 初始化视图
		bindListeners();// 绑定控件事件
		setupData();// 设置数据
	}

}
