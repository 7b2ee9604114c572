/*
 * Borderless translucent dialog fragment with a radio group and two buttons. configure stores the
 * button listeners, optional labels and a Handler. It must be called before the fragment is shown,
 * because onActivityCreated wires the buttons to PostTipsLeftListener and PostTipsRightListener,
 * which read these public fields at click time. The left button also reports the chosen count
 * through the handler, so the handler must be non-null when that button is used.
 */
package com.solrano.mtbz.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.solrano.forum.R;

/** 
 * 使用dialogFragment实现的提示对话框
 */
public class PostTipsDialog extends DialogFragment {
	
	View rootView;
	/**
	 * Set to this fragment in onActivityCreated; the click listeners dismiss through it and skip
	 * dismissing while it is null.
	 */
	DialogFragment dialog;
	public View.OnClickListener leftListener;
	public View.OnClickListener rightListener;
	public String leftText;
	public String rightText;
	RadioGroup countGroup;
	Handler handler;
	
	
	private void initEvents(){

    	System.out.println(" initEvent....   "  );
    	// countGroup must exist in the layout because PostTipsLeftListener reads it without a null
    	// check, while a missing button is simply skipped.
    	countGroup = (RadioGroup)rootView.findViewById(R.id.id_rg_group_ks);
		
		Button btnLeft = (Button) rootView.findViewById(R.id.ace_post_tips_btn_left_id);
		if (btnLeft != null) {
			// A null label keeps the text from the layout.
			if (leftText != null)
				btnLeft.setText(leftText);
			btnLeft.setOnClickListener(new PostTipsLeftListener(this));
		}

		Button btnRight = (Button) rootView.findViewById(R.id.ace_post_tips_btn_right_id);
		if (btnRight != null) {
			if (rightText != null)
				btnRight.setText(rightText);
			btnRight.setOnClickListener(new PostTipsRightListener(this));
		}
    }

	public PostTipsDialog configure(View.OnClickListener leftListener, View.OnClickListener rightListener,String leftText, String rightText,Handler handler){
		this.leftListener = leftListener;
		this.rightListener = rightListener;
		this.leftText = leftText;
		this.rightText = rightText;
		this.handler=handler;
		return this;
	}
	
	@Override  
	public void onActivityCreated(Bundle savedInstanceState) {  
		System.out.println("onActivityCreated..");
		// onActivityCreated runs after onCreateView, so rootView is already inflated when
		// initEvents looks up views.
		dialog = this;
		initEvents();
	    super.onActivityCreated(savedInstanceState);  
	}  

	@Override  
	public void onCreate(Bundle savedInstanceState) {  
	    super.onCreate(savedInstanceState);  
	    //设定透明背景  
	    setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
	}  

	@Override  
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	        Bundle savedInstanceState) {  
			System.out.println("onCreateView..");
	    rootView = inflater.inflate(R.layout.dialog_kaoshang, container, false);  
	    return rootView;  
	}
}
