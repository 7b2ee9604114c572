/*
 * Composes a reply that quotes another reply, with the reply and topic ids read from the intent,
 * an emoji panel under the editor and a picker whose result is handled in onActivityResult.
 * bindListeners calls setSendEnabled(1), so the send button starts disabled; setSendEnabled
 * switches it between a gray unclickable state and an enabled one. emojiPanel is created in
 * setupData and released in onDestroy.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrano.common.util.MessageUtils;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sendtopic.model.FaceEditor;

// 引用发表回复页面
public class SendRefReplyAct extends BaseActivity {
	
	int rlyId;
	int topicId;
	int sendMode=1;
	private View sendButton;//发送按钮
	protected ImageView faceButton;
	private LinearLayout faceContainer;
	public FaceEditor emojiPanel;
	private View atButton;
	EditText commentEdit;
	private String atName;
	/**
	 * The last count returned by the picker; 1, 3 and 4 select a named target.
	 */
	int atCount;
	
	//显示或隐藏表情面板
	final void setEmojiVisibility(int visibility){
		if(emojiPanel!=null){
			emojiPanel.setVisibility(visibility);
		}
	}
	
	/**
	 * A value of 1 makes the button unclickable with a gray background and 10dp side padding; 2
	 * makes it clickable with the normal background; any other value changes nothing.
	 */
	final void setSendEnabled (int enabled){
		try {
			if (enabled == 1) {
				sendButton.setClickable(false);
				sendButton
						.setBackgroundResource(R.drawable.community_send_msg_gray_btn_bg);//灰色
				int padding = CommonUtils.dip2px(activity, 10f);
				sendButton.setPadding(padding, 0, padding, 0);
			} else if (enabled == 2) {
				sendButton.setClickable(true);
				sendButton
						.setBackgroundResource(R.drawable.chat_send_message_btn_nor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		Intent intent = getIntent();
		// Missing extras leave both ids at 0.
		rlyId = intent.getIntExtra ("rlyid", 0);
		topicId = intent.getIntExtra ("topicid", 0);
		
		sendButton = findViewById(R.id.phone_act_head_imbtn_finish_id);
		
		commentEdit = (EditText)findViewById(R.id.phone_ace_comment_quote_edit_id);
		faceButton = (ImageView) findViewById(R.id.phone_ace_imgbt_face_id);
		faceContainer = (LinearLayout) findViewById(R.id.sjgs_face_include_total_layout);
		atButton = findViewById(R.id.phone_ace_imgbt_at_id);
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		sendButton.setOnClickListener(new ReplySendClickListener(this));
		faceButton.setOnClickListener(new ReplyFaceToggleListener(this));
		commentEdit.setOnClickListener(new ReplyFaceHideListener(this));
		commentEdit.addTextChangedListener(new ReplyTextWatcher(this));
		atButton.setOnClickListener(new AtPersonClickListener(this));
		//默认不能发布
		setSendEnabled(1);
	}
	
	@Override
	protected void setupData() {
		super.setupData();
		emojiPanel = new FaceEditor(activity);
		View newView = emojiPanel.getView();
		faceContainer.addView(newView);
		// The panel starts hidden; setEmojiVisibility shows or hides it later.
		emojiPanel.setVisibility(View.GONE);
		emojiPanel.attach(null, commentEdit);
		commentEdit.setMaxHeight(4000);
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode , Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request code 121 are handled.
		if (requestCode == 121) {
			if (data != null) {
				atCount = data.getIntExtra("at_num", 0);
				if (atCount != 0) {
					// Before a new name goes in, the previous one is removed at its first
					// occurrence, so repeated picks replace the name instead of stacking it.
					if(!TextUtils.isEmpty(atName)) {
						String currentCommentText = commentEdit.getText()
								.toString();
						if (!TextUtils.isEmpty(currentCommentText)) {
							int index = currentCommentText.indexOf(atName);
							if (index != -1) {
								// 已存在该@
								commentEdit
										.getEditableText()
										.delete(index, atName.length() + index);
							}
						}
					}
					// Any other count keeps the previous atName, which is then inserted again.
					if (atCount == 1) {
						atName = activity.getString(R.string.sjgs_choice_user_lz);
					} else if (atCount == 3) {
						atName = activity.getString(R.string.sjgs_choice_user_bz);
					} else if (atCount == 4) {
						atName = activity.getString(R.string.sjgs_choice_user_cbz);
					}
					
					if(!TextUtils.isEmpty(atName)) {
						MessageUtils.showToast(activity.getApplicationContext(), "已" + atName);
						// Inserted at position 0, so the name goes before the existing text.
						commentEdit.getEditableText().insert(0, atName);
					}
					
				}
				// at_msg is inserted at the start whatever at_num holds, so it ends up before any
				// name inserted above.
				String at_msg = data.getStringExtra("at_msg");
				if(!TextUtils.isEmpty(at_msg)) {
					commentEdit.getEditableText().insert(0, at_msg);
				}
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_post_quote_c6);
		doubleBackExit = false;
		initViews();
		bindListeners();
		setupData();
	}
	
	@Override
	protected void onDestroy() {
		// Released and nulled before the base teardown; setEmojiVisibility checks for null, so
		// later calls do nothing.
		if (emojiPanel != null) {
			emojiPanel.release();
			emojiPanel = null;
		}
		super.onDestroy();
	}
	
}
