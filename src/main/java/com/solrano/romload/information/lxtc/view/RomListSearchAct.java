/*
 * Keyword search screen for one phone model, built entirely in code: a title, a keyword field with
 * a search button, a status text and a ROM list. The button sends the trimmed keyword to
 * RomSearchModel for the first 30 results. onLoaded shows them through RomListAdapter, or puts an
 * error or no-result message in the status text. Tapping a row opens RomDetailAct.
 */
package com.solrano.romload.information.lxtc.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.parts.util.ToastUtil;
import com.solrano.romload.information.framework.bean.RomInfo;
import com.solrano.romload.information.framework.bean.RomList;
import com.solrano.romload.information.lxtc.adapter.RomListAdapter;
import com.solrano.romload.information.lxtc.model.RomSearchModel;
import com.solrano.romload.information.lxtc.util.ContentCallback;
import com.solrano.lexunspecalwindow.dialog.LoadingDialog;

/**
 * 按关键字搜索本机型的rom
 */
public class RomListSearchAct extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ContentCallback<RomList> {

	/**
	 * Read from the pid intent extra; it is 0 when absent and is sent to the search as it is.
	 */
	private int pid; // 机型id
	private EditText keywordEdit;
	private ListView listView;
	private TextView emptyView;
	private RomListAdapter adapter;
	private final RomSearchModel searchModel = new RomSearchModel();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pid = getIntent().getIntExtra("pid", 0);
		// Runs before setContentView, so BaseActivity finds no header view and sets the window
		// title instead.
		setTitle("搜索ROM");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView titleText = new TextView(this); // 头部标题
		titleText.setText("搜索ROM");
		titleText.setGravity(Gravity.CENTER);
		titleText.setPadding(16, 16, 16, 16);
		layout.addView(titleText);
		LinearLayout bar = new LinearLayout(this);
		keywordEdit = new EditText(this);
		keywordEdit.setHint("输入ROM名称");
		// Width 0 with weight 1 lets the field take all the width the button leaves.
		bar.addView(keywordEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button searchButton = new Button(this);
		searchButton.setText("搜索");
		searchButton.setOnClickListener(this);
		bar.addView(searchButton);
		layout.addView(bar);
		emptyView = new TextView(this);
		layout.addView(emptyView);
		listView = new ListView(this);
		// Height 0 with weight 1 gives the list the rest of the screen below the status text.
		layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
		// Starts empty; rows appear after the first successful search.
		adapter = new RomListAdapter(this, getApplication());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The keyword is trimmed, so input of only spaces is rejected like empty input.
		String keyword = keywordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			ToastUtil.showToast(this, "请输入关键字");
			return;
		}
		// Closed in onLoaded, which loadJson calls for both success and failure.
		LoadingDialog.show(this, "正在搜索...");
		// Each search asks for page 1 with 30 rows; this screen does no further paging.
		searchModel.search(this, pid, keyword, 1, 30);
	}

	@Override
	public void onLoaded(RomList data) {
		LoadingDialog.dismiss();
		// On failure the earlier results stay in the list and only the status text changes.
		if (data == null || data.errortype > 0) {
			emptyView.setText((data == null || TextUtils.isEmpty(data.msg)) ? "搜索失败" : data.msg);
			return;
		}
		// A null romlist is passed through, and the adapter then shows no rows.
		adapter.setRoms(data.romlist);
		emptyView.setText(data.romlist == null || data.romlist.isEmpty() ? "没有找到相关ROM" : "");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Cast without a check; every row comes from RomListAdapter, which holds only RomInfo
		// items.
		RomInfo rom = (RomInfo) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, RomDetailAct.class);
		intent.putExtra("romid", rom.romid);
		intent.putExtra("pid", pid);
		startActivity(intent);
	}
}
