/*
 * Builds the good-resources hub: a banner carousel of up to three topics loaded through
 * CmsPageLoader, a category grid from a fixed item list whose red-dot flags come from SharedPrefs,
 * and entry buttons that open list screens, web pages or detail screens. onCreate loads login
 * info, then runs initViews, adjustBannerHeight, bindListeners and setupData in that order.
 * bindListeners has to come before setupData because it creates gridListener, which
 * initCategoryGrid hands to the grid builder. setupData also starts GoodRESPageTask, and onFling
 * switches the host's tabs on a mostly horizontal swipe.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrano.common.util.PrefsUtil;
import com.solrano.mtbz.bean.GuangChnagItemBean;
import com.solrano.mtbz.task.CallbackTask;
import com.solrano.mtbz.util.GuangChangItemCallback;
import com.solrano.mtbz.util.GuangChangListBuilder;
import com.solrano.mtbz.view.MyImgScroll;
import com.solrano.mtbz.view.PageClickListener;
import com.solrano.mtbz.view.PageItemListener;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.SharedPrefs;
import com.solrano.phoneacespecial.data.CmsPageLoader;
import com.solrano.phoneacespecial.databean.ZtItemBean;
import com.solrano.sjgslib.bean.ResourcePageElementBean;
import com.solrano.sjgslib.data.RequestHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 好资源
 */
public class GoodRESAct extends BaseActivity implements View.OnClickListener {
	
	final String tag = "GoodRESAct";
	private int mode = 0;
	/** 当前用户搜索的关键词 */
	private String searchText = "";
	private String lastSearchText = "";
	/** 是否是第一次打开该界面 */
	private boolean firstVisit = true;
	
	/** 中间的三个菜单区域，活动、软件和游戏 */
	private LinearLayout activityBtn, softwareBtn, gameBtn;
	private FrameLayout bannerFrame;
	
	/** 网络控制器 */
	RequestHelper dataHelper = new RequestHelper(this);
	final int pageLimit = 10;
	
	/**
	 * 好资源页面1的数据
	 */
	List<ResourcePageElementBean> pageElements;
	
	/**
	 * 论坛ID
	 */
	int forumId;
	private CmsPageLoader pageLoader;
	/**
	 * Shows or hides the badge view and then always stores false under key, so a later read of the
	 * same key gets false and the badge is cleared.
	 */
	void updateViewState(View view, String key, boolean visible) {
		// 更新小红点提示
		if (visible) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
		// 置零红点提示
		SharedPrefs.putBoolean(context, key, false);
	}
	
