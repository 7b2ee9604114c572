/*
 * Runs the topic-list and topic-operation tasks against the stub server and turns their listener
 * callbacks into plain return values: each helper waits until its listener has filled a
 * one-element array. One test pages through forum 1001's topics. One deletes a topic as the
 * moderator and then reads the list again. One shows a non-moderator's delete being refused, with
 * the list unchanged.
 */
package com.solrano.mtbz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solrano.TestSupport;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The first commit's tasks against the replacement server: a list read, an action, a refusal. */
@RunWith(RobolectricTestRunner.class)
public class DataTasksTest {

	private final StubServer server = TestSupport.startServer();
	/**
	 * A bare activity is the Context for every task and login; like the server, it is built fresh
	 * for each test.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void aForumsTopicListComesBackPageByPageWithTheSeededTopics() throws Exception {
		// Twelve topics at ten per page give 10 on page 1 and 2 on page 2.
		TopicListPageBean first = topics(1), second = topics(2);
		assertEquals(0, first.errortype);
		assertEquals(12, first.total);
		assertEquals(10, first.topiclist.size());
		assertEquals(2, second.topiclist.size());
		// Sticky topics come back in their own list, separate from topiclist.
		assertEquals("【必读】本版版规", first.sticktopiclist.get(0).title);
		assertEquals("Solrano S5", first.forum.forumname);
		List<String> titles = titles(first);
		titles.addAll(titles(second));
		assertTrue(titles.contains("S5 刷机教程"));
		// Index 11 of the joined titles is the last topic on page 2.
		assertEquals("水一贴", titles.get(11));
	}

	@Test
	public void aTopicTheModeratorDeletesIsGoneFromTheNextRead() throws Exception {
		TestSupport.logIn(activity, "banzhu", "bz123456");
		BasePageBean ack = delete(20010);
		assertEquals(0, ack.errortype);
		TopicListPageBean first = topics(1);
		// The moderator's delete takes the total from 12 down to 11.
		assertEquals(11, first.total);
		assertFalse(titles(first).contains("S5 和 S6 怎么选？"));
	}

	@Test
	public void aRefusalReachesTheCallbackWithItsErrortypeAndMsg() throws Exception {
		TestSupport.logIn(activity, "bob", "bob123");
		BasePageBean refusal = delete(20010);
		assertTrue(refusal.errortype != 0);
		// The server's refusal text reaches the listener unchanged in msg, and a fresh read still
		// lists the topic.
		assertEquals("你不是本版版主，没有权限", refusal.msg);
		assertTrue(titles(topics(1)).contains("S5 和 S6 怎么选？"));
	}

	/** One page of forum 1001's topics, loaded the way HomeAct loads it. */
	private TopicListPageBean topics(int page) throws Exception {
		// A lambda can capture only effectively final locals, so the listener writes into this
		// array; await polls until the slot is set.
		final TopicListPageBean[] loaded = new TopicListPageBean[1];
		new TopicListTask2(activity).setPageNo(page).setBoardId(1001).setContext(activity).setPageSize(10)
				.setListener(data -> loaded[0] = data).execute();
		TestSupport.await(() -> loaded[0] != null);
		return loaded[0];
	}

	/** Deletes a topic the way DetailAct's manager menu does. */
	private BasePageBean delete(int topicId) throws Exception {
		final BasePageBean[] answer = new BasePageBean[1];
		TopicBean topic = new TopicBean();
		topic.topicid = topicId;
		TopicOperationTask task = new TopicOperationTask(activity);
		task.setTopic(topic);
		task.setOperation(32);
		// The listener receives the page bean whether the server accepted or refused, so both
		// outcomes come back through answer.
		task.setListener(result -> answer[0] = result);
		task.execute();
		TestSupport.await(() -> answer[0] != null);
		return answer[0];
	}

	private static List<String> titles(TopicListPageBean page) {
		List<String> titles = new ArrayList<String>();
		for (TopicBean t : page.topiclist)
			titles.add(t.title);
		return titles;
	}
}
