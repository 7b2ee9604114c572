/*
 * Manages a forum's custom rule notes. setupData reads the forum id from preferences, wires a
 * TopicNoteAdapter whose delete and edit clicks go to listener classes, and calls loadNotes.
 * loadNotes shows a loading indicator and runs NoteListTask with the forum id, delivering the
 * result to NoteListLoadCallback. The add button opens WriteForumNote for a result, and a returned
 * refresh flag reloads the list. initViews must run before setupData because it sets context4 and
 * listView.
 */
package com.solrano.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solrano.common.util.PrefsUtil;
import com.solrano.mtbz.adapter.TopicNoteAdapter;
import com.solrano.mtbz.task.NoteListTask;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicNoteBean;

import java.util.ArrayList;
import java.util.List;

/***
 * 功能：个性版规编辑
 */
public class BWBBSNoteEditAct extends BaseActivity implements View.OnClickListener{

	Context context4;
	private View addButton;
	private View cancelButton;
	
	private ListView listView;
	TopicNoteAdapter noteAdapter;
	
	int forumId = 0;
	/**
	 * The same list object is handed to the adapter in setupData.
	 */
	List<TopicNoteBean> noteList = new ArrayList<TopicNoteBean>();
	private int canManage =0;

	final void loadNotes(){
		NoteListTask task = new NoteListTask(activity);
		task.setContext(context4).setUserId(forumId);
		ToastUtil.showLoading(activity, "loading...");
		task.setUserId(forumId);
		task.setListener(new NoteListLoadCallback(this));
		task.start();
	}
	
	/**
	 * Passes the forum id and uses request code 3, one of the two codes onActivityResult accepts.
	 */
	private void openWriteNote(){
		Intent intent = new Intent(context4,WriteForumNote.class);
		intent.putExtra("forumid", this.forumId);
		startActivityForResult(intent, 3);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		context4 = this;
		listView = (ListView)findViewById(R.id.act_list);
		addButton = findViewById(R.id.phone_act_head_imbtn_add_id);
		cancelButton =  findViewById(R.id.phone_act_head_imbtn_cancel_id);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		addButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	protected void setupData() {
		super.setupData();
		doubleBackExit=false;
		forumId = PrefsUtil.getInt(this, "forumid", 0);
		if(forumId ==0){
			ToastUtil.showToast(context4	, "论坛信息错误");
			finish();
		}
		setTitleText("个性版规");
		canManage = getIntent().getIntExtra("canmanage", 0);
		noteAdapter = new TopicNoteAdapter(context4, noteList);
		noteAdapter.setDeleteListener(new BWBBSNoteDeleteClickListener(this));
		noteAdapter.setEditListener(new NoteEditClickListener(this));
		listView.setAdapter(noteAdapter);
		loadNotes();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 1 and 3 are handled the same way: only RESULT_OK with refresh=true reloads the
		// notes, and anything else leaves the list as it is.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (data != null) {
					boolean isNeedToCheck = data.getBooleanExtra("refresh", false);
					if (isNeedToCheck) {
						loadNotes();
					}
				}
				break;
			case 3:
				if(data!=null){
					boolean isRefresh = data.getBooleanExtra("refresh",false);
					if(isRefresh){
						loadNotes();
					}
				}
				break;
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.phone_act_head_imbtn_add_id:
			openWriteNote();
			break;
		case R.id.phone_act_head_imbtn_cancel_id:
			// The cancel button closes the screen through finishWithResult rather than a plain
			// finish.
			finishWithResult();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bw_gexingbangui_page);
		initViews();
		bindListeners();
		setupData();
	}	
}