	/**
	 * Each entry carries a numeric id, a label and an icon. Badge flags default to true when their
	 * preference has never been written. Any exception returns null rather than a partial list.
	 */
	private List<GuangChnagItemBean> buildCategoryItems () {
		List<GuangChnagItemBean> list = null;
		try {
			list = new ArrayList<GuangChnagItemBean>();
			list.add(new GuangChnagItemBean(3, "视频", R.drawable.solrano_sjgs_shipin, false));
			list.add(new GuangChnagItemBean(13, "音乐", R.drawable.solrano_sjgs_music, false));
			list.add(new GuangChnagItemBean(11, "手机大全", R.drawable.sjgs_guangchang_shoujidaquan, 
					SharedPrefs.getBoolean(context, "DAQUAN_RED_POINT", true)));
			list.add(new GuangChnagItemBean(5, "资讯", R.drawable.solrano_sjgs_zixun, SharedPrefs.getBoolean(context, 
					"ZIXUN_RED_POINT", true)));
			list.add(new GuangChnagItemBean(17, "二手市场", R.drawable.solrano_sjgs_flea, 
					SharedPrefs.getBoolean(context, "FLEAMARKET_POINT", true)));
			list.add(new GuangChnagItemBean(12, "ROM", R.drawable.solrano_sjgs_rom, false));
			list.add(new GuangChnagItemBean(19, "部落", R.drawable.solrano_sjgs_buluo, 
					SharedPrefs.getBoolean(context, "BULUO_POINT", true)));
			list.add(new GuangChnagItemBean(4, "壁纸", R.drawable.solrano_sjgs_picture, false));
			list.add(new GuangChnagItemBean(18, "工具", R.drawable.solrano_sjgs_tool, 
					SharedPrefs.getBoolean(context, "TOOLS_POINT", true)));
			list.add(new GuangChnagItemBean(7, "每日抽奖", R.drawable.solrano_sjgs_fddfg, false));
			list.add(new GuangChnagItemBean(8, "挣币", R.drawable.solrano_sjgs_lebi, false));
			// Entry 22 is added only while springFestival is true.
			if (springFestival) {
				list.add(new GuangChnagItemBean(22, "春节红包", R.drawable.solrano_sjgs_huodong, 
						SharedPrefs.getBoolean(context, "HONGBAO_POINT", true)));
			}
			int channelId = CommonUtils.getChannelId(activity);
			// Entry 10 is left out only for channel 22; every other channel gets it.
			if (channelId != 22) {
				list.add(new GuangChnagItemBean(10, "乐游", R.drawable.solrano_sjgs_leyou, false));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			list = null;
		}
		return list;
	}
	private MyImgScroll bannerScroll;
	private LinearLayout bannerPointContainer;
	private GuangChangListBuilder gridAdapter;
	private GuangChangItemCallback gridListener;
	private LinearLayout gridContainer;
	/** 初始化下面的分类列表 */
	private void initCategoryGrid() {
		// The container is emptied first, so rebuilding the grid never duplicates its items.
		gridContainer.removeAllViews();
		gridAdapter = new GuangChangListBuilder(activity, gridContainer, buildCategoryItems());
		// gridListener is set in bindListeners, so it is null if this runs before that method.
		gridAdapter.setItemCallback(gridListener);
		gridAdapter.render();
	}
	
	private final String phoneModelListUrl = "http://phone.example/phone/phonemodellist.aspx?ppid=101&vs=1&cd=0";
	private final String mallUrl = "http://store.example/malltouch/index.aspx";
	private final String zoneUrl = "http://zone.example/page/index.aspx?id=1796";
	private final String gameUrl = "http://games.example/gamepage/index.php";
	private final String mobileIndexUrl = "http://phone.example/vs2/mindex.aspx";
	private final String newsUrl = "http://news.example/touch/index.aspx";
	private final String dailyLotteryUrl = "http://phone.example/mall/dayfreelottery.aspx";
	private boolean springFestival = false;
	@Override
	protected void initViews() {
		super.initViews();
		pageLoader = new CmsPageLoader(this);
		activityBtn = (LinearLayout) findViewById(R.id.sjgs_square_btn_hd_id);
		softwareBtn = (LinearLayout) findViewById(R.id.sjgs_square_btn_rj_id);
		gameBtn = (LinearLayout) findViewById(R.id.sjgs_square_btn_yx_id);
		gridContainer = (LinearLayout) findViewById(R.id.sjgs_guangchang_bot_gridview);
		bannerFrame = (FrameLayout) findViewById(R.id.sjgs_sjzx_zuixin_post_frame);
		bannerScroll = (MyImgScroll) findViewById(R.id.sjgs_square_img_id);
		bannerPointContainer = (LinearLayout) findViewById(R.id.sjgs_sjzx_zuixin_post_tag);
		initExtraViews();
	}
	
	/** 精品专题、资源达人入口 */
	private void initExtraViews() {
		View specialView = findViewById(R.id.id_jingping_zhuanti);
		if (specialView != null) {
			specialView.setOnClickListener(this);
		}
		View bigGunView = findViewById(R.id.id_res_biggun);
		if (bigGunView != null) {
			bigGunView.setOnClickListener(this);
		}
	}
	
	private final float scaleRatio = 0.5f;
	private void adjustBannerHeight() {
		// 调整轮播图的高度
		if (bannerFrame == null) return;
		int[] imageSize = CommonUtils.getScreenSize(context);
		if (imageSize == null) return;
		// The height is half of the first element of the screen size, so a value of 720 gives a
		// 360-pixel banner. The width is set to fill the parent.
		int imageHeight = (int) (imageSize[0] * scaleRatio);
		LinearLayout.LayoutParams params = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, imageHeight);
		bannerFrame.setLayoutParams(params);
	}
	
