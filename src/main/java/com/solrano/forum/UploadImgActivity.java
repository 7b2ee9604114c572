/*
 * Picks a photo for the caller, either from the camera or through PhotoListAct, then returns it
 * with setResult. The "type" extra is 1 for camera and 2 for gallery, and "filepath" holds the
 * file. onCreate sets the fixed temporary path that the camera branch writes to and later checks,
 * so it runs before the listeners are bound. Results other than RESULT_OK leave this screen open
 * with nothing returned.
 */
package com.solrano.forum;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.solrano.common.util.MessageUtils;
import com.solrano.sendtopic.PhotoListAct;

import java.io.File;

public class UploadImgActivity extends Activity implements OnClickListener {
	final String logTag = "UploadImgActivity";

	Button editDataButton ;
	ImageView headImage ;
	/**
	 * Stays empty until createTmpFilePath runs in onCreate.
	 */
	String tmpFilePath ="";
	
	/** 初始化所有按钮，并为所有按钮设置监听器 */
	private void bindClickListeners() {
		((Button) findViewById(R.id.solrano_pic_from_camera_id))
			.setOnClickListener(this);
		((Button) findViewById(R.id.solrano_pic_from_gallery_id))
			.setOnClickListener(this);
		((Button) findViewById(R.id.solrano_ben_jumped_cancel_id))
			.setOnClickListener(this);
	}

	private void initViews() {
		this.editDataButton = (Button) findViewById(R.id.edit_data_btn);
		this.headImage = (ImageView) findViewById(R.id.user_headpic_iv);
	}
	
	/**
	 * The file name is fixed, so every capture reuses one file under the storage path.
	 */
	private void createTmpFilePath(){
		tmpFilePath = com.solrano.login.utils.FileUtils.getStoragePath(UploadImgActivity.this) + "/tmpface.jpg" ;
		System.out.println("tmpFilePath : --"+tmpFilePath);
	}
	
	/**
	 * Finishes right after setting RESULT_OK, so each pick returns at most once.
	 */
	public void returnResult(int type, String data) {
		Log.v(logTag, "returnResult: ..............path........ "+data);
		Intent intent = new Intent();
		intent.putExtra("type", type);
		intent.putExtra("filepath", data);
		this.setResult(RESULT_OK, intent);
		finish();
	}
	 
	@Override
	protected void onActivityResult(int requestCode, 
			int resultCode, Intent data) {
		System.out.println("Intent data:        "+data);
		if (resultCode != RESULT_OK)
			;
		else {
			System.out.println("Intent data: 2        "+data);
			switch (requestCode) {
			case 1:
				Log.v(logTag, " 拍照返回。。。。。");
				// The camera app writes to the Uri passed as output, so the file existing is the
				// success test. The old copy is deleted before launch so a stale photo cannot pass
				// this check.
				if(new File(tmpFilePath).exists()){
					Log.v(logTag, " 拍照返回。。。tmpFilePath。is exist。");
					returnResult(1, tmpFilePath);
				}
				else{
					MessageUtils.showMessage(this, "拍照失败,请重试！");
				}				
				break;
			case 2:
				// The picker reports its choice in "filePath". An empty or missing value shows a
				// retry message and keeps this screen open.
				String file = data.getStringExtra("filePath");
				if( !TextUtils.isEmpty(file) ){
					returnResult(2, file);
				}else{
					MessageUtils.showMessage(this, "请重新选择");
				}
				break;
			}	
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.solrano_pic_from_camera_id) {
			System.out.println(" select   camera  ");
			try {
				// Standard image-capture action; "output" is the key MediaStore.EXTRA_OUTPUT uses
				// for the target Uri.
				Intent t_intent = new Intent("android.media.action.IMAGE_CAPTURE");
				File file = new File(tmpFilePath) ;
				if(file.exists()) {
					System.out.println("清除之前的拍照图片...");
					file.delete() ;
				}
				
				t_intent.putExtra("output", Uri.fromFile(file));
		        startActivityForResult(t_intent, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} else if (id == R.id.solrano_pic_from_gallery_id) {
			System.out.println(" select   photo  ");
			Intent intent = new Intent(this, PhotoListAct.class) ;
			intent.putExtra("sel_goal", 10) ;
			startActivityForResult(intent, 2);

		} else if (id == R.id.solrano_ben_jumped_cancel_id) {
			finish();
		} else if (id == R.id.back) {
			finish();
		}		
	}
	
	/**
	 * Both branches request portrait, so a rotation to landscape is turned back to portrait.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		System.out.println("onConfigurationChanged ..............");
		if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			Log.i("info","onConfigurationChanged  landscape");  
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
			Log.i("info","onConfigurationChanged  portrait");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_changed_head_img);
		initViews();
		createTmpFilePath() ;
		bindClickListeners();
	}
	
	@Override
	protected void onDestroy() {
		System.out.println("onDestroy...");
		System.out.println("delete  tmp file............"+tmpFilePath);
		super.onDestroy();
	}
}
