/*
 * Lists barred users, one row per ForumBlackUserBean: user and day count, reason, an optional
 * topic link, time, scope and operator id. The topic link is parsed out of the remark text. When
 * the link carries a topicid, that id string goes into the view's tag, and the shared
 * TopicLinkClickListener opens it. setMode(1) shows a delete button on each row; its tag holds the
 * bean, and clicks go to the listener given through setDeleteListener. Set both before the list
 * draws.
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
import com.solrano.sjgslib.bean.ForumBlackUserBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForumBlackUserAdapter extends BaseAdapter {
	public Context context;
	public List<ForumBlackUserBean> blackUsers = null;
	public ForumBlackUserAdapter(Context context,List<ForumBlackUserBean> blackUsers){
		this.blackUsers = blackUsers;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		System.out.println(blackUsers.size()+"  =getCount.......");
		return blackUsers.size();
	}

	@Override
	public Object getItem(int position) {
		return blackUsers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		System.out.println(position+"  getview.......");
		ForumBlackUserViewHolder holder;
		if (convertView != null) {
			holder = (ForumBlackUserViewHolder)convertView.getTag();
		}else{
			convertView = LayoutInflater.from(context).inflate(R.layout.bw_jinyan_people_item, null);
			holder = new ForumBlackUserViewHolder(this);
			holder.deleteButton = convertView.findViewById(R.id.delete_black);
			
			holder.userView = (TextView)convertView.findViewById(R.id.bw_jinyanpeoply_user_id);
			
			holder.reasonView = (TextView)convertView.findViewById(R.id.bw_jinyanpeoply_reason_id);
			
			holder.topicView = (TextView)convertView.findViewById(R.id.bw_jinyanpeoply_tiezhi_id);
			
			holder.timeView = (TextView)convertView.findViewById(R.id.bw_jinyanpeoply_time_id);
			
			holder.scopeView = (TextView)convertView.findViewById(R.id.bw_jinyanpeoply_fanwei_id);
			
			holder.idView = (TextView)convertView.findViewById(R.id.bw_jinyanpeoply_id_id);
			
			convertView.setTag(holder);
		}
		
		// When blackUser is null the text views keep the values of the recycled row, but the
		// delete-button block below still runs, with a null tag.
		ForumBlackUserBean blackUser = blackUsers.get(position);
		if (blackUser != null) {
			
			// User id and day count are wrapped in font tags so that Html.fromHtml draws them in
			// the highlight colour between the literal words.
			String ustr = "<font color='#FFCC00'>"+blackUser.userid+"</font>"+"禁言"
					+"<font color='#FFCC00'>"+blackUser.days+"</font>"+"天";
			holder.userView.setText(Html.fromHtml(ustr));
			
			// remark must not be null, because both the matcher and the split below read it.
			String destremarknew = blackUser.remark;
			// The greedy group takes everything between "(url=" and the last "(/url)". For
			// example, "(url=x?topicid=12)Title(/url)" gives "x?topicid=12)Title".
			String regex = "\\(url=(.*)\\(/url\\)";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(destremarknew);
			// Reset before parsing, because a recycled row may still hold a title, tag and
			// listener from an entry that had a link.
			holder.topicView.setText("");
			holder.topicView.setTag(null);
			holder.topicView.setOnClickListener(null);
			holder.topicView.setClickable(false);
			// 如果带有TOPICID则显示点击跳转
			if (matcher.find()) {
				String puturl = matcher.group(1);
				if (puturl != null) {
					// Tracing "x?topicid=12)Title": splitting on ")" gives ["x?topicid=12",
					// "Title"], so "Title" is shown. Splitting the first part on "topicid=" gives
					// ["x?", "12"], so the tag is "12". With no ")" the whole capture is shown as
					// plain, unclickable text.
					String[] urls = puturl.split("\\)");
					if (urls.length > 1) {
						holder.topicView.setText(urls[1]);
						urls = urls[0].split("topicid=");
						if (urls.length > 1) {
							holder.topicView.setTag(urls[1]);
							holder.topicView.setOnClickListener(topicLinkListener);
							holder.topicView.setClickable(true);
						}
					} else {
						holder.topicView.setText(puturl);
					}
				}
			}
			// Only the text before the first "贴子" is shown as the reason. If that word is absent,
			// the whole remark is shown.
			String[] remarks = blackUser.remark.split("贴子");
			holder.reasonView.setText(remarks[0]);
			// The "kk" pattern in the Android formatter prints the hour as 1 to 24.
			CharSequence sdate = DateFormat.format("yyyy-MM-dd kk:mm:ss", blackUser.optime);
			holder.timeView.setText(sdate == null ?"" : sdate.toString());
			String scope;
			// boardtype 2 and 3 each map to a fixed label. Any other value shows the "小版" label
			// followed by forumid.
			switch (blackUser.boardtype) {
			case 2:
				scope = "大版";
				break;
			case 3:
				scope = "全站";
				break;
			default:
				scope = "小版  "+blackUser.forumid;
				break;
			}
			holder.scopeView.setText(scope);
			holder.idView.setText(blackUser.opuserid+"");
		}
		// Checked on every bind so a recycled row follows the current mode. In mode 0 the hidden
		// button keeps any old tag and listener.
		if (mode == 1) {
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setTag(blackUser);
			holder.deleteButton.setOnClickListener(deleteListener);
		}else{
			holder.deleteButton.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * Only the value 1 shows delete buttons. setMode does not redraw, so visible rows change only
	 * when they are rebound.
	 */
	private int mode = 0;
	
	public void setMode(int mode) {
		this.mode = mode;
	}

	private View.OnClickListener deleteListener;
	public void setDeleteListener(View.OnClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	/**
	 * One instance serves every row; it reads the topic id from the tag of the view that was
	 * clicked.
	 */
	private View.OnClickListener topicLinkListener = new TopicLinkClickListener(this);
}
