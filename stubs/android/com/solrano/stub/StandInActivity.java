// Base of the stand-in screens of the maker's separate apps: a plain screen showing its title and the extras it was started with.
package com.solrano.stub;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class StandInActivity extends Activity {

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
