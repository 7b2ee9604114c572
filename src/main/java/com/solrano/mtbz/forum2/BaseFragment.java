/*
 * Abstract base for the forum fragments. onAttach casts the host activity to ForumChosenListener.
 * onActivityCreated runs a fixed setup: cache the activity, find the shared error views in
 * rootView, then call the subclass hooks initViews, initData and initListeners in that order.
 * Subclasses must assign rootView in onCreateView, because every lookup reads from it. The error
 * helpers show or hide a status layout with a message and an optional icon, and skip any error
 * view that was not found.
 */
package com.solrano.mtbz.forum2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.forum.BaseFragmentActivity;
import com.solrano.forum.R;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	BaseFragmentActivity activity;
	public String tag = "BaseFragment";
	public int index = -1;//fragment的索引
	public boolean loaded = false;//是否已加载
	View rootView;
	 ForumChosenListener host;
	 
	protected View errorLayout;
	protected TextView errorText;
	protected ImageView errorImage;
	
	protected void initErrorViews(){
		try {
			// Each lookup needs rootView to be set. An exception is logged and leaves the error
			// fields null, which the show and hide helpers tolerate.
			errorLayout = rootView.findViewById(R.id.show_error_status_layout);
			errorText = (TextView) rootView.findViewById(R.id.show_error_status_text);
			errorImage = (ImageView) rootView.findViewById(R.id.show_error_status_image);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	protected void showErrorRes(int rid,boolean hasIcon,int iconid){
		try {
			// getString needs the fragment to be attached, so the message is shown only while
			// isAdded is true.
			if(isAdded()){
				showErrorMessageWithIcon(getString(rid),hasIcon,iconid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	protected void showErrorMessage(String message,boolean hasIcon) 
	{ 
		showErrorMessageWithIcon(message,hasIcon,0);
	}
	/**
	 * 显示错误icon
	 * @param message 提示信息
	 * @param iconid icon资源iD
	 */
	protected void showErrorMessageWithIcon(String message,boolean hasIcon,int iconid) 
	{
		if(errorLayout != null && errorText != null){
			errorLayout.setVisibility(View.VISIBLE);
			errorText.setText(message);		
		}
		
		if(errorImage != null){
			// An iconid of 0 or less keeps the current image, so showErrorMessage, which passes 0,
			// only toggles visibility.
			if(iconid > 0){
				errorImage.setImageResource(iconid);
			}
			errorImage.setVisibility(hasIcon?View.VISIBLE:View.GONE);
		}
	} 
	
	
	public abstract void initViews();
	
	public abstract void initData();
	public abstract void initListeners();
	
	public void ensureActivity(){
		if(activity == null)
			activity = (BaseFragmentActivity) getActivity();
	}
	
	/**
	 * 隐藏错误状态
	 */
	protected void hideErrorStatus() {
		if (errorLayout != null)
			errorLayout.setVisibility(View.GONE);
	}
	
	
	public void onShowView() {
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {		
		try{
			// Order matters: activity must be set before the hooks use it, and the error views
			// before initData may show an error. One exception stops the remaining steps but is
			// swallowed, so super.onActivityCreated still runs.
			ensureActivity();
			initErrorViews();
			initViews();
			initData();
			initListeners();
		}catch(Exception e){
			e.printStackTrace();;
		}
		super.onActivityCreated(savedInstanceState);
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		try{
			// A host that is not a ForumChosenListener throws ClassCastException here; it is
			// logged and host stays null.
			host = (ForumChosenListener) activity;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		 System.out.println("click....................");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		 System.out.println(tag+"   onDestroy.......");
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		System.out.println("onSaveInstanceState........................ ");
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	
}
