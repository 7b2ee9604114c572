/*
 * Listens for the custom layout's keyboard callback. When the keyboard shows, it hides the
 * fragment's resource panel and resets its buttons. Any other state is ignored.
 */
package com.solrano.sendtopic.fragment;

import com.solrano.sendtopic.view.CustomRelativeLayout;

/**
 * 软键盘弹出时收起附件、表情面板
 */
class KeyboardChangeListener implements CustomRelativeLayout.OnKeyboardChangeListener {
	final ComposePostFragment fragment;

	KeyboardChangeListener(ComposePostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onKeyboardStateChanged(int state) {
		if (state == CustomRelativeLayout.KEYBOARD_SHOW) {
			fragment.hideResPanel();
			fragment.resetButtons();
		}
	}
}
