/*
 * Robolectric tests that drive the forum's topic screen end to end against a stub server started
 * per test, from tapping a row in the forum list to the screens the topic opens. Most tests call
 * openTopic, which starts the app, finds the topic's row in the trade tab and builds DetailAct
 * from the Intent that row starts, then waits until the presenter has loaded the topic. Some tests
 * first log in and post replies through ApiHelper so that the server data is in place before the
 * screen loads it. The static helpers search the decor view tree for texts, ids or click
 * listeners, and read the reply adapters, so assertions need no knowledge of the layouts.
 */
package com.solrano.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrano.TestSupport;
import com.solrano.common.user.UserInfo;
import com.solrano.download.manager.config.DownConfig;
import com.solrano.lexungallery.activity.PhotoDetilActivity;
import com.solrano.lexungallery.bean.PhotoItem;
import com.solrano.mtbz.util.URLSpan;
import com.solrano.sjgslib.bean.RlyBean;
import com.solrano.sjgslib.bean.RlyFloorBean;
import com.solrano.sjgslib.bean.TopicPrizeLogBean;
import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.WriteRlyPageBean;
import com.solrano.webview.WebViewAct;
import com.solrano.webview.history.HistoryItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Reading a topic opened from the forum list (HomeAct → DetailAct). */
@RunWith(RobolectricTestRunner.class)
public class TopicReadJobsTest {

	/**
	 * JUnit builds a new instance for each test method, so each test gets its own stub server; it
	 * is stopped in stopServer after the test.
	 */
	private final StubServer server = TestSupport.startServer();

