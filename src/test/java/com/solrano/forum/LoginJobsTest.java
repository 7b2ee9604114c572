/*
 * Exercises logging in at a gate, staying logged in across app starts and logging out, against a
 * stub server. The checks read the app's shared log-in state through UserInfo.userId, SharedPrefs
 * and LoginChecker. Each test starts logged out via loggedOut, acts through the app's screens or
 * helpers, then polls with TestSupport.await until the log-in work has updated that state.
 */
package com.solrano.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.solrano.TestSupport;
import com.solrano.common.json.bean.LoginJsonBean;
import com.solrano.common.user.UserInfo;
import com.solrano.login.LoginActivity;
import com.solrano.login.utils.LoginChecker;
import com.solrano.loginlib.db.LoginRecordManager;
import com.solrano.mtbz.net.HttpHelper;
import com.solrano.parts.util.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Log in at a gate, stay logged in, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	/**
	 * Not final, because one test swaps it for a new server to drop every session the old one
	 * knew.
	 */
	private StubServer server = TestSupport.startServer();
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void loggedOut() {
		// Clears any session left by an earlier test in the same process, so each test starts
		// logged out.
		LoginChecker.logout(app);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void theMeTabsGateLogsInAKnownUserAndRefusesAWrongPassword() throws Exception {
		DefaultAct tabs = Robolectric.buildActivity(DefaultAct.class, TestSupport.startApp()).setup().get();
		tabs.findViewById(R.id.include_bottom_btn_mine).performClick();
		// While logged out, the me button starts the log-in gate instead of switching tabs, so the
		// current tab stays 0.
		Intent gate = shadowOf(tabs).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
		assertEquals(0, tabs.getTabHost().getCurrentTab());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate).setup().get();
		logIn(login, "alice", "wrong");
		// A wrong password is detected by polling the latest toast, since the answer comes back
		// asynchronously.
		TestSupport.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(new LoginChecker(app).isLoggedIn());
		assertEquals(0, UserInfo.userId);

		logIn(login, "alice", "alice123");
		// A successful log-in finishes the gate with RESULT_OK.
		TestSupport.await(() -> login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(10002, UserInfo.userId);
		assertTrue(new LoginChecker(app).isLoggedIn());

		tabs.findViewById(R.id.include_bottom_btn_mine).performClick();
		// Once logged in, the same button switches straight to tab 3.
		assertEquals(3, tabs.getTabHost().getCurrentTab());
		MyselfAct me = TestSupport.openTab(tabs, "myself");
		TestSupport.await(() -> TestSupport.texts(me.getWindow().getDecorView()).contains("爱丽丝"));
		assertTrue(TestSupport.texts(me.getWindow().getDecorView()).contains("10002"));
	}

	@Test
	public void theNextStartLogsInFromTheSavedAccountOrSessionAndAViewLinkLogsInItsUser() throws Exception {
		// a saved account (as a log-in with auto-login keeps it) and no session
		new LoginRecordManager(app).save(10002, "alice123");
		TestSupport.startApp();
		// The wait covers both the keep-account flag and the user id, so the start must have
		// restored the saved account.
		TestSupport.await(() -> SharedPrefs.getInt(app, "isKeepAccount", 0) == 1 && UserInfo.userId == 10002);

		UserInfo.userId = 0; // a new process: only the saved session is left
		DefaultAct tabs = Robolectric.buildActivity(DefaultAct.class, TestSupport.startApp()).setup().get();
		TestSupport.await(() -> UserInfo.userId == 10002);
		tabs.findViewById(R.id.include_bottom_btn_question).performClick();
		assertEquals(2, tabs.getTabHost().getCurrentTab());
		// No gate is started, which shows the session survived the reset of userId.
		assertNull(shadowOf(tabs).getNextStartedActivity());

		// a link from outside with a session the server gave bob
		LoginJsonBean bob = HttpHelper.fetchJson("http://c.example/clogin/login.aspx", "name=bob&pwd=bob123",
				new LoginJsonBean());
		// The link carries a session token taken straight from the server for the second seed
		// account, plus its user id.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://sjgs/login?type=1&forumid=1001&userid=10003&lxt="
				+ bob.userlist.get(0).lxt));
		// The flag is reset first, so the wait below proves the link set it again.
		SharedPrefs.putInt(app, "isKeepAccount", 0);
		Robolectric.buildActivity(LodingActivity.class, link).setup();
		TestSupport.await(() -> SharedPrefs.getInt(app, "isKeepAccount", 0) == 1 && UserInfo.userId == 10003);
	}

	@Test
	public void aSessionTheServerNoLongerKnowsIsClearedAtTheNextStart() throws Exception {
		TestSupport.logIn(Robolectric.buildActivity(Activity.class).setup().get(), "alice", "alice123");
		// The new server does not know the old session, so the next start must find it invalid.
		server.stop();
		server = TestSupport.startServer();
		TestSupport.startApp();
		TestSupport.await(() -> !new LoginChecker(app).isLoggedIn() && UserInfo.userId == 0);
	}

	@Test
	public void logOutFromMeOrFromSettingsAsksToConfirmThenClearsTheSessionAndTheGatesAskAgain() throws Exception {
		DefaultAct tabs = Robolectric.buildActivity(DefaultAct.class, TestSupport.startApp()).setup().get();
		TestSupport.logIn(tabs, "alice", "alice123");
		MyselfAct me = TestSupport.openTab(tabs, "myself");
		me.findViewById(R.id.ace_set_up_btn_quit_id).performClick();
		confirmLogOut(tabs);

		TestSupport.logIn(tabs, "alice", "alice123");
		me.findViewById(R.id.include_top_set_btn).performClick();
		SetUpAct setUp = Robolectric.buildActivity(SetUpAct.class, shadowOf(me).getNextStartedActivity()).setup().get();
		setUp.findViewById(R.id.ace_set_up_btn_quit_id).performClick();
		confirmLogOut(tabs);
	}

	/** Answers yes to the confirm dialog shown, then checks the log-out. */
	private void confirmLogOut(DefaultAct tabs) {
		// A notification is posted first, so an empty manager afterwards proves log-out cleared
		// it.
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// a notice of the account, which the message service clears on log-out
		nm.notify(1, new Notification.Builder(app, "msg").setContentTitle("回帖通知").build());
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		button(confirm.getWindow().getDecorView(), "确定").performClick();
		assertFalse(new LoginChecker(app).isLoggedIn());
		assertEquals(0, UserInfo.userId);
		assertEquals(0, shadowOf(nm).size());
		// After log-out, the question tab is expected to start the gate again.
		tabs.findViewById(R.id.include_bottom_btn_question).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
	}

	/** The button with that text in a view tree. */
	private static View button(View view, String text) {
		// A depth-first search that returns the first button whose text matches, or null.
		if (view instanceof Button && text.equals(((Button) view).getText().toString()))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Types the account into the log-in screen and presses its button. */
	private static void logIn(Activity login, String name, String pwd) {
		// The form is reached by position: children 1 and 2 are taken as the name and password
		// fields, and child 3 as the log-in button.
		ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0); // the head bar, then the form
		((EditText) form.getChildAt(1)).setText(name);
		((EditText) form.getChildAt(2)).setText(pwd);
		form.getChildAt(3).performClick();
	}
}