	/**
	 * 显示轮播图，最多三张
	 * @param topPosts 专题列表
	 */
	void showBanner(List<ZtItemBean> topPosts) {
		// Both the pager and the dot container are reset first, so repeated calls replace the
		// banner instead of stacking pages.
		bannerScroll.reset();
		bannerPointContainer.removeAllViews();
		// Page头图片数据
		List<View> zuixinViews = new ArrayList<View>();
		// finalPosts holds only the posts that got a view, in the same order, so a page index from
		// the scroller maps straight to its post.
		final List<ZtItemBean> finalPosts = new ArrayList<ZtItemBean>();
		for(int I = 0; I < topPosts.size(); I++) {
			ZtItemBean enity = topPosts.get(I);
			// Posts without a logo are skipped. For the input [noLogo, A, B, C, D], pages are made
			// for A, B and C only.
			if (TextUtils.isEmpty(enity.pagelogo)) {
				continue;
			}
			ZtItemBean row = enity;
			finalPosts.add(row);
			View poylView = LayoutInflater.from(
					GoodRESAct.this).inflate(R.layout.sjdq_sjzx_newest_page_head_item_item, null);
			TextView textView = (TextView) poylView.findViewById(R.id.sjdq_sjzx_zuixin_img_text_id);
			if (row == null || row.pagetitle == null) {
				textView.setText("");
			} else {
				textView.setText(row.pagetitle);
			}
			zuixinViews.add(poylView);
			// The loop stops at the third view, so the banner never has more than three pages.
			if(zuixinViews.size() == 3){
				break;
			}
		}
		bannerScroll.setOnPageClickListener(new PageClickListener() {
			@Override
			public void onPageClick(int index) {
				// 跳转到专题详情
				ZtItemBean row = finalPosts.get(index);
				Intent intent = new Intent(context, SubjectDetailAct.class);
				intent.putExtra("rowpost", new Gson().toJson(row));
				intent.putExtra("sid", row.reid);
				startActivity(intent);
			}
		});
		// The dot container is filled from the point item layout, using the focused and normal dot
		// drawables to mark the current page.
		bannerScroll.setup(this, zuixinViews, 4000, bannerPointContainer, R.layout.sjdq_sjzx_newest_top_post_point_item, 
				R.id.sjdq_sjzx_point_item_id, R.drawable.sjdq_img_dian_foc, R.drawable.sjdq_img_dian_nor, 
				new PageItemListener() {
			@Override
			public void onPageItem(int pagerIndex,
					View titleView) {
				final ZtItemBean newestPost = finalPosts.get(pagerIndex);
				if(newestPost == null)
					return;
				// 记录要绑定的网络图片地址
				((ImageView) titleView.findViewById(R.id.sjdq_sjzx_zuixin_post_img_id))
					.setTag(newestPost.pagelogo);
			}
		});
	}
	
