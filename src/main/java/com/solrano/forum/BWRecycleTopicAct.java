/*
 * Searches deleted topics of one forum and restores a selected one. Each of the three search
 * buttons sets a seek type and starts a fresh search, which needs a non-empty keyword.
 * searchTopics starts a TopicDelBakListTask whose results go to a RecycleTopicListCallback, while
 * a RecycleTopicScrollListener is attached to the list. restoreTopic sends a MultiQueryTask for
 * one topic id, with the result handled by RecycleTopicCallback. The shared topicList backs the
 * adapter and sets the next page to fetch.
 */
package com.solrano.forum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.mtbz.adapter.TopicDelBakAdapter;
import com.solrano.mtbz.task.MultiQueryTask;
import com.solrano.mtbz.task.TopicDelBakListTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicDelBakBean;

import java.util.ArrayList;
import java.util.List;

public class BWRecycleTopicAct extends BaseActivity implements View.OnClickListener {

	static int pageSize = 20;

	ListView listView;
	TopicDelBakAdapter adapter;

	private TextView titleView;
	private TextView descriptionView;

	/**
	 * Stays -1 until the first search starts; searchTopics ignores negative types.
	 */
	int seekType = -1;

	private EditText keywordEdit;
	private Button tieSeekButton;
	private Button userSeekButton;
	private Button titleSeekButton;
	List<TopicDelBakBean> topicList = new ArrayList<TopicDelBakBean>();
	boolean loading = false;

	/**
	 * Loading footer, hidden for a fresh search and shown while a further page is fetched.
	 */
	View footerView;

	private int forumId = 0;

	void restoreTopic(TopicDelBakBean topic) {
		// A null topic does nothing, so no request is sent and no progress is shown.
		if (topic != null) {
			MultiQueryTask task = new MultiQueryTask(activity);
			task.setContext(context);
			task.setCategoryId(topic.TopicID);
			task.setTargetId(forumId);
			// The query type is a fixed value and the topic id goes through setCategoryId.
			task.setQueryType(16384);
			task.setListener(new RecycleTopicCallback(this));
			task.start();

			ToastUtil.showProgress(activity, "waiting...");
		}
	}

	final void searchTopics(int type, final boolean reflash) {

		if (type >= 0) {
			TopicDelBakListTask task = new TopicDelBakListTask(activity);
			// The seek type is passed through setPageNo, and the page number computed below goes
			// through setUserId.
			task.setPageNo(type);
			task.setContext(context);
			task.setForumId(forumId);
			task.setKeyword(keywordEdit.getText().toString());
			// Example: 45 rows at pageSize 20 gives ceil(2.25)+1 = page 4, and a refresh always
			// asks for page 1.
			int nextPage = reflash ? 1 : (int) (Math.ceil(topicList.size() * 1.0 / pageSize) + 1);
			task.setUserId(nextPage);
			task.setPageSize(pageSize);
			task.setListener(new RecycleTopicListCallback(this, reflash));
			task.start();

			loading = true;
			if (reflash) {
				CommonUtils.hideView(listView, footerView);
				ToastUtil.showProgress(activity, "waiting...");
			} else {
				CommonUtils.showView(listView, footerView);
			}
		}
	}

	private void startSearch(int seekType) {
		// An empty keyword only shows a toast, and seekType keeps its earlier value.
		if (TextUtils.isEmpty(keywordEdit.getText())) {
			ToastUtil.showToast(context, "请输入查找内容");
		} else {
			// The type is stored before searching so later page loads can reuse it.
			this.seekType = seekType;
			searchTopics(seekType, true);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		tieSeekButton = (Button) findViewById(R.id.bw_recover_manager_tieseek_id);
		userSeekButton = (Button) findViewById(R.id.bw_recover_manager_userseek_id);
		titleSeekButton = (Button) findViewById(R.id.bw_recover_manager_titleseek_id);
		titleView = (TextView) findViewById(R.id.small_title);
		descriptionView = (TextView) findViewById(R.id.description_text);

		keywordEdit = (EditText) findViewById(R.id.bw_deltie_user_ed_id);
		listView = (ListView) findViewById(R.id.del_list);

	}

	@Override
	protected void bindListeners() {
		super.bindListeners();

		tieSeekButton.setOnClickListener(this);
		userSeekButton.setOnClickListener(this);
		titleSeekButton.setOnClickListener(this);
	}

	@Override
	protected void setupData() {
		super.setupData();
		doubleBackExit = false;
		forumId = getIntent().getIntExtra("forumid", 0);
		setTitleText("恢复贴子管理");
		titleView.setText("查找贴子");

		adapter = new TopicDelBakAdapter(context, topicList);
		adapter.setClickListener(new RecycleTopicClickListener(this));
		// The footer is attached and then hidden right away, so it only appears once searchTopics
		// loads a further page.
		footerView = addLoadingFooter(listView);
		CommonUtils.hideView(listView, footerView);

		listView.setAdapter(adapter);
		listView.setOnScrollListener(new RecycleTopicScrollListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Buttons map to seek types: topic 1, title 2, user 3.
		case R.id.bw_recover_manager_tieseek_id: {
			startSearch(1);
		}
			break;
		case R.id.bw_recover_manager_userseek_id: {
			startSearch(3);
		}
			break;
		case R.id.bw_recover_manager_titleseek_id: {
			startSearch(2);
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.bw_recover_manage_page);
		initViews();
		bindListeners();
		setupData();

	}
}
