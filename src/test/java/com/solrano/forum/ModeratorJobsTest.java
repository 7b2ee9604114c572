/*
 * Tests a forum's moderator tools by driving the app's own screens under Robolectric against a
 * stub server, then reading back what the server holds. Each test starts from the tab screen,
 * opens the forum tab, waits for its topic list and logs in as the forum's moderator; most steps
 * then click through several screens. opened() takes the intent that one activity started and
 * builds that activity, and this is how every test moves from screen to screen. tap() and toast()
 * wait for the result toast, and awaitCount() waits for a list to fill. stored(), storedReply(),
 * listed() and read() check the server through the app's data layer or plain HTTP. Tools guarded
 * by a password popup are passed by tool() and section(), which type the moderator's password when
 * the popup shows.
 */
package com.solrano.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.TestSupport;
import com.solrano.common.config.AppConfig;
import com.solrano.common.json.bean.LoginJsonBean;
import com.solrano.common.util.StreamUtil;
import com.solrano.login.callback.LoginCallback;
import com.solrano.login.task.LoginTask;
import com.solrano.sjgslib.api.FloorPageLoader;
import com.solrano.sjgslib.api.TopicApi;
import com.solrano.sjgslib.bean.RlyBean;
import com.solrano.sjgslib.bean.RlyFloorBean;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.bean.TopicDelBakBean;
import com.solrano.sjgslib.bean.TopicNoteBean;
import com.solrano.sjgslib.biz.ManBiz;
import com.solrano.sjgslib.biz.NoteBiz;
import com.solrano.sjgslib.biz.UserBiz;
import com.solrano.sjgslib.data.DataManager;
import com.solrano.sjgslib.logic.ForumOperate;
import com.solrano.sjgslib.logic.TopicListOperate;
import com.solrano.sjgslib.logic.TopicOperate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The moderator's tools, used by banzhu (moderator of forum 1001) from the app's own screens, against the
 * replacement server; each test checks what the server then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeratorJobsTest {

	/**
	 * A new stub server for each test instance, stopped after each test, so changes made by one
	 * test never reach the next.
	 */
	private final StubServer server = TestSupport.startServer();
	/**
	 * The forum tab screen. It also serves as the Context for every data-layer call that reads the
	 * server back and for the login task.
	 */
	private HomeAct home;

	@Before
	public void startAsModerator() throws Exception {
		// The tab screen is built from the launch intent TestSupport.startApp() gives, as the app
		// itself would start.
		DefaultAct tabs = Robolectric.buildActivity(DefaultAct.class, TestSupport.startApp()).setup().get();
		home = TestSupport.openTab(tabs, "trade");
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.listed(home.listView, "S5 刷机教程");
			}
		});
		login("banzhu", "bz123456");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void theToolsAskForThePasswordAgainAfterTwentyMinutes() throws Exception {
		// A moderator sees the manage entry; the first use opens the password popup and no screen
		// yet.
		DetailAct detail = detail("今天入手了 S5");
		View manage = menuItem(detail, R.id.phone_ace_more_menu_manage);
		assertEquals(View.VISIBLE, manage.getVisibility());
		manage.performClick();
		assertTrue(detail.passwordPopup.isShowing());
		View ok = detail.passwordPopup.getContentView().findViewById(R.id.ace_white_dialog_positive_btn);
		// A wrong password must give the error toast and start nothing.
		detail.passwordEdit.setText("wrong");
		assertEquals("密码错误，请重新输入", tap(ok));
		assertNull(shadowOf(detail).getNextStartedActivity());

		// The right password opens the topic manager for topic 20009 and closes the popup.
		detail.passwordEdit.setText("bz123456");
		ok.performClick();
		assertEquals(20009, opened(detail, ManagerTopicAct.class).topic.topicid);
		assertFalse(detail.passwordPopup.isShowing());

		// within 20 minutes the next tool opens without the password; 21 minutes later it asks again
		menuItem(detail, R.id.phone_ace_more_moderator_recommend).performClick();
		opened(detail, ModeratorRecommendAct.class);
		// Backdating the stored last-input time by 21 minutes stands for the time passing;
		// commit() writes it at once, so the next click already reads the new time.
		PreferenceManager.getDefaultSharedPreferences(detail).edit()
				.putLong("lastinputtime", System.currentTimeMillis() - 21 * 60 * 1000).commit();
		menuItem(detail, R.id.phone_ace_more_import_topic).performClick();
		assertTrue(detail.passwordPopup.isShowing());
		assertNull(shadowOf(detail).getNextStartedActivity());
		BWManagerAct console = console(); // the console's sections ask too
		sectionButton(console, "贴子管理").performClick();
		// The console guards its sections with its own popup, separate from the detail screen's
		// one.
		assertTrue(console.popupWindow.isShowing());
		assertNull(shadowOf(console).getNextStartedActivity());
	}

	@Test
	public void managingOneTopicChangesItOnTheServer() throws Exception {
		DetailAct detail = detail("今天入手了 S5");
		// The manage tool was unlocked by the password in the tool() helper, if it asked.
		ManagerTopicAct manager = (ManagerTopicAct) tool(detail, R.id.phone_ace_more_menu_manage, ManagerTopicAct.class);
		assertEquals("加精成功", tap(manager.findViewById(R.id.phone_ace_edit_plus_jing)));
		assertEquals("已加精", ((TextView) manager.findViewById(R.id.phone_ace_state_plus_jing)).getText());
		manager.findViewById(R.id.phone_ace_edit_top_note).performClick();
		// Reset after the list dialog opens, so toast() waits for the top result and not for the
		// earlier toast.
		ShadowToast.reset();
		// Picks the second entry of the list dialog the top button opened.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 固定置顶
		assertEquals("置顶成功", toast());
		// After a fixed top the server holds toptype 3; the headline top below changes it to 2.
		assertEquals(3, stored(20009).toptype);
		assertEquals("置顶成功", tap(manager.findViewById(R.id.phone_ace_edit_big_note_to_top)));
		assertEquals("固底成功", tap(manager.findViewById(R.id.phone_ace_edit_bottom_note)));
		manager.findViewById(R.id.phone_ace_edit_lock).performClick();
		manager.reasonEdit.setText("吵架");
		// Lock and shield ask for a reason in the manager's popup, typed into reasonEdit, before
		// the positive button sends the request.
		assertEquals("锁定成功", tap(manager.passwordPopup.getContentView().findViewById(R.id.ace_white_dialog_positive_btn)));
		manager.findViewById(R.id.phone_ace_edit_shield_note).performClick();
		manager.reasonEdit.setText("广告");
		assertEquals("屏蔽成功", tap(manager.passwordPopup.getContentView().findViewById(R.id.ace_white_dialog_positive_btn)));
		TopicBean t = stored(20009);
		assertEquals(1, t.isgood);
		assertEquals(2, t.toptype); // the headline top replaced the fixed top
		assertEquals(1, t.isFoot);
		assertEquals(2 | 4096, t.status); // locked and shielded
		assertEquals("广告", t.reason);

		// Deleting confirms through tipsPopup; the manager then finishes and hands back a result.
		manager.findViewById(R.id.phone_ace_edit_delete_note).performClick();
		assertEquals("删除成功", tap(manager.tipsPopup.getContentView().findViewById(R.id.ace_white_dialog_positive_btn)));
		assertNull(stored(20009));
		assertTrue(manager.isFinishing());
		// Robolectric does not pass results between activities built separately, so the manager's
		// result is fed to the detail screen by hand; the detail screen must then finish, as its
		// topic is gone.
		shadowOf(detail).receiveResult(new Intent(detail, ManagerTopicAct.class), Activity.RESULT_OK,
				shadowOf(manager).getResultIntent());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void colouringRecommendingAndMovingATopic() throws Exception {
		DetailAct detail = detail("S5 和 S6 怎么选？");
		ManagerTopicAct manager = (ManagerTopicAct) tool(detail, R.id.phone_ace_more_menu_manage, ManagerTopicAct.class);
		manager.findViewById(R.id.phone_ace_edit_title_color).performClick();
		// The colour screen is opened from the manager, not from the detail menu.
		ChangeColorAct colour = opened(manager, ChangeColorAct.class);
		colour.findViewById(R.id.phone_ace_radbtn_set_red).performClick();
		assertEquals("标题变色成功", tap(colour.findViewById(R.id.phone_act_head_imbtn_finish_id)));
		assertEquals("red", stored(20010).color);

		ZTMoveAct special = (ZTMoveAct) tool(detail, R.id.phone_ace_more_import_topic, ZTMoveAct.class);
		// Ticks the second special topic; its id is read back from the screen's list so the check
		// below needs no fixed id.
		pick((ListView) special.findViewById(R.id.subject_list), 1);
		assertEquals("移入专题成功", tap(special.findViewById(R.id.phone_act_head_imbtn_finish_id)));
		int ztid = special.ztList.get(1).ztid;
		// Reads the first page of 20 topics under that special topic, which must now hold topic
		// 20010.
		assertTrue(listed(new TopicListOperate(home).getTopicsByRoot(ztid, 1, 20, 0).topiclist, 20010));

		ModeratorRecommendAct recommend = (ModeratorRecommendAct) tool(detail, R.id.phone_ace_more_moderator_recommend,
				ModeratorRecommendAct.class);
		assertEquals("推荐成功", tap(recommend.findViewById(R.id.phone_ace_edit_recommend_to_type_home)));
		assertTrue(listed(new UserBiz(home).getTopicRecommend(1001).recommendlist, 20010));
		// Recommending to good resources goes through a confirm popup on the detail screen, not
		// through a separate screen.
		menuItem(detail, R.id.phone_ace_more_tui_good_note).performClick();
		assertEquals("推荐到好资源成功", tap(detail.confirmPopup.getContentView().findViewById(R.id.ace_white_dialog_positive_btn)));
		recommend.findViewById(R.id.phone_ace_edit_recommend_to_baodian).performClick();
		// The treasury move screen is opened from the recommend screen; ticking the third row must
		// set the topic's class to 3.
		MoveToBaodianAct baodian = opened(recommend, MoveToBaodianAct.class);
		pick((ListView) baodian.findViewById(R.id.subject_list), 2); // 刷机解锁
		assertEquals("移入宝典成功", tap(baodian.findViewById(R.id.phone_act_head_imbtn_finish_id)));
		assertEquals(3, stored(20010).classid);

		manager.findViewById(R.id.phone_ace_edit_turn_note).performClick();
		// Moving the topic ticks the third forum in the list, which must change its forum to 1002.
		MoveTopicAct move = opened(manager, MoveTopicAct.class);
		pick((ListView) move.findViewById(R.id.subject_list), 2); // Solrano S6
		assertEquals("移动成功", tap(move.findViewById(R.id.phone_act_head_imbtn_finish_id)));
		assertEquals(1002, stored(20010).forumid);
	}

	@Test
	public void actingOnOneReply() throws Exception {
		repliesBy("bob", "bob123", 20007, 9); // 11 replies: DetailAct shows 10 and 查看更多
		DetailAct detail = detail("S5 怎么关闭自动更新？");
		// Each button of the long-press menu carries the reply it acts on as its tag, so the test
		// can compare that reply's rid with the server.
		View jing = replyMenu(detail, 0).findViewById(R.id.new_phone_layout_btn_jing);
		RlyBean first = (RlyBean) jing.getTag();
		assertEquals("已设为精华回复", tap(jing));
		assertEquals(1, storedReply(20007, first.rid).fine);
		// The second floor's menu deletes that reply from the server.
		View delete = replyMenu(detail, 1).findViewById(R.id.new_phone_layout_btn_del);
		assertEquals("删除成功", tap(delete));
		assertNull(storedReply(20007, ((RlyBean) delete.getTag()).rid));
		// The black-list button opens the block screen for the author of the first reply.
		replyMenu(detail, 0).findViewById(R.id.new_phone_layout_btn_black).performClick();
		assertEquals(first.userid, opened(detail, BlackUserAct.class).getIntent().getIntExtra("userId", 0));

		// the same menu in the full reply list (查看更多 → ReplyActivity)
		ArrayList<View> more = new ArrayList<View>();
		// The more link is found by its text, since the test reaches it by no id.
		detail.getWindow().getDecorView().findViewsWithText(more, "查看更多", View.FIND_VIEWS_WITH_TEXT);
		more.get(0).performClick();
		ReplyActivity all = opened(detail, ReplyActivity.class);
		ListView floors = ((PullToRefreshListView) all.findViewById(R.id.ace_post_comment_list_id_2)).getRefreshableView();
		// Long-presses the last row of the full reply list, which is one of the replies beyond the
		// ten the detail screen shows.
		rowOf(floors, floors.getAdapter().getCount() - 1).findViewById(R.id.phone_ace_layou_post_id).performLongClick();
		// The long-press menu is the latest popup window; delete must work here as it does in the
		// detail screen.
		delete = latestPopup().findViewById(R.id.new_phone_layout_btn_del);
		assertEquals("删除成功", tap(delete));
		assertNull(storedReply(20007, ((RlyBean) delete.getTag()).rid));
	}

	@Test
	public void blockingAUserPutsHimOnTheBlackListAndUnblockingTakesHimOff() throws Exception {
		DetailAct detail = detail("S5 拍照样张");
		ManagerTopicAct manager = (ManagerTopicAct) tool(detail, R.id.phone_ace_more_menu_manage, ManagerTopicAct.class);
		manager.findViewById(R.id.phone_ace_edit_black_list).performClick();
		BlackUserAct block = opened(manager, BlackUserAct.class);
		// Blocks across the whole forum for thirty days with a reason; the success toast names the
		// blocked user id.
		block.findViewById(R.id.phone_ace_radbtn_big_plate).performClick();
		block.findViewById(R.id.phone_ace_radbtn_thirty_days).performClick();
		((EditText) block.findViewById(R.id.phone_ace_endit_black_reason)).setText("灌水");
		assertEquals("已将用户10002加入黑名单", tap(block.findViewById(R.id.phone_act_head_imbtn_finish_id)));

		// The console's mute list must show exactly that entry with its days and remark.
		final BWBlackUserListAct list = (BWBlackUserListAct) section(console(), "禁言名单", BWBlackUserListAct.class);
		awaitCount(list.listView, 1);
		assertEquals(10002, list.blackUsers.get(0).userid);
		assertEquals(30, list.blackUsers.get(0).days);
		assertEquals("灌水", list.blackUsers.get(0).remark);
		// The row's delete button opens the block screen again, this time to lift the block.
		rowOf(list.listView, 0).findViewById(R.id.delete_black).performClick();
		BlackUserAct unblock = opened(list, BlackUserAct.class);
		unblock.findViewById(R.id.phone_ace_radbtn_big_plate).performClick();
		assertEquals("已解除禁言", tap(unblock.findViewById(R.id.phone_act_head_imbtn_finish_id)));
		// Feeding the unblock result back makes the list reload, and it must empty.
		shadowOf(list).receiveResult(new Intent(list, BlackUserAct.class), Activity.RESULT_OK, shadowOf(unblock).getResultIntent());
		awaitCount(list.listView, 0);
		// The server's black list for forum 1001 must also be empty.
		assertTrue(new ForumOperate(home).getBlackList(1, 20, 1001, 0).blackuserlist.isEmpty());
	}

	@Test
	public void theConsoleShowsTheForumItsModeratorsAndSendsAGroupMessage() throws Exception {
		BWManagerAct console = console();
		// This value comes from the server's seed data for the forum.
		assertEquals("85", ((TextView) console.findViewById(R.id.bwcz_weiguilist_item_t_value_id)).getText());
		ListView managers = (ListView) console.findViewById(R.id.bw_magage_ltvw_id);
		assertEquals(2, managers.getAdapter().getCount()); // banzhu, and alice the deputy
		// The second manager row opens that user's profile with user id 10002; the first expert
		// row opens user 10003.
		rowOf(managers, 1).findViewById(R.id.phone_ace_layout_submenu_id).performClick();
		assertEquals(10002, opened(console, MyselfOtherAct.class).getIntent().getIntExtra("userid", 0));
		ListView experts = (ListView) console.findViewById(R.id.bw_magage_tyzj_id);
		rowOf(experts, 0).findViewById(R.id.phone_ace_layout_submenu_id).performClick();
		assertEquals(10003, opened(console, MyselfOtherAct.class).getIntent().getIntExtra("userid", 0));

		BWSendGroupSelectAct audience = (BWSendGroupSelectAct) section(console, "消息群发", BWSendGroupSelectAct.class);
		// Picking the forum's staff as the audience opens the message screen.
		audience.findViewById(R.id.send_group_select_all_bw_user).performClick(); // the forum's staff
		BWSendGroupMsgAct message = opened(audience, BWSendGroupMsgAct.class);
		message.contentEdit.setText("本周六版聚");
		assertEquals("已发送给2位机友", tap(message.findViewById(R.id.btn_send)));
		// Logging in as a recipient must show one message in her notice centre.
		login("alice", "alice123");
		assertEquals(1, new DataManager(home).getNoticeCenter().msgcount);
	}

	@Test
	public void forumManagementSetsTheLogoTheRulesAndTheModerators() throws Exception {
		BWManagerAct console = console();
		BWBBSManagerAct forum = (BWBBSManagerAct) section(console, "论坛管理", BWBBSManagerAct.class);
		BWAddLogoAct logo = (BWAddLogoAct) menu(forum, "设置LOGO", BWAddLogoAct.class);
		logo.findViewById(R.id.bw_setlogo_image).performClick();
		// The logo button starts a GET_CONTENT pick; the picked image is fed back as that intent's
		// result.
		Intent gallery = shadowOf(logo).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		Uri picked = galleryImage(logo);
		shadowOf(logo).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals("论坛logo已更新", tap(logo.findViewById(R.id.phone_act_head_imbtn_finish_id)));
		// After the upload, the topic detail JSON must hold a logo field whose value ends in .png.
		assertTrue(read("/forjson/topicdetail.aspx?topicid=20009").matches("(?s).*\"logo\":\"[^\"]+\\.png\".*"));

		BWBBSNoteEditAct rules = (BWBBSNoteEditAct) menu(forum, "个性版规", BWBBSNoteEditAct.class);
		rules.findViewById(R.id.phone_act_head_imbtn_add_id).performClick();
		WriteForumNote write = opened(rules, WriteForumNote.class);
		((EditText) write.findViewById(R.id.post_edit_title_content_id)).setText("发帖须知");
		((EditText) write.findViewById(R.id.ace_post_edit_content_id)).setText("标题写清机型");
		assertEquals("公告已保存", tap(write.findViewById(R.id.phone_act_head_imbtn_finish_id)));
		// The new rule's result is fed back so the rules list reloads, and it must then hold the
		// new rule and the one already there.
		shadowOf(rules).receiveResult(new Intent(rules, WriteForumNote.class), Activity.RESULT_OK, shadowOf(write).getResultIntent());
		ListView notes = (ListView) rules.findViewById(R.id.act_list);
		awaitCount(notes, 2);
		// note() finds a rule's row by title, so the checks do not depend on the order of rows.
		rowOf(notes, note(notes, "发帖须知")).findViewById(R.id.bw_gexingbangui_btn_edit_id).performClick();
		write = opened(rules, WriteForumNote.class);
		((EditText) write.findViewById(R.id.ace_post_edit_content_id)).setText("标题写清机型和系统版本");
		assertEquals("公告已保存", tap(write.findViewById(R.id.phone_act_head_imbtn_finish_id)));
		// Deleting the older rule must leave only the edited one, with its new content.
		rowOf(notes, note(notes, "本版版规")).findViewById(R.id.bw_gexingbangui_btn_del_id).performClick();
		awaitCount(notes, 1);
		TopicNoteBean left = new NoteBiz(home).getNoteList(1001).listnote.get(0);
		assertEquals("发帖须知 标题写清机型和系统版本", left.Title + " " + left.content);

		// User management reuses the same menu screen class under another section name.
		forum = (BWBBSManagerAct) section(console, "用户管理", BWBBSManagerAct.class);
		BWManagerLubricantAct appoint = (BWManagerLubricantAct) menu(forum, "版主添加罢免", BWManagerLubricantAct.class);
		((EditText) appoint.findViewById(R.id.bw_deltie_user_ed_id)).setText("10003");
		assertEquals("任命成功", tap(appoint.findViewById(R.id.btn_set)));
		assertEquals(2, new ManBiz(home).getManList(1001).managelist.size());
		assertEquals("已撤销", tap(appoint.findViewById(R.id.btn_remove)));
		assertEquals(1, new ManBiz(home).getManList(1001).managelist.size());
	}

	@Test
	public void topicHousekeepingReportsBatchDeletesAndTheRecycleBin() throws Exception {
		// A member files a report through the API; handling it must be refused with the
		// no-permission message.
		login("bob", "bob123"); // a member reports a topic, and may not handle the report
		new TopicApi(home).reportTopic(20010, 1, 0, "广告");
		assertEquals("你不是本版版主，没有权限", new TopicApi(home).handleReport(20010, 1).msg);
		login("banzhu", "bz123456");
		BWManagerAct console = console();
		BWManagerTopicAct topics = (BWManagerTopicAct) section(console, "贴子管理", BWManagerTopicAct.class);
		topics.findViewById(R.id.phone_ace_manager_report).performClick();
		BWManagerReportAct reports = opened(topics, BWManagerReportAct.class);
		// Each report fragment's list is the first child of its root view; fragment 0 lists open
		// reports and fragment 1 lists handled ones.
		ListView unresolved = (ListView) ((ViewGroup) reports.fragments.get(0).getView()).getChildAt(0);
		awaitCount(unresolved, 1);
		rowOf(unresolved, 0).findViewById(R.id.main_layout).performClick();
		DetailAct reported = opened(reports, DetailAct.class);
		assertEquals(20010, reported.getIntent().getIntExtra("topicid", 0));
		assertEquals(View.VISIBLE, reported.findViewById(R.id.report_layout).getVisibility());
		// Marking the report handled finishes the detail screen; its result is fed to the
		// open-reports fragment by hand so it reloads and empties.
		reported.findViewById(R.id.has_manager).performClick();
		TestSupport.await(() -> reported.isFinishing());
		reports.fragments.get(0).onActivityResult(1, Activity.RESULT_OK, shadowOf(reported).getResultIntent());
		awaitCount(unresolved, 0);
		ListView handled = (ListView) ((ViewGroup) reports.fragments.get(1).getView()).getChildAt(0);
		awaitCount(handled, 1);
		assertEquals("结果:已处理", ((TextView) rowOf(handled, 0).findViewById(R.id.bw_weiguilist_result_text_id)).getText()
				.toString());
		// recreate() rebuilds the screen as on a rotation. The restored page fragment is found
		// under the FragmentPagerAdapter tag, made from the pager id and position, so a result can
		// reach it after the rebuild; the handled row must still show.
		BWManagerReportAct turned = Robolectric.buildActivity(BWManagerReportAct.class, reports.getIntent()).setup().recreate().get();
		TestSupport.await(() -> TestSupport.texts(turned.getWindow().getDecorView()).contains("结果:已处理"));
		turned.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.sjgs_question_main_viewpager + ":0")
				.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("refresh", true)); // a report handled after it
		TestSupport.await(() -> TestSupport.texts(turned.getWindow().getDecorView()).contains("结果:已处理"));

		topics.findViewById(R.id.phone_ace_big_group_delete).performClick();
		BWGroupDeleteTopicAct batch = opened(topics, BWGroupDeleteTopicAct.class);
		((EditText) batch.findViewById(R.id.bw_deltie_user_ed_id)).setText("10003");
		// DatePicker months are zero-based; the two bounds set the time range for the batch delete
		// of user 10003's topics.
		pickTime(batch.findViewById(R.id.bw_deltie_time01_ed_id), 2024, 11, 1, 0);
		pickTime(batch.findViewById(R.id.bw_deltie_time02_ed_id), 2024, 11, 9, 12);
		// Two of his topics fall in the range and are deleted; his topic 20009 lies outside it and
		// stays.
		assertEquals("已删除2篇帖子", tap(batch.findViewById(R.id.bw_deltie_time03_id)));
		assertNull(stored(20004));
		assertNull(stored(20008));
		assertEquals(20009, stored(20009).topicid); // his later topic stays

		topics.findViewById(R.id.phone_ace_manager_recycle_topic).performClick();
		BWRecycleTopicAct bin = opened(topics, BWRecycleTopicAct.class);
		((EditText) bin.findViewById(R.id.bw_deltie_user_ed_id)).setText("10003");
		// Searching the recycle bin by user lists the two deleted topics; restoring the first must
		// bring it back on the server.
		bin.findViewById(R.id.bw_recover_manager_userseek_id).performClick();
		awaitCount(bin.listView, 2);
		View deleted = rowOf(bin.listView, 0).findViewById(R.id.recycle_topic);
		int restored = ((TopicDelBakBean) deleted.getTag()).TopicID;
		assertEquals("帖子已恢复", tap(deleted));
		assertEquals(restored, stored(restored).topicid);

		// Each reply tool types an id and presses one button: delete topic 20011, delete user
		// 10002's replies in this forum, then restore the one reply of topic 20009.
		assertEquals("删除成功", replyTool(topics, R.id.phone_ace_delete_by_id, "20011", R.id.btn_num1));
		assertNull(stored(20011));
		assertEquals("已删除3条回复", replyTool(topics, R.id.phone_ace_this_forum_group_delete, "10002", R.id.btn_num2));
		assertNull(storedReply(20009, 40007));
		assertEquals("已恢复1条回复", replyTool(topics, R.id.phone_ace_manager_recycle_reply, "20009", R.id.btn_num1));
		assertEquals(40007, storedReply(20009, 40007).rid);

		topics.findViewById(R.id.phone_ace_manager_user_reply).performClick();
		BWForumReplySetAct settings = opened(topics, BWForumReplySetAct.class);
		// Toggling the reply setting must set pureface to 1 on the server.
		assertEquals("设置成功", tap(settings.findViewById(R.id.sys_information_set_item_togbtn_id)));
		assertEquals(1, new ManBiz(home).getManList(1001).pureface);

		BWGropdelLogListAct log = (BWGropdelLogListAct) section(console, "群删记录", BWGropdelLogListAct.class);
		awaitCount(log.listView, 1);
		// The batch delete above must appear in the group-delete log, naming the user.
		assertTrue(log.logs.get(0).content.contains("10003"));
	}

	@Test
	public void theConsolesListsAndTheTreasury() throws Exception {
		// The recommendation is made through the API, so the console's list has one row to remove.
		new TopicApi(home).recommendToHome(20002); // a topic recommended to the forum's home page
		BWManagerAct console = console();
		BWRecommandListAct recommended = (BWRecommandListAct) section(console, "主页推荐", BWRecommandListAct.class);
		ListView list = (ListView) recommended.findViewById(R.id.act_bwmanager_list);
		awaitCount(list, 1);
		assertEquals("取消推荐成功", tap(rowOf(list, 0).findViewById(R.id.delete_black)));
		awaitCount(list, 0);
		assertTrue(new UserBiz(home).getTopicRecommend(1001).recommendlist.isEmpty());

		BWFoottopicListAct pinned = (BWFoottopicListAct) section(console, "固底列表", BWFoottopicListAct.class);
		awaitCount(pinned.listView, 1);
		// The only pinned-to-bottom topic is 20012.
		assertEquals(20012, ((TopicBean) pinned.listView.getAdapter().getItem(0)).topicid);
		AppConfig.serverAddress = server.address() + "/offline"; // a refresh that fails empties the list's rows
		// loadData(true) reloads from the first page; the loading flag marks the end of the
		// request.
		pinned.loadData(true);
		TestSupport.await(() -> !pinned.loading);
		assertEquals(0, pinned.listView.getCount()); // told of it, not showing the stale row
		AppConfig.serverAddress = server.address();
		pinned.loadData(true);
		awaitCount(pinned.listView, 1);
		// Unpinning must clear isFoot on the server.
		assertEquals("取消固底成功", tap(rowOf(pinned.listView, 0).findViewById(R.id.delete_black)));
		assertEquals(0, stored(20012).isFoot);

		BWManagerLogListAct log = (BWManagerLogListAct) section(console, "版务记录", BWManagerLogListAct.class);
		awaitCount((ListView) log.findViewById(R.id.act_bwmanager_list), 3); // 推荐, 取消推荐, 取消固底
		assertEquals("取消固底", log.logList.get(0).Optypename);
		assertEquals(20012, log.logList.get(0).Topicid);

		console.findViewById(R.id.bwcz_weiguilist_gold_gift_id).performClick();
		final GoldPageAct gold = opened(console, GoldPageAct.class);
		// The treasury shows 500; claiming 10 points must lower it to 490 and add one payout row.
		TestSupport.await(shows(gold, R.id.bwcz_jinku_item_zc_num_id, "500"));
		assertEquals("成功领取10分", tap(gold.findViewById(R.id.bwcz_jinku_item_btn_id)));
		TestSupport.await(shows(gold, R.id.bwcz_jinku_item_zc_num_id, "490"));
		awaitCount((ListView) gold.findViewById(R.id.gold_pay_list), 1);
		assertEquals("版主阿森", gold.payItems.get(0).Nick);
		// The income tab's list fills, and the claim button must then read as used for today and
		// no longer be clickable.
		gold.findViewById(R.id.bwcz_jinku_nav_item_cr_id).performClick();
		awaitCount((ListView) gold.findViewById(R.id.gold_get_list), 1);
		assertEquals("您今日已领取10分", ((TextView) gold.findViewById(R.id.bwcz_jinku_item_bz_id)).getText());
		assertFalse(gold.findViewById(R.id.bwcz_jinku_item_btn_id).isClickable());
	}

	@Test
	public void aUserWhoIsNotAModeratorGetsNoneOfTheTools() throws Exception {
		login("carol", "carol123");
		// This account posted the topic, yet it must still see none of the moderator entries.
		DetailAct detail = detail("S5 和 S6 怎么选？"); // her own topic
		for (int id : new int[] { R.id.phone_ace_more_menu_manage, R.id.phone_ace_more_moderator_recommend,
				R.id.phone_ace_more_import_topic })
			assertEquals(View.GONE, menuItem(detail, id).getVisibility());
		// The API refuses the action for a non-moderator.
		assertEquals("你不是本版版主，没有权限", new TopicApi(home).setGood(20010, 1).msg);

		GridView sections = (GridView) console().findViewById(R.id.bw_magage_givw_id);
		assertEquals(3, sections.getAdapter().getCount()); // only the lists: 禁言名单, 版务记录, 群删记录
	}

	// ---------------------------------------------------------------- set-up and the screens' ways in

	/** Logs a seed user in through the app's own log-in task, waiting for its answer. */
	private void login(String name, String password) throws Exception {
		// A one-element array lets the callback hand the login result to the waiting test.
		final LoginJsonBean[] result = new LoginJsonBean[1];
		LoginTask task = new LoginTask(home);
		task.setAccount(name, password, "");
		task.setListener(new LoginCallback<LoginJsonBean>() {
			public void onStart() {
			}

			public void onResult(LoginJsonBean bean) {
				result[0] = bean;
			}
		});
		// The task runs asynchronously; the poll below waits until onResult has stored a bean.
		task.start();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return result[0] != null;
			}
		});
		// Any errortype but 0 fails the test.
		assertEquals(0, result[0].errortype);
	}

	/** A topic of the forum tab's list, opened the way its row opens it (TopicItemClickListener), once loaded. */
	private DetailAct detail(String title) throws Exception {
		// The adapter may hold rows that are not topics, so only TopicBean rows are matched by
		// title.
		for (int i = 0; i < home.listView.getAdapter().getCount(); i++) {
			Object row = home.listView.getAdapter().getItem(i);
			if (row instanceof TopicBean && title.equals(((TopicBean) row).title)) {
				Intent intent = new Intent(home, DetailAct.class);
				intent.putExtra("topicid", ((TopicBean) row).topicid);
				intent.putExtra("title", title);
				intent.putExtra("topictype", ((TopicBean) row).topictype);
				final DetailAct detail = Robolectric.buildActivity(DetailAct.class, intent).setup().get();
				// The screen is returned only after its presenter has loaded the topic, which the
				// menu and floors need.
				TestSupport.await(new Callable<Boolean>() {
					public Boolean call() {
						return detail.presenter != null && detail.presenter.topic != null;
					}
				});
				return detail;
			}
		}
		// Fails the test when no topic row has that title.
		throw new AssertionError("not listed: " + title);
	}

	/** DetailAct's more menu (the ⋮ button), then one of its entries. */
	private static View menuItem(DetailAct detail, int id) {
		// Each call opens the menu again, so the entry returned belongs to the popup now showing.
		detail.findViewById(R.id.phone_act_head_imbtn_more_id).performClick();
		return detail.moreMenuPopup.getContentView().findViewById(id);
	}

	/** A tool of DetailAct's more menu, past the password check when it asks. */
	private static Activity tool(DetailAct detail, int id, Class<? extends Activity> screen) throws Exception {
		menuItem(detail, id).performClick();
		// The popup may not exist until the first time a password is asked, hence the null check.
		if (detail.passwordPopup != null && detail.passwordPopup.isShowing()) {
			detail.passwordEdit.setText("bz123456");
			detail.passwordPopup.getContentView().findViewById(R.id.ace_white_dialog_positive_btn).performClick();
		}
		return opened(detail, screen);
	}

	/** A reply floor's long-press menu in DetailAct. */
	private static View replyMenu(final DetailAct detail, final int floor) throws Exception {
		final List<View> floors = new ArrayList<View>();
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				// The list is cleared on each poll, so found floors are not counted twice while
				// the replies load.
				floors.clear();
				find(detail.getWindow().getDecorView(), R.id.phone_ace_layou_post_id, floors);
				return floors.size() > floor;
			}
		});
		// The long-press opens the floor's menu, which is then the latest popup window.
		floors.get(floor).performLongClick();
		return latestPopup();
	}

	/** The moderator console, from the forum tab's 版主 entry, once it has loaded the forum's managers. */
	private BWManagerAct console() throws Exception {
		home.findViewById(R.id.gsj_index_bm_id).performClick();
		BWManagerAct console = opened(home, BWManagerAct.class);
		final GridView sections = (GridView) console.findViewById(R.id.bw_magage_givw_id);
		// The sections grid fills after the forum's managers load; section buttons are looked up
		// only after that.
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return sections.getAdapter().getCount() > 0;
			}
		});
		return console;
	}

	/** One of the console's section buttons, past the password check when it asks. */
	private static Activity section(BWManagerAct console, String name, Class<? extends Activity> screen) throws Exception {
		sectionButton(console, name).performClick();
		// The console's popup may not exist before it first asks, hence the null check.
		if (console.popupWindow != null && console.popupWindow.isShowing()) {
			console.popupEditText.setText("bz123456");
			console.popupWindow.getContentView().findViewById(R.id.ace_white_dialog_positive_btn).performClick();
		}
		return opened(console, screen);
	}

	private static View sectionButton(BWManagerAct console, String name) {
		GridView sections = (GridView) console.findViewById(R.id.bw_magage_givw_id);
		for (int i = 0; i < sections.getAdapter().getCount(); i++) {
			// getView with no view to reuse builds a fresh row, so the button's text can be read
			// without scrolling the grid.
			View button = sections.getAdapter().getView(i, null, sections).findViewById(R.id.bw_manager_button);
			if (name.equals(((TextView) button).getText().toString()))
				return button;
		}
		// Fails the test when no section has that name.
		throw new AssertionError("no section " + name);
	}

	/** One entry of BWBBSManagerAct's menu. */
	private static Activity menu(BWBBSManagerAct screen, String name, Class<? extends Activity> next) throws Exception {
		// Looks through the menu rows by button text; the first match is clicked and the screen it
		// starts is returned.
		ListView list = (ListView) screen.findViewById(R.id.act_bwmanager_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View entry = rowOf(list, i).findViewById(R.id.bw_manager_button);
			if (name.equals(((TextView) entry).getText().toString())) {
				entry.performClick();
				return opened(screen, next);
			}
		}
		throw new AssertionError("no menu entry " + name);
	}

	/** One of BWManagerTopicAct's topic/reply screens (BWDeleteTopicReplyAct): an id typed, one button pressed. */
	private static String replyTool(BWManagerTopicAct topics, int entry, String id, int button) throws Exception {
		// Every reply tool opens the same screen class; the entry pressed decides which buttons it
		// acts on.
		topics.findViewById(entry).performClick();
		BWDeleteTopicReplyAct screen = opened(topics, BWDeleteTopicReplyAct.class);
		((EditText) screen.findViewById(R.id.bw_deltie_user_ed_id)).setText(id);
		return tap(screen.findViewById(button));
	}

	/** Sets a time field of the batch delete through its date and time picker dialog. */
	private static void pickTime(View field, int year, int month, int day, int hour) {
		field.performClick();
		// The field's click shows the picker as the latest alert dialog.
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(year, month, day);
		((TimePicker) picker.findViewById(R.id.time_picker)).setCurrentHour(hour);
		((TimePicker) picker.findViewById(R.id.time_picker)).setCurrentMinute(0);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work the positive button posted, so the field shows the picked time
		// before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The gallery's answer to BWAddLogoAct's pick: a small PNG file under a content URI. */
	private static Uri galleryImage(Activity picker) throws Exception {
		// A temp PNG file written from fixed bytes gives the upload a real file to read.
		final File png = File.createTempFile("logo", ".png");
		Files.write(png.toPath(), Base64.decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4//8/AAX+Av4N70a4AAAAAElFTkSuQmCC", 0));
		Uri uri = Uri.parse("content://gallery.example/images/7");
		// The fake cursor answers any column with index 0 and any string with the temp file's
		// path, so a query on the URI resolves to that file.
		shadowOf(picker.getContentResolver()).setCursor(uri, new BaseCursor() {
			public int getColumnIndexOrThrow(String column) {
				return 0;
			}

			public boolean moveToFirst() {
				return true;
			}

			public String getString(int column) {
				return png.getPath();
			}
		});
		return uri;
	}

	/** Someone replies to a topic from his own phone (his client talks to the server). */
	private void repliesBy(String name, String password, int topicId, int count) throws Exception {
		// Logs in over plain HTTP and keeps only the lxt value from the JSON answer; if the
		// pattern does not match, replaceAll leaves the whole text.
		String lxt = read("/clogin/login.aspx?name=" + name + "&pwd=" + password).replaceAll("(?s).*\"lxt\":\"([^\"]+)\".*", "$1");
		for (int i = 1; i <= count; i++) {
			HttpURLConnection c = (HttpURLConnection) new URL(server.address() + "/forjson/writerly.aspx").openConnection();
			c.setDoOutput(true);
			// Each reply's content is its loop number; the body is form-encoded as UTF-8 and each
			// post must get 200.
			c.getOutputStream().write(("topicid=" + topicId + "&content=" + i + "&lxt=" + lxt).getBytes("UTF-8"));
			assertEquals(200, c.getResponseCode());
		}
	}

	// ---------------------------------------------------------------- acting and waiting

	/** Starts the screen an activity asked to open (waiting for it), checking its class. */
	private static <T extends Activity> T opened(final Activity from, Class<T> cls) throws Exception {
		// Waits with peek so the intent stays queued, then takes it, checks its class and builds
		// the activity from it with a full setup.
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** Clicks a view and waits for the toast its result gives; returns its text. */
	private static String tap(View view) throws Exception {
		// The reset makes sure a toast from an earlier step is never taken as this click's result.
		ShadowToast.reset();
		view.performClick();
		return toast();
	}

	/** Waits for the toast a result gives (not the "waiting..." some screens show first). */
	private static String toast() throws Exception {
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				// Ends the wait only on a toast other than the interim waiting text.
				return ShadowToast.getTextOfLatestToast() != null && !"waiting...".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		return ShadowToast.getTextOfLatestToast();
	}

	/** Ticks a row of a choice list (the row's check box). */
	private static void pick(final ListView list, final int position) throws Exception {
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the row exists and its item has loaded before ticking its check box.
				return list.getAdapter().getCount() > position && list.getAdapter().getItem(position) != null;
			}
		});
		rowOf(list, position).findViewById(R.id.phone_ace_check_item).performClick();
		// Idling runs what the check box click posted, so the choice is recorded before the finish
		// button is pressed.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A row of a screen's list, as the list's adapter makes it. */
	private static View rowOf(ListView list, int position) {
		// The row is built fresh by the adapter and not attached to the list, yet its click
		// listeners still run.
		return list.getAdapter().getView(position, null, list);
	}

	/** Waits until a list shows so many items (a loading footer is no item). */
	private static void awaitCount(final ListView list, final int count) throws Exception {
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				int items = 0;
				for (int i = 0; i < list.getAdapter().getCount(); i++)
					items += list.getAdapter().getItem(i) == null ? 0 : 1;
				return items == count;
			}
		});
	}

	/**
	 * A Callable for TestSupport.await that holds when the view's text equals the given text.
	 */
	private static Callable<Boolean> shows(final Activity screen, final int id, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(((TextView) screen.findViewById(id)).getText().toString());
			}
		};
	}

	private static int note(ListView notes, String title) {
		for (int i = 0; i < notes.getAdapter().getCount(); i++)
			if (title.equals(((TopicNoteBean) notes.getAdapter().getItem(i)).Title))
				return i;
		throw new AssertionError("no rule " + title);
	}

	/**
	 * The latest popup window shown anywhere in the application, such as a long-press menu.
	 */
	private static View latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/**
	 * Collects every view with the id, the parent before its children, so list order follows the
	 * on-screen order of the tree.
	 */
	private static void find(View view, int id, List<View> found) {
		if (view.getId() == id)
			found.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				find(((ViewGroup) view).getChildAt(i), id, found);
	}

	// ---------------------------------------------------------------- what the server holds

	/** The topic as the server now holds it (through the app's data layer); null once it is deleted. */
	private TopicBean stored(int topicId) {
		// Reads the topic fresh from the server each time; the null of a deleted topic is what the
		// tests check for.
		return new TopicOperate(home).getTopicDetail(topicId, true).topic;
	}

	/** The reply as the server now lists it under its topic; null once it is deleted. */
	private RlyBean storedReply(int topicId, int rid) {
		// Walks every reply of every floor in one loaded page of the topic's replies; a reply
		// outside that page is also reported as null.
		for (RlyFloorBean floor : new FloorPageLoader(home).loadReplyList(topicId, 2, 1, 50, 0).rlylist)
			for (RlyBean r : floor.floor)
				if (r.rid == rid)
					return r;
		return null;
	}

	private static boolean listed(List<?> topics, int topicId) throws Exception {
		for (Object t : topics)
			if (t.getClass().getField("topicid").getInt(t) == topicId)
				return true;
		return false;
	}

	/** The server's answer to a read, as JSON text. */
	private String read(String path) throws Exception {
		// A plain GET on the stub server, returned as text.
		return StreamUtil.readString(new URL(server.address() + path).openConnection().getInputStream());
	}
}
