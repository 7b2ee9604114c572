/*
 * Shows the sign records passed in the launching intent as a Serializable list under "signdetail".
 * initViews reads the list, bindListeners sets the title, and setupData hands the list to a
 * SignAdapter on the ListView.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.solrano.mtbz.adapter.SignAdapter;
import com.solrano.mtbz.bean.SignItemBean;

import java.util.ArrayList;
import java.util.List;

public class SignDetailAct extends BaseActivity {
	private List<SignItemBean> signItems ;
	private ListView detailList ;
	
	@Override
	protected void initViews() {
		super.initViews();
		Intent intent = this.getIntent() ;
		Bundle bundle = intent.getExtras() ;
		signItems = (List<SignItemBean>)bundle.getSerializable("signdetail") ;
		// A missing list becomes an empty one, so the adapter never receives null and the screen
		// just shows no rows.
		if(signItems == null){
			signItems = new ArrayList<SignItemBean>() ;
		}
		detailList = (ListView)findViewById(R.id.phone_ace_list_registrat_detail) ;
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		if (titleText != null) {
			titleText.setText("签到详情");
	  	} 
	}

	@Override
	protected void setupData() {
		super.setupData();
		SignAdapter adapter = new SignAdapter(context) ;
		adapter.setItems(signItems);
		detailList.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_registration_detail) ;
		
		this.doubleBackExit = false;
		
		initViews();
		bindListeners();
		setupData();
	}
	
}
