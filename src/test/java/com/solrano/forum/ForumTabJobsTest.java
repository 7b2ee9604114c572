/*
 * Robolectric tests that drive the forum tab and the screens it opens against a test server on
 * loopback. Each test launches the app, opens the forum tab and waits for its first topic page.
 * Clicks on rows, menu entries and buttons are checked by the activity the screen asked to start
 * and its extras. The test usually builds that activity from the same Intent to go on. Screens
 * load in background tasks, so checks are Callable conditions polled by TestSupport.await while
 * the main looper runs. The server is stopped after each test.
 */
package com.solrano.forum;

import static com.solrano.TestSupport.layOut;
import static com.solrano.TestSupport.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.TestSupport;
import com.solrano.sjgslib.bean.TopicBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The forum tab (HomeAct) and the screens it opens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ForumTabJobsTest {

	private final StubServer server = TestSupport.startServer();
	private DefaultAct tabs;
	private HomeAct home;

	@Before
	public void openForumTab() throws Exception {
		// startApp returns the Intent the splash screen started; building the tab host from it
		// follows the app's own launch path.
		tabs = Robolectric.buildActivity(DefaultAct.class, TestSupport.startApp()).setup().get();
		// "trade" is the tag under which DefaultAct holds the forum tab.
		home = TestSupport.openTab(tabs, "trade");
		// Waiting for a known first-page topic means every test starts from a loaded list rather
		// than an empty one.
		TestSupport.await(shows(home.listView, "S5 刷机教程"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void browseTheForumPagesRefreshesCachesAndOpensATopic() throws Exception {
		// The list gets child views only after layout, and texts reads the header rows from those
		// children.
		layOut(home.pullRefreshList);
		String header = TestSupport.texts(home.listView);
		for (String text : new String[] { "Solrano S5", "S5 系统 2.0 更新发布", "S5 省电技巧汇总", "【必读】本版版规" }) {
			assertTrue(text, header.contains(text));
		}
		// The first page holds 10 topic rows; header rows are not TopicBean items and are not
		// counted.
		assertEquals(10, topics(home.listView));
		// Parallel arrays: each header entry id at index i must start the screen class at the same
		// index.
		int[] entries = { R.id.gsj_index_bm_id, R.id.gsj_index_special_id, R.id.gsj_index_resource_id };
		Class<?>[] screens = { BWManagerAct.class, com.solrano.phoneacespecial.SpecialListAct.class, GoodResAllAct.class };
		for (int i = 0; i < entries.length; i++) {
			home.listView.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// An idle scroll state reported to the list's listener is what loads the next page: the
		// count grows from 10 to 12 and noMoreData is set.
		shadowOf(home.listView).getOnScrollListener().onScrollStateChanged(home.listView,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestSupport.await(shows(home.listView, "水一贴"));
		assertEquals(12, topics(home.listView));
		assertTrue(home.noMoreData);

		layOut(home.pullRefreshList);
		// A pull reloads from the first page, so the count returns to 10 rather than staying at
		// 12.
		pull(home.pullRefreshList);
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return topics(home.listView) == 10;
			}
		});

		// with no forum remembered, the tab shows the cached list before the network answers
		server.stop();
		// With the server stopped and forumid reset to 0 in the preferences, the new tab can only
		// show its cached rows, which is why listed is checked at once without await.
		com.solrano.common.util.PrefsUtil.put(home, "forumid", 0);
		HomeAct next = TestSupport.openTab(tabs, "trade");
		assertTrue(TestSupport.listed(next.listView, "S5 刷机教程"));

		// The first screen's adapter still holds the loaded rows and is used for the remaining
		// clicks.
		ListAdapter adapter = home.listView.getAdapter();
		int row = position(home.listView, "S5 刷机教程");
		// The row must show the post date formatted as yyyy-MM-dd in the JVM's default time zone
		// from a fixed millisecond value, so the expected text follows the machine's zone.
		String posted = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1734150000000L));
		assertTrue(TestSupport.texts(adapter.getView(row, null, home.listView)).contains(posted));
		// getView builds a fresh row, and the click on its item area is what starts DetailAct.
		adapter.getView(row, null, home.listView).findViewById(R.id.tradelist_item).performClick();
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(DetailAct.class.getName(), detail.getComponent().getClassName());
		assertEquals(20015, detail.getIntExtra("topicid", 0));
		// Pausing and resuming the screen must leave its rows clickable, and they must still open
		// the right topic id.
		new Instrumentation().callActivityOnPause(home);
		new Instrumentation().callActivityOnResume(home);
		adapter.getView(position(home.listView, "S5 拍照样张"), null, home.listView).findViewById(R.id.tradelist_item)
				.performClick();
		assertEquals(20011, shadowOf(home).getNextStartedActivity().getIntExtra("topicid", 0));
	}

	@Test
	public void theFilterMenuSortsFiltersAndOpensSpecialsSoftwareAndWap() throws Exception {
		// Each filter entry reloads the list; firstIs waits until the first topic row is the one
		// this order or filter puts on top.
		menu(home, "精帖");
		TestSupport.await(firstIs(home.listView, "S5 省电技巧汇总"));
		assertEquals(1, topics(home.listView));
		menu(home, "热贴");
		TestSupport.await(firstIs(home.listView, "S5 系统 2.0 更新发布"));
		menu(home, "新帖");
		TestSupport.await(firstIs(home.listView, "S5 刷机教程"));
		menu(home, "宝典");
		TestSupport.await(firstIs(home.listView, "今天入手了 S5"));
		assertEquals(1, topics(home.listView));
		menu(home, "全部");
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return topics(home.listView) == 10;
			}
		});

		// These entries start other screens instead of reloading; 1001 is the id of the forum the
		// tab shows.
		menu(home, "专题");
		Intent zt = shadowOf(home).getNextStartedActivity();
		assertEquals(ZtListAct.class.getName(), zt.getComponent().getClassName());
		assertEquals(1001, zt.getIntExtra("forumid", 0));
		menu(home, "游戏");
		Intent soft = shadowOf(home).getNextStartedActivity();
		assertEquals(SoftCategoryAct.class.getName(), soft.getComponent().getClassName());
		assertEquals(2, soft.getIntExtra("softtype", 0));
		menu(home, "wap页");
		Intent wap = shadowOf(home).getNextStartedActivity();
		assertTrue(wap.getStringExtra("url").endsWith("forumid=1001"));
	}

	@Test
	public void switchForumByBrandRememberTheVisitAndGoBackToMyPhonesForum() throws Exception {
		// The switch button leads to phone choice, then the brand row leads to its forum list,
		// then a forum row starts a new tab host.
		home.findViewById(R.id.phone_ace_layou_stwitch_id).performClick();
		final ChoosePhoneAct choose = opened(home, ChoosePhoneAct.class);
		TestSupport.await(rowShows(choose.listView, "Kestrel"));
		assertTrue(TestSupport.texts(choose.getWindow().getDecorView()).contains("S5"));
		clickRow(choose.listView, "Solrano", R.id.phone_ace_layout_switch_id);
		final ForumListAct forums = opened(choose, ForumListAct.class);
		TestSupport.await(rowShows(forums.listView, "Solrano S6"));
		clickRow(forums.listView, "Solrano S6", R.id.phone_ace_layou_post_id);

		// The started Intent carries the chosen forum, so a tab host built from it opens that
		// forum's tab.
		DefaultAct again = Robolectric.buildActivity(DefaultAct.class, shadowOf(forums).getNextStartedActivity())
				.setup().get();
		final HomeAct s6 = TestSupport.openTab(again, "trade");
		TestSupport.await(shows(s6.listView, "S6 开箱"));
		// The old forum's topic must be gone, so the list was replaced, not appended to.
		assertFalse(TestSupport.listed(s6.listView, "S5 刷机教程"));

		ForumListSpecialAct special = Robolectric.buildActivity(ForumListSpecialAct.class, new Intent()).setup().get();
		TestSupport.await(rowShows(special.listView, "Solrano S6"));
		// The history button lists forums visited earlier, which now include the one opened above.
		special.findViewById(R.id.phone_ace_layout_history_id).performClick();
		final ForumListAct visited = opened(special, ForumListAct.class);
		TestSupport.await(rowShows(visited.listView, "Solrano S6"));
		visited.findViewById(R.id.clear_history_layout).performClick();
		// Confirming the dialog clears the history; the screen is then rebuilt from the same
		// Intent to reload it.
		clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		ForumListAct cleared = Robolectric.buildActivity(ForumListAct.class, visited.getIntent()).setup().get();
		// Absence can't be awaited, so the test sleeps to let the background load finish, runs the
		// looper, then checks once.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(rowShows(cleared.listView, "Solrano S6").call());

		// This menu entry returns the tab to the phone's own forum, whose topics appear again.
		menu(s6, "我的机型");
		TestSupport.await(shows(s6.listView, "S5 刷机教程"));
	}

	@Test
	public void specialsAndSoftwareTypesListTheirTopics() throws Exception {
		menu(home, "专题");
		ZtListAct specials = opened(home, ZtListAct.class);
		TestSupport.await(rowShows(specials.listView, "美化专题"));
		// The row's switch view opens the special's topic list, which holds exactly one topic.
		clickRow(specials.listView, "刷机专题", R.id.phone_ace_layout_switch_id);
		FilterResAct special = opened(specials, FilterResAct.class);
		TestSupport.await(shows(special.listView, "S5 刷机教程"));
		assertEquals(1, topics(special.listView));

		menu(home, "软件");
		SoftCategoryAct types = opened(home, SoftCategoryAct.class);
		TestSupport.await(rowShows(types.listView, "系统工具"));
		clickRow(types.listView, "系统工具", R.id.phone_ace_layout_switch_id);
		FilterResAct tools = opened(types, FilterResAct.class);
		TestSupport.await(shows(tools.listView, "省电助手 v1.2"));
		assertEquals(1, topics(tools.listView));

		// FilterAct is built directly with the forum id, and its grid list is clicked by row text
		// like the other lists.
		FilterAct filter = Robolectric.buildActivity(FilterAct.class, new Intent().putExtra("forumid", 1001)).setup()
				.get();
		ListView grid = (ListView) filter.findViewById(R.id.phone_ace_list_b2_public_id);
		clickRow(grid, "游戏", R.id.phone_ace_layout_switch_id);
		SoftCategoryAct games = opened(filter, SoftCategoryAct.class);
		TestSupport.await(rowShows(games.listView, "休闲益智"));
		// The game types list must not show a type that belongs to the software list.
		assertFalse(rowShows(games.listView, "系统工具").call());
		clickRow(grid, "专题", R.id.phone_ace_layout_switch_id);
		TestSupport.await(rowShows(opened(filter, ZtListAct.class).listView, "刷机专题"));
	}

	@Test
	public void searchFindsThisForumsTopicsAndPhoneModels() throws Exception {
		home.findViewById(R.id.sjgs_homepage_header_search_id).performClick();
		SearchAct topics = opened(home, SearchAct.class);
		topics.findViewById(R.id.flea_shoot_btn_search_id).performClick();
		// An empty keyword only shows a toast; no search is sent.
		assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
		topics.searchEdit.setText("开箱");
		topics.findViewById(R.id.flea_shoot_btn_search_id).performClick();
		// A keyword that matches only topics of another forum gives the no-result message.
		TestSupport.await(screenShows(topics, "抱歉,没有找到帖子"));
		topics.searchEdit.setText("省电");
		topics.findViewById(R.id.flea_shoot_btn_search_id).performClick();
		TestSupport.await(rowShows(topics.resultList, "S5 省电技巧汇总"));
		clickRow(topics.resultList, "S5 省电技巧汇总", R.id.flea_market_transaction_btn_id);
		assertEquals(20002, shadowOf(topics).getNextStartedActivity().getIntExtra("topicid", 0));

		home.findViewById(R.id.phone_ace_layou_stwitch_id).performClick();
		ChoosePhoneAct choose = opened(home, ChoosePhoneAct.class);
		// The search box of the phone choice screen opens SearchAct for phone models rather than
		// topics.
		choose.findViewById(R.id.ace_edit_search_type_id).performClick();
		SearchAct phones = opened(choose, SearchAct.class);
		phones.searchEdit.setText("m1");
		phones.findViewById(R.id.flea_shoot_btn_search_id).performClick();
		TestSupport.await(rowShows(phones.resultList, "Mirra M1"));
		assertFalse(rowShows(phones.resultList, "Solrano S5").call());
		clickRow(phones.resultList, "Mirra M1", R.id.flea_market_transaction_btn_id);
		Intent forum = shadowOf(phones).getNextStartedActivity();
		assertEquals(DefaultAct.class.getName(), forum.getComponent().getClassName());
		// The result's Intent leads to a tab host whose forum tab shows that model's topics.
		final HomeAct m1 = TestSupport.openTab(Robolectric.buildActivity(DefaultAct.class, forum).setup().get(), "trade");
		TestSupport.await(shows(m1.listView, "M1 使用体验"));
	}

	@Test
	public void theOnlineCountListsThisForumsUsersByGender() throws Exception {
		layOut(home.pullRefreshList);
		TextView online = (TextView) home.listView.findViewById(R.id.usercount);
		// The count is read right after layout; the server's answer makes it 3.
		assertEquals("3", online.getText().toString());
		online.performClick();
		PhoneUsersAct users = opened(home, PhoneUsersAct.class);
		TestSupport.await(rowShows(users.listView, "小波"));
		assertTrue(row(users.listView, "爱丽丝") != null && row(users.listView, "版主阿森") != null);
		// A seed user must be left out of this forum's list.
		assertTrue(row(users.listView, "卡萝") == null);

		users.findViewById(R.id.changelayout).performClick();
		// The gender buttons filter the loaded rows in place, so the rows are checked right away
		// without await.
		users.filterPopup.getContentView().findViewById(R.id.phone_user_btn_woman).performClick();
		assertTrue(row(users.listView, "爱丽丝") != null && row(users.listView, "小波") == null);
		users.findViewById(R.id.changelayout).performClick();
		users.filterPopup.getContentView().findViewById(R.id.phone_user_btn_man).performClick();
		assertTrue(row(users.listView, "小波") != null && row(users.listView, "爱丽丝") == null);

		clickRow(users.listView, "小波", R.id.mainlayout);
		Intent profile = shadowOf(users).getNextStartedActivity();
		assertEquals(MyselfOtherAct.class.getName(), profile.getComponent().getClassName());
		assertEquals(10003, profile.getIntExtra("userid", 0));
	}

	@Test
	public void dailySignInShowsTheStreakOnceADayAndItsDetails() throws Exception {
		// Signing in needs a logged-in user; logIn waits until UserInfo names that user.
		TestSupport.logIn(home, "bob", "bob123");
		layOut(home.pullRefreshList);
		home.listView.findViewById(R.id.gsj_index_sign_id).performClick();
		final Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.gsj_activity_sign_sign_id).performClick();
		TestSupport.await(dialogShows(dialog, "签到成功，获得5积分"));
		assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains("已连续签到1天"));

		// A second open of the dialog already shows the total of one day, and a second sign-in is
		// refused.
		home.listView.findViewById(R.id.gsj_index_sign_id).performClick();
		final Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(TestSupport.texts(again.getWindow().getDecorView()).contains("已累积签到1天"));
		again.findViewById(R.id.gsj_activity_sign_sign_id).performClick();
		TestSupport.await(dialogShows(again, "你已经签到过了！"));
		again.findViewById(R.id.gsj_activity_sign_detail_button).performClick();
		SignDetailAct detail = opened(home, SignDetailAct.class);
		ListView days = (ListView) detail.findViewById(R.id.phone_ace_list_registrat_detail);
		assertTrue(rowShows(days, java.time.LocalDate.now().getDayOfMonth() + "号").call());
		// Rows go by day of month from row 0, so the 15th is row 14, and today's row must show it
		// as signed.
		assertTrue(TestSupport.texts(days.getAdapter().getView(java.time.LocalDate.now().getDayOfMonth() - 1, null, days))
				.contains("已签到"));
	}

	// ---------------------------------------------------------------- helpers

	static Callable<Boolean> dialogShows(final Dialog dialog, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// The dialog's texts are read afresh on each poll, so text set by a late answer is
				// seen.
				return TestSupport.texts(dialog.getWindow().getDecorView()).contains(text);
			}
		};
	}

	static Callable<Boolean> screenShows(final Activity screen, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.texts(screen.getWindow().getDecorView()).contains(text);
			}
		};
	}

	/** Starts the screen an activity asked to open, checking its class. */
	static <T extends Activity> T opened(Activity from, Class<T> cls) {
		// getNextStartedActivity consumes the Intent, so each call returns the next started
		// screen; the class is checked before the screen is built.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** Whether a row of the list shows this text. */
	static Callable<Boolean> rowShows(final ListView list, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return row(list, text) != null;
			}
		};
	}

	static View row(ListView list, String text) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// getView with a null convertView builds a fresh row each time, so clicks on it run
			// the adapter's handlers, not those of a view on screen.
			View row = list.getAdapter().getView(i, null, list);
			// Wrapping both sides in line breaks matches whole lines only: "S6" does not match a
			// row whose line reads "S6 开箱".
			if (("\n" + TestSupport.texts(row)).contains("\n" + text + "\n")) {
				return row;
			}
		}
		return null;
	}

	/** Clicks the view with this id in the row that shows this text. */
	static void clickRow(ListView list, String text, int id) {
		View row = row(list, text);
		if (row == null) {
			// Fails with the missing text instead of a NullPointerException.
			throw new AssertionError("no row " + text);
		}
		row.findViewById(id).performClick();
	}

	static void clickButton(View root, String text) {
		// Clicks every text view in the tree with exactly this text, not just the first.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			root.performClick();
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				clickButton(((ViewGroup) root).getChildAt(i), text);
			}
		}
	}

	/** Opens the filter menu with its button and clicks the entry with this title. */
	private static void menu(HomeAct home, String title) {
		home.findViewById(R.id.ace_head_btn_filter_id).performClick();
		// The menu is the application's latest popup window, opened by the click just above.
		View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView list = (ListView) content.findViewById(R.id.sjgs_home_control_listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// The first row whose texts contain the title is clicked, so a title that is part of a
			// longer entry may match it first.
			if (TestSupport.texts(row).contains(title)) {
				row.performClick();
				return;
			}
		}
		throw new AssertionError("no menu entry " + title);
	}

	static int topics(ListView list) {
		int n = 0;
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// Only TopicBean items count, so header rows and other rows are left out.
			n += list.getAdapter().getItem(i) instanceof TopicBean ? 1 : 0;
		}
		return n;
	}

	static int position(ListView list, String title) {
		// Returns the adapter position, header rows included, which is the index getView expects.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof TopicBean && title.equals(((TopicBean) item).title)) {
				return i;
			}
		}
		throw new AssertionError("not listed: " + title);
	}

	static Callable<Boolean> shows(final ListView list, final String title) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.listed(list, title);
			}
		};
	}

	static Callable<Boolean> firstIs(final ListView list, final String title) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// Only the first TopicBean decides; with no topic row yet, it is false and await
				// keeps polling.
				for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
					Object item = list.getAdapter().getItem(i);
					if (item instanceof TopicBean) {
						return title.equals(((TopicBean) item).title);
					}
				}
				return false;
			}
		};
	}
}
