/*
 * Builds a title, a message and a cancel/confirm button row in code, then shows the dialog from
 * its constructor unless the activity is finishing. Clicks go to onClick. With no callback set,
 * either button just dismisses. Otherwise the confirm button calls onConfirm and the cancel button
 * calls onCancel, and the dialog stays open unless the callback closes it. Setters can change the
 * texts and the callback while the dialog is already showing.
 */
package com.solrano.parts.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认框: 创建即显示, 按钮回调 DialogCallback
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private TextView titleText;
	private TextView messageText;
	private Button confirmButton;
	private Button cancelButton;
	private DialogCallback callback;

	public ConfirmDialog(Activity activity) {
		this(activity, "");
	}

	public ConfirmDialog(Activity activity, String message) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Converts 16 dp to pixels; at density 2.0, pad is 32 px.
		int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		titleText = new TextView(activity);
		titleText.setTextSize(18);
		titleText.setText("提示");
		root.addView(titleText);
		messageText = new TextView(activity);
		messageText.setPadding(0, pad, 0, pad);
		messageText.setText(message);
		root.addView(messageText);
		LinearLayout buttons = new LinearLayout(activity);
		buttons.setGravity(Gravity.RIGHT);
		cancelButton = new Button(activity);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(this);
		buttons.addView(cancelButton);
		confirmButton = new Button(activity);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(this);
		buttons.addView(confirmButton);
		root.addView(buttons);
		setContentView(root);
		// Touching outside dismisses the dialog without calling the callback.
		setCanceledOnTouchOutside(true);
		// A finishing activity's window cannot host a new dialog, so the dialog is built but not
		// shown.
		if (!activity.isFinishing()) {
			show();
		}
	}

	public void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	/**
	 * setListener and setOnConfirmListener are aliases of setCallback.
	 */
	public void setListener(DialogCallback callback) {
		this.callback = callback;
	}

	public void setOnConfirmListener(DialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void setTitle(CharSequence title) {
		titleText.setText(title);
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}

	public void setConfirmText(String text) {
		confirmButton.setText(text);
	}

	public void setCancelText(String text) {
		cancelButton.setText(text);
	}

	public void close() {
		dismiss();
	}

	@Override
	public void onClick(View v) {
		if (callback == null) {
			dismiss();
		} else if (v == confirmButton) {
			callback.onConfirm();
		} else {
			callback.onCancel();
		}
	}
}
