package com.solrano.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.TestSupport;
import com.solrano.common.json.bean.LoginJsonBean;
import com.solrano.download.manager.DloadMainAct;
import com.solrano.download.manager.config.DownConfig;
import com.solrano.lexunlottery.CircleActivity;
import com.solrano.login.UpdateUserinfoActivity;
import com.solrano.login.callback.LoginCallback;
import com.solrano.login.task.LoginTask;
import com.solrano.login.utils.LoginChecker;
import com.solrano.message.message.MessageConversationList;
import com.solrano.message.message.MessageSettingActNew;
import com.solrano.mtbz.service.SjgsMessageService;
import com.solrano.mtbz.util.RefreshListController;
import com.solrano.mtbz.util.TopicListController;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.SharedPrefs;
import com.solrano.sendtopic.PhotoListAct;
import com.solrano.sendtopic.SendingActivity;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.biz.UserBiz;
import com.solrano.sjgslib.logic.TopicListOperate;
import com.solrano.wallpaper.information.lxtc.setting.view.WallpaperSetModelAct;
import com.solrano.webview.WebViewAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The Q&A tab (QuestionAct) and the Me tab (MyselfAct), logged in, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class QuestionMeJobsTest {

	/**
	 * JUnit builds a new instance for each test, so every test gets its own freshly started
	 * server, and stopServer ends it after the test.
	 */
	private final StubServer server = TestSupport.startServer();
	private DefaultAct tabs;

	/** The app's start: the splash, the tabs, and the forum tab, which chooses the forum the other tabs show. */
	@Before
	public void startApp() throws Exception {
		BaseApplication.debugFlag = false; // a fresh process: an earlier test's topic screen was never closed
		tabs = Robolectric.buildActivity(DefaultAct.class, TestSupport.startApp()).setup().get();
		final HomeAct home = TestSupport.openTab(tabs, "trade");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.listed(home.listView, "S5 刷机教程");
			}
		});
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Logs in through the app's own log-in task. */
	private void login(String name, String password) throws Exception {
		// The callback can only write to a captured final local, so a one-element array carries
		// the bean back; await polls until the callback has filled it.
		final LoginJsonBean[] result = new LoginJsonBean[1];
		LoginTask login = new LoginTask(tabs);
		login.setAccount(name, password, "");
		login.setListener(new LoginCallback<LoginJsonBean>() {
			public void onStart() {
			}

			public void onResult(LoginJsonBean bean) {
				result[0] = bean;
			}
		});
		login.start();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return result[0] != null;
			}
		});
		// The test counts an errortype of 0 as a successful log-in; every later step needs the
		// session this leaves behind.
		assertEquals(0, result[0].errortype);
	}

	private static void await(Callable<Boolean> condition) throws Exception {
		TestSupport.await(condition);
	}

	/** Starts the screen an activity asked to open, checking its class. */
	private static <T extends Activity> T opened(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the intent it returns, so each click that starts a screen
		// must be matched by one read. An unread intent would be returned by the next call and
		// fail the class check.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	private static Callable<Boolean> shows(final Activity screen, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.texts(screen.getWindow().getDecorView()).contains(text);
			}
		};
	}

	/** Whether an adapter holds a topic of that title. */
	private static Callable<Boolean> holds(final Callable<Adapter> adapter, final String title) {
		return new Callable<Boolean>() {
			public Boolean call() throws Exception {
				Adapter a = adapter.call();
				// A null adapter counts as not holding the title, so await keeps polling until the
				// screen has built its adapter.
				for (int i = 0; a != null && i < a.getCount(); i++) {
					if (a.getItem(i) instanceof TopicBean && title.equals(((TopicBean) a.getItem(i)).title)) {
						return true;
					}
				}
				return false;
			}
		};
	}

	/** A row of a list (made as the list makes it), clicked where its listener sits. */
	private static void clickRow(Adapter adapter, int position, ViewGroup list, int id) {
		// A null convertView makes the adapter inflate and bind a fresh row. The listener sits on
		// the child with that id, not on the row itself, so the click goes to that child.
		adapter.getView(position, null, list).findViewById(id).performClick();
	}

	/** Clicks the view of a window that shows that text (a dialog's button). */
	private static boolean clickText(View view, String text) {
		// Depth first: the first view whose whole text matches is clicked. False means no view
		// carried that text.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view.performClick();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (clickText(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** Nine more questions in the forum (eleven in all, more than a page of ten), asked as another client would. */
	private void askNineQuestions() throws Exception {
		// The server already has two questions in this forum, so nine more make eleven. With ten
		// per page, the first page shows 10 and paging adds 1.
		String lxt = new LoginChecker(tabs).getLxt();
		for (int i = 1; i <= 9; i++) {
			post("/forjson/writetopic.aspx", "userid=" + new LoginChecker(tabs).getUserId() + "&lxt=" + lxt
					+ "&forumid=1001&cid=1&title=Q" + i + "&content=c&attachurls=&cnames=&attachflags=");
		}
	}

	/** What the server answers to a read. */
	private String get(String path) throws Exception {
		// readAllBytes needs Java 9 or later.
		InputStream in = new URL(server.address() + path).openStream();
		String text = new String(in.readAllBytes(), "UTF-8");
		in.close();
		return text;
	}

	/** A form posted to the server. */
	private void post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.address() + path)
				.openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// The form is sent exactly as given. Callers must URL-encode values with non-ASCII or
		// reserved characters themselves, as the Chinese titles and answers below do.
		c.getOutputStream().write(form.getBytes("UTF-8"));
		// Asking for the response code sends the request. Any status other than 200 fails the test
		// right here, not at a later await.
		assertEquals(200, c.getResponseCode());
		c.getInputStream().close();
	}

	/** Lays a list out tall enough to show every row, and lets it report that it stopped at its end. */
	private static void scrollToEnd(ListView list) throws Exception {
		// An exact height of 100000 px lays out every row, so the list's last visible position is
		// its last item and the end-of-list check sees the end.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 100000);
		// AbsListView has no public getter for its scroll listener, so the private field is read.
		// Reporting SCROLL_STATE_IDLE is what makes the screen's listener load the next page.
		Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		((AbsListView.OnScrollListener) f.get(list)).onScrollStateChanged(list,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	// ------------------------------------------------------------------ 1. 问答

	@Test
	public void questionTabListsTheQuestionsInTwoTabsAndOpensOne() throws Exception {
		login("alice", "alice123");
		final QuestionAct q = TestSupport.openTab(tabs, "question");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.listed(q.listView, "S5 耗电快怎么办？");
			}
		});
		assertEquals("2人正在问", q.personNumText.getText().toString()); // 机友 (gsj_answer_forum): this forum's questions
		assertFalse(TestSupport.listed(q.listView, "S6 支持无线充电吗？"));
		// Positions in the list's own adapter include its headers. Count minus one is the last
		// header, which holds the two tab buttons.
		View head = q.listView.getAdapter().getView(q.listView.getHeaderViewsCount() - 1, null, q.listView);
		head.findViewById(R.id.gsj_answer_specail).performClick();
		assertEquals(1, q.tabIndex);
		await(holds(new Callable<Adapter>() { // 云端 (gsj_answer_specail): every forum's questions
			public Adapter call() {
				return q.questionAdapter;
			}
		}, "S6 支持无线充电吗？"));
		assertTrue(TestSupport.listed(q.listView, "S5 怎么关闭自动更新？"));
		// The question adapter has no headers, so 0 is its first question.
		clickRow(q.questionAdapter, 0, q.listView, R.id.tradelist_item);
		Activity detail = opened(q, DetailAct.class);
		await(shows(detail, "看参数没写。"));
	}

	@Test
	public void theQuestionListPagesOnAtItsEnd() throws Exception {
		login("alice", "alice123");
		askNineQuestions();
		final QuestionAct q = TestSupport.openTab(tabs, "question");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return q.questionAdapter != null && q.questionAdapter.getCount() == 10;
			}
		});
		scrollToEnd(q.listView);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return q.questionAdapter.getCount() == 11;
			}
		});
	}

	@Test
	public void myQuestionsListWhatIAnsweredAndWhatIAsked() throws Exception {
		login("bob", "bob123");
		QuestionAct q = TestSupport.openTab(tabs, "question");
		GridView grid = (GridView) q.findViewById(R.id.sjgs_question_main_head_grid);
		// Item 1 of the head grid opens MyQuestionAct; the search below uses item 2 and 解答名人 uses
		// item 3.
		grid.getAdapter().getView(1, null, grid).performClick();
		final MyQuestionAct my = opened(q, MyQuestionAct.class);
		await(holds(new Callable<Adapter>() {
			public Adapter call() {
				return ((RefreshListController) my.currentPage()).adapter;
			}
		}, "S5 怎么关闭自动更新？"));
		// bob has answered nothing, so the answer count shows 0.
		assertEquals("0", my.answerText.getText().toString());
		my.solvedButton.performClick();
		await(holds(new Callable<Adapter>() {
			public Adapter call() {
				return ((RefreshListController) my.currentPage()).adapter;
			}
		}, "S5 耗电快怎么办？"));
	}

	@Test
	public void searchAnswerFindsTheSolvedQuestionsAndOpensOne() throws Exception {
		login("alice", "alice123");
		QuestionAct q = TestSupport.openTab(tabs, "question");
		GridView grid = (GridView) q.findViewById(R.id.sjgs_question_main_head_grid);
		grid.getAdapter().getView(2, null, grid).performClick();
		final SearchAnswerAct search = opened(q, SearchAnswerAct.class);
		search.searchEdit.setText("S5");
		search.findViewById(R.id.flea_shoot_btn_search_id).performClick();
		final Callable<Adapter> results = new Callable<Adapter>() {
			public Adapter call() {
				return search.currentView().adapter;
			}
		};
		await(holds(results, "S5 怎么关闭自动更新？"));
		// Checked once, once the first result is in: the unsolved tab must not list the solved
		// question.
		assertFalse(holds(results, "S5 耗电快怎么办？").call());
		search.solvedQuestionTab.performClick();
		await(holds(results, "S5 耗电快怎么办？"));
		clickRow(results.call(), 0, search.currentView().pullToRefreshList, R.id.flea_market_transaction_btn_id);
		opened(search, DetailAct.class);
	}

	/** 解答名人, as the Q&A tab opens it, with its first tab loaded. */
	private QuestionFamousAct famous() throws Exception {
		QuestionAct q = TestSupport.openTab(tabs, "question");
		GridView grid = (GridView) q.findViewById(R.id.sjgs_question_main_head_grid);
		grid.getAdapter().getView(3, null, grid).performClick();
		final QuestionFamousAct famous = opened(q, QuestionFamousAct.class);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return famous.currentPage().adapter != null;
			}
		});
		return famous;
	}

	@Test
	public void famousAnswerersInThreeTabsOpenTheirProfile() throws Exception {
		login("alice", "alice123");
		// User 10002 is alice. The answer must be posted before famous() loads the lists, because
		// the last-week tab is expected to list her alone on the strength of it.
		post("/forjson/writerly.aspx", "userid=10002&lxt=" + new LoginChecker(tabs).getLxt()
				+ "&topicid=20008&content=" + URLEncoder.encode("换个电池试试", "UTF-8")); // an answer of today
		final QuestionFamousAct famous = famous();
		TopicListController total = famous.currentPage();
		// The overall tab lists three answerers, first 卡萝, whose profile is user 10004.
		assertEquals(3, total.adapter.getCount());
		View first = total.adapter.getView(0, null, total.pullToRefreshList);
		assertEquals("卡萝", ((TextView) first.findViewById(R.id.sjgs_quest_famous_nick_text)).getText().toString());
		first.performClick();
		assertEquals(10004, opened(famous, MyselfOtherAct.class).userId);
		famous.lastWeekButton.performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				TopicListController week = famous.currentPage();
				return week.adapter != null && week.adapter.getCount() == 1;
			}
		});
		View only = famous.currentPage().adapter.getView(0, null, famous.currentPage().pullToRefreshList);
		assertEquals("爱丽丝", ((TextView) only.findViewById(R.id.sjgs_quest_famous_nick_text)).getText().toString());
	}

	// ------------------------------------------------------------------ 3. 他的

	@Test
	public void anotherUsersProfileHisTopicsAndAChat() throws Exception {
		login("alice", "alice123");
		QuestionFamousAct famous = famous();
		famous.currentPage().adapter.getView(0, null, famous.currentPage().pullToRefreshList).performClick();
		final MyselfOtherAct other = opened(famous, MyselfOtherAct.class);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return other.rankText.getText().length() > 0;
			}
		});
		assertEquals("4", other.rankText.getText().toString());
		assertEquals("80", other.scoreText.getText().toString());
		other.postLayout.performClick();
		final MyListAct his = opened(other, MyListAct.class);
		assertFalse(his.isMyself);
		await(holds(new Callable<Adapter>() {
			public Adapter call() {
				return his.listView.getAdapter();
			}
		}, "S5 和 S6 怎么选？"));
		other.followButton.performClick();
		Intent chat = shadowOf(other).getNextStartedActivity();
		assertEquals(MessageConversationList.class.getName(), chat.getComponent().getClassName());
		// The chat is opened with the user whose profile is shown.
		assertEquals(10004, chat.getIntExtra("touserid", 0));
	}

	@Test
	public void theMorePopupOpensTheFilterWithItsTwoListsAndPaging() throws Exception {
		login("alice", "alice123");
		askNineQuestions();
		QuestionAct q = TestSupport.openTab(tabs, "question");
		q.moreButton.performClick();
		// The more button shows a PopupWindow, not a dialog, so it is fetched from the
		// application's shadow.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.sys_app_btn_refresh_list).performClick();
		final FilterQuestionAct filter = opened(q, FilterQuestionAct.class);
		// The filter opens on page 1, which lists one question only; the new-question button
		// switches to the page that holds all eleven.
		assertEquals(1, filter.currentPage);
		final Callable<Adapter> shown = new Callable<Adapter>() {
			public Adapter call() {
				return filter.getCurrentPage().adapter;
			}
		};
		await(holds(shown, "S5 怎么关闭自动更新？"));
		assertEquals(1, shown.call().getCount());
		filter.newQuestionBtn.performClick();
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return shown.call() != null && shown.call().getCount() == 10;
			}
		});
		// The pull-to-refresh wrapper is not a ListView itself; the inner list carries the scroll
		// listener.
		scrollToEnd(filter.getCurrentPage().pullToRefreshList.getRefreshableView());
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return shown.call().getCount() == 11;
			}
		});
	}

	// ------------------------------------------------------------------ 2. 我的

	/** The Me tab of the logged-in user, with the profile the server gave. */
	private MyselfAct meTab(String name, String password) throws Exception {
		login(name, password);
		final MyselfAct me = TestSupport.openTab(tabs, "myself");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return me.rankText.getText().length() > 0 && me.nameText.getText().length() > 0;
			}
		});
		return me;
	}

	@Test
	public void theMeTabShowsTheProfileAndOpensItsEntries() throws Exception {
		MyselfAct me = meTab("alice", "alice123");
		assertEquals("爱丽丝", me.nameText.getText().toString());
		assertEquals("5", me.rankText.getText().toString());
		assertEquals("100", me.scoreText.getText().toString());
		int[] entries = { R.id.phone_ace_layout_my_sending_id, R.id.phone_ace_layout_my_xiaoxi_id,
				R.id.phone_ace_layout_my_down_id, R.id.phone_ace_pic_id, R.id.phone_ace_layout_mine_id,
				R.id.phone_ace_layout_set_up_id };
		// Java allows no generic array creation, so a raw Class array is cast. entries and screens
		// pair up by index, so they must keep the same length and order. Two entries open the same
		// profile screen.
		@SuppressWarnings("unchecked")
		Class<? extends Activity>[] screens = new Class[] { SendingActivity.class,
				MessageConversationList.class,
				DloadMainAct.class, UpdateUserinfoActivity.class,
				UpdateUserinfoActivity.class, SetUpAct.class };
		for (int i = 0; i < screens.length; i++) {
			me.findViewById(entries[i]).performClick();
			opened(me, screens[i]);
		}
		me.findViewById(R.id.solrano_ace_btn_one_key_registration).performClick();
		final Dialog sign = ShadowDialog.getLatestDialog();
		sign.findViewById(R.id.gsj_activity_sign_sign_id).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.texts(sign.getWindow().getDecorView()).contains("签到成功");
			}
		});
	}

	@Test
	public void myTopicsRepliesAndFavouritesWithAFavouriteRemoved() throws Exception {
		MyselfAct me = meTab("alice", "alice123");
		// The favourite is added through the app's own call before the lists open, so the third
		// list has a row to show and remove.
		assertEquals(0, new UserBiz(me).addFavorite(20009, "今天入手了 S5").errortype);
		String[][] lists = { { "我的发帖", "S5 省电技巧汇总" }, { "我的回帖", "你最喜欢 S5 的哪个配色？" }, { "我的收藏", "今天入手了 S5" } };
		int[] entries = { R.id.phone_ace_layout_my_fatie_id, R.id.phone_ace_layout_my_huitie_id,
				R.id.phone_ace_layout_my_shoucang_id };
		MyListAct list = null;
		for (int i = 0; i < 3; i++) {
			me.findViewById(entries[i]).performClick();
			list = opened(me, MyListAct.class);
			// index follows the order of entries: 0 posts, 1 replies, 2 favourites.
			assertEquals(i, list.index);
			assertEquals(lists[i][0], list.titleText.getText().toString());
			final ListView rows = list.listView;
			await(new Callable<Boolean>() {
				public Boolean call() {
					return rows.getAdapter() != null;
				}
			});
			await(holds(new Callable<Adapter>() {
				public Adapter call() {
					return rows.getAdapter();
				}
			}, lists[i][1]));
		}
		// After the loop, list is the favourites list. The row disappears at once, without waiting
		// for the server, and the server's list is then polled until it is empty too.
		clickRow(list.adapter.topicAdapter, 0, list.listView, R.id.ace_post_delete_topic);
		assertEquals(0, list.adapter.topicAdapter.getCount());
		await(new Callable<Boolean>() {
			public Boolean call() {
				return new TopicListOperate(tabs).getUserTopics(10002, 8, 0, 1, 10, 0).topiclist.isEmpty();
			}
		});
	}

	@Test
	public void theHistoryListsTheTopicsReadOpensOneAndIsClearedAfterAConfirmation() throws Exception {
		MyselfAct me = meTab("alice", "alice123");
		me.findViewById(R.id.phone_ace_layout_my_fatie_id).performClick();
		final MyListAct posts = opened(me, MyListAct.class);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return posts.adapter.forumAdapter != null;
			}
		});
		// Opening a topic from my posts records it in the history, so the history then holds
		// exactly this one topic, 20011.
		clickRow(posts.adapter.forumAdapter, 0, posts.listView, R.id.tradelist_item);
		await(shows(opened(posts, DetailAct.class), "夜景模式表现不错。"));

		me.findViewById(R.id.phone_ace_layout_my_history_id).performClick();
		final MyHistoryAct history = opened(me, MyHistoryAct.class);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return history.adapter.getCount() == 1;
			}
		});
		assertEquals("S5 拍照样张", history.adapter.getHistoryItem(0).getTitle());
		// Item clicks count the headers, so position getHeaderViewsCount() is the first history
		// row.
		shadowOf(history.listView).performItemClick(history.listView.getHeaderViewsCount());
		assertEquals(20011, shadowOf(history).getNextStartedActivity().getIntExtra("topicid", 0));

		history.clearHistoryButton.performClick();
		// assertTrue makes a dialog without a 确定 button fail here, not time out in the await.
		assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		await(new Callable<Boolean>() {
			public Boolean call() {
				return history.adapter.getCount() == 0;
			}
		});
		await(shows(history, "没有浏览记录数据"));
	}

	// ------------------------------------------------------------------ 4. 回帖通知

	/** The reply-notice list, opened from the Me tab, with its rows loaded. */
	private RelyMsgListActivity replyNotices(MyselfAct me) throws Exception {
		me.findViewById(R.id.phone_ace_layout_my_rely_msg).performClick();
		final RelyMsgListActivity notices = opened(me, RelyMsgListActivity.class);
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The server's data holds four reply notices for alice.
				return notices.adapter.getCount() == 4;
			}
		});
		return notices;
	}

	/** Clicks a reply notice and then the button of the dialog that shows that text. */
	private static void chooseForNotice(RelyMsgListActivity notices, View row, String button) throws Exception {
		// The choice dialog is not there straight after the click, so its presence is awaited
		// before a button is looked for.
		row.findViewById(R.id.id_rely_layout).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return notices.replyDialog != null && notices.replyDialog.getDialog() != null;
			}
		});
		assertTrue(clickText(notices.replyDialog.getDialog().getWindow().getDecorView(), button));
	}

	@Test
	public void replyNoticesOpenTheTopicOrAreAnsweredByQuote() throws Exception {
		RelyMsgListActivity notices = replyNotices(meTab("alice", "alice123"));
		View row = notices.adapter.getView(0, null, notices.listView);
		assertEquals("卡萝", ((TextView) row.findViewById(R.id.flea_market_details_use_nick)).getText().toString());
		assertEquals("回复我的帖子:S5 怎么关闭自动更新？",
				((TextView) row.findViewById(R.id.flea_goods_message_content)).getText().toString());
		assertEquals("回复说:在开发者选项里关闭自动系统更新。",
				((TextView) row.findViewById(R.id.flea_goods_message_rly)).getText().toString());

		chooseForNotice(notices, row, "查看原帖");
		assertEquals(20007, opened(notices, DetailAct.class).getIntent().getIntExtra("topicid", 0));

		// The same row is used again. The detail screen opened by 查看原帖 was already taken from the
		// queue by opened, so the next intent is the quote screen.
		chooseForNotice(notices, row, "回复");
		IntentForResult quote = shadowOf(notices)
				.getNextStartedActivityForResult();
		// Robolectric does not run a start-for-result round trip. The quote screen is built from
		// the intent the notice list started, and its result is handed back by hand with
		// receiveResult.
		SendRefReplyAct reply = Robolectric.buildActivity(SendRefReplyAct.class, quote.intent).setup().get();
		reply.commentEdit.setText("谢谢，已经关掉了");
		reply.findViewById(R.id.phone_act_head_imbtn_finish_id).performClick();
		shadowOf(notices).receiveResult(quote.intent, Activity.RESULT_OK, shadowOf(reply).getResultIntent());
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return get("/forjson/topicrlylist.aspx?topicid=20007&page=1&pagesize=20").contains("谢谢，已经关掉了");
			}
		});
		await(new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the intent in the queue. After the reply is sent, the notice list
				// opens topic 20007.
				Intent next = shadowOf(notices).peekNextStartedActivity();
				return next != null && next.getIntExtra("topicid", 0) == 20007;
			}
		});
	}

		// ------------------------------------------------------------------ 5. 设置

	/** 设置, as the Me tab opens it. */
	private SetUpAct settings() throws Exception {
		MyselfAct me = meTab("alice", "alice123");
		me.findViewById(R.id.phone_ace_layout_set_up_id).performClick();
		return opened(me, SetUpAct.class);
	}

	@Test
	public void fontSizeNoImagesNightModeAndPushAreKeptAndTakeEffect() throws Exception {
		SetUpAct set = settings();
		set.findViewById(R.id.flea_set_up_font_size).performClick();
		assertEquals("T 大号字体", ((TextView) set.findViewById(R.id.flea_set_up_font_size_shown)).getText().toString());
		set.noImgToggle.performClick();
		set.nightModeToggle.performClick();
		set.msgModeToggle.performClick();
		assertFalse(set.msgModeToggle.isChecked());

		// Built without an intent, this second settings screen can only show values that were kept
		// across screens, not ones still held by the first.
		SetUpAct again = Robolectric.buildActivity(SetUpAct.class).setup().get();
		assertEquals("T 大号字体", ((TextView) again.findViewById(R.id.flea_set_up_font_size_shown)).getText().toString());
		assertTrue(again.noImgToggle.isChecked());
		assertTrue(again.nightModeToggle.isChecked());
		assertFalse(again.msgModeToggle.isChecked());
		// topicModeToggle was never touched, so this checks that changing the others left it on.
		assertTrue(again.topicModeToggle.isChecked());

		DefaultAct dimmed = Robolectric.buildActivity(DefaultAct.class).setup().get();
		// With night mode on, a newly built main screen dims its window to a brightness of 0.05.
		assertEquals(0.05f, dimmed.getWindow().getAttributes().screenBrightness, 0.001f);
		final DetailAct detail = Robolectric.buildActivity(DetailAct.class,
				new Intent().putExtra("topicid", 20011)).setup().get();
		await(shows(detail, "夜景模式表现不错。"));
		// U+FFFC is the object replacement character that an inline image span occupies, so the
		// body is found with it in place.
		TextView body = TestSupport.findText(detail.getWindow().getDecorView(), "夜景模式表现不错。\ufffc\n原图见这里");
		// The large font is 20 sp. In pixels that is 20 × scaledDensity, e.g. 20 px at 1.0 or 30
		// px at 1.5.
		assertEquals(20f * detail.getResources().getDisplayMetrics().scaledDensity, body.getTextSize(), 0.01f);
	}

	@Test
	public void feedbackOpensTheFeedbackForumWhereAMembersFeedbackIsListed() throws Exception {
		SetUpAct set = settings();
		// This is posted to forum 19428, the forum the feedback entry is expected to open. The
		// second title checked below is already in the server's data.
		post("/forjson/writetopic.aspx", "userid=" + new LoginChecker(tabs).getUserId() + "&lxt="
				+ new LoginChecker(tabs).getLxt() + "&forumid=19428&cid=0&title=" + URLEncoder.encode("回帖框太小", "UTF-8")
				+ "&content=c&attachurls=&cnames=&attachflags=");
		set.findViewById(R.id.ace_set_up_feedback_id).performClick();
		DefaultAct feedback = opened(set, DefaultAct.class);
		final HomeAct forum = TestSupport.openTab(feedback, "trade");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.listed(forum.listView, "回帖框太小");
			}
		});
		assertTrue(TestSupport.listed(forum.listView, "建议增加夜间模式"));
	}

	@Test
	public void clearCacheCheckForAnUpdateAboutAndTheSettingsStandIns() throws Exception {
		final SetUpAct set = settings();
		final File cached = new File(CommonUtils.getCacheDirectory(set), "img.png");
		// createNewFile returns false if the file already exists, so this also checks that the
		// cache starts without it.
		assertTrue(cached.createNewFile());
		set.findViewById(R.id.ace_set_up_clean_cache_id).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return "清理完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
			}
		});
		assertFalse(cached.exists());

		// Set before the click so that the app sees mounted external storage when it starts the
		// update download.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		set.findViewById(R.id.ace_set_up_version_update_id).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && TestSupport.findText(d.getWindow().getDecorView(), "立即更新") != null;
			}
		});
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新");
		DownloadManager dm = (DownloadManager) set.getSystemService(Context.DOWNLOAD_SERVICE);
		// The app keeps the DownloadManager id of the update under this key. With no id stored,
		// the default 0 would find no request.
		long id = SharedPrefs.getLong(set, "updatedownloadid", 0);
		assertEquals(server.address() + "/upload/files/powersaver.apk",
				shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());

		set.findViewById(R.id.ace_set_up_about_id).performClick();
		assertEquals("1.0", ((TextView) opened(set, AboutAct.class).findViewById(R.id.phone_ace_version_id)).getText().toString());
		set.findViewById(R.id.ace_set_up_tip_message_id).performClick();
		opened(set, MessageSettingActNew.class);
		set.findViewById(R.id.ace_set_up_wallpaper_set_id).performClick();
		opened(set, WallpaperSetModelAct.class);
	}

	@Test
	public void theDownloadFolderIsBrowsedPickedReturnedAndKept() throws Exception {
		SetUpAct set = settings();
		File root = Environment.getExternalStorageDirectory();
		assertTrue(new File(root, "mydown").mkdirs());
		set.findViewById(R.id.ace_set_up_setsdcard_id).performClick();
		IntentForResult pick = shadowOf(set).getNextStartedActivityForResult();
		// 0x101 is 257.
		assertEquals(0x101, pick.requestCode);
		final DownloadPathActivity folders = Robolectric.buildActivity(DownloadPathActivity.class, pick.intent).setup().get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !folders.fileList.isEmpty();
			}
		});
		int mine = 0;
		// If mydown is not listed, get runs off the end and the test fails with
		// IndexOutOfBoundsException.
		while (!"mydown".equals(folders.fileList.get(mine).name)) {
			mine++;
		}
		clickRow(folders.adapter, mine, folders.listView, R.id.post_chose_list_item_lly);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return folders.dirLayout.getChildCount() == 2;
			}
		});
		folders.confirmButton.performClick();
		String chosen = new File(root, "mydown").getAbsolutePath();
		assertEquals(chosen, shadowOf(folders).getResultIntent().getStringExtra("path"));
		shadowOf(set).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(folders).getResultIntent());
		assertEquals("下载目录:   " + chosen, ((TextView) set.findViewById(R.id.ace_set_up_setsdcard_id)).getText().toString());
		// A new start of the main screen reads the kept folder into DownConfig.savePath, with a
		// trailing slash added.
		Robolectric.buildActivity(DefaultAct.class).setup();
		assertEquals(chosen + "/", DownConfig.savePath);
	}

	// ------------------------------------------------------------------ 6. 更多

	/** 更多, as DefaultAct's more button selects it, with the server's menu loaded. */
	private MoreAct moreTab() throws Exception {
		login("alice", "alice123");
		tabs.findViewById(R.id.click_more_btn_id).performClick();
		// The more button selects the fifth tab, index 4.
		assertEquals(4, tabs.getTabHost().getCurrentTab());
		final MoreAct more = TestSupport.openTab(tabs, "more");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return more.adapter != null;
			}
		});
		return more;
	}

	@Test
	public void theMoreButtonSelectsAFifthTabListingTheServersMenu() throws Exception {
		MoreAct more = moreTab();
		String[] rows = { "每日抽奖", "应用推荐", "手机资料", "设置" };
		String[] screens = { CircleActivity.class.getName(), SolranoAppAct.class.getName(),
				WebViewAct.class.getName(), SetUpAct.class.getName() };
		assertEquals(rows.length, more.adapter.getCount());
		for (int i = 0; i < rows.length; i++) {
			View row = more.adapter.getView(i, null, more.listView);
			assertEquals(rows[i], ((TextView) row.findViewById(R.id.community_more_listview_item_text_id)).getText().toString());
			row.performClick();
			Intent next = shadowOf(more).getNextStartedActivity();
			assertEquals(screens[i], next.getComponent().getClassName());
			// Only the third row, 手机资料, carries a url extra.
			if (i == 2) {
				assertEquals("http://phone.example/phone/phonemodel.aspx?pid=1000", next.getStringExtra("url"));
			}
		}

		more.findViewById(R.id.include_bottom_btn_share_app).performClick();
		final MoreAct shown = more;
		// The share intent is not started straight after the click, so its arrival is awaited.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(shown).peekNextStartedActivity() != null;
			}
		});
		// The share is started through a chooser; the intent inside EXTRA_INTENT is the one that
		// carries the text.
		Intent share = shadowOf(more).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.address() + "/upload/files/powersaver.apk"));
	}

	@Test
	public void theAppListShowsTheServersAppsAndDownloadsOne() throws Exception {
		MoreAct more = moreTab();
		more.adapter.getView(1, null, more.listView).performClick();
		final SolranoAppAct apps = opened(more, SolranoAppAct.class);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return apps.listAdapter != null;
			}
		});
		assertEquals(2, apps.listAdapter.getCount());
		View row = apps.listAdapter.getView(0, null, apps.listView);
		assertEquals("Solrano 壁纸", ((TextView) row.findViewById(R.id.community_my_topic_list_item_text_id)).getText().toString());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		row.findViewById(R.id.community_my_topic_list_item_downdload_id).performClick();
		DownloadManager dm = (DownloadManager) apps.getSystemService(Context.DOWNLOAD_SERVICE);
		// One click enqueues exactly one request.
		assertEquals(1, shadowOf(dm).getRequestCount());
	}

	// ------------------------------------------------------------------ 7. 头像选择, 旧签到页

	@Test
	public void theAvatarPickerReturnsThePhotoTakenOrChosenAndTheOldSignPageCloses() throws Exception {
		UploadImgActivity camera = Robolectric.buildActivity(UploadImgActivity.class).setup().get();
		camera.findViewById(R.id.solrano_pic_from_camera_id).performClick();
		IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
		assertEquals("android.media.action.IMAGE_CAPTURE", shot.intent.getAction());
		// The app names the file the camera should write in the output extra, and the test writes
		// three bytes there in the camera's place.
		File photo = new File(((Uri) shot.intent.getParcelableExtra("output")).getPath());
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 }); // what the camera saves
		shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
		assertTrue(camera.isFinishing());
		// type tells the caller where the picture came from: 1 for the camera, 2 for the gallery.
		assertEquals(1, shadowOf(camera).getResultIntent().getIntExtra("type", 0));
		assertEquals(photo.getAbsolutePath(), shadowOf(camera).getResultIntent().getStringExtra("filepath"));

		File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/me.png");
		picture.getParentFile().mkdirs();
		Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
		UploadImgActivity album = Robolectric.buildActivity(UploadImgActivity.class).setup().get();
		album.findViewById(R.id.solrano_pic_from_gallery_id).performClick();
		IntentForResult choose = shadowOf(album).getNextStartedActivityForResult();
		assertEquals(2, choose.requestCode);
		PhotoListAct photos = Robolectric.buildActivity(PhotoListAct.class,
				choose.intent).setup().get();
		// The grid has no id to find it by, so it is reached by position: the third child of the
		// screen's root view.
		GridView grid = (GridView) ((ViewGroup) ((ViewGroup) photos.findViewById(android.R.id.content)).getChildAt(0))
				.getChildAt(2);
		// DCIM/me.png is the only picture on the external storage, so it is the first item.
		shadowOf(grid).performItemClick(0);
		shadowOf(album).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
		assertEquals(2, shadowOf(album).getResultIntent().getIntExtra("type", 0));
		assertEquals(picture.getAbsolutePath(), shadowOf(album).getResultIntent().getStringExtra("filepath"));

		SginInAct sign = Robolectric.buildActivity(SginInAct.class).setup().get();
		sign.findViewById(R.id.gsj_activity_sign_close_id).performClick();
		assertTrue(sign.isFinishing());
	}

	// ------------------------------------------------------------------ 8. 崩溃日志

	@Test
	public void aCrashIsLoggedAndUploadedAtTheNextStart() throws Exception {
		// The application registers the reporter as the default handler when it starts.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
		// a fresh process: the reporter the application registers is a singleton, kept from an earlier test's application
		Field instance = CrashReporter.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Thread.UncaughtExceptionHandler handler = CrashReporter.getInstance(RuntimeEnvironment.getApplication());
		// The reporter writes the exception to solrano_error.log in the app directory.
		handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom in the forum"));
		final File log = new File(CommonUtils.getAppDir(tabs), "solrano_error.log");
		assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("boom in the forum"));

		// At the next start the app uploads the log and then deletes it, so the file's removal
		// shows that the upload ran.
		Robolectric.buildActivity(DefaultAct.class).setup();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !log.exists();
			}
		});
	}
}
