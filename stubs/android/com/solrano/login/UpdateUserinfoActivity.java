// Stand-in for the sign-in service's profile editor (com.solrano.login.UpdateUserinfoActivity): a plain screen showing its title and the extras it was started with.
package com.solrano.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UpdateUserinfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringBuilder sb = new StringBuilder();
		sb.append(getTitle());
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				sb.append("\n").append(key).append(": ").append(extras.get(key));
			}
		}
		TextView text = new TextView(this);
		text.setText(sb.toString());
		setContentView(text);
	}
}