	@Before
	public void freshApp() {
		// Cleared before each test so that a flag left over from an earlier test's screens does
		// not affect the first openTopic.
		BaseApplication.debugFlag = false; // a fresh process: no topic is being opened
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void aTopicShowsItsBodyAndFloorsReversesThemAndIsWrittenToTheHistory() throws Exception {
		// The floors are listed newest first, so 2楼 with 卡萝's reply comes before 1楼.
		final DetailAct detail = openTopic("S5 怎么关闭自动更新？");
		String shown = screen(detail);
		assertTrue(shown, shown.contains("S5 怎么关闭自动更新？\n爱丽丝"));
		assertTrue(shown, shown.contains("每次都自动下载更新包，怎么关掉？"));
		assertTrue(shown, shown.indexOf("2楼") < shown.indexOf("卡萝") && shown.indexOf("卡萝") < shown.indexOf("1楼"));
		assertTrue(shown, shown.contains("在开发者选项里关闭自动系统更新。"));
		View root = detail.getWindow().getDecorView();
		// Index 0 of getCompoundDrawables is the left drawable; only the best-answer floor carries
		// one.
		assertNotNull(TestSupport.findText(root, "2楼").getCompoundDrawables()[0]); // 卡萝's floor is the best answer
		assertNull(TestSupport.findText(root, "1楼").getCompoundDrawables()[0]);

		// The second item of the more menu reverses the floor order; the reload is asynchronous,
		// so the test polls until 1楼 comes before 2楼.
		detail.findViewById(R.id.phone_act_head_imbtn_more_id).performClick();
		detail.moreMenuPopup.getContentView().findViewById(R.id.phone_ace_more_menu_two).performClick();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				String s = screen(detail);
				return s.indexOf("1楼") >= 0 && s.indexOf("1楼") < s.indexOf("2楼");
			}
		});
		shown = screen(detail);
		assertTrue(shown, shown.indexOf("小波") < shown.indexOf("卡萝"));

		// MyHistoryAct fills its adapter in the background, so the test waits for a first row
		// before reading it; item 0 must be the topic just read.
		final MyHistoryAct history = Robolectric.buildActivity(MyHistoryAct.class,
				new Intent(detail, MyHistoryAct.class)).setup().get();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return history.adapter.getCount() > 0;
			}
		});
		assertEquals("S5 怎么关闭自动更新？", ((HistoryItem) history.adapter.getItem(0)).getTitle());
	}

	@Test
	public void openingAFloorsHiddenRepliesKeepsTheFloorsOwnReply() throws Exception {
		Activity any = Robolectric.buildActivity(Activity.class).setup().get();
		TestSupport.logIn(any, "carol", "carol123");
		// Each reply quotes the one posted before it, taking rlyid from the returned page bean,
		// and the first quotes 0, so reply 6 nests replies 1 to 5.
		int quoted = 0;
		for (int n = 1; n <= 6; n++) {
			quoted = ApiHelper.post(any, "writerly.aspx", ApiHelper.params("topicid", 20010, "content", "第" + n + "段",
					"quoterid", quoted), new WriteRlyPageBean()).rlyid;
		}
		DetailAct detail = openTopic("S5 和 S6 怎么选？");
		final List<View> floors = new ArrayList<View>();
		findViews(detail.getWindow().getDecorView(), R.id.solrano_text_comment_content_id, floors);
		// findViews walks the tree in layout order, so the first content view found belongs to the
		// newest floor.
		final View sixth = floors.get(0); // newest first
		// The sixth floor shows the ends of its quote chain, replies 1, 2 and 5, plus its own
		// text, while 3 and 4 stay hidden.
		assertTrue(TestSupport.texts(sixth).matches("(?s).*第1段.*第2段.*第5段.*第6段.*"));
		List<View> hidden = new ArrayList<View>();
		// The hidden-replies control has no id, so it is found as the first id-less view with a
		// click listener inside the floor.
		findClickable((ViewGroup) sixth, hidden);
		hidden.get(0).performClick();
		// The test polls the same floor view, so the expanded replies must be shown in that view,
		// with reply 6 still at the end.
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.texts(sixth).contains("第3段");
			}
		});
		assertTrue(TestSupport.texts(sixth).matches("(?s).*第1段.*第2段.*第3段.*第4段.*第5段.*第6段.*"));
	}

	@Test
	public void theBodyShowsItsTextWithEmojiAndALinkThatOpensInTheBrowser() throws Exception {
		DetailAct detail = openTopic("S5 拍照样张");
		// U+FFFC is the object replacement character; it stands in the text where the emoji image
		// span sits, and exactly one DynamicDrawableSpan must cover it.
		TextView text = TestSupport.findText(detail.getWindow().getDecorView(), "夜景模式表现不错。\ufffc\n");
		Spanned body = (Spanned) text.getText();
		assertEquals(1, body.getSpans(0, body.length(), DynamicDrawableSpan.class).length);
		TextView linkText = TestSupport.findText(detail.getWindow().getDecorView(), "原图见这里");
		Spanned linked = (Spanned) linkText.getText();
		ClickableSpan[] links = linked.getSpans(0, linked.length(), ClickableSpan.class);
		// The clickable span must cover only the word 这里, not the whole sentence.
		assertEquals("这里", linked.subSequence(linked.getSpanStart(links[0]), linked.getSpanEnd(links[0])).toString());
		links[0].onClick(linkText);
		// A link click opens WebViewAct inside the app with the full link in the url extra.
		Intent web = shadowOf(detail).getNextStartedActivity();
		assertEquals(WebViewAct.class.getName(), web.getComponent().getClassName());
		assertEquals("http://fbbs.example/upload/files/shot.png", web.getStringExtra("url"));

		TestSupport.logIn(detail, "alice", "alice123"); // a posted link asking for the key gets it only from the site's own hosts
		new URLSpan("bbs.example/a.aspx?cdlxt={0}", 0).onClick(linkText);
		assertEquals("http://bbs.example/a.aspx?lxt=" + UserInfo.userKey, shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
		// For a foreign host the placeholder is replaced with nothing, so the key never leaves in
		// the url.
		new URLSpan("http://elsewhere.org/a.aspx?lxt={0}", 0).onClick(linkText);
		assertEquals("http://elsewhere.org/a.aspx?lxt=", shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void tappingAnImageInTheBodyOpensTheViewerOnItWithTheOthersBeside() throws Exception {
		DetailAct detail = openTopic("S5 拍照样张");
		List<View> images = new ArrayList<View>();
		findViews(detail.getWindow().getDecorView(), R.id.id_mygif, images);
		// The body holds two images; tapping the second must pass position 1 and the full
		// two-photo list.
		assertEquals(2, images.size());
		images.get(1).performClick();
		Intent viewer = shadowOf(detail).getNextStartedActivity();
		assertEquals(PhotoDetilActivity.class.getName(), viewer.getComponent().getClassName());
		PhotoDetilActivity shown = Robolectric.buildActivity(PhotoDetilActivity.class, viewer).setup().get();
		List<?> photos = (List<?>) viewer.getExtras().getSerializable("RESULT_LIST");
		assertEquals(2, photos.size());
		assertEquals(1, viewer.getExtras().getInt("POSITION"));
		assertEquals("http://fbbs.example/upload/files/avatar.png", ((PhotoItem) photos.get(1)).url);
		// The viewer shows a 1-based position over the total, so position 1 of 2 photos reads 2/2.
		assertTrue(screen(shown), screen(shown).contains("2/2"));
	}

	@Test
	public void aVoteIsCountedByTheServerAndASecondVoteIsNotOffered() throws Exception {
		TestSupport.logIn(Robolectric.buildActivity(Activity.class).setup().get(), "carol", "carol123");
		final DetailAct detail = openTopic("你最喜欢 S5 的哪个配色？");
		View root = detail.getWindow().getDecorView();
		// The option text and the vote label may sit inside a larger tappable row, so clickable
		// walks up to the view that has the listener.
		clickable(TestSupport.findText(root, "珍珠白")).performClick();
		clickable(TestSupport.findText(root, "投票")).performClick();
		// The vote is sent to the server and the new count is shown when the answer comes back;
		// 珍珠白 must reach 2 votes.
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return screen(detail).contains("2投票");
			}
		});
		assertEquals("投票成功", ShadowToast.getTextOfLatestToast());

		// The reset lets a second DetailAct open over the first.
		BaseApplication.debugFlag = false; // the first DetailAct is still open
		// Reopening reads the counts again from the server, and the vote button must be gone for a
		// user who has voted.
		DetailAct again = openTopic("你最喜欢 S5 的哪个配色？");
		String shown = screen(again);
		assertTrue(shown, shown.contains("2投票\n珍珠白"));
		assertTrue(shown, shown.contains("3投票\n曜石黑"));
		assertNull(TestSupport.findText(again.getWindow().getDecorView(), "投票"));
	}

	@Test
	public void aResourceTopicListsItsAttachmentAndItsDownloadSavesTheFile() throws Exception {
		DetailAct detail = openTopic("省电助手 v1.2");
		View root = detail.getWindow().getDecorView();
		// The attachment row shows the download count and size, then the file name and its
		// description; the size 22B matches the bytes the server sends.
		assertTrue(screen(detail), screen(detail).contains("12次下载   22B\n省电助手.apk\n省电助手安装包"));
		// The download button is looked up within the row that holds the file name, so it belongs
		// to this attachment.
		View row = (View) TestSupport.findText(root, "省电助手.apk").getParent();
		row.findViewById(R.id.ace_post_annex_download_id).performClick();
		final File saved = new File(DownConfig.savePath, "powersaver.apk");
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				// The file is saved under the name given by the server, not the shown name, and is
				// complete once it holds 22 bytes.
				return saved.length() == 22;
			}
		});
		assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRewardIsAddedToTheRewardBarAndThePrizeLogOpensItsList() throws Exception {
		TestSupport.logIn(Robolectric.buildActivity(Activity.class).setup().get(), "bob", "bob123");
		final DetailAct detail = openTopic("分享一组 S5 原创壁纸");
		// The topic starts with 30 from two rewarders; choosing groups_rbtn_5 adds 5, giving 35
		// and 3 people.
		assertEquals("30", detail.centText.getText().toString());
		assertEquals("2人犒赏过", detail.rewardPeopleText.getText().toString());

		detail.rewardButton.performClick();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				// The dialog view is built after the click, so it is awaited before its radio
				// button is checked.
				return detail.quitDialog.getView() != null;
			}
		});
		((RadioButton) detail.quitDialog.getView().findViewById(R.id.groups_rbtn_5)).setChecked(true);
		detail.quitDialog.getView().findViewById(R.id.ace_post_tips_btn_left_id).performClick();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return detail.centText.getText().toString().equals("35");
			}
		});
		assertEquals("3人犒赏过", detail.rewardPeopleText.getText().toString());
		BaseApplication.debugFlag = false; // the first DetailAct is still open
		// A fresh screen also shows 35, so the reward was stored by the server and not only added
		// on screen.
		assertEquals("35", openTopic("分享一组 S5 原创壁纸").centText.getText().toString());

		// The more control next to the reward bar opens the prize log; AwardGetListAct loads its
		// list in the background.
		detail.findViewById(R.id.sjgs_sendaward_more_id).performClick();
		Intent log = shadowOf(detail).getNextStartedActivity();
		assertEquals(AwardGetListAct.class.getName(), log.getComponent().getClassName());
		final AwardGetListAct prizes = Robolectric.buildActivity(AwardGetListAct.class, log).setup().get();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return prizes.awardAdapter.getCount() > 0;
			}
		});
		assertEquals("小波", ((TopicPrizeLogBean) prizes.awardAdapter.getItem(0)).prizenick);
		assertTrue(screen(prizes), screen(prizes).contains("帖子获奖记录"));
	}

	@Test
	public void theMoreMenuItemsReachTheirHandlers() throws Exception {
		TestSupport.logIn(Robolectric.buildActivity(Activity.class).setup().get(), "bob", "bob123");
		DetailAct detail = openTopic("今天入手了 S5");
		// bob is the topic's owner, so the menu offers editing; report and web items are checked
		// in the same menu.
		detail.findViewById(R.id.phone_act_head_imbtn_more_id).performClick();
		View menu = detail.moreMenuPopup.getContentView();
		menu.findViewById(R.id.phone_ace_more_report_note).performClick();
		assertEquals(ReportAct.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.phone_ace_text_wap_note).performClick();
		// The web-page item opens a url for topic 20009 itself.
		assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("url").endsWith("topicid=20009"));
		menu.findViewById(R.id.phone_ace_more_edit_note).performClick();
		// Editing is started for a result, so it is read with getNextStartedActivityForResult
		// rather than getNextStartedActivity.
		Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(ModifyTopicActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(20009, edit.getIntExtra("topicid", 0));
	}

	@Test
	public void aFavouriteIsAddedAndListedUnderMyFavourites() throws Exception {
		TestSupport.logIn(Robolectric.buildActivity(Activity.class).setup().get(), "bob", "bob123");
		final DetailAct detail = openTopic("S5 和 S6 怎么选？");
		detail.findViewById(R.id.phone_act_head_imbtn_more_id).performClick();
		detail.moreMenuPopup.getContentView().findViewById(R.id.phone_ace_more_menu_third).performClick();
		// Adding to favourites only shows a toast, so the toast text is the signal that the server
		// replied.
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return "收藏成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});

		// Index 2 selects the favourites tab; the user id and ismyself flag select the logged-in
		// user's own list.
		Intent mine = new Intent(detail, MyListAct.class); // as MyselfAct's 收藏 opens it
		mine.putExtra("index", 2);
		mine.putExtra("userid", UserInfo.userId);
		mine.putExtra("ismyself", true);
		final MyListAct favourites = Robolectric.buildActivity(MyListAct.class, mine).setup().get();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.listed(favourites.listView, "S5 和 S6 怎么选？");
			}
		});
	}

	@Test
	public void shareOpensTheShareSheetWithTheTitleAndLink() throws Exception {
		DetailAct detail = openTopic("S5 耗电快怎么办？");
		detail.findViewById(R.id.phone_act_head_imbtn_more_id).performClick();
		detail.moreMenuPopup.getContentView().findViewById(R.id.phone_ace_more_menu_share).performClick();
		// Sharing goes through the system chooser, whose wrapped send Intent carries the title as
		// subject and the text with a link.
		Intent sheet = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
		Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("S5 耗电快怎么办？", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("S5 耗电快怎么办？\n满电只能用半天。"));
		// The shared link names the topic by id 20008, so it can be opened without the app.
		assertTrue(text, text.contains("bbs_detail.aspx?topicId=20008"));
	}

	@Test
	public void allRepliesListsAPageLoadsTheNextOnScrollAndSortsThem() throws Exception {
		final ReplyActivity all = openAllReplies();
		// The first page holds ten replies, newest first, so 答案11 is on top and 答案1 waits for the
		// next page.
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return all.adapter.getCount() == 10;
			}
		});
		assertEquals("答案11", replyText(all, 0));
		// Selecting the last row and idling the looper puts the list at its end; the scroll
		// listener is then called by hand with an idle state, which is what makes the next page
		// load.
		all.listView.setSelection(all.listView.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(all.listView).getOnScrollListener().onScrollStateChanged(all.listView, OnScrollListener.SCROLL_STATE_IDLE);
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return all.adapter.getCount() == 11;
			}
		});
		assertEquals("答案1", replyText(all, 10));

		all.listView.setSelection(0); // back at the top (the sorted list scrolls there smoothly, which never ends on a still clock)
		shadowOf(Looper.getMainLooper()).idle();
		all.findViewById(R.id.phone_act_head_imbtn_more_id).performClick();
		// The sort menu item reverses the loaded list, so all eleven replies swap ends: 答案1 first
		// and 答案11 at position 10.
		all.moreMenuPopup.getContentView().findViewById(R.id.phone_ace_more_menu_two).performClick();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return replyText(all, 0).equals("答案1");
			}
		});
		assertEquals("答案11", replyText(all, 10));
	}

	@Test
	public void allRepliesQuotesOneAndTheQuestionsOwnerMarksABestAnswer() throws Exception {
		final ReplyActivity all = openAllReplies();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return all.adapter.getCount() == 10;
			}
		});
		// The row is built straight from the adapter, and its buttons act on the reply held in
		// that row.
		RlyBean newest = ((RlyFloorBean) all.adapter.getItem(0)).floor.get(0);
		View row = all.adapter.getView(0, null, all.listView);
		row.findViewById(R.id.phone_ace_btn_reply_id).performClick();
		Intent quote = shadowOf(all).getNextStartedActivityForResult().intent;
		assertEquals(SendRefReplyAct.class.getName(), quote.getComponent().getClassName());
		// Quoting starts SendRefReplyAct for a result with the quoted reply's id.
		assertEquals(newest.rid, quote.getIntExtra("rlyid", 0));

		row.findViewById(R.id.phone_ace_btn_score_id).performClick();
		Intent best = shadowOf(all).getNextStartedActivity();
		assertEquals(SetBestAct.class.getName(), best.getComponent().getClassName());
		// Only the question's owner can mark a best answer; SetBestAct receives the topic, the
		// reply and the score of 10.
		assertEquals(20008, best.getIntExtra("topicid", 0));
		assertEquals(newest.rid, best.getIntExtra("rlyid", 0));
		assertEquals(10, best.getIntExtra("score", 0));
	}

	// ------------------------------------------------------------------ helpers

	/** Opens the forum list and taps the topic's row: DetailAct is started with the Intent that row builds. */
	static DetailAct openTopic(final String title) throws Exception {
		// Each call starts a new DefaultAct, so a test can call it more than once, as long as
		// debugFlag is reset between calls.
		DefaultAct tabs = Robolectric.buildActivity(DefaultAct.class, TestSupport.startApp()).setup().get();
		final HomeAct home = TestSupport.openTab(tabs, "trade");
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.listed(home.listView, title);
			}
		});
		// The loop compares each item's public title field by reflection; a list item without such
		// a field throws, which fails the test.
		ListView list = home.listView;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item != null && item.getClass().getField("title").get(item).equals(title)) {
				// The row view is built from the adapter and tradelist_item inside it is clicked;
				// this runs the same click handler as a tap in the list.
				list.getAdapter().getView(i, null, list).findViewById(R.id.tradelist_item).performClick();
				break;
			}
		}
		// The row starts DetailAct for a result, so the Intent is read from the result queue and
		// used to build the activity.
		Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
		final DetailAct detail = Robolectric.buildActivity(DetailAct.class, intent).setup().get();
		// A topic with replies is ready once a floor label containing 楼 is on screen; a topic with
		// none is ready as soon as the presenter has the topic.
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return detail.presenter != null && (detail.presenter.topic.rlycount == 0
						|| screen(detail).contains("楼"));
			}
		});
		return detail;
	}

	/**
	 * Carol answers bob's open question eleven times (through the app's data layer), then bob opens it and taps
	 * 查看更多, which shows once there are more replies than the page holds: ReplyActivity with the extras it builds.
	 */
	static ReplyActivity openAllReplies() throws Exception {
		Activity any = Robolectric.buildActivity(Activity.class).setup().get();
		TestSupport.logIn(any, "carol", "carol123");
		// Eleven replies are one more than the first page of ten, which is what makes 查看更多 appear
		// and gives ReplyActivity a second page.
		for (int n = 1; n <= 11; n++) {
			ApiHelper.post(any, "writerly.aspx", ApiHelper.params("topicid", 20008, "content", "答案" + n),
					new WriteRlyPageBean());
		}
		// bob owns the question, so he is logged in before opening it; that lets the all-replies
		// screen offer the best-answer button.
		TestSupport.logIn(any, "bob", "bob123");
		DetailAct detail = openTopic("S5 耗电快怎么办？");
		View more = TestSupport.findText(detail.getWindow().getDecorView(), "查看更多");
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		return Robolectric.buildActivity(ReplyActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
	}

	/** The text of the newest reply in the row at the position of the all-replies list. */
	static String replyText(ReplyActivity all, int position) {
		// Within a row's floor list the last entry is the row's own newest reply, and its first
		// content part holds the text.
		List<RlyBean> floor = ((RlyFloorBean) all.adapter.getItem(position)).floor;
		return floor.get(floor.size() - 1).contentlist.get(0).msg;
	}

	static String screen(Activity activity) {
		// All texts under the decor view are joined in layout order, so tests can check order with
		// indexOf.
		return TestSupport.texts(activity.getWindow().getDecorView());
	}

	/** The views under a floor that only a click listener marks (the hidden-floors control has no id). */
	static void findClickable(ViewGroup group, List<View> found) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			// An id-less view with a listener is taken whole and not searched further; any other
			// group, even one that has an id, is searched.
			if (child.getId() == View.NO_ID && child.hasOnClickListeners()) {
				found.add(child);
			} else if (child instanceof ViewGroup) {
				findClickable((ViewGroup) child, found);
			}
		}
	}

	static void findViews(View view, int id, List<View> found) {
		// The search runs depth-first and adds a view before its children, so the result follows
		// layout order.
		if (view.getId() == id) {
			found.add(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			findViews(((ViewGroup) view).getChildAt(i), id, found);
		}
	}

	/** The view itself or the nearest parent that reacts to a tap. */
	static View clickable(View view) {
		// Walks up until it meets a view with a click listener; the caller must pass a view that
		// has such an ancestor.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		return view;
	}
}
