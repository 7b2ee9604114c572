package com.solrano.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrano.login.task.LoginTask;
import com.solrano.login.utils.LoginChecker;

/**
 * 登录页（LoginChecker.checkLogin 未登录时打开）：用户名、密码、登录按钮
 * 登录成功后以 RESULT_OK 返回
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	EditText nameEdit;
	EditText pwdEdit;
	Button loginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("登录");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// 头部标题栏（应用没有窗口标题栏）
		LinearLayout head = new LinearLayout(this);
		head.setOrientation(LinearLayout.HORIZONTAL);
		TextView titleText = new TextView(this);
		titleText.setText("登录");
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		titleText.setPadding(pad, pad, pad, pad);
		head.addView(titleText);
		layout.addView(head);
		nameEdit = new EditText(this);
		nameEdit.setHint("用户名/ID");
		nameEdit.setSingleLine(true);
		nameEdit.setText(new LoginChecker(this).getUserName());
		pwdEdit = new EditText(this);
		pwdEdit.setHint("密码");
		pwdEdit.setSingleLine(true);
		pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		loginButton = new Button(this);
		loginButton.setText("登录");
		loginButton.setOnClickListener(this);
		layout.addView(nameEdit);
		layout.addView(pwdEdit);
		layout.addView(loginButton);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		String name = nameEdit.getText().toString().trim();
		String pwd = pwdEdit.getText().toString();
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
			Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		LoginTask task = new LoginTask(this);
		task.setAccount(name, pwd, "");
		task.setAutoLogin(true);
		task.setListener(new LoginScreenCallback(this));
		task.start();
	}
}
