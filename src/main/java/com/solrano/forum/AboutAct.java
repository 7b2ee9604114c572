/*
 * Shows the about screen: onCreate loads the layout and runs initViews, bindListeners and
 * setupData in that order. versionText is found before setupData writes the app version name from
 * CommonUtils into it, and the title is set only when the base class supplied a titleText.
 */
package com.solrano.forum;

import android.os.Bundle;
import android.widget.TextView;

import com.solrano.parts.util.CommonUtils;

/***
 * 功能：关于我们
 */
public class AboutAct extends BaseActivity{

	private TextView versionText;
	
	@Override
	protected void initViews() {
		super.initViews();
		versionText =  (TextView)findViewById(R.id.phone_ace_version_id);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		if(null!=titleText){
			titleText.setText("关于我们");
		}
	}

	@Override
	protected void setupData() {
		super.setupData();
		String version = CommonUtils.getVersionName(activity);
		versionText.setText(version);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_up_about);
		doubleBackExit=false;
		
		initViews();
		bindListeners();
		setupData();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
