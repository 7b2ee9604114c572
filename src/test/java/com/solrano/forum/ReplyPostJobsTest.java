/*
 * Drives the forum app's reply, topic-posting, editing and moderation screens end to end under
 * Robolectric against a StubServer, and then checks each result by reading it back through the
 * app's own API classes as well as the UI. Each test signs in with login and builds the next
 * screen from the intent the previous screen recorded, because Robolectric records started
 * activities and services but does not launch them. Results are handed back with receiveResult,
 * and TestSupport.await polls until the server shows the change. The helpers button and all search
 * view trees, and listedTopic searches a forum's topics. replies flattens a topic's floors into
 * strings such as "quoted > quoting", which the tests compare against.
 */
package com.solrano.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.solrano.TestSupport;
import com.solrano.login.utils.LoginChecker;
import com.solrano.parts.request.ReplyRequest;
import com.solrano.sendtopic.PhotoListAct;
import com.solrano.sendtopic.SendingActivity;
import com.solrano.sendtopic.WriteTopicActivity;
import com.solrano.sendtopic.model.VoiceController;
import com.solrano.sendtopic.send.SendService;
import com.solrano.sjgslib.api.FloorPageLoader;
import com.solrano.sjgslib.bean.FriUserBean;
import com.solrano.sjgslib.bean.PartContentBean;
import com.solrano.sjgslib.bean.RlyBean;
import com.solrano.sjgslib.bean.RlyFloorBean;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.bean.TopicInformBean;
import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.biz.NoteBiz;
import com.solrano.sjgslib.logic.TopicListOperate;
import com.solrano.sjgslib.logic.TopicOperate;
import com.solrano.sjgslib.pagebean.TopicDetailPageBean;
import com.solrano.sjgslib.pagebean.WriteRlyPageBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReplyPostJobsTest {

	/**
	 * JUnit builds a new instance for every test method, so each test starts its own server
	 * through this initializer, and stopServer stops it.
	 */
	private final StubServer server = TestSupport.startServer();

	@After
	public void stopServer() {
		// logout needs an Activity, so a blank one is built just for this, and the stored user is
		// cleared before the server goes down.
		LoginChecker.logout(Robolectric.buildActivity(Activity.class).setup().get());
		server.stop();
	}

	/** A 1x1 PNG in the device's camera folder, where PhotoListAct finds pictures. */
	private static void putPhotoOnTheDevice() throws Exception {
		File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
		// The return value is ignored because mkdirs returns false when the folder already exists,
		// and writing into it still works.
		dcim.mkdirs();
		// The .png extension matters: the picture tests wait for an uploaded part whose url ends
		// in ".png]".
		Files.write(new File(dcim, "s5.png").toPath(), Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
	}

	/** The button with that text in a view tree. */
	private static Button button(View view, String text) {
		// The search is depth-first in child order and returns the first match. Text must be
		// equal, not just contained, and null means no button in the tree has it.
		if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
			return (Button) view;
		}
		// The instanceof check sits in the loop condition, so a leaf view skips the loop and a
		// view that is not a Button falls through to the final null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void touch(View view, int action) {
		// MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. Only the
		// action is given here and the rest are zero, so only the down/up sequence reaches the
		// view.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	/** Logs in through the app's LoginTask, as the log-in screen does (after logging out whoever was in). */
	private static void login(String name, String password) throws Exception {
		// Any started Activity can serve as the Context, so a blank one is used. Logging out first
		// means a second login in the same test switches user instead of stacking on the first.
		Activity any = Robolectric.buildActivity(Activity.class).setup().get();
		LoginChecker.logout(any);
		TestSupport.logIn(any, name, password);
	}

	/** The forum's topic with that title as the server lists it, or null. */
	private static TopicBean listedTopic(int forumId, String title) {
		// Only the list this single call returns is searched. The first topic whose title equals
		// the one given is returned, so with duplicates the first listed wins.
		for (TopicBean t : new TopicListOperate(RuntimeEnvironment.getApplication()).getForumTopics(forumId, 0, 0, 1, 50,
				0).topiclist) {
			if (t.title.equals(title)) {
				return t;
			}
		}
		return null;
	}

	/** Runs the sending queue's service that a screen started (startService runs nothing under Robolectric). */
	private static void runSendService(Activity from) {
		Intent service;
		// Every started service is popped from the recorded queue until the SendService intent
		// appears. If none was recorded, getNextStartedService returns null and the test fails
		// with a NullPointerException at the getComponent call.
		do {
			service = shadowOf(from).getNextStartedService();
		} while (!SendService.class.getName().equals(service.getComponent().getClassName()));
		// create runs onCreate and startCommand runs onStartCommand with flags 0 and startId 1,
		// both on the test thread, so the queued item is sent here.
		Robolectric.buildService(SendService.class, service).create().startCommand(0, 1);
	}

	/** Opens DetailAct's more menu and clicks one of its items. */
	private static void moreMenu(DetailAct detail, int item) {
		// The more button is clicked first so the popup is opened before its content view is
		// searched for the item id.
		detail.findViewById(R.id.phone_act_head_imbtn_more_id).performClick();
		detail.moreMenuPopup.getContentView().findViewById(item).performClick();
	}

	/** Opens a topic with the topicid extra the topic lists give DetailAct, and waits for its body. */
	private DetailAct openTopic(int topicId) throws Exception {
		// The intent is built by hand, so only the topicid extra reaches DetailAct, which must
		// load everything else from the server.
		Intent it = new Intent(RuntimeEnvironment.getApplication(), DetailAct.class);
		it.putExtra("topicid", topicId);
		final DetailAct detail = Robolectric.buildActivity(DetailAct.class, it).setup().get();
		// The topic loads asynchronously after setup. Until presenter and its topic are both
		// non-null, the reply bar and menus have nothing to act on.
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return detail.presenter != null && detail.presenter.topic != null;
			}
		});
		return detail;
	}

	/** Waits until the server lists a reply of the topic that starts and ends so (an upload's name lies between). */
	private void awaitReply(final int topicId, final String start, final String end) throws Exception {
		// The reply must start and end with the given text because the upload's server name is
		// unknown. For example, "样张[3:abc.png]" passes for start "样张[3:" and end ".png]".
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				for (String r : replies(topicId)) {
					if (r.startsWith(start) && r.endsWith(end)) {
						return true;
					}
				}
				return false;
			}
		});
	}

	/** The floors the server lists for a topic, oldest first: each the texts of its chain of quoted replies. */
	private List<String> replies(int topicId) {
		// Each floor becomes one string and the list keeps the loader's order. A floor quoting
		// reply A with reply B reads "A > B".
		List<String> texts = new ArrayList<String>();
		for (RlyFloorBean floor : new FloorPageLoader(RuntimeEnvironment.getApplication()).loadReplyList(topicId, 2, 1, 50,
				0).rlylist) {
			StringBuilder sb = new StringBuilder();
			for (RlyBean rly : floor.floor) {
				// The separator is added only once the builder already holds text, so the first
				// reply of a floor has no leading " > ".
				sb.append(sb.length() > 0 ? " > " : "");
				for (PartContentBean p : rly.contentlist) {
					// A part of type 1 contributes its msg. Any other part is written as
					// "[type:url]", so a type 3 part with url "x.png" gives "[3:x.png]".
					sb.append(p.parttype == 1 ? p.msg : "[" + p.parttype + ":" + p.url + "]");
				}
			}
			texts.add(sb.toString());
		}
		return texts;
	}

	/** The views of an id in a view tree. */
	private static List<View> all(View view, int id, List<View> found) {
		// Every view with the id is collected, not just the first, in depth-first order. The
		// caller passes a fresh list on each call so earlier results do not pile up.
		if (view.getId() == id) {
			found.add(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all(((ViewGroup) view).getChildAt(i), id, found);
		}
		return found;
	}

	@Test
	public void replyWithEmojiFromTheReplyBarIsListed() throws Exception {
		login("alice", "alice123");
		final DetailAct detail = openTopic(20010);
		// Sending with an empty box must only show the toast. Idling the main looper lets the
		// posted toast be shown before it is read.
		detail.findViewById(R.id.leuxn_btn_send_id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
		EditText edit = (EditText) detail.findViewById(R.id.ace_endit_comment_content_id);
		edit.setText("S5 更划算");
		// The cursor is placed at the end so the emoji picked next is inserted after the typed
		// text rather than at position 0.
		edit.setSelection(edit.length());
		detail.findViewById(R.id.phone_ace_imgbt_face_id).performClick(); // the emoji panel
		GridView faces = (GridView) detail.faceEditor.getView();
		assertEquals(View.VISIBLE, faces.getVisibility());
		// Face item 0 becomes the text BQ1001 appended to the posted content, as the awaited reply
		// string shows.
		shadowOf(faces).performItemClick(0);
		detail.findViewById(R.id.leuxn_btn_send_id).performClick();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return replies(20010).contains("S5 更划算BQ1001");
			}
		});
		// Besides the server listing the reply, the detail screen must also show its text.
		assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("S5 更划算"));
	}

	@Test
	public void replyWithAPictureUploadsItFirst() throws Exception {
		login("alice", "alice123");
		putPhotoOnTheDevice();
		final DetailAct detail = openTopic(20009);
		// The gallery button starts PhotoListAct for a result. That screen is built here from the
		// recorded intent, its first picture is chosen, and its result is fed back to DetailAct.
		detail.findViewById(R.id.mtfsy_reply_bottom_gallery).performClick();
		Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
		PhotoListAct photos = Robolectric.buildActivity(PhotoListAct.class, pick).setup().get();
		shadowOf(TestSupport.first(photos.getWindow().getDecorView(), GridView.class)).performItemClick(0);
		shadowOf(detail).receiveResult(pick, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
		((EditText) detail.findViewById(R.id.ace_endit_comment_content_id)).setText("样张");
		detail.findViewById(R.id.leuxn_btn_send_id).performClick();
		// A picture part is listed with type 3 after the typed text, and the upload must finish
		// before the reply that points to it is posted.
		awaitReply(20009, "样张[3:", ".png]");
	}

	@Test
	public void voiceReplyUploadsTheClipFirst() throws Exception {
		login("alice", "alice123");
		final DetailAct detail = openTopic(20009);
		detail.findViewById(R.id.mtfsy_reply_bottom_record).performClick();
		View record = detail.findViewById(R.id.voice_img_btn_recording);
		VoiceController recorder = VoiceController.getInstance(detail);
		for (int hold : new int[] { 0, 1200 }) { // the first press only makes the recorder
			touch(record, MotionEvent.ACTION_DOWN);
			Thread.sleep(hold);
			touch(record, MotionEvent.ACTION_UP);
		}
		// Robolectric's MediaRecorder writes nothing: the clip the microphone would have given
		Files.write(new File(recorder.filePath).toPath(), new byte[] { 35, 33, 65, 77, 82, 10 });
		detail.findViewById(R.id.leuxn_btn_send_id).performClick();
		// No text was typed, so the reply starts with the text 语音回复, followed by a type 2 part for
		// the uploaded .amr clip.
		awaitReply(20009, "语音回复[2:", ".amr]");
	}

	@Test
	public void quotingAFloorPostsTheQuotingReply() throws Exception {
		login("alice", "alice123"); // the topic's author, whose floors carry the reply button
		final DetailAct detail = openTopic(20002);
		// Floors load after the topic body, so the test waits until at least one reply button has
		// been rendered.
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return !all(detail.getWindow().getDecorView(), R.id.phone_ace_btn_reply_id, new ArrayList<View>()).isEmpty();
			}
		});
		// The first reply button belongs to the first floor. The expected chain shows this floor
		// already quotes one reply, so the new one becomes a third link.
		all(detail.getWindow().getDecorView(), R.id.phone_ace_btn_reply_id, new ArrayList<View>()).get(0).performClick();
		Intent quote = shadowOf(detail).getNextStartedActivityForResult().intent;
		SendRefReplyAct editor = Robolectric.buildActivity(SendRefReplyAct.class, quote).setup().get();
		((EditText) editor.findViewById(R.id.phone_ace_comment_quote_edit_id)).setText("谢谢补充");
		editor.findViewById(R.id.phone_act_head_imbtn_finish_id).performClick();
		// SendRefReplyAct's result is passed back to DetailAct, and DetailAct posts the quoting
		// reply from it.
		shadowOf(detail).receiveResult(quote, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return replies(20002).contains("很实用，谢谢分享！ > 同感，省电模式很好用。 > 谢谢补充");
			}
		});
	}

	@Test
	public void quotingFromAllRepliesPostsTheQuotingReply() throws Exception {
		login("carol", "carol123");
		for (int n = 1; n <= 11; n++) { // more answers than a page of DetailAct holds
			// Carol posts eleven answers directly through the API, not through the UI, so that
			// DetailAct shows its 查看更多 button.
			ApiHelper.post(RuntimeEnvironment.getApplication(), "writerly.aspx", ApiHelper.params("topicid", 20008,
					"content", "答案" + n), new WriteRlyPageBean());
		}
		login("bob", "bob123");
		final DetailAct detail = openTopic(20008);
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				// The button is looked up by its text and only becomes visible once the floors are
				// loaded.
				return button(detail.getWindow().getDecorView(), "查看更多").getVisibility() == View.VISIBLE;
			}
		});
		button(detail.getWindow().getDecorView(), "查看更多").performClick();
		final ReplyActivity all = Robolectric.buildActivity(ReplyActivity.class, shadowOf(detail).getNextStartedActivity())
				.setup().get();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return all.adapter.getCount() > 0;
			}
		});
		// The row is built directly from the adapter. Its reply button quotes that row's reply,
		// which the expected chain shows is 答案11, the last answer posted.
		all.adapter.getView(0, null, all.listView).findViewById(R.id.phone_ace_btn_reply_id).performClick();
		Intent quote = shadowOf(all).getNextStartedActivityForResult().intent;
		SendRefReplyAct editor = Robolectric.buildActivity(SendRefReplyAct.class, quote).setup().get();
		((EditText) editor.findViewById(R.id.phone_ace_comment_quote_edit_id)).setText("试过了，有用");
		editor.findViewById(R.id.phone_act_head_imbtn_finish_id).performClick();
		// The result goes back to ReplyActivity, not DetailAct, because ReplyActivity started the
		// quote editor.
		shadowOf(all).receiveResult(quote, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return replies(20008).contains("答案11 > 试过了，有用");
			}
		});
	}

	@Test
	public void mentionPutsTheChosenFriendsIntoTheReply() throws Exception {
		login("alice", "alice123");
		final DetailAct detail = openTopic(20009);
		detail.findViewById(R.id.ace_post_imgbt_at_id).performClick();
		Intent at = shadowOf(detail).getNextStartedActivityForResult().intent;
		AtPersonAct friends = Robolectric.buildActivity(AtPersonAct.class, at).setup().get();
		final ListView list = (ListView) friends.findViewById(R.id.sjgs_choose_user_list);
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				// The list fills asynchronously, and waiting for more than two rows gives the
				// friend rows time to arrive alongside any header rows.
				return list.getCount() > 2;
			}
		});
		for (int i = 0; i < list.getCount(); i++) {
			// Rows that are not FriUserBean are skipped. Every row whose nick is 小波 is clicked, so
			// duplicates would all be chosen.
			if (list.getItemAtPosition(i) instanceof FriUserBean && ((FriUserBean) list.getItemAtPosition(i)).nick.equals("小波")) {
				shadowOf(list).performItemClick(i);
			}
		}
		friends.findViewById(R.id.sjgs_choice_user_sure_id).performClick();
		shadowOf(detail).receiveResult(at, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
		EditText edit = (EditText) detail.findViewById(R.id.ace_endit_comment_content_id);
		// append keeps the mention already inserted into the box.
		edit.append(" 你也来看看");
		detail.findViewById(R.id.leuxn_btn_send_id).performClick();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				// The posted text carries the friend's id 10003 after the @, not the nick that was
				// chosen.
				return replies(20009).contains("@10003 你也来看看");
			}
		});
	}

	@Test
	public void theQuestionsOwnerSetsTheBestAnswerWithItsScore() throws Exception {
		login("alice", "alice123");
		// Alice's answer is posted through the request class instead of the UI. The test waits for
		// it so bob's screen has a floor to score.
		new ReplyRequest(RuntimeEnvironment.getApplication()).setTopicId(20008).setContent("换块电池试试").send();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return replies(20008).contains("换块电池试试");
			}
		});
		login("bob", "bob123"); // the question's owner
		final DetailAct detail = openTopic(20008);
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				// Score buttons appear only once floors render, and only for the question's owner,
				// which is why bob logs in first.
				return !all(detail.getWindow().getDecorView(), R.id.phone_ace_btn_score_id, new ArrayList<View>()).isEmpty();
			}
		});
		all(detail.getWindow().getDecorView(), R.id.phone_ace_btn_score_id, new ArrayList<View>()).get(0).performClick();
		Intent best = shadowOf(detail).getNextStartedActivity();
		final SetBestAct setBest = Robolectric.buildActivity(SetBestAct.class, best).setup().get();
		setBest.findViewById(R.id.phone_ace_post_btn_score_id).performClick();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				// SetBestAct finishes after the server accepts the score, so finishing marks the
				// point where the topic state can be read.
				return setBest.isFinishing();
			}
		});
		TopicDetailPageBean page = new TopicOperate(RuntimeEnvironment.getApplication()).getTopicDetail(20008, true);
		assertEquals(1, page.topic.tstate); // solved
		// The first reply of the first floor is taken as the scored answer, which is alice's only
		// reply.
		RlyBean answer = new FloorPageLoader(RuntimeEnvironment.getApplication()).loadReplyList(20008, 2, 1, 10, 0).rlylist
				.get(0).floor.get(0);
		// 10 is the score the answer received, as SetBestAct sends it when no value is changed.
		assertEquals(10, answer.score);
	}

	@Test
	public void aNewTopicWithAPictureGoesThroughTheSendingQueueIntoTheForumsList() throws Exception {
		login("alice", "alice123");
		putPhotoOnTheDevice();
		DefaultAct tabs = Robolectric.buildActivity(DefaultAct.class, TestSupport.startApp()).setup().get();
		// The home tab is built from the intent the TabHost keeps for the "trade" tab, because
		// Robolectric does not create tab activities.
		ActivityController<HomeAct> homeTab = Robolectric.buildActivity(HomeAct.class,
				shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("trade")).getContentAsIntent()).setup();
		final HomeAct home = homeTab.get();
		home.findViewById(R.id.include_bottom_btn_release).performClick();
		// Pausing here and resuming once the writer finishes mirrors leaving the tab and coming
		// back. The progress bar is only checked after that resume.
		homeTab.pause();
		Intent write = shadowOf(home).getNextStartedActivity();
		WriteTopicActivity writer = Robolectric.buildActivity(WriteTopicActivity.class, write).setup().get();
		((EditText) writer.findViewById(R.id.post_edit_title_content_id)).setText("S5 夜景样张");
		((EditText) writer.findViewById(R.id.ace_post_edit_content_id)).setText("今晚在江边拍的，没有修图。");
		writer.findViewById(R.id.ace_post_imgbt_pic_id).performClick();
		Intent pick = shadowOf(writer).getNextStartedActivityForResult().intent;
		PhotoListAct photos = Robolectric.buildActivity(PhotoListAct.class, pick).setup().get();
		shadowOf(TestSupport.first(photos.getWindow().getDecorView(), GridView.class)).performItemClick(0);
		// The first Button in PhotoListAct confirms the selection, so the picked photo is returned
		// to the writer.
		TestSupport.first(photos.getWindow().getDecorView(), Button.class).performClick();
		shadowOf(writer).receiveResult(pick, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
		writer.findViewById(R.id.phone_act_head_imbtn_finish_id).performClick();
		// back on the forum tab: the progress bar shows the topic being sent, SendingActivity lists it
		homeTab.resume();
		// Right after the writer finishes, the topic sits in the sending queue, and the forum tab
		// shows the progress bar for it.
		assertEquals(View.VISIBLE, home.findViewById(R.id.phone_ace_layou_post_pr_layout).getVisibility());
		home.findViewById(R.id.phone_ace_layou_post_pr_id).performClick();
		SendingActivity sending = Robolectric.buildActivity(SendingActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		// A queued item is listed as its title and its state on two lines.
		assertTrue(TestSupport.texts(sending.getWindow().getDecorView()).contains("S5 夜景样张\n发送中"));
		// The writer started SendService, so its recorded intents are searched. Until the service
		// runs, nothing reaches the server.
		runSendService(writer);
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.listed(home.listView, "S5 夜景样张");
			}
		});
		// Once the topic is sent and listed, the progress bar is hidden again.
		assertEquals(View.GONE, home.findViewById(R.id.phone_ace_layou_post_pr_layout).getVisibility());
		TopicBean topic = listedTopic(1001, "S5 夜景样张");
		TopicDetailPageBean page = new TopicOperate(RuntimeEnvironment.getApplication()).getTopicDetail(topic.topicid, true);
		assertEquals("今晚在江边拍的，没有修图。", page.topic.content);
		// The attachment keeps the type of the uploaded file, which is the .png put on the device.
		assertEquals("png", page.topicexlist.get(0).exfiletype);
	}

	@Test
	public void aQuestionAskedFromTheQAndATabIsSentAsAQuestion() throws Exception {
		login("bob", "bob123");
		DefaultAct tabs = Robolectric.buildActivity(DefaultAct.class, TestSupport.startApp()).setup().get();
		TestSupport.openTab(tabs, "trade"); // the first tab, which keeps the current forum
		QuestionAct questions = TestSupport.openTab(tabs, "question");
		GridView grid = (GridView) questions.findViewById(R.id.sjgs_question_main_head_grid);
		grid.getAdapter().getView(0, null, grid).performClick(); // 我要提问
		// The question tab starts WriteTopicActivity with isinrequesttopic set, and the sent topic
		// is expected to carry cid 1.
		Intent ask = shadowOf(questions).getNextStartedActivity();
		assertTrue(ask.getBooleanExtra("isinrequesttopic", false));
		WriteTopicActivity writer = Robolectric.buildActivity(WriteTopicActivity.class, ask).setup().get();
		((EditText) writer.findViewById(R.id.post_edit_title_content_id)).setText("S5 充电发烫正常吗？");
		((EditText) writer.findViewById(R.id.ace_post_edit_content_id)).setText("充电时背面很烫，边充边玩更明显。");
		writer.findViewById(R.id.phone_act_head_imbtn_finish_id).performClick();
		runSendService(writer);
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return listedTopic(1001, "S5 充电发烫正常吗？") != null;
			}
		});
		assertEquals(1, listedTopic(1001, "S5 充电发烫正常吗？").cid);
	}

	@Test
	public void aDraftSavedOnLeavingIsFoundAgainInTheSendingList() throws Exception {
		login("alice", "alice123");
		Intent write = new Intent(RuntimeEnvironment.getApplication(), WriteTopicActivity.class);
		// 10002 is alice's user id, the same one the 我的 list below is opened with, and 1001 is the
		// forum the topics are listed in.
		write.putExtra("userid", 10002);
		write.putExtra("forumid", 1001);
		WriteTopicActivity writer = Robolectric.buildActivity(WriteTopicActivity.class, write).setup().get();
		((EditText) writer.findViewById(R.id.post_edit_title_content_id)).setText("还没写完的测评");
		writer.findViewById(R.id.phone_act_head_imbtn_cancel_id).performClick();
		// Cancelling with unsent text opens a dialog. Idling the looper lets it show so
		// ShadowDialog can return it.
		shadowOf(Looper.getMainLooper()).idle();
		TestSupport.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).performClick(); // save
		assertTrue(writer.isFinishing());
		SendingActivity sending = Robolectric.buildActivity(SendingActivity.class).setup().get(); // 我的 → 发送中
		ListView list = TestSupport.first(sending.getWindow().getDecorView(), ListView.class);
		// A saved draft is listed with its title and 草稿 on two lines, and clicking it reopens the
		// writer with the saved title.
		assertTrue(TestSupport.texts(list).contains("还没写完的测评\n草稿"));
		shadowOf(list).performItemClick(0);
		WriteTopicActivity again = Robolectric.buildActivity(WriteTopicActivity.class,
				shadowOf(sending).getNextStartedActivity()).setup().get();
		assertEquals("还没写完的测评",
				((EditText) again.findViewById(R.id.post_edit_title_content_id)).getText().toString());
	}

	@Test
	public void editingOwnTopicLoadsItsContentAndSavesTheChanges() throws Exception {
		login("alice", "alice123");
		DetailAct detail = openTopic(20005);
		moreMenu(detail, R.id.phone_ace_more_edit_note);
		Intent modify = shadowOf(detail).getNextStartedActivityForResult().intent;
		final ModifyTopicActivity editor = Robolectric.buildActivity(ModifyTopicActivity.class, modify).setup().get();
		// The editor fills its form after loading the topic, so the body field is waited for
		// before the old texts are compared.
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return editor.findViewById(R.id.ace_post_edit_content_id) != null;
			}
		});
		EditText title = (EditText) editor.findViewById(R.id.post_edit_title_content_id);
		EditText body = (EditText) editor.findViewById(R.id.ace_post_edit_content_id);
		assertEquals("分享一组 S5 原创壁纸", title.getText().toString());
		assertEquals("自己拍的风景做成的壁纸，喜欢请犒赏。", body.getText().toString());
		title.setText("S5 原创壁纸（第二组）");
		body.setText("新加了几张夜景，\n喜欢请犒赏。");
		editor.findViewById(R.id.phone_act_head_imbtn_finish_id).performClick();
		// The editor finishes after the server accepts the change, so the topic is read back only
		// then.
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return editor.isFinishing();
			}
		});
		TopicBean topic = new TopicOperate(RuntimeEnvironment.getApplication()).getTopicDetail(20005, true).topic;
		assertEquals("S5 原创壁纸（第二组）", topic.title);
		assertEquals("新加了几张夜景，\n喜欢请犒赏。", topic.content);
	}

	@Test
	public void endingAndDeletingOwnTopicsFromTheMoreMenuAfterConfirming() throws Exception {
		login("alice", "alice123");
		DetailAct detail = openTopic(20011);
		moreMenu(detail, R.id.phone_ace_more_end_note);
		// Ending a topic needs the confirm popup's positive button. The toast 结贴成功 appears after
		// the server answers, and the state then reads 3.
		detail.confirmPopup.getContentView().findViewById(R.id.ace_white_dialog_positive_btn).performClick();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return "结贴成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(3, new TopicOperate(RuntimeEnvironment.getApplication()).getTopicDetail(20011, true).topic.tstate);

		final DetailAct other = openTopic(20005);
		moreMenu(other, R.id.phone_ace_more_delete_note);
		other.confirmPopup.getContentView().findViewById(R.id.ace_white_dialog_positive_btn).performClick();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return other.isFinishing(); // back to the list, which refreshes
			}
		});
		// Deleting finishes DetailAct with a result carrying refresh set to true, so the topic
		// list reloads.
		assertTrue(shadowOf(other).getResultIntent().getBooleanExtra("refresh", false));
		assertEquals(null, listedTopic(1001, "分享一组 S5 原创壁纸"));

		Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyListAct.class); // 我的 → 帖子, as MyselfAct opens it
		mine.putExtra("index", 0);
		mine.putExtra("userid", 10002);
		mine.putExtra("ismyself", true);
		final MyListAct myList = Robolectric.buildActivity(MyListAct.class, mine).setup().get();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.listed(myList.listView, "S5 省电技巧汇总");
			}
		});
		// The delete button is in the row view that the adapter builds for the matching topic. It
		// is clicked there, and then the dialog's 确定 confirms.
		for (int i = 0; i < myList.listView.getCount(); i++) {
			Object item = myList.listView.getItemAtPosition(i);
			if (item instanceof TopicBean && ((TopicBean) item).title.equals("S5 省电技巧汇总")) {
				myList.listView.getAdapter().getView(i, null, myList.listView).findViewById(R.id.ace_post_delete_topic)
						.performClick();
			}
		}
		button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return !TestSupport.listed(myList.listView, "S5 省电技巧汇总");
			}
		});
		assertEquals(null, listedTopic(1001, "S5 省电技巧汇总"));
	}

	@Test
	public void reportingATopicSendsTheChosenReason() throws Exception {
		login("bob", "bob123");
		DetailAct detail = openTopic(20002);
		moreMenu(detail, R.id.phone_ace_more_report_note);
		final ReportAct report = Robolectric.buildActivity(ReportAct.class, shadowOf(detail).getNextStartedActivity())
				.setup().get();
		report.findViewById(R.id.post_text_chose_report_type_id).performClick();
		ListView types = (ListView) report.typePopup.getContentView().findViewById(R.id.phone_ace_list_submenu_id);
		// Row 4 of the type popup is chosen, and its label 其他举报 is expected in reportTypeText once
		// the looper runs.
		types.getAdapter().getView(4, null, types).findViewById(R.id.phone_ace_layout_submenu_id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("其他举报", report.reportTypeText.getText().toString());
		((EditText) report.findViewById(R.id.phone_ace_edit_report_id)).setText("帖子里夹带购物链接");
		report.findViewById(R.id.phone_act_head_imbtn_finish_id).performClick();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return report.isFinishing();
			}
		});
		// The first entry of forum 1001's report list is taken as this report and checked for the
		// topic id and the typed remark.
		TopicInformBean inform = new NoteBiz(report).getInformList(1, 20, 1001, 0).listInform.get(0);
		assertEquals(20002, inform.topicid);
		assertEquals("帖子里夹带购物链接", inform.remark);
	}

	@Test
	public void writeTopicActReturnsTheTextWithEmojiAsSendmessage() throws Exception {
		// No login is needed: WriteTopicAct only returns the text to its caller and sends nothing
		// itself.
		WriteTopicAct editor = Robolectric.buildActivity(WriteTopicAct.class).setup().get();
		editor.findViewById(R.id.phone_act_head_imbtn_finish_id).performClick();
		assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
		((EditText) editor.findViewById(R.id.ace_endit_comment_content_id)).setText("顶一下");
		editor.findViewById(R.id.phone_ace_imgbt_face_id).performClick();
		GridView faces = (GridView) editor.findViewById(R.id.phone_ace_gv_endit_pic_id);
		assertEquals(View.VISIBLE, faces.getVisibility());
		// Face item 1 adds BQ1002 after the text, and the text is returned under sendmessage with
		// result code 103.
		shadowOf(faces).performItemClick(1);
		editor.findViewById(R.id.phone_act_head_imbtn_finish_id).performClick();
		assertTrue(editor.isFinishing());
		assertEquals(103, shadowOf(editor).getResultCode());
		assertEquals("顶一下BQ1002", shadowOf(editor).getResultIntent().getStringExtra("sendmessage"));
	}
}
