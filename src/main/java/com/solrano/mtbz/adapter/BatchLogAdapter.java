/*
 * Lists BatchLogBean entries, one row per log, showing a formatted time and a title line built
 * from the operator id and the log content. Rows are inflated once and their two text views cached
 * in a BatchLogViewHolder tagged onto the row.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.sjgslib.bean.BatchLogBean;

import java.util.List;

public class BatchLogAdapter extends BaseAdapter {
	public List<BatchLogBean> logs;
	public Context context;

	public BatchLogAdapter(Context context, List<BatchLogBean> logs) {
		this.logs = logs;
		this.context = context;
	}

	@Override
	public int getCount() {
		System.out.println(logs.size() + "  =getCount.......");
		return logs.size();
	}

	@Override
	public Object getItem(int position) {
		return logs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println(position + "  getview.......");
		BatchLogViewHolder holder;
		if (convertView != null) {
			holder = (BatchLogViewHolder) convertView.getTag();
		} else {

			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.bw_log_item, null);
			holder = new BatchLogViewHolder(this);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.bw_log_title_id);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.bw_log_text_id);
			convertView.setTag(holder);
		}
		BatchLogBean log = logs.get(position);
		if (log != null) {
			// In this pattern kk counts hours from 1 to 24, so midnight reads 24, not 00; a null
			// result becomes an empty string below.
			CharSequence time = DateFormat.format("yyyy-MM-dd kk:mm", log.credate);
			holder.timeView.setText(time ==null?"":time.toString());
			
			StringBuilder builder = new StringBuilder();
			// The text reads ID:, then the operator id inside a font tag, then the content with no
			// separator; Html.fromHtml parses the whole string, so any markup inside content is
			// rendered too.
			builder.append("ID:<font color='#FFCC00'>").append(log.opuserid).append("</font>")
					.append(log.content);
			
			holder.titleView.setText(Html.fromHtml(builder.toString()));
		}

		return convertView;
	}

}
