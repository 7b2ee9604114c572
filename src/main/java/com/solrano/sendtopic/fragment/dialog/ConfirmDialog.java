/*
 * DialogFragment whose layout is built in code: a centered message above a row with the OK button
 * and then the cancel button. Callers set text and listeners through setup, or its alias init,
 * before showing it. setup returns this so the call can be chained. Each button runs its listener,
 * if one is set, and then dismisses the dialog.
 */
package com.solrano.sendtopic.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.sendtopic.model.AppUtils;

/**
 * 确认对话框：一句提示，确定、取消两个按钮
 */
public class ConfirmDialog extends DialogFragment {
	/**
	 * Set only through setup. Null listeners are allowed, and tapping then just dismisses.
	 */
	View.OnClickListener okListener;
	View.OnClickListener cancelListener;
	String okText;
	String cancelText;
	String message;

	public ConfirmDialog setup(View.OnClickListener okListener, View.OnClickListener cancelListener, String okText,
			String cancelText, String message) {
		this.okListener = okListener;
		this.cancelListener = cancelListener;
		this.okText = okText;
		this.cancelText = cancelText;
		this.message = message;
		return this;
	}

	public ConfirmDialog init(View.OnClickListener okListener, View.OnClickListener cancelListener, String okText,
			String cancelText, String message) {
		// Alias for setup.
		return setup(okListener, cancelListener, okText, cancelText, message);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 16dp in pixels, used for the outer padding and for the gap below the message.
		int pad = AppUtils.dipToPx(getActivity(), 16);
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		TextView text = new TextView(getActivity());
		text.setText(message);
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 0, 0, pad);
		root.addView(text);
		LinearLayout buttons = new LinearLayout(getActivity());
		// Width 0 with weight 1 on both buttons splits the row evenly.
		buttons.addView(createButton(okText, okListener), new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(createButton(cancelText, cancelListener), new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		return root;
	}

	private Button createButton(String text, final View.OnClickListener listener) {
		Button button = new Button(getActivity());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs first, then the dialog closes.
				if (listener != null) {
					listener.onClick(v);
				}
				// getDialog is null when the fragment is shown embedded rather than as a dialog,
				// and dismiss is skipped in that case.
				if (getDialog() != null) {
					dismiss();
				}
			}
		});
		return button;
	}
}
