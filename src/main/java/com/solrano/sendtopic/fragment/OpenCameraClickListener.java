/*
 * Camera choice in the photo-source dialog: it dismisses the dialog first, then calls the
 * fragment's openCamera.
 */
package com.solrano.sendtopic.fragment;

import android.view.View;

/**
 * 选图对话框：拍照
 */
class OpenCameraClickListener implements View.OnClickListener {
	final ComposePostFragment fragment;

	OpenCameraClickListener(ComposePostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismissDialog(fragment.photoSourceDialog);
		fragment.openCamera();
	}
}
