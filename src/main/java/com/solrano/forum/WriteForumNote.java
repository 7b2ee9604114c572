/*
 * Activity for adding or editing a forum rule note. setupData reads operateType from the launch
 * intent and, when editing, fills both fields from the passed TopicNoteBean. submitNote later
 * checks both fields and sends them through a MultiQueryTask; its mode, and in edit mode the
 * note's TopicID, follow that same operateType. The header finish button submits, and cancel calls
 * finishWithResult.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solrano.mtbz.task.MultiQueryTask;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicNoteBean;

/*
 * 写入版规，编辑和新增
 * 
 */
public class WriteForumNote extends BaseActivity implements View.OnClickListener {



	/*
	 * OperateType 0 新增 1 编辑
	 */
	private int operateType = 0;
	// 当前版块ID
	private int forumId = 0;
	private EditText titleEdit;
	private EditText contentEdit;

	// 传入的版规
	private TopicNoteBean topicNote;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_forum_note);
		initViews();
		bindListeners();
		setupData();
	}

	@Override
	protected void initViews() {
		super.initViews();

		titleEdit = (EditText) this
				.findViewById(R.id.post_edit_title_content_id);
		contentEdit = (EditText) this
				.findViewById(R.id.ace_post_edit_content_id);

		findViewById(R.id.phone_act_head_imbtn_finish_id)
				.setOnClickListener(this);
		findViewById(R.id.phone_act_head_imbtn_cancel_id)
				.setOnClickListener(this);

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
		operateType = intent.getIntExtra("operateType", 0);
		switch (operateType) {
		// 新增版规
		case 0:
			setTitleText("新增版规");
			break;

		// 编辑版规
		case 1:
			setTitleText("编辑版规");
			topicNote = (TopicNoteBean) intent
					.getSerializableExtra("topicnote");
			// finish() does not end this method, so the break is what skips filling the fields,
			// and forumid is still read below.
			if (topicNote == null) {
				ToastUtil.showToast(context, "版规信息获取错误，请重试...");
				finish();
				break;
			}
			titleEdit.setText(topicNote.Title);
			contentEdit.setText(topicNote.content);
			break;
		default:
			break;
		}

		forumId = intent.getIntExtra("forumid", 0);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 完成
		case R.id.phone_act_head_imbtn_finish_id:
			submitNote();
			break;
		// 取消
		case R.id.phone_act_head_imbtn_cancel_id:
			finishWithResult();
			break;
		default:
			break;
		}

	}

	// 提交版规
	private void submitNote() {
		// Content is checked before title, so with both empty only the content message shows.
		if (TextUtils.isEmpty(contentEdit.getText()) == true)
			ToastUtil.showToast(context, "内容不能为空");
		else if (TextUtils.isEmpty(titleEdit.getText()) == true) {
			ToastUtil.showToast(context, "标题不能为空");
		} else {

			MultiQueryTask task = new MultiQueryTask(activity);
			task.setContext(context);
			task.setQueryType(4);

			// Keyword B carries the content and keyword A the title, with the forum id as target.
			task.setKeywordB(contentEdit.getText().toString());
			task.setKeywordA(titleEdit.getText().toString());
			task.setTargetId(forumId);

			switch (operateType) {
			// 新增版规
			case 0:
				task.setMode(1);
				break;

			// 编辑版规
			case 1:
				task.setMode(2);
				// Uses the TopicNoteBean loaded in setupData for edit mode.
				task.setCategoryId(topicNote.TopicID);
				break;
			default:
				break;
			}

			task.setListener(new WriteForumNoteCallback(this));

			// A plain toast rather than the loading overlay is shown while the task runs.
			ToastUtil.showToast(context, "waiting...");
			task.execute();
		}

	}


}
