/*
 * Dialog fragment whose three stacked buttons are built in code: two configurable choices and a
 * cancel. The setters return this so texts and listeners can be chained before showing. Each
 * button runs its listener, if any, and then dismisses the dialog, so cancel only closes it. Texts
 * and listeners are read when the view is created, so later setter calls do not change buttons
 * already shown.
 */
package com.solrano.sendtopic.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrano.sendtopic.model.AppUtils;

/**
 * 两个选项加取消的对话框（默认为拍照、从相册选择）
 */
public class PhotoSourceDialog extends DialogFragment {
	String firstText = "拍照";
	String secondText = "从相册选择";
	String cancelText = "取消";
	/**
	 * Either listener may be null, and that button then only dismisses.
	 */
	View.OnClickListener firstListener;
	View.OnClickListener secondListener;

	/** 按钮文字，传null的保持默认 */
	public PhotoSourceDialog setButtonTexts(String first, String second, String cancel) {
		if (first != null) {
			firstText = first;
		}
		if (second != null) {
			secondText = second;
		}
		if (cancel != null) {
			cancelText = cancel;
		}
		return this;
	}

	public PhotoSourceDialog setClickListeners(View.OnClickListener first, View.OnClickListener second) {
		this.firstListener = first;
		this.secondListener = second;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 12dp of padding on each side, converted to pixels.
		int pad = AppUtils.dipToPx(getActivity(), 12);
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		root.addView(createButton(firstText, firstListener));
		root.addView(createButton(secondText, secondListener));
		root.addView(createButton(cancelText, null));
		return root;
	}

	private Button createButton(String text, final View.OnClickListener listener) {
		Button button = new Button(getActivity());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				// getDialog() is null when the fragment is not shown as a dialog, and dismiss is
				// skipped in that case.
				if (getDialog() != null) {
					dismiss();
				}
			}
		});
		return button;
	}
}
