/*
 * Called by ConfirmDialog when its confirm or cancel button is clicked.
 */
package com.solrano.parts.view;

/**
 * 确认框按钮回调
 */
public interface DialogCallback {
	void onConfirm();

	void onCancel();
}
