/*
 * Shows a topic-management menu whose entries depend on a permission bitmask passed in the
 * launching intent. onCreate inflates the layout and then runs initViews, bindListeners and
 * setupData in that order. initViews finds ten entry views and ten divider views and gives every
 * entry the same TopicManagerClickListener. setupData reads the forum id, the mask and two more
 * ints from the intent. It then calls updateButtonVisibility, which hides each entry and divider
 * whose bit is clear. finishWithResult closes the screen and reports RESULT_OK to the caller.
 */
package com.solrano.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class BWManagerTopicAct extends BaseActivity {

	private View mainView;
	private TextView reportView;
	private TextView bigGroupDeleteView;
	private TextView globleGroupDeleteView;
	private TextView recycleTopicView;
	private TextView recycleReplyView;
	private TextView thisForumGroupDeleteView;
	private TextView pinpaiReplyGroupDeleteView;
	private TextView manageUserReplyView;
	private TextView globalReplyGroupDeleteView;
	private TextView deleteByIdView;

	private View reportLine;
	private View bigGroupDeleteLine;
	private View globleGroupDeleteLine;
	private View recycleTopicLine;
	private View recycleReplyLine;
	private View thisForumGroupDeleteLine;
	private View pinpaiReplyGroupDeleteLine;
	private View manageUserReplyLine;
	private View globalReplyGroupDeleteLine;
	private View deleteByIdLine;

	/**
	 * Permission bitmask from the "canmanage" extra; it stays 0 until setupData runs, which would
	 * hide every entry.
	 */
	private int canManage = 0;

	/**
	 * These three values are filled from intent extras in setupData and stay package-visible next
	 * to the click listener that receives this activity.
	 */
	int forumId = 0;
	int pureFace = 0;
	int repeat = 0;

	/**
	 * Built during field initialisation with a reference to this activity, so it exists before
	 * initViews attaches it to the entries.
	 */
	private View.OnClickListener clickListener = new TopicManagerClickListener(
			this);

	// Each permission bit in canManage shows one entry together with its divider line
	private void updateButtonVisibility() {
		// Example: with canManage 0x1800 only bits 0x800 and 0x1000 are set, so only the report
		// and big-group-delete entries and their lines stay visible. Every mask tested lies below
		// the sign bit, so "> 0" is the same as "bit set".
		reportView
				.setVisibility((canManage & 0x800) > 0 ? View.VISIBLE
						: View.GONE);
		bigGroupDeleteView
				.setVisibility((canManage & 0x1000) > 0 ? View.VISIBLE
						: View.GONE);
		globleGroupDeleteView
				.setVisibility((canManage & 0x2000) > 0 ? View.VISIBLE
						: View.GONE);
		recycleTopicView
				.setVisibility((canManage & 0x4000) > 0 ? View.VISIBLE
						: View.GONE);
		recycleReplyView
				.setVisibility((canManage & 0x8000) > 0 ? View.VISIBLE
						: View.GONE);
		thisForumGroupDeleteView
				.setVisibility((canManage & 0x10000) > 0 ? View.VISIBLE
						: View.GONE);
		pinpaiReplyGroupDeleteView
				.setVisibility((canManage & 0x20000) > 0 ? View.VISIBLE
						: View.GONE);
		manageUserReplyView
				.setVisibility((canManage & 0x40000) > 0 ? View.VISIBLE
						: View.GONE);
		globalReplyGroupDeleteView
				.setVisibility((canManage & 0x80000) > 0 ? View.VISIBLE
						: View.GONE);
		deleteByIdView
				.setVisibility((canManage & 0x100000) > 0 ? View.VISIBLE
						: View.GONE);

		reportLine
				.setVisibility((canManage & 0x800) > 0 ? View.VISIBLE
						: View.GONE);
		bigGroupDeleteLine
				.setVisibility((canManage & 0x1000) > 0 ? View.VISIBLE
						: View.GONE);
		globleGroupDeleteLine
				.setVisibility((canManage & 0x2000) > 0 ? View.VISIBLE
						: View.GONE);
		recycleTopicLine
				.setVisibility((canManage & 0x4000) > 0 ? View.VISIBLE
						: View.GONE);
		recycleReplyLine
				.setVisibility((canManage & 0x8000) > 0 ? View.VISIBLE
						: View.GONE);
		thisForumGroupDeleteLine
				.setVisibility((canManage & 0x10000) > 0 ? View.VISIBLE
						: View.GONE);
		pinpaiReplyGroupDeleteLine
				.setVisibility((canManage & 0x20000) > 0 ? View.VISIBLE
						: View.GONE);
		manageUserReplyLine
				.setVisibility((canManage & 0x40000) > 0 ? View.VISIBLE
						: View.GONE);
		globalReplyGroupDeleteLine
				.setVisibility((canManage & 0x80000) > 0 ? View.VISIBLE
						: View.GONE);
		deleteByIdLine
				.setVisibility((canManage & 0x100000) > 0 ? View.VISIBLE
						: View.GONE);
	}

	@Override
	protected void initViews() {
		super.initViews();

		// context is an inherited field; it is pointed at this activity before anything else uses
		// it.
		context = this;
		setTitleText("管理贴子");

		mainView = findViewById(R.id.main_view);

		reportView = (TextView) findViewById(R.id.phone_ace_manager_report);
		reportView.setOnClickListener(clickListener);
		bigGroupDeleteView = (TextView) findViewById(R.id.phone_ace_big_group_delete);
		bigGroupDeleteView.setOnClickListener(clickListener);
		globleGroupDeleteView = (TextView) findViewById(R.id.phone_ace_globle_group_delete);
		globleGroupDeleteView.setOnClickListener(clickListener);
		recycleTopicView = (TextView) findViewById(R.id.phone_ace_manager_recycle_topic);
		recycleTopicView.setOnClickListener(clickListener);
		recycleReplyView = (TextView) findViewById(R.id.phone_ace_manager_recycle_reply);
		recycleReplyView.setOnClickListener(clickListener);
		thisForumGroupDeleteView = (TextView) findViewById(R.id.phone_ace_this_forum_group_delete);
		thisForumGroupDeleteView.setOnClickListener(clickListener);
		pinpaiReplyGroupDeleteView = (TextView) findViewById(R.id.phone_ace_pinpai_reply_group_delete);
		pinpaiReplyGroupDeleteView.setOnClickListener(clickListener);
		manageUserReplyView = (TextView) findViewById(R.id.phone_ace_manager_user_reply);
		manageUserReplyView.setOnClickListener(clickListener);
		globalReplyGroupDeleteView = (TextView) findViewById(R.id.phone_ace_global_reply_group_delete);
		globalReplyGroupDeleteView.setOnClickListener(clickListener);
		deleteByIdView = (TextView) findViewById(R.id.phone_ace_delete_by_id);
		deleteByIdView.setOnClickListener(clickListener);
		reportLine = findViewById(R.id.phone_ace_manager_report_line);
		bigGroupDeleteLine = findViewById(R.id.phone_ace_big_group_delete_line);
		globleGroupDeleteLine = findViewById(R.id.phone_ace_globle_group_delete_line);
		recycleTopicLine = findViewById(R.id.phone_ace_manager_recycle_topic_line);
		recycleReplyLine = findViewById(R.id.phone_ace_manager_recycle_reply_line);
		thisForumGroupDeleteLine = findViewById(R.id.phone_ace_this_forum_group_delete_line);
		pinpaiReplyGroupDeleteLine = findViewById(R.id.phone_ace_pinpai_reply_group_delete_line);
		manageUserReplyLine = findViewById(R.id.phone_ace_manager_user_reply_line);
		globalReplyGroupDeleteLine = findViewById(R.id.phone_ace_global_reply_group_delete_line);
		deleteByIdLine = findViewById(R.id.phone_ace_delete_by_id_line);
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
		// A missing extra reads as 0, so launching without "canmanage" leaves every entry hidden.
		forumId = intent.getIntExtra("forumid", 0);
		canManage = intent.getIntExtra("canmanage", 0);
		pureFace = intent.getIntExtra("pureface", 0);
		repeat = intent.getIntExtra("repeat", 0);

		// This relies on initViews having already filled the view fields; run before it, these
		// setVisibility calls would hit null references.
		updateButtonVisibility();
	}

	@Override
	protected void finishWithResult() {
		// The result intent is empty, so the caller gets RESULT_OK with no extras.
		setResult(Activity.RESULT_OK, new Intent());
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent dataIntent) {

		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because findViewById looks up views only in the
		// inflated content.
		setContentView(R.layout.new_phone_ace_bw_manage_note);
		initViews();
		bindListeners();
		setupData();

	}
}
