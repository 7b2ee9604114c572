/*
 * Lets a forum manager choose an image file as the forum logo and upload it. Tapping the preview
 * or the path field opens a content picker; onActivityResult turns the returned URI into a file
 * path through the MediaStore DATA column and shows it. The finish button checks the size and
 * hands the file to BWAddLogoUploadRunnable on a new thread. initViews must run before setupData
 * because it sets context2, which setupData uses for its toast.
 */
package com.solrano.forum;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.solrano.common.util.PrefsUtil;
import com.solrano.parts.util.ToastUtil;

import java.io.File;

public class BWAddLogoAct extends BaseActivity implements View.OnClickListener {

	Context context2;
	private ImageView logoPreview;
	private EditText logoPathInput;

	int forumId = 0;
	private int canManage = 0;
	private String logoPath = "";

	/**
	 * An empty name leaves the current preview as it is; otherwise the drawable decoded from the
	 * file replaces it.
	 */
	private void showPreview(String filename) {
		if (!TextUtils.isEmpty(filename)) {
			Drawable d = Drawable.createFromPath(filename);
			logoPreview.setImageDrawable(d);
		}
	}

	/**
	 * Does nothing while no image has been picked; a file longer than 80 * 1024 = 81920 bytes is
	 * rejected before the loading indicator and the upload thread start.
	 */
	private void uploadLogo() {
		if (!TextUtils.isEmpty(logoPath)) {
			File f = new File(logoPath);
			if (f.length() > 80 * 1024) {
				ToastUtil.showToast(context2, "图片大小大于10K");
				return;
			}
			ToastUtil.showLoading(activity, "waiting...");
			Thread th = new Thread(new BWAddLogoUploadRunnable(this, f));
			th.start();
		}

	}

	/**
	 * Request code 1 is the one onActivityResult checks for the picked image.
	 */
	private void pickImage() {
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			// 只要支持打开的图片格式
			intent.setType("image/jpg;image/png;image/gif");
			startActivityForResult(intent, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		context2 = this;
		logoPreview = (ImageView) findViewById(R.id.bw_setlogo_image);
		logoPreview.setOnClickListener(this);

		logoPathInput = (EditText) findViewById(R.id.bw_setlogo_et_id);
		logoPathInput.setOnClickListener(this);

		findViewById(R.id.phone_act_head_imbtn_cancel_id).setOnClickListener(
				this);
		findViewById(R.id.phone_act_head_imbtn_finish_id).setOnClickListener(
				this);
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
			ToastUtil.showToast(context2, "论坛信息错误");
			finish();
		}
		setTitleText("论坛LOGO");
		canManage = getIntent().getIntExtra("canmanage", 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (data != null) {
					Uri uri = data.getData();
					// Queries the single DATA column of the picked item and reads its first row as
					// the file path; the text field and preview are updated only when that value
					// is not null.
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = this.getContentResolver().query(uri, proj,
							null, null, null);
					int actual_image_column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();

					logoPath = cursor.getString(actual_image_column_index);
					if (logoPath != null) {
						logoPathInput.setText(logoPath);
						showPreview(logoPath);
					}
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_act_head_imbtn_cancel_id:
			finish();
			break;
		case R.id.phone_act_head_imbtn_finish_id:
			uploadLogo();
			break;
		case R.id.bw_setlogo_et_id:
			pickImage();
			break;
		case R.id.bw_setlogo_image:
			pickImage();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bw_setlogo_page);
		initViews();
		bindListeners();
		setupData();
	}
}
