/*
 * Reply composing screen with a hidden emoji grid. The views found in initViews are used by
 * bindListeners and setupData, so onCreate must keep that order. The text field, cancel and finish
 * buttons, face button and grid items each get their own listener object holding this activity.
 * setupData sets the title and fills the grid.
 */
package com.solrano.forum;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;

import com.solrano.mtbz.adapter.FaceAdapter;
import com.solrano.mtbz.util.FaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复帖子页面
 * 
 * 
 */
public class WriteTopicAct extends BaseActivity {
	private View cancelButton, finishButton;
	EditText contentEdit;
	ImageButton faceButton;
	GridView picGrid;
	int picMode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doubleBackExit = false;
		setContentView(R.layout.phone_ace_post_comment_c6);
		initViews();
		bindListeners();
		setupData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		cancelButton = findViewById(R.id.phone_act_head_imbtn_cancel_id);
		finishButton = findViewById(R.id.phone_act_head_imbtn_finish_id);
		contentEdit = (EditText) findViewById(R.id.ace_endit_comment_content_id);
		faceButton = (ImageButton) findViewById(R.id.phone_ace_imgbt_face_id);
		picGrid = (GridView) findViewById(R.id.phone_ace_gv_endit_pic_id);
		// Starts hidden; it is still filled with emoji items in setupData.
		picGrid.setVisibility(View.GONE);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();

		contentEdit.setOnClickListener(new WriteTopicEmojiToggleListener(this));
		cancelButton.setOnClickListener(new WriteTopicHideKeyboardListener(this));
		finishButton.setOnClickListener(new WriteTopicSendListener(this));
		faceButton.setOnClickListener(new WriteTopicEmojiSwitchListener(this));
		picGrid.setOnItemClickListener(new WriteTopicEmojiItemListener(this));
	}

	@Override
	protected void setupData() {
		super.setupData();
		titleText.setText("回复");
		setupPicGrid();
	}

	public void setupPicGrid() {
		List<String> items = new ArrayList<String>();
		// Copies FACE_FILES in order, so list index i holds FACE_FILES[i].
		for (int i = 0; i < FaceUtils.FACE_FILES.length; i++) {
			items.add(FaceUtils.FACE_FILES[i]);
		}
		FaceAdapter adapter = new FaceAdapter(activity, items, 1);
		picGrid.setAdapter(adapter);
		// Color 0 is fully transparent, so the default selector highlight is replaced by nothing
		// visible.
		picGrid.setSelector(new ColorDrawable(0));
	}
}
