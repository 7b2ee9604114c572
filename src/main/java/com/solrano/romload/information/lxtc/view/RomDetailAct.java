/*
 * Shows the detail screen for one ROM. onCreate sets the layout and then runs initViews,
 * bindListeners and loadData in that order, because the listeners and the request need the views
 * and the model that initViews creates. initViews finds the views, sizes the tab underline, starts
 * the download setup with a storage path and shows a loading dialog. loadData reads the rom id
 * from the intent and asks the detail model for data with a callback that holds this activity.
 * initPager builds the picture and comment pages from fields that must already hold the detail
 * data, and shareRomDetail turns a detail into share content.
 */
package com.solrano.romload.information.lxtc.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.common.util.PrefsUtil;
import com.solrano.download.manager.DownloadInitializer;
import com.solrano.parts.R;
import com.solrano.romload.information.framework.bean.PicInfo;
import com.solrano.romload.information.framework.bean.RomDetail;
import com.solrano.romload.information.framework.bean.RomInfo;
import com.solrano.romload.information.framework.util.MyViewpager;
import com.solrano.romload.information.lxtc.adapter.DetailPagerAdapter;
import com.solrano.romload.information.lxtc.model.RomDetailModel;
import com.solrano.romload.information.lxtc.util.AppUtil;
import com.solrano.lexunspecalwindow.dialog.LoadingDialog;
import com.solrano.share.ShareManager;
import com.solrano.share.bean.ShareContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RomDetailAct extends BaseFragmentActvity {

	private TextView headTitleView; // 头部显示标题
	TextView titleView; // rom标题显示
	TextView versionView; // rom版本号显示
	TextView authorView; // 作者显示
	TextView downloadCountView; // 下载量显示
	TextView tabOneView; // 切换显示
	TextView tabTwoView; // 切换显示
	private TextView tabThreeView; // 切换显示
	TextView ratingView;
	TextView authorNameView; // 作者名字
	ImageView tabLineView; // 下划线
	MyViewpager viewPager; // 可以左右滑动

	Button downloadButton; // 下载按钮
	private ImageButton settingButton; // 右上角设置按钮

	/**
	 * Width of the tab underline in pixels, set by initLayout to a third of the screen width.
	 */
	private int lineWidth;
	private int selectedTab = 0; // 当前tab

	ImageView downloadImage; // 下载图标
	private Resources resources; 

	private CommentFragment commentFragment; // 评论界面
	private PictureFragment pictureFragment; // 图片界面
	private List<Fragment> fragments; // 管理界面
	private DetailPagerAdapter pagerAdapter; // 图片和评论界面adapter

	private RomDetailModel detailModel; // rom详情页model

	/**
	 * Width of one tab in pixels, set by initLayout to a third of the screen width.
	 */
	int tabWidth; // tab宽度

	RomDetail romDetail; // rom详情页封装对象
	RomInfo romInfo; // rom基本信息
	ArrayList<PicInfo> picInfoList; // rom图片信息

	/**
	 * Taken from the "romid" extra and 0 when that extra is absent; loadData sends no request
	 * unless the value is positive.
	 */
	private int romId; // romid
	/**
	 * Taken from the "downloadPath" preference, or a fixed folder under the storage path when that
	 * preference is empty; initDownloadManager needs it to be set first.
	 */
	private String downloadPath; // 下载路径
	// 下载管理类
	com.solrano.download.manager.core.DownloadManager downloadManager;
	/**
	 * Taken from the "pid" extra and 0 when that extra is absent.
	 */
	int pid; // rom父类id
	int detailRomId; // rom详情页id

	/**
	 * 分享的页面信息
	 * 
	 * @param detail
	 */
	void shareRomDetail(RomDetail detail) {

		// A null detail, or a detail without romentity, shows a failure message in the loading
		// dialog instead of sharing.
		if (detail != null && detail.romentity != null) {
			ArrayList<String> imgarr = new ArrayList<String>();

			ShareContent sc = new ShareContent();
			sc.appName = getString(R.string.solrano_sql_app_name);
			sc.title = detail.romentity.romname;
			StringBuilder sb = new StringBuilder();
			// The shared link is a fixed detail-page address whose romid query parameter carries
			// the id of this rom.
			sb.append("http://rom.portal.example/client/json/romdetail.aspx?").append("romid=").append(detail.romentity.romid);
			sc.url = sb.toString();

			// When the content has no thumbnail yet, the launcher icon is decoded and passed to
			// AppUtil.bitmapToBytes with the argument 20, and the returned bytes become the
			// thumbnail.
			if (sc.thumbData == null) {
				Bitmap imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gs_ic_launcher);
				byte[] imgBuff = AppUtil.bitmapToBytes(imgBitmap, 20);
				sc.thumbData = imgBuff;
			}
			// The same fixed logo address fills both the single image URL and the one-element
			// image list.
			imgarr.add("http://cdn.portal.example/img/app_logo_70_70.png");
			sc.imageUrl = "http://cdn.portal.example/img/app_logo_70_70.png";
			sc.imageUrls = imgarr;

			ShareManager.getInstance(activity).share(sc);
		} else {
			LoadingDialog.show(context, "读取数据失败");
		}
	}

	/**
	 * 初始化pager
	 */
	final void initPager() {

		// Builds a new list on each call; the order of the adds sets the pager positions, so
		// position 0 is the picture page and position 1 is the comment page.
		fragments = new ArrayList<Fragment>();

		// Reads detailRomId, romId, picInfoList and romInfo at the time of the call, so they must
		// already hold the detail's values.
		commentFragment = CommentFragment.newInstance(detailRomId, romId);

		pictureFragment = PictureFragment.newInstance(picInfoList, romInfo);

		fragments.add(pictureFragment);
		fragments.add(commentFragment);

		pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(),
				fragments);

		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * 初始化下载管理器
	 */
	private void initDownloadManager() {
		// 固定大小的线程池，队列满时丢弃最旧的任务
		ThreadPoolExecutor threadPool = new ThreadPoolExecutor(10, 10, 0,
				TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
				new ThreadPoolExecutor.DiscardOldestPolicy());

		// The pool has 10 core threads, at most 10 threads, no keep-alive time and an unbounded
		// LinkedBlockingQueue; it is passed with the application context and downloadPath, so
		// downloadPath must be set before this runs.
		DownloadInitializer.init(appContext, threadPool, downloadPath);
	}

	/**
	 * 读取传递过来的ｒｏｍｉｄ
	 */
	private void readIntentExtras() {

		Intent intent = getIntent();

		// A null intent leaves romId and pid unchanged; a missing extra gives 0.
		if (intent != null) {
			romId = intent.getIntExtra("romid", 0);
			pid = intent.getIntExtra("pid", 0);

			Log.v("RomDetailAct", "romid:" + romId + "----pid:" + pid);
		}
	}

	/**
	 * 初始化界面
	 */
	private void initLayout() {
		int screenWidth = 0;
		try {
			// Gets the screen size from AppUtil; the first element of the returned array is used
			// as the width.
			int[] data = AppUtil.getScreenSize((Context) activity);
			if (data != null && data.length > 0) {
				screenWidth = data[0];
			}else {
				// Uses 480 pixels when the size array is null or empty.
				screenWidth = 480;
			}
			// For example, a 1080-pixel screen gives 360 pixels for each tab and for the
			// underline, and the 480 fallback gives 160.
			tabWidth = screenWidth / 3; 
			//滚动条宽度
			lineWidth = screenWidth / 3; 
			
			// Colors the first tab with the tab color.
			tabOneView.setTextColor(getResources().getColor(R.color.lexunrom_romresource_tab_color));

			ViewGroup.LayoutParams linearParams = tabLineView.getLayoutParams();
			if (null != linearParams) {
				// Only the width field of the existing params object is changed here.
				linearParams.width = lineWidth;
			}

			ViewGroup.LayoutParams imgParams = tabLineView.getLayoutParams();
			// The cast expects the underline's params to be FrameLayout params; any exception in
			// this block, including a failed cast, is printed and the remaining steps are skipped.
			if (null != imgParams) {
				((FrameLayout.LayoutParams) imgParams).setMargins(0, 0, 0, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void dismissLoading() {
		LoadingDialog.dismiss();
	}

	/**
	 * 显示提示
	 */
	private void showLoading() {
		// Opened at the end of initViews; dismissLoading is the call that closes it through
		// LoadingDialog.dismiss.
		LoadingDialog.show(activity, "正在读取数据...");
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initViews() {

		super.initViews();

		initBase();
		resources = getResources();

		swipeBackEnabled = false;
		// 下载路径
		downloadPath = PrefsUtil.getString(this, "downloadPath",
				"");
		// An empty or missing preference falls back to the storage path from AppUtil plus a fixed
		// subfolder.
		if (TextUtils.isEmpty(downloadPath)) {
			downloadPath = AppUtil.getStoragePath(context) + "/appdata/mtbz/RomDownLoad/";
		}

		// Created here so that loadData, which runs after initViews, can use it.
		detailModel = new RomDetailModel(this);

		headTitleView = (TextView) findViewById(R.id.lexunrom_head_title_text_id); // 头部显示标题
		headTitleView.setText("ROM详情");
		titleView = (TextView) findViewById(R.id.lexunrom_rom_xqpl_biaoti_id); // rom标题显示
		versionView = (TextView) findViewById(R.id.lexunrom_rom_xqpl_banben_id); // rom版本号显示
		authorView = (TextView) findViewById(R.id.lexunrom_rom_xqpl_zuozhe01_id); // 作者显示
		downloadCountView = (TextView) findViewById(R.id.lexunrom_rom_xqpl_xiazai_num_id); // 下载量显示
		ratingView = (TextView) findViewById(R.id.lenxunrom_rom_xqpl_daixiao_id);
		authorNameView = (TextView) findViewById(R.id.lexunrom_rom_xqpl_zuozhe_id); // 作者名字
		tabOneView = (TextView) findViewById(R.id.lenxunrom_tab_one); // 切换显示
		tabTwoView = (TextView) findViewById(R.id.lenxunrom_tab_two); // 切换显示
		tabThreeView = (TextView) findViewById(R.id.lenxunrom_tab_three); // 切换显示
		tabLineView = (ImageView) findViewById(R.id.lexunrom_romresource_tab_line); // 下划线
		viewPager = (MyViewpager) findViewById(R.id.lenxunrom_myviewpage);

		downloadButton = (Button) findViewById(R.id.lexunrom_btn_download); // 下载按钮
		settingButton = (ImageButton) findViewById(R.id.lexunrom_head_btn_set_id); // 右上角设置按钮
		// INVISIBLE hides the settings button but keeps its space in the header.
		settingButton.setVisibility(View.INVISIBLE);

		downloadImage = (ImageView) findViewById(R.id.image_view_download); // 下载图标
		// GONE hides the download icon and also removes its space from the layout.
		downloadImage.setVisibility(View.GONE);

		// Runs after the lookups because it uses tabOneView and tabLineView; initDownloadManager
		// runs after downloadPath is set for the same reason.
		initLayout();

		initDownloadManager();

		showLoading();

	}

	/**
	 * 绑定监听器
	 */
	@Override
	protected void bindListeners() {

		// Each listener object is given this activity; the two tab listeners also get the indexes
		// 0 and 1.
		super.bindListeners();

		// 切换
		tabOneView.setOnClickListener(new TabClickListener(this,0));
		// 切换
		tabTwoView.setOnClickListener(new TabClickListener(this,1));
		// 右上角设置按钮
		settingButton.setOnClickListener(new SettingClickListener(this));
		// 第三个tab
		tabThreeView.setOnClickListener(new TabThreeClickListener(this));
		// 下载按钮
		downloadButton.setOnClickListener(new DownloadClickListener(this));
		// 下载图标
		downloadImage.setOnClickListener(new DownloadImageClickListener(this));
	}

	/**
	 * 加载数据
	 */
	@Override
	protected void loadData() {

		super.loadData();
		// 启动的时候读取ｒｏｍid
		readIntentExtras();
		// A missing or zero romid sends no request; otherwise the id is sent as a string with a
		// callback that holds this activity.
		if (romId > 0) {
			detailModel.requestDetail(new DetailDataCallback(this), String.valueOf(romId));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.lexunrom_romdetails_page);

		// The layout must be set before initViews, because initViews looks up views in it.
		initViews();

		bindListeners();

		loadData();
	}
}
