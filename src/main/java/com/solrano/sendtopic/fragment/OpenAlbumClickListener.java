/*
 * Album choice in the photo-source dialog. It dismisses the dialog, then starts PhotoListAct from
 * the fragment with request code 1. PicAdapter's add tile uses the same code, so both routes
 * return results under one code.
 */
package com.solrano.sendtopic.fragment;

import android.content.Intent;
import android.view.View;

import com.solrano.sendtopic.PhotoListAct;

/**
 * 选图对话框：从相册选择
 */
class OpenAlbumClickListener implements View.OnClickListener {
	final ComposePostFragment fragment;

	OpenAlbumClickListener(ComposePostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismissDialog(fragment.photoSourceDialog);
		fragment.startActivityForResult(new Intent(fragment.activity, PhotoListAct.class), 1);
	}
}
