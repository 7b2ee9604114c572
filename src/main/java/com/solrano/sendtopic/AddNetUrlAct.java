/*
 * Builds a small form in code that asks for a link title and address. It returns them to the
 * caller as the name and url extras with RESULT_OK. The address is required; an empty title falls
 * back to the address.
 */
package com.solrano.sendtopic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.parts.util.ToastUtil;
import com.solrano.sendtopic.model.AppUtils;

/**
 * 添加网络链接：输入标题和地址，返回name、url
 */
public class AddNetUrlAct extends Activity implements View.OnClickListener {
	EditText nameEdit;
	EditText urlEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int pad = AppUtils.dipToPx(this, 12);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(this);
		title.setText("添加网络链接");
		title.setTextSize(18);
		root.addView(title);
		nameEdit = new EditText(this);
		nameEdit.setHint("链接标题");
		root.addView(nameEdit);
		urlEdit = new EditText(this);
		urlEdit.setHint("链接地址（http://）");
		root.addView(urlEdit);
		Button ok = new Button(this);
		ok.setText("确定");
		ok.setOnClickListener(this);
		root.addView(ok);
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		String url = urlEdit.getText().toString().trim();
		String name = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(url)) {
			ToastUtil.showToast(this, "请输入链接地址");
			return;
		}
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		Intent data = new Intent();
		data.putExtra("name", TextUtils.isEmpty(name) ? url : name);
		data.putExtra("url", url);
		setResult(RESULT_OK, data);
		finish();
	}
}
