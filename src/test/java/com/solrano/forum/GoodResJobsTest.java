/*
 * Robolectric tests for the resources tab and the screens it opens, run against a test server on
 * loopback. Setup launches the app through its splash, builds the tab host from the Intent it
 * starts and opens the tab tagged goodres. Tests click banners, buttons and grid entries and check
 * the started Intent's class and extras with next. They then often build that activity from the
 * Intent and poll its lists or fields with TestSupport.await until background loads end. The
 * helpers find grid entries by their text, send touches and scroll stops, and read ROM names from
 * adapters.
 */
package com.solrano.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.TestSupport;
import com.solrano.common.user.UserInfo;
import com.solrano.download.manager.config.DownConfig;
import com.solrano.login.task.LoginTask;
import com.solrano.login.utils.LoginChecker;
import com.solrano.mtbz.view.MyImgScroll;
import com.solrano.romload.information.framework.bean.RomInfo;
import com.solrano.romload.information.lxtc.view.RomDetailAct;
import com.solrano.romload.information.lxtc.view.RomListAct;
import com.solrano.romload.information.lxtc.view.RomListSearchAct;
import com.solrano.romload.information.lxtc.view.RomToolsAct;
import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.webview.WebViewAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The resources tab (GoodRESAct) and the screens it opens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class GoodResJobsTest {

	/**
	 * A new test instance per test method gives each test its own server, with
	 * AppConfig.serverAddress pointing at it before setup.
	 */
	private final StubServer server = TestSupport.startServer();
	private GoodRESAct goodRes;

	@Before
	public void openResourcesTab() {
		DefaultAct tabs = Robolectric.buildActivity(DefaultAct.class, TestSupport.startApp()).setup().get();
		// No wait here: each test waits for the data it reads.
		goodRes = TestSupport.openTab(tabs, "goodres");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void theTabsBannerButtonsAndGridOpenTheirScreens() throws Exception {
		final MyImgScroll banner = (MyImgScroll) goodRes.findViewById(R.id.sjgs_square_img_id);
		// Waiting for index 1 means the tap hits the second banner picture, expected to open the
		// special with sid 2.
		TestSupport.await(() -> banner.getCurIndex() == 1); // the banner scrolls by itself every 4 s
		tap(banner);
		Intent special = next(goodRes, SubjectDetailAct.class);
		assertEquals(2, special.getIntExtra("sid", 0));
		final SubjectDetailAct detail = Robolectric.buildActivity(SubjectDetailAct.class, special).setup().get();
		TestSupport.await(() -> TestSupport.listed(detail.listView, "分享一组 S5 原创壁纸"));
		assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("美化专题"));
		// The special holds exactly one topic.
		assertEquals(1, detail.topicList.size());

		goodRes.findViewById(R.id.sjgs_square_btn_rj_id).performClick();
		Intent software = next(goodRes, GoodRESListActivity.class);
		assertEquals("软件", software.getStringExtra("title"));
		assertEquals(1, software.getIntExtra("typeid", 0));
		goodRes.findViewById(R.id.id_all_res).performClick();
		next(goodRes, GoodResAllAct.class);
		// Logged in before the events button and the lottery entry; the lottery URL carries the
		// logged-in user's UserInfo.userKey.
		logIn(goodRes, "alice", "alice123");
		goodRes.findViewById(R.id.sjgs_square_btn_hd_id).performClick();
		assertEquals("http://events.example/sjzt/sjhdzx.aspx", next(goodRes, WebViewAct.class).getStringExtra("url"));

		// Each grid entry starts its own screen; the URL entries are checked only by their start.
		clickEntry("工具");
		assertEquals("工具", next(goodRes, ToolsAct.class).getStringExtra("title"));
		clickEntry("ROM");
		next(goodRes, RomListAct.class);
		clickEntry("壁纸");
		next(goodRes, com.solrano.wallpaper.information.lxtc.setting.view.WallpaperMainAct.class);
		clickEntry("每日抽奖");
		assertEquals("https://mobile.example/mall/dayfreelottery.aspx?lxt=" + UserInfo.userKey,
				next(goodRes, WebViewAct.class).getStringExtra("url"));
		clickEntry("资讯");
		assertTrue(next(goodRes, WebViewAct.class).getStringExtra("url").startsWith("https://news.example/touch/"));
		clickEntry("手机大全");
		assertTrue(next(goodRes, WebViewAct.class).getStringExtra("url").startsWith("https://mobile.example/vs2/"));
		clickEntry("视频");
		assertEquals(7, next(goodRes, GoodRESListActivity.class).getIntExtra("typeid", 0));
	}

	@Test
	public void allResourcesCategoriesAndSortsChangeTheList() throws Exception {
		goodRes.findViewById(R.id.id_all_res).performClick();
		final GoodResAllAct all = Robolectric.buildActivity(GoodResAllAct.class, next(goodRes, GoodResAllAct.class))
				.setup().get();
		// The full list must be loaded before a category is picked, or its answer could land after
		// the filtered one.
		TestSupport.await(() -> TestSupport.listed(all.listView, "S5 刷机教程"));
		all.findViewById(R.id.g_view_btn_id_software).performClick();
		// isLoading is awaited too, so the size is not read while a load is still running.
		TestSupport.await(() -> !all.isLoading && all.topicList.size() == 1);
		assertEquals("省电助手 v1.2", all.topicList.get(0).title);

		all.findViewById(R.id.g_view_btn_id_recommend).performClick();
		TestSupport.await(() -> !all.isLoading && all.topicList.size() > 1);
		all.findViewById(R.id.phone_act_head_imbtn_more_id).performClick();
		View sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The sort popup is the latest popup window; sorting by grade leaves one topic.
		sorts.findViewById(R.id.sys_res_btn_grade).performClick();
		TestSupport.await(() -> !all.isLoading && all.topicList.size() == 1);
		assertEquals("S5 省电技巧汇总", all.topicList.get(0).title);

		// Picking software again sets the type that the search Intent passes on as id 1 and its
		// name.
		all.findViewById(R.id.g_view_btn_id_software).performClick();
		all.findViewById(R.id.phone_act_head_imbtn_searchss_id).performClick();
		Intent search = next(all, SearchAct.class);
		assertEquals(1, search.getIntExtra("search_goodres_type_id", 0));
		assertEquals("软件", search.getStringExtra("search_goodres_type_name"));
		// Header views take the first adapter positions, so getHeaderViewsCount() - 1 is the last
		// header, the one holding both buttons.
		View header = all.listView.getAdapter().getView(all.listView.getHeaderViewsCount() - 1, null, all.listView); // 专题, 达人
		header.findViewById(R.id.g_view_box_id_message).performClick();
		assertEquals(1, next(all, GoodSubjectActivity.class).getIntExtra("type", -1));
		header.findViewById(R.id.g_view_box_id_people).performClick();
		next(all, GoodBigGunActivity.class);
	}

	@Test
	public void aResourceListByTypeOpensAResourceAndSearches() throws Exception {
		goodRes.findViewById(R.id.sjgs_square_btn_rj_id).performClick();
		final GoodRESListActivity list = Robolectric.buildActivity(GoodRESListActivity.class,
				next(goodRes, GoodRESListActivity.class)).setup().get();
		TestSupport.await(() -> TestSupport.listed(list.innerListView, "省电助手 v1.2"));
		assertEquals(1, list.topicList.size());
		// Layout gives the pull-to-refresh view a size, so the touch moves in pull take effect.
		TestSupport.layOut(list.listView);
		TestSupport.pull(list.listView); // pulled down, the list loads again and its spinner ends
		// The spinner is shown right after the pull and ends once the reload answers, still with
		// one resource.
		assertTrue(list.listView.isRefreshing());
		TestSupport.await(() -> !list.listView.isRefreshing());
		assertEquals(1, list.topicList.size());
		// The activity's adapter starts at the first resource, so position 0 has no header offset.
		list.adapter.getView(0, null, list.innerListView).findViewById(R.id.resources_layout_topic_id).performClick();
		assertEquals(20006, next(list, DetailAct.class).getIntExtra("topicid", 0));
		list.findViewById(R.id.phone_act_head_imbtn_more_id).performClick();
		Intent search = next(list, SearchAct.class);
		assertEquals(1, search.getIntExtra("search_goodres_type_id", 0));
		assertEquals("软件", search.getStringExtra("search_goodres_type_name"));
		final SearchAct found = Robolectric.buildActivity(SearchAct.class, search).setup().get();
		found.searchEdit.setText("省电");
		found.findViewById(R.id.flea_shoot_btn_search_id).performClick();
		TestSupport.await(() -> TestSupport.listed(found.resultList, "省电助手 v1.2"));
		// The search keeps the software type, so a matching topic of the forum is left out.
		assertFalse(TestSupport.listed(found.resultList, "S5 省电技巧汇总")); // a topic, not a software resource
	}

	@Test
	public void specialsAndExpertsOpenTheirResourceListsWhichPage() throws Exception {
		goodRes.findViewById(R.id.id_jingping_zhuanti).performClick();
		final GoodSubjectActivity specials = Robolectric.buildActivity(GoodSubjectActivity.class,
				next(goodRes, GoodSubjectActivity.class)).setup().get();
		TestSupport.await(() -> specials.resourceList.size() == 2);
		specials.adapter.getView(0, null, specials.listView).findViewById(R.id.resources_layout_topic_id).performClick();
		Intent special = next(specials, GoodRESListActivity.class);
		assertEquals("装机必备", special.getStringExtra("title"));
		final GoodRESListActivity specialList = Robolectric.buildActivity(GoodRESListActivity.class, special).setup().get();
		TestSupport.await(() -> TestSupport.listed(specialList.innerListView, "省电助手 v1.2"));
		assertEquals(1, specialList.topicList.size());

		logIn(goodRes, "alice", "alice123");
		for (int n = 1; n <= 15; n++) {
			// Fifteen topics are posted through the API, each with errortype 0, so the logged-in
			// user has enough resources to fill a first page and need a second.
			assertEquals(0, ApiHelper.post(goodRes, "writetopic.aspx", ApiHelper.params("forumid", 1001, "cid", 0,
					"title", "壁纸合集 " + n, "content", "第" + n + "组"), new BasePageBean()).errortype);
		}
		goodRes.findViewById(R.id.id_res_biggun).performClick();
		final GoodBigGunActivity experts = Robolectric.buildActivity(GoodBigGunActivity.class,
				next(goodRes, GoodBigGunActivity.class)).setup().get();
		awaitRows(experts.listViews[0], 1); // resources of the last 7 days, then of this month
		experts.findViewById(R.id.resources_radbtn_this_month_id).performClick();
		final ListView expertList = experts.listViews[1];
		awaitRows(expertList, 2);
		// Header count + 1 is the second data row of the month list.
		View alice = expertList.getAdapter().getView(expertList.getHeaderViewsCount() + 1, null, expertList);
		assertTrue(TestSupport.texts(alice).contains("爱丽丝"));
		alice.findViewById(R.id.resources_layout_intelligent_id).performClick();
		Intent expert = next(experts, GoodRESListActivity.class);
		assertEquals(10002, expert.getIntExtra("userid", 0));
		final GoodRESListActivity expertRes = Robolectric.buildActivity(GoodRESListActivity.class, expert).setup().get();
		// The first page holds 15 resources; after a scroll to the end the next page brings the
		// total to 19, including an older topic.
		TestSupport.await(() -> expertRes.topicList.size() == 15);
		scrollToEnd(expertRes.innerListView);
		TestSupport.await(() -> expertRes.topicList.size() == 19 && TestSupport.listed(expertRes.innerListView, "S5 拍照样张"));
	}

	private static void awaitRows(final ListView list, final int rows) throws Exception {
		// Counts data rows only: an adapter of 5 with 2 headers and 1 footer gives 2.
		TestSupport.await(() -> list.getAdapter() != null
				&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows);
	}

	@Test
	public void eachToolOpensItsScreen() throws Exception {
		clickEntry("工具");
		ToolsAct tools = Robolectric.buildActivity(ToolsAct.class, next(goodRes, ToolsAct.class)).setup().get();
		assertTrue(TestSupport.texts(tools.getWindow().getDecorView()).contains("工具"));
		String[][] entries = { { "铃声剪辑", "ringtones.RingtonesListActivity" }, { "字体", "fontmanager.FontManagerActivity" },
				{ "应用管理", "appmanager.AppManagerActivity" }, { "系统信息", "deviceinfor.SystemInforActivity" } };
		ViewGroup grid = (ViewGroup) tools.findViewById(R.id.tools_main);
		for (String[] entry : entries) {
			// Each tool starts its screen by class name and passes its title and ppid 105.
			entryIn(grid, entry[0]).performClick();
			Intent intent = shadowOf(tools).getNextStartedActivity();
			assertEquals("com.solrano.lxsystemmanager." + entry[1], intent.getComponent().getClassName());
			assertEquals(entry[0], intent.getStringExtra("title"));
			assertEquals(105, intent.getIntExtra("ppid", 0));
		}
	}

	@Test
	public void theRomListFiltersShowsTheTutorialAndSearches() throws Exception {
		clickEntry("ROM");
		ActivityController<RomListAct> screen = Robolectric.buildActivity(RomListAct.class, next(goodRes, RomListAct.class));
		final RomListAct roms = screen.setup().get();
		// The pull-to-refresh wrapper holds the real ListView, whose adapter holds the ROM rows.
		final ListView list = refreshable(roms, R.id.lexunrom_romlist_listview);
		TestSupport.await(() -> romNames(list).size() == 2);
		roms.findViewById(R.id.lexunrom_romresource_tab_llyt_type_id).performClick();
		ListView popup = (ListView) roms.findViewById(R.id.lexunrom_romziyuan_tab_listview);
		assertEquals("第三方", ((TextView) popup.getAdapter().getView(2, null, popup)).getText().toString());
		// Item 2 is the third-party type, and picking it leaves one ROM.
		shadowOf(popup).performItemClick(2);
		TestSupport.await(() -> romNames(list).equals(Arrays.asList("S5 精简 ROM 1.8")));

		roms.findViewById(R.id.lexunrom_romresource_btn_jiaocheng_id).performClick();
		View tutorial = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The tutorial popup's content view is itself a TextView.
		assertTrue(((TextView) tutorial).getText().toString().startsWith("刷机教程"));
		roms.findViewById(R.id.lexunrom_romlist_search_ibtn_id).performClick();
		final RomListSearchAct search = Robolectric.buildActivity(RomListSearchAct.class,
				next(roms, RomListSearchAct.class)).setup().get();
		View root = search.getWindow().getDecorView();
		// the search screen's views are built in code: its EditText, its 搜索 button, its result list
		EditText keyword = TestSupport.first(root, EditText.class);
		keyword.setText("官方");
		TestSupport.first(root, android.widget.Button.class).performClick();
		final ListView results = TestSupport.first(root, ListView.class);
		TestSupport.await(() -> results.getAdapter().getCount() == 1);
		shadowOf(results).performItemClick(0);
		// The only result opens the detail of ROM 1.
		assertEquals(1, next(search, RomDetailAct.class).getIntExtra("romid", 0));
		screen.destroy(); // leaving the list clears its filters
	}

	@Test
	public void aRomDetailShowsDownloadsAndSharesAndTheFlashingToolsList() throws Exception {
		clickEntry("ROM");
		final RomListAct roms = Robolectric.buildActivity(RomListAct.class, next(goodRes, RomListAct.class)).setup().get();
		final ListView list = refreshable(roms, R.id.lexunrom_romlist_listview);
		TestSupport.await(() -> romNames(list).size() == 2);
		// Item positions include the list's header views, so the name's index among ROMs is
		// shifted by their count.
		shadowOf(list).performItemClick(list.getHeaderViewsCount() + romNames(list).indexOf("S5 官方 ROM 2.0"));
		final RomDetailAct detail = Robolectric.buildActivity(RomDetailAct.class, next(roms, RomDetailAct.class))
				.setup().get();
		TestSupport.await(() -> TestSupport.texts(detail.getWindow().getDecorView()).contains("S5 官方 ROM 2.0"));
		assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("官方稳定版，续航更长")); // the pictures page
		detail.findViewById(R.id.lenxunrom_tab_two).performClick();
		// The comments list is the first ListView inside the view pager once the second tab is
		// chosen.
		final ListView comments = TestSupport.first(detail.findViewById(R.id.lenxunrom_myviewpage), ListView.class);
		TestSupport.await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 2);
		assertTrue(comments.getAdapter().getItem(1).toString().startsWith("爱丽丝：续航提升明显。"));
		final File rom = new File(DownConfig.savePath, "powersaver.apk");
		// Deleting the file first means a length above zero can only come from this download.
		rom.delete();
		detail.findViewById(R.id.lexunrom_btn_download).performClick();
		TestSupport.await(() -> rom.length() > 0); // the ROM's file, fetched from the server
		detail.findViewById(R.id.lenxunrom_tab_three).performClick();
		// The share goes through a chooser, whose EXTRA_INTENT holds the share Intent with its
		// text.
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("romdetail.aspx?romid=1"));

		final ListView tools = refreshable(Robolectric.buildActivity(RomToolsAct.class).setup().get(),
				R.id.lexunrom_rom_tools_listview);
		TestSupport.await(() -> romNames(tools).equals(Arrays.asList("刷机助手")));
	}

	@Test
	public void daquanOpensAsTheContainerOfItsType() {
		Intent intent = new Intent(goodRes, DaqaunAct.class).putExtra("type", 2);
		DaqaunAct daquan = Robolectric.buildActivity(DaqaunAct.class, intent).setup().get();
		assertTrue(TestSupport.texts(daquan.getWindow().getDecorView()).contains("资讯"));
		// Type 2 shows its title while the main container has no child views.
		assertEquals(0, ((ViewGroup) daquan.findViewById(R.id.sjgs_home_with_daqaun_main)).getChildCount());
	}

	/** The screen the activity started last: checks its class and returns its Intent. */
	static Intent next(Activity activity, Class<?> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// With no screen started, getNextStartedActivity gives null and this call fails.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** A tap (down and up on one spot) on a view, as a finger gives it. */
	static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		// Down and up at 5,5 with the same coordinates, so the view sees a tap, not a move.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/** Logs a seed user in through the app's own log-in task. */
	static void logIn(Activity activity, String name, String password) throws Exception {
		LoginTask task = new LoginTask(activity);
		// The account is set without auto-login, and the wait uses LoginChecker instead of
		// UserInfo's fields.
		task.setAccount(name, password, "");
		task.start();
		final LoginChecker checker = new LoginChecker(activity);
		TestSupport.await(() -> checker.isLoggedIn());
	}

	/** Clicks the square's grid entry with that title through its own click handler. */
	private void clickEntry(String title) {
		// The grid is the tab's bottom grid, searched by its entries' text.
		entryIn((ViewGroup) goodRes.findViewById(R.id.sjgs_guangchang_bot_gridview), title).performClick();
	}

	/** The entry with that title in a grid of GuangChangListBuilder. */
	static View entryIn(ViewGroup grid, String title) {
		for (int r = 0; r < grid.getChildCount(); r++) {
			// The grid is taken as rows of items: each child of it must be a ViewGroup and each
			// item must hold the text view, or the casts fail.
			ViewGroup row = (ViewGroup) grid.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				View item = row.getChildAt(c);
				if (title.equals(((TextView) item.findViewById(R.id.sjgs_guangchang_item_text)).getText().toString())) {
					return item;
				}
			}
		}
		throw new AssertionError("no entry " + title);
	}

	/** Lays the list out and lets it come to rest at its end, as a user's scroll does. */
	static void scrollToEnd(ListView list) {
		// The tall layout from layOut puts the last rows on screen, so the idle scroll state looks
		// like a stop at the end and loads the next page.
		TestSupport.layOut(list);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The list inside a screen's pull-to-refresh view. */
	static ListView refreshable(Activity activity, int id) {
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	/** The names of the ROMs a list shows, in order. */
	static List<String> romNames(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// Only RomInfo items are named, so header and footer rows are skipped.
			if (list.getAdapter().getItem(i) instanceof RomInfo) {
				names.add(((RomInfo) list.getAdapter().getItem(i)).romname);
			}
		}
		return names;
	}
}
