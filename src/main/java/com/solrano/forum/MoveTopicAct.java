/*
 * Moves a topic to another forum. When the type extra is 1, which is the default, setupData loads
 * forums through MoveForumListTask, whose result goes to MoveTopicForumListCallback. The forums
 * appear in a ForumChoiceAdapter over the forums list. On the finish button, moveToForum takes the
 * adapter's selected index, looks up that ForumBean and runs a TopicOperationTask with operation
 * code 128, and the result goes to MoveTopicResultCallback. Type 2 calls an empty method, and any
 * other type loads nothing.
 */
package com.solrano.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.adapter.ForumChoiceAdapter;
import com.solrano.mtbz.task.MoveForumListTask;
import com.solrano.mtbz.task.TopicOperationTask;
import com.solrano.sjgslib.bean.ForumBean;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.pagebean.MoveforumlistPageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动主题
 * 
 */
public class MoveTopicAct extends BaseActivity implements View.OnClickListener {

	Context thisContext;

	private TopicBean topic;
	private int moveType = 1;
	/**
	 * Passed to ForumChoiceAdapter in initViews, and read by moveToForum at the index the adapter
	 * reports.
	 */
	List<ForumBean> forums = new ArrayList<ForumBean>();
	MoveforumlistPageBean forumPageBean;

	private TextView descriptionText, bottomDescription;
	private ListView subjectList;
	ForumChoiceAdapter adapter;

	/**
	 * 加载论坛列表
	 * 
	 */
	private void loadForumList() {
		MoveForumListTask task = new MoveForumListTask(this);
		task.setContext(thisContext);
		task.setListener(new MoveTopicForumListCallback(this));
		task.execute();
	}

	/**
	 * Created during field initialisation, so it exists before initViews passes it to the adapter.
	 */
	private Handler handler = new MoveTopicHandler(this);

	private void placeholder() {
	}

	/**
	 * 移动贴子
	 * 
	 */
	private void moveToForum() {
		int selectIndex = adapter.getSelectedIndex();
		ForumBean bean = null;
		// The size check keeps an index past the end from being used. For example, selection 3
		// with 2 forums fails the check because 2 > 3 is false, and nothing is sent. A null entry
		// is skipped the same way.
		if (forums.size() > selectIndex) {
			bean = forums.get(selectIndex);
			if (bean != null) {
				TopicOperationTask task = new TopicOperationTask(thisContext);
				task.setTopic(topic);
				task.setOperation(128);
				// The destination forum id is carried in the task's floor field.
				task.setFloor(bean.forumid);
				task.setListener(new MoveTopicResultCallback(this));
				task.execute();
			}
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Set before setupData, which uses it for the toast, and before moveToForum, which uses it
		// to build the task.
		thisContext = this;
		descriptionText = (TextView) findViewById(R.id.description_text);
		bottomDescription = (TextView) findViewById(R.id.bottom_description);
		bottomDescription.setVisibility(View.GONE);
		subjectList = (ListView) findViewById(R.id.subject_list);
		adapter = new ForumChoiceAdapter(this, forums, handler);
		subjectList.setAdapter(adapter);
		findViewById(R.id.phone_act_head_imbtn_finish_id).setOnClickListener(this);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
	}

	@Override
	protected void setupData() {
		super.setupData();
		doubleBackExit = false;
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		if (title == null) {
			title = "转移贴子";
		}
		setTitleText(title);
		topic = (TopicBean) intent.getSerializableExtra("topic");
		if (topic == null) {
			MessageUtils.showToast(thisContext, "贴子信息获取失败");
			finishWithResult();
		}
		// The type is read even after a missing topic, because finishWithResult does not return
		// from this method.
		moveType = intent.getIntExtra("type", 1);
		switch (moveType) {
		case 1:
			descriptionText.setText("移动贴子到:");
			loadForumList();
			break;
		case 2:
			placeholder();
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 完成
		case R.id.phone_act_head_imbtn_finish_id:
			moveToForum();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_phone_ace_move_topic);
		// setupData depends on descriptionText and adapter, so initViews has to run first.
		initViews();
		bindListeners();
		setupData();
	}
}
