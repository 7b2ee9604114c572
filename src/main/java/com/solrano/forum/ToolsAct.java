/*
 * Builds a four-entry tools menu into the tools_main container. Each entry carries an id, a label,
 * an icon and a red-dot flag read from SharedPrefs, which is true when never saved.
 * GuangChangListBuilder renders the entries and sends item clicks to a ToolsItemClickListener
 * bound to this activity. onCreate inflates the layout, builds the menu, then sets the title from
 * the "title" extra.
 */
package com.solrano.forum;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solrano.mtbz.bean.GuangChnagItemBean;
import com.solrano.mtbz.util.GuangChangItemCallback;
import com.solrano.mtbz.util.GuangChangListBuilder;
import com.solrano.parts.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class ToolsAct extends BaseFragmentActivity {

	private LinearLayout toolsContainer ;	//菜单容器
	private GuangChangItemCallback itemCallback = new ToolsItemClickListener(this) ;	//菜单点击事件

	/**
	 * Shows or hides the dot based on saveFlag, but always stores false under keyName. For
	 * example, after a call with "FONT_POINT", the next buildToolItems gives that entry a false
	 * flag.
	 */
	void setPointVisible(View rightPointView , String keyName , boolean saveFlag){
		if(saveFlag){
			rightPointView.setVisibility(View.VISIBLE);
		}else{
			rightPointView.setVisibility(View.GONE);
		}

		SharedPrefs.putValue(context , keyName , false);
	}

	private void initTools(){
		findViews() ;
		bindListeners();

		//更多设置按钮
		View moreSetButton = findViewById(R.id.phone_act_head_imbtn_more_id) ;
		// The more button is hidden only when the layout contains it.
		if(moreSetButton != null){
			moreSetButton.setVisibility(View.INVISIBLE);
		}
		toolsContainer = (LinearLayout)findViewById(R.id.tools_main);
		GuangChangListBuilder adder = new GuangChangListBuilder(activity , toolsContainer, buildToolItems()) ;
		adder.setItemCallback(itemCallback);
		adder.render() ;
	}

	private List<GuangChnagItemBean> buildToolItems() {
		List<GuangChnagItemBean> items = null;
		try {
			items = new ArrayList<GuangChnagItemBean>();
			items.add(new GuangChnagItemBean(2, "铃声剪辑",
			        R.drawable.solrano_sjgs_musiccut, SharedPrefs.getBoolean(
			        		context, "MUSIC_CUT_POINT", true)));

			items.add(new GuangChnagItemBean(3, "字体",
			        R.drawable.solrano_sjgs_txt, SharedPrefs.getBoolean(
			        		context, "FONT_POINT", true)));
			
			items.add(new GuangChnagItemBean(4, "应用管理",
			        R.drawable.solrano_sjgs_set, SharedPrefs.getBoolean(
			        		context, "APP_MANAGER_POINT",true))) ;
			
			items.add(new GuangChnagItemBean(5, "系统信息",
			        R.drawable.solrano_sjgs_systeminformation,SharedPrefs.getBoolean(
			        		context, "SYSTEMINFO_POINT",true))) ;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure discards the whole list, so the caller gets null rather than a partial
			// list.
			items = null;
		}
		return items;
	}

	@Override
	protected void setupData() {
		super.setupData();
		String title = getIntent().getStringExtra("title");
		setTitleText(title);
		doubleBackExit=false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tools);
		initTools();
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