	/**
	 * Always sends type 8, so GoodRESListActivity reads "param" as categoryId and "typeid" as
	 * subTypeId. With isSelfBtn set, the search extras make that screen show its search button
	 * whenever type is above 0.
	 */
	void startGoodResList(String title, int type, int param, boolean isSelfBtn) {
		try {
			Intent intent = new Intent(context, GoodRESListActivity.class);
			intent.putExtra("type", 8);
			intent.putExtra("forumid", forumId);
			intent.putExtra("title", title);
			intent.putExtra("typeid", type);
			intent.putExtra("param", param);
			
			if (isSelfBtn) {
				intent.putExtra("search_goodres_type_id", type);
				intent.putExtra("search_goodres_type_name", title);
			}
			startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		activityBtn.setOnClickListener(this);
		softwareBtn.setOnClickListener(this);
		gameBtn.setOnClickListener(this);
		// Created here rather than in initViews so that setupData's grid build, which runs next,
		// receives a non-null listener.
		gridListener = new GoodRESItemClickListener(this);
		findViewById(R.id.id_all_res).setOnClickListener(this);
	}
	
	@Override
	protected void setupData() {
		super.setupData();
		setTitleText(getString(R.string.ace_title_text_goodres));
		initCategoryGrid();
		forumId = PrefsUtil.getInt(this, "forumid", 0);
		// Page data loads in the background through CallbackTask, while the banner topics are
		// requested separately through pageLoader.
		new CallbackTask().setListener(new GoodRESPageTask(this)).execute();
		pageLoader.load(new CmsPageLoader.OnPageLoadListener() {
			@Override
			public void onSuccessLoad(List<ZtItemBean> topPosts) {
				// Only a non-empty result replaces the banner; load errors are ignored and the
				// banner stays unchanged.
				if(topPosts != null && topPosts.size() >0){
					showBanner(topPosts);
				}
			}
			@Override
			public void onError(String errorMessage) {
			}
		}, 1, 3, 0);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101 && data != null) {
			data.getStringExtra("title");
			data.getIntExtra("pos", -1);
		}
		// A successful result for request code 0 switches the host to tab 0; other codes are
		// ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				DefaultAct.selectTab(0);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		int vid = view.getId();
		switch(vid) {
		case R.id.sjgs_square_btn_hd_id:
			// The events page opens only if checkLogin(1) passes; otherwise nothing is logged or
			// opened.
			if(loadLoginInfo().checkLogin(1)){
				MobclickAgent.onEvent(activity, "guangchang_2");
				CommonUtils.openWebView(context, "http://events.example/sjzt/sjhdzx.aspx");
			}
			break;
		case R.id.sjgs_square_btn_rj_id:
			MobclickAgent.onEvent(activity, "guangchang_3");
			startGoodResList("软件", 1, 1, true);
			break;
		case R.id.sjgs_square_btn_yx_id:
			MobclickAgent.onEvent(activity, "guangchang_4");
			startGoodResList("游戏", 2, 1, true);
			break;
			// Opens the list as type 4 using the first page element's typeid and param, or 0 and 0
			// when that element is null. Nothing starts while pageElements is still null.
			case R.id.phone_ace_layout_set_up_id: {// 全部资源入口
				Intent intent = new Intent(context, GoodRESListActivity.class);
				intent.putExtra("title", "资源列表");
				intent.putExtra("type", 4);
				if (pageElements != null) {
					ResourcePageElementBean pageElement = pageElements.get(0);
					if (pageElement == null) {
						intent.putExtra("bean_typeid", 0);
						intent.putExtra("bean_param", 0);
					} else {
						intent.putExtra("bean_typeid", pageElement.typeid);
						intent.putExtra("bean_param", pageElement.param);
					}
					startActivity(intent);
				}
				break;
			}
		case R.id.id_all_res:
			MobclickAgent.onEvent(activity, "guangchang_1");
			Intent intent = new Intent(context, GoodResAllAct.class);
			intent.putExtra("title", "好资源");
			startActivity(intent);
			break;
		// 精品专题
		case R.id.id_jingping_zhuanti:
			startActivity(new Intent(context, GoodSubjectActivity.class));
			break;
		// 资源达人
		case R.id.id_res_biggun:
			startActivity(new Intent(context, GoodBigGunActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_resources_new_box_new);
		
		// 添加提供GestureDetector的对象
		gestureDetector = new GestureDetector(this, this);
		
		loadLoginInfo();
		initViews();
		adjustBannerHeight();
		bindListeners();		
		setupData();
		BaseApplication.debugFlag = false;
		// dataHelper is replaced with a new RequestHelper after setup, so code that ran earlier in
		// onCreate used the field's initial instance.
		dataHelper = new RequestHelper(this);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean result = false;
		if (e1 == null || e2 == null) return result;
		
		// 由右向左滑动 
		double ang1 = Math.sqrt(((e2.getX() - e1.getX())*(e2.getX() - e1.getX())) + 
				((e2.getY() - e1.getY())*(e2.getY() - e1.getY())));
		double ang2 = Math.sqrt(((e2.getY() - e1.getY())*(e2.getY() - e1.getY())) + 
				((e1.getX() - e2.getX())*(e1.getX() - e2.getX())));
		
		final double ANG_OFFSET = 30;
		// A swipe counts when horizontal travel exceeds defaultLimit, the distance minus
		// horizontal travel is under 30, and the X speed exceeds pageSize. For dx 200 and dy 50
		// the distance is about 206.2, so the excess of 6.2 passes. A right-to-left swipe selects
		// tab 2 and a left-to-right swipe selects tab 0.
		if (((e1.getX() - e2.getX()) > defaultLimit
				&& (ang2 - Math.abs(e1.getX() - e2.getX())) < ANG_OFFSET
				&& (Math.abs(velocityX)) > pageSize)) {
			DefaultAct.selectTab(2);
			result = true;
		} else if ((e2.getX() - e1.getX()) > defaultLimit
				&& (ang1 - Math.abs(e2.getX() - e1.getX())) < ANG_OFFSET
				&& (Math.abs(velocityX)) > pageSize) {
			DefaultAct.selectTab(0);
			result = true;
		}
		return result;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Login info is reloaded on each resume, so a login made on another screen is picked up
		// here.
		loadLoginInfo();
	}
}
