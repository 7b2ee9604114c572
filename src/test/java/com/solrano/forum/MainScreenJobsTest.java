/*
 * Tests MainActivity, the fragment-based main screen, by building it directly under Robolectric
 * against a stub server that each test instance starts and the @After method stops. Each test
 * waits with TestSupport.await for network-backed views to fill, then checks the ViewPager pages,
 * the bar's buttons and the update dialog. page() reaches a page's list through the static
 * MainActivity.pageFragments, so the activity must be set up before it is called.
 * AppConfig.serverAddress is global state, so a test that points it at the failing path must set
 * it back before it goes on.
 */
package com.solrano.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.TestSupport;
import com.solrano.common.config.AppConfig;
import com.solrano.sendtopic.SendingActivity;
import com.solrano.sendtopic.WriteTopicActivity;
import com.solrano.sendtopic.send.SendService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The fragment-based main screen (MainActivity), which nothing in the app starts: started directly. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

	private final StubServer server = TestSupport.startServer();

	@After
	public void stopServer() {
		server.stop();
	}

	/** The topic list of one ViewPager page. */
	private static ListView page(int index) {
		// Page 0 holds its list under the home list id and every other page under the new-post id,
		// so only index 0 needs a different lookup.
		View root = MainActivity.pageFragments.get(index).getView();
		View list = root.findViewById(index == 0 ? R.id.phone_ace_list_main_home_id : R.id.phone_ace_list_new_post_id);
		// PullToRefreshListView wraps the real ListView, and getRefreshableView returns that inner
		// list.
		return ((PullToRefreshListView) list).getRefreshableView();
	}

	/**
	 * Depth-first search for the first TextView whose whole text equals the given text, or null.
	 * The instanceof check in the loop condition keeps a non-group view from ever being cast.
	 */
	private static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void itsPagesShowTheForumsTopicsAndTheFilterTabs() throws Exception {
		// setup() runs the lifecycle up to resumed, which starts the first page's load.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.listed(page(0), "S5 刷机教程");
			}
		});
		String shown = TestSupport.texts(main.getWindow().getDecorView());
		// The four filter tabs must appear next to each other and in this order in the
		// newline-joined text of the window.
		assertTrue(shown, shown.contains("Solrano S5") && shown.contains("全部\n新帖\n宝典\n精帖"));

		// Clicking the fourth nav button must also move the ViewPager, which the next assertion
		// checks.
		main.navGroup.getChildAt(3).performClick(); // 精帖
		assertEquals(3, main.viewPager.getCurrentItem());
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.listed(page(3), "S5 省电技巧汇总");
			}
		});
		assertTrue(!TestSupport.listed(page(3), "S5 刷机教程")); // only the featured topics

		// The first page fills with exactly 10 rows before the failure is forced.
		main.navGroup.getChildAt(1).performClick(); // 新帖, ten a page: a failed second page is asked again
		TestSupport.await(() -> ForumTabJobsTest.topics(page(1)) == 10);
		// The "/offline" path makes the next-page request fail; the toast reset before the scroll
		// means only the error toast from that request can end the wait.
		AppConfig.serverAddress = server.address() + "/offline";
		ShadowToast.reset();
		GoodResJobsTest.scrollToEnd(page(1));
		TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
		// With the address restored, a second scroll must ask for the same page again, so the list
		// grows from 10 to 12.
		AppConfig.serverAddress = server.address();
		GoodResJobsTest.scrollToEnd(page(1));
		TestSupport.await(() -> ForumTabJobsTest.topics(page(1)) == 12);
	}

	@Test
	public void itsBarOpensSearchFilterPhoneSwitchWritingAndTheSendingQueue() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Logged in, so that the write screen's intent carries the user id checked below.
		TestSupport.logIn(main, "alice", "alice123");
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.listed(page(0), "S5 刷机教程");
			}
		});
		// SendService's progress broadcast, while a topic is being sent, shows the sending bar
		main.sendBroadcast(new Intent(SendService.ACTION_SEND_SIZE).putExtra("state", 1).putExtra("count", 1));
		// Idling the main looper delivers the broadcast before the sending bar's visibility is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.phone_ace_layou_post_pr_layout).getVisibility());
		// buttons[i] must open screens[i]; the two arrays are read in step by index.
		int[] buttons = { R.id.id_td_search, R.id.ace_head_btn_filter_id, R.id.phone_ace_layou_stwitch_id,
				R.id.include_bottom_btn_release, R.id.phone_ace_layou_post_pr_id };
		Class<?>[] screens = { SearchAct.class, FilterAct.class, ChoosePhoneAct.class, WriteTopicActivity.class,
				SendingActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// Search (0), filter (1) and write (3) must carry forum 1001; the phone switch and the
			// sending queue are not checked for it.
			if (i < 2 || i == 3) {
				assertEquals(1001, next.getIntExtra("forumid", 0));
			}
			if (i == 3) {
				assertEquals(10002, next.getIntExtra("userid", 0));
			}
			@SuppressWarnings("unchecked")
			Activity opened = Robolectric.buildActivity((Class<Activity>) screens[i], next).setup().get();
			assertTrue(!opened.isFinishing());
		}
	}

	@Test
	public void theUpdateCheckOffersTheServersVersionAndInstallsItsDownload() throws Exception {
		// The download needs mounted external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BaseApplication.uncaughtHandlerEnabled = true; // as at the app's start: the one update check is still to do
		Robolectric.buildActivity(MainActivity.class).setup();
		// A one-element array lets the anonymous Callable hand the dialog it found back to the
		// test.
		final Dialog[] offer = new Dialog[1];
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				// Every poll scans all shown dialogs; a showing dialog with the update button is
				// kept, and if several match the last one scanned wins.
				for (Dialog d : ShadowDialog.getShownDialogs())
					if (d.isShowing() && withText(d.getWindow().getDecorView(), "立即更新") != null)
						offer[0] = d;
				return offer[0] != null;
			}
		});
		assertTrue(TestSupport.texts(offer[0].getWindow().getDecorView()).contains("发现新版本"));
		withText(offer[0].getWindow().getDecorView(), "立即更新").performClick();

		// Completes the last DownloadManager request and returns it, so the app's
		// download-finished path runs and fires the install intent checked below.
		DownloadManager.Request request = TestSupport.finishLastDownload(RuntimeEnvironment.getApplication());
		assertEquals(server.address() + "/upload/files/powersaver.apk", shadowOf(request).getUri().toString());
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// An install is a VIEW intent with the APK MIME type.
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}
}
