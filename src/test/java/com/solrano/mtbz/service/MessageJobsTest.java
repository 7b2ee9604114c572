package com.solrano.mtbz.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.TestSupport;
import com.solrano.forum.DefaultAct;
import com.solrano.forum.LodingActivity;
import com.solrano.forum.MyselfAct;
import com.solrano.forum.R;
import com.solrano.forum.RelyMsgListActivity;
import com.solrano.forum.SetUpAct;
import com.solrano.forum.SolranoAppAct;
import com.solrano.message.service.MessageService;
import com.solrano.sendtopic.model.FaceEditor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The background message service (types 1, 2, 3) and the receivers. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

	private final StubServer server = TestSupport.startServer();
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowApplication shadowApp = shadowOf(app);
	private final NotificationManager notifications = (NotificationManager) app
			.getSystemService(Context.NOTIFICATION_SERVICE);

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * The service Intent with which the app's MessageService (started by BaseApplication) polls this type. It is one
	 * per process: under Robolectric it keeps the Application of the first test, whose AlarmManager it schedules on.
	 */
	private Intent polling(int type) {
		// MessageService is a singleton whose private context field decides which AlarmManager
		// holds the polls.
		Context context = ReflectionHelpers.getField(MessageService.getInstance(app), "context");
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			// A missing type extra reads as 0, which matches none of the types 1, 2 and 3.
			if (intent.getIntExtra("type", 0) == type) {
				return intent;
			}
		}
		throw new AssertionError("no polling of type " + type);
	}

	private static String text(Notification n, int id) {
		Context app = RuntimeEnvironment.getApplication();
		// The RemoteViews are inflated into a throwaway parent only to read one text view.
		return ((TextView) n.contentView.apply(app, new FrameLayout(app)).findViewById(id)).getText().toString();
	}

	private List<Notification> raised() {
		return shadowOf(notifications).getAllNotifications();
	}

	@Test
	public void theNoticePollRaisesTheNotificationOfTheMePageAndFeedsTheBadge() throws Exception {
		final Activity me = Robolectric.buildActivity(MyselfAct.class).setup().get();
		TestSupport.logIn(me, "alice", "alice123"); // alice has 4 unread replies in the seed
		// The service runs on the same Intent that the alarm would deliver, with start id 1.
		Robolectric.buildService(SjgsMessageService.class, polling(1)).create().startCommand(0, 1);
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return me.findViewById(R.id.id_my_relymsg_flg).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("4", ((TextView) me.findViewById(R.id.id_my_relymsg_flg)).getText().toString());
		Notification n = raised().get(0);
		assertTrue(text(n, R.id.down_size).contains("4条新回帖通知"));
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(DefaultAct.class.getName(), open.getComponent().getClassName());
		assertEquals(2, open.getIntExtra("to_myself_page", 0));

		DefaultAct tabs = Robolectric.buildActivity(DefaultAct.class, open).setup().get();
		assertEquals(RelyMsgListActivity.class.getName(),
				shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
		// The tab switch is posted with a delay, so the clock is moved 600 ms; only then does the
		// current tab read 3.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(3, tabs.getTabHost().getCurrentTab());
	}

	@Test
	public void theTabBadgeShowsWhileAPrivateMessageIsUnreadAndNoReplyIs() throws Exception {
		TestSupport.logIn(Robolectric.buildActivity(Activity.class).setup().get(), "alice", "alice123");
		DefaultAct tabs = Robolectric.buildActivity(DefaultAct.class).setup().get();
		Robolectric.buildActivity(MyselfAct.class).setup();
		// The counts 0 and 1 mean no unread reply and one unread private message.
		new SjgsMessageService().sendCountBroadcast(app, 0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, tabs.findViewById(R.id.community_text_shown_message_no_id).getVisibility());
	}

	@Test
	public void theTopicPushIsRaisedOnceAndOpensTheTopic() throws Exception {
		ServiceController<SjgsMessageService> service = Robolectric.buildService(SjgsMessageService.class, polling(2))
				.create().startCommand(0, 1);
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return raised().size() == 1;
			}
		});
		Notification n = raised().get(0);
		assertEquals("S5 系统 2.0 更新发布", text(n, R.id.downloadingtitle));
		assertEquals("系统 2.0 带来全新界面和更长续航", text(n, R.id.down_size));
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals("com.solrano.forum.DetailAct", open.getComponent().getClassName());
		assertEquals(20003, open.getIntExtra("topicid", 0));

		// The same service instance polls again with start id 2, so its memory of the raised topic
		// carries over.
		service.withIntent(polling(2)).startCommand(0, 2); // the next poll: the same topic is not raised again
		// Nothing appears to wait for, so the background poll is given a second, and then the work
		// it posted is run.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, raised().size());
	}

	@Test
	public void thePushTogglesOfTheSettingsSilenceBothPolls() throws Exception {
		SetUpAct settings = Robolectric.buildActivity(SetUpAct.class).setup().get();
		TestSupport.logIn(settings, "alice", "alice123");
		settings.findViewById(R.id.ace_set_up_msg_model_img_id).performClick();
		// Each click turns off one kind of push. Afterwards neither poll may raise a notification
		// or send the marketbroad broadcast.
		settings.findViewById(R.id.ace_set_up_topic_model_img_id).performClick();
		ServiceController<SjgsMessageService> service = Robolectric.buildService(SjgsMessageService.class, polling(1))
				.create().startCommand(0, 1);
		service.withIntent(polling(2)).startCommand(0, 2);
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, raised().size());
		for (Intent b : shadowApp.getBroadcastIntents())
			assertTrue(!"com.solrano.action.marketbroad.msg".equals(b.getAction()));
	}

	@Test
	public void theServersFacePackIsDownloadedAndUnpackedOnWifi() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// The type name is set as well, so the network reads as Wi-Fi by name as well as by type.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(cm).setActiveNetworkInfo(wifi);
		Robolectric.buildActivity(LodingActivity.class).setup(); // the splash asks for the face packs on Wi-Fi
		final Intent[] download = new Intent[1];
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedService removes the Intent it returns, so the loop consumes
				// started services until one has type 3.
				download[0] = shadowApp.getNextStartedService();
				return download[0] != null && download[0].getIntExtra("type", 0) == 3;
			}
		});
		Robolectric.buildService(SjgsMessageService.class, download[0]).create().startCommand(0, 1);
		final Intent[] result = new Intent[1];
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				for (Intent b : shadowApp.getBroadcastIntents())
					if ("com.solrano.action.sjgs.facedowndload.msg".equals(b.getAction()))
						result[0] = b;
				return result[0] != null;
			}
		});
		assertEquals("默认表情", result[0].getStringExtra("face_name"));
		// result_type 1 marks a successful unpack, and reult_localpath is the key as the service
		// spells it.
		assertEquals(1, result[0].getIntExtra("result_type", 0));
		File pack = new File(result[0].getStringExtra("reult_localpath"));
		for (String face : new String[] { "BQ10001", "BQ10002", "BQ10003" })
			assertTrue(new File(pack, face + ".png").isFile());
		// Once unpacked, FaceEditor resolves a face id to its file inside the pack.
		assertEquals(new File(pack, "BQ10002.png").getAbsolutePath(), FaceEditor.getInstance(app).getFacePath("BQ10002"));
	}

	@Test
	public void theErrorReceiverToastsOnceAndLetsGo() {
		app.sendBroadcast(new Intent("network error"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
		app.sendBroadcast(new Intent("permission check error"));
		shadowOf(Looper.getMainLooper()).idle();
		// The second error raises no toast, so the count stays at the one from the network error.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void leavingTheLiveWallpaperSettingsReturnsToTheResourcesTab() {
		DefaultAct tabs = Robolectric.buildActivity(DefaultAct.class).setup().get();
		SetUpAct settings = Robolectric.buildActivity(SetUpAct.class).setup().get();
		settings.findViewById(R.id.ace_set_up_wallpaper_set_id).performClick();
		assertEquals("com.solrano.wallpaper.information.lxtc.setting.view.WallpaperSetModelAct",
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		app.sendBroadcast(new Intent("com.solrano.action.sjgs.exitwallpaper")); // sent by the wallpaper module
		shadowOf(Looper.getMainLooper()).idle();
		// After the broadcast, DefaultAct is started again and shows tab index 1.
		assertEquals(1, tabs.getTabHost().getCurrentTab());
		assertEquals(DefaultAct.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFinishedAppDownloadIsInstalled() throws Exception {
		// External storage must read as mounted before the download is requested.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final SolranoAppAct apps = Robolectric.buildActivity(SolranoAppAct.class).setup().get();
		final ListView list = (ListView) apps.findViewById(R.id.community_solrano_app_listview_id);
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		});
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.community_my_topic_list_item_downdload_id).performClick();
		DownloadManager.Request request = TestSupport.finishLastDownload(app);
		// The download URL is built from the stub server's own address, not from fbbs.example.
		assertEquals(server.address() + "/upload/files/powersaver.apk", shadowOf(request).getUri().toString());
		Intent install = shadowApp.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("/download/powersaver.apk"));
	}
}
