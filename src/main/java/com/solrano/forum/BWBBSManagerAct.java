/*
 * Shows a forum or user management menu whose entries depend on permission bits. initViews reads
 * the canmanage and type extras, fills menuItems through addMenuItems and hands the list to an
 * ArticleTextAdapter whose clicks go to ManagerMenuClickListener. setupData checks that a forum id
 * is stored in preferences and titles the page by type.
 */
package com.solrano.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.common.util.PrefsUtil;
import com.solrano.mtbz.adapter.ArticleTextAdapter;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sendtopic.bean.ArticleType;

import java.util.ArrayList;
import java.util.List;

/***
 * 功能：论坛管理
 */
public class BWBBSManagerAct extends BaseActivity implements View.OnClickListener {

	Context context3;
	private ListView listView;
	private ArticleTextAdapter menuAdapter;
	private List<ArticleType> menuItems = new ArrayList<ArticleType>();

	int forumId = 0;
	int canManage = 0;
	private int type = 0;
	private TextView titleText2;

	/**
	 * Type 0 adds the LOGO and rules items for bits 0x2 and 0x4. Type 1 adds mute and unmute for
	 * any of 0x8, 0x10 or 0x00800000, moderator items for 0x20 or 0x1000000, and deputy items for
	 * 0x40. For example canManage 0x6 with type 0 gives both forum items, and any other type gives
	 * an empty menu.
	 */
	private void addMenuItems(int index) {
		switch (index) {
		case 0:// 论坛
			if ((canManage & 0x2) > 0) {
				menuItems.add(new ArticleType(0, "设置LOGO"));
			}
			if ((canManage & 0x4) > 0) {
				menuItems.add(new ArticleType(1, "个性版规"));
			}
			break;
		case 1:// 用户管理
			if (((canManage & 0x00800000) > 0) || ((canManage & 0x8) > 0)
					|| ((canManage & 0x10) > 0)) {
				menuItems.add(new ArticleType(2, "用户禁言"));
				menuItems.add(new ArticleType(3, "用户解禁"));
			}
			if (((canManage & 0x20) > 0) || ((canManage & 0x1000000) > 0)) {
				menuItems.add(new ArticleType(4, "版主添加罢免"));
			}
			if ((canManage & 0x40) > 0) {
				menuItems.add(new ArticleType(5, "副版主添加罢免"));
			}
			break;
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		context3 = this;
		listView = (ListView) findViewById(R.id.act_bwmanager_list);
		titleText2 = (TextView) findViewById(R.id.small_title);
		Intent intent = getIntent();
		canManage = intent.getIntExtra("canmanage", 0);
		type = intent.getIntExtra("type", 0);
		addMenuItems(type);
		menuAdapter = new ArticleTextAdapter(context3, menuItems);
		menuAdapter.setClickListener(new ManagerMenuClickListener(this));
		listView.setAdapter(menuAdapter);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
	}

	@Override
	protected void setupData() {
		super.setupData();
		doubleBackExit = false;
		forumId = PrefsUtil.getInt(this, "forumid", 0);
		if (forumId == 0) {
			ToastUtil.showToast(context3, "论坛信息错误");
			finish();
		}
		switch (type) {
		case 0:
			setTitleText("论坛管理");
			titleText2.setText("论坛管理");
			break;
		case 1:
			setTitleText("用户管理");
			titleText2.setText("用户管理");
			break;
		}
		// Reads the same extra again; the menu was already built from the value read in initViews,
		// so this does not change it.
		canManage = getIntent().getIntExtra("canmanage", 0);
	}

	@Override
	public void onClick(View v) {
		// Ignores which view was clicked and opens BWSendGroupMsgAct with the forum id and an
		// empty title.
		Intent intent = new Intent(this, BWSendGroupMsgAct.class);
		intent.putExtra("forumid", forumId);
		v.getId();
		intent.putExtra("title","");
		context3.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bw_luntan_manager_page);
		initViews();
		bindListeners();
		setupData();
	}
}
