/*
 * Sign-in panel. onCreate inflates the layout, then initViews sizes the window to full width and
 * content height, looks up the text, image and button views, and hides all six check images. After
 * that, the close button gets a SignInCancelListener bound to this activity.
 */
package com.solrano.forum;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class SginInAct extends BaseActivity  {
	private TextView nextText ;
	private ImageView yesOneImage ;
	private ImageView yesTwoImage ;
	private ImageView yesThreeImage ;
	private TextView nextOneText ;
	private ImageView yesOneIcon ;
	private ImageView yesTwoIcon ;
	private ImageView yesThreeIcon ;
	private ImageButton closeButton ;
	private Button signButton ;
	@Override
	protected void initViews() {
		super.initViews();
		// The window size is set after setContentView, because onCreate calls setContentView
		// before initViews.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		nextText = (TextView)findViewById(R.id.gsj_activity_sign_next_id) ;
		yesOneImage = (ImageView)findViewById(R.id.gsj_activity_sign_yes_one_id) ;
		yesTwoImage = (ImageView)findViewById(R.id.gsj_activity_sign_yes_two_id) ;
		yesThreeImage = (ImageView)findViewById(R.id.gsj_activity_sign_yes_three_id) ;
		// Both sets of three check images start hidden.
		yesOneImage.setVisibility(View.GONE);
		yesTwoImage.setVisibility(View.GONE);
		yesThreeImage.setVisibility(View.GONE);
		
		nextOneText = (TextView)findViewById(R.id.gsj_activity_sign_next_one) ;
		yesOneIcon = (ImageView)findViewById(R.id.gsj_activity_sign_yes_one) ;
		yesTwoIcon = (ImageView)findViewById(R.id.gsj_activity_sign_yes_two) ;
		yesThreeIcon = (ImageView)findViewById(R.id.gsj_activity_sign_yes_three) ;
		yesOneIcon.setVisibility(View.GONE);
		yesTwoIcon.setVisibility(View.GONE);
		yesThreeIcon.setVisibility(View.GONE);
		closeButton = (ImageButton)findViewById(R.id.gsj_activity_sign_close_id) ;
		signButton = (Button)findViewById(R.id.gsj_activity_sign_sign_id) ;
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		closeButton.setOnClickListener(new SignInCancelListener(this));
	}

	@Override
	protected void setupData() {
		super.setupData();
		
	}
	
	/**
	 * setupData runs before bindListeners here, which causes no problem because setupData adds
	 * nothing beyond the base call.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gsj_activity_sign_page) ;
		initViews();
		setupData();
		bindListeners();
	}
}
