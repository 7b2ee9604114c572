package com.solrano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solrano.common.config.AppConfig;
import com.solrano.common.user.UserInfo;
import com.solrano.forum.DefaultAct;
import com.solrano.forum.LodingActivity;
import com.solrano.login.task.LoginTask;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTabHost;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Shared set-up: the replacement server on loopback, with the app's server setting pointed at it. */
public class TestSupport {

	public static StubServer startServer() {
		StubServer server = StubServer.start(0);
		AppConfig.serverAddress = server.address();
		return server;
	}

	/** Logs a seed user in through the app's own log-in task, as the log-in screen does. */
	public static void logIn(Activity activity, final String name, String pwd) throws Exception {
		UserInfo.userId = 0;
		LoginTask task = new LoginTask(activity);
		task.setAccount(name, pwd, "");
		task.setAutoLogin(true);
		task.start();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return UserInfo.userId > 0 && name.equals(UserInfo.userName);
			}
		});
	}

	/** Lets the system's DownloadManager finish the download enqueued last: marks it done and broadcasts its completion. */
	public static DownloadManager.Request finishLastDownload(Context context) {
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor c = dm.query(new DownloadManager.Query());
		long id = -1;
		while (c.moveToNext())
			id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
		c.close();
		DownloadManager.Request request = shadowOf(dm).getRequest(id);
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(Looper.getMainLooper()).idle();
		return request;
	}

	/** Runs the main looper until the condition holds (background tasks post their results to it). */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Starts the launcher and lets its 1.5 s splash pass: the app's start, up to the screen it opens. */
	public static Intent startApp() {
		Activity splash = Robolectric.buildActivity(LodingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		return shadowOf(splash).getNextStartedActivity();
	}

	/**
	 * Opens one tab's screen the way DefaultAct's TabHost does, with the Intent of that tab (under Robolectric a
	 * TabHost keeps its tabs' Intents but starts no activity inside itself).
	 */
	public static <T extends Activity> T openTab(DefaultAct tabs, String tag) {
		Intent intent = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		try {
			@SuppressWarnings("unchecked")
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Whether a list's adapter holds an item whose text (its toString or its title field) is the given one. */
	public static boolean listed(AdapterView<?> list, String text) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			try {
				if (item != null && text.equals(String.valueOf(item.getClass().getField("title").get(item)))) {
					return true;
				}
			} catch (Exception e) {
				// not a topic row
			}
		}
		return false;
	}

	/** Lays a view out tall enough to show all its rows. */
	public static void layOut(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 50000);
	}

	/** Pulls a pull-to-refresh list down as a finger does. */
	public static void pull(View pullToRefresh) {
		long t = SystemClock.uptimeMillis();
		pullToRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		pullToRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
		pullToRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
	}

	/** The first view of a type in a view tree. */
	public static <T extends View> T first(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = first(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first text view under the root that shows the given text. */
	public static TextView findText(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = findText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The texts a screen shows, in view order. */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
