/*
 * Dialog confirm handler that formats the date and time chosen in the two pickers and writes the
 * text into the given field.
 */
package com.solrano.forum;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

class DateTimeConfirmListener implements DialogInterface.OnClickListener
{
	final BWGroupDeleteTopicAct activity;
	private final DatePicker datePicker;
	private final TimePicker timePicker;
	private final EditText timeTextView;

	DateTimeConfirmListener(BWGroupDeleteTopicAct activity, DatePicker datePicker, 
			TimePicker timePicker, EditText timeTextView)
	{
		this.activity = activity;
		this.datePicker = datePicker;
		this.timePicker = timePicker;
		this.timeTextView = timeTextView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		StringBuffer sb = new StringBuffer();
		sb.append(String.format("%d-%02d-%02d", 
				datePicker.getYear(), 
				datePicker.getMonth() + 1, 
				datePicker.getDayOfMonth()));
		sb.append(" ");
		// Hour and minute are not zero-padded, so 9 and 5 give 9:5.
		sb.append(timePicker.getCurrentHour()).append(":").append(timePicker.getCurrentMinute());
		this.timeTextView.setText(sb);
	}
	
}
