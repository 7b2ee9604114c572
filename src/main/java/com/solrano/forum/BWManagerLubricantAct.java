/*
 * Lets a moderator set or remove a user in a forum role chosen by the operateType extra: 0 labels
 * the buttons for moderators, 1 for deputy moderators. Each button checks the typed user id and
 * sends one MultiQueryTask. The task carries the forum id, the user id, a query type taken from
 * operateType and a set or remove flag.
 */
package com.solrano.forum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.solrano.mtbz.task.MultiQueryTask;
import com.solrano.parts.util.ToastUtil;
import com.solrano.common.util.PrefsUtil;

public class BWManagerLubricantAct extends BaseActivity implements OnClickListener{
private EditText userIdEdit;
private Button setButton,removeButton;
/**
 * op is 1 to set and 0 to remove. The id must be non-empty, must parse as an int and must be
 * non-zero; each failure shows its own toast and sends nothing.
 */
private void submitOperation(int op){
	if(TextUtils.isEmpty(userIdEdit.getText())){
		ToastUtil.showToast(mContext, "\u8bf7\u8f93\u5165\u7528\u6237ID");
	}else{
		int uid=0;
		try {
			uid=Integer.parseInt(userIdEdit.getText().toString());
		} catch (Exception e) {
			ToastUtil.showToast(mContext, "\u8f93\u5165\u7684\u7528\u6237ID\u4e0d\u5408\u6cd5");
			return;
		}
		if(uid==0){
			ToastUtil.showToast(mContext, "\u7528\u6237ID\u5f02\u5e38");
		}else{
			MultiQueryTask task=new MultiQueryTask(activity);
			task.setContext(mContext);
			task.setTargetId(forumId);
			// The user id travels in the task's offset field and the flag in its root id field.
			task.setOffset(uid);
			// operateType 0 sends query type 32 and 1 sends 64; any other value leaves the query
			// type unset.
			switch (operateType) {
			case 0:
				task.setQueryType(32);
				break;
			case 1:
				task.setQueryType(64);
				break;
		default:
			break;
		}
			task.setRootId(op);//rootid:0 cancel,1 set
			task.setListener(new LubricantCallback(this));
			task.execute();
			ToastUtil.showLoading(activity, "wating...");
		}
	}
}

Context mContext;
private int forumId=0;
private int canManage=0;
private int operateType=0;
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
		setContentView(R.layout.bw_addbanzu_page);
		initViews();
		bindListeners();
		setupData();
}

@Override
protected void initViews() {
super.initViews();
mContext=this;
  userIdEdit = (EditText) findViewById(R.id.bw_deltie_user_ed_id);
  userIdEdit.setOnClickListener(this);
  setButton = (Button) findViewById(R.id.btn_set);
  removeButton = (Button) findViewById(R.id.btn_remove);
  setButton.setOnClickListener(this);
  removeButton.setOnClickListener(this);
}

@Override
protected void bindListeners() {
super.bindListeners();
}

@Override
protected void setupData() {
super.setupData();
   doubleBackExit = false;
	forumId=PrefsUtil.getInt(this, "forumid", 0);
	if (forumId == 0) {
	ToastUtil.showToast(mContext, "\u8bba\u575b\u4fe1\u606f\u9519\u8bef");
	finish();
	}
	Intent intent = getIntent();
	// A missing extra defaults to 0, the moderator labels. Values other than 0 and 1 keep the
	// layout's own title and button texts.
	operateType = intent.getIntExtra("operateType", 0);  
	  switch (operateType) {
	  case 0:
		  setTitleText("\u6dfb\u52a0\u7f62\u514d\u7248\u4e3b");
		  setButton.setText("\u6dfb\u52a0\u7248\u4e3b");
		  removeButton.setText("\u7f62\u514d\u7248\u4e3b");
		break;
	  case 1:
		  setTitleText("\u6dfb\u52a0\u7f62\u514d\u526f\u7248\u4e3b");
		  setButton.setText("\u6dfb\u52a0\u526f\u7248\u4e3b");
		  removeButton.setText("\u7f62\u514d\u526f\u7248\u4e3b");
		break;
	  }
	
  canManage = intent.getIntExtra("canmanage", 0);
}

protected void onActivityResult(int requestCode, int resultCode, Intent data) {
switch (resultCode) {
case Activity.RESULT_OK:
switch (requestCode) {
}
break;
case Activity.RESULT_CANCELED:
break;
}
}

@Override
public void onClick(View v) {
  switch (v.getId()) {
  // The set button sends flag 1 and the remove button sends flag 0.
  case R.id.btn_set:
	submitOperation(1);
	break;
  case R.id.btn_remove:
	submitOperation(0);
	break;
  }	
}
}
