/*
 * Lists forum members with avatar, nickname, online state, user id, role and board level; the two
 * moderator lists set through the setters decide each row's role label. Each row layout carries
 * its ForumManagerBean as tag, and a ForumManagerClickListener reads it on a tap and calls
 * openProfile. Avatars load through the universal image loader with the FACE_SAMLL options from
 * ImageOptionsManager.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.common.user.UserInfo;
import com.solrano.forum.MyselfOtherAct;
import com.solrano.forum.R;
import com.solrano.mtbz.util.ImageOptionsManager;
import com.solrano.mtbz.util.ImageOptionsManager.OptionType;
import com.solrano.sjgslib.bean.ForumManagerBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ForumManagerAdapter extends BaseAdapter {
	private List<ForumManagerBean> members;
	private List<ForumManagerBean> officialModerators;
	private List<ForumManagerBean> deputyModerators;
	public Context context;
	

	public ForumManagerAdapter(Context context,  List<ForumManagerBean> members) {
		this.members = members;
		this.context = context;
	}
	
	/**
	 * A member whose id equals UserInfo.userId opens nothing; any other id starts MyselfOtherAct
	 * with the extras userid, nick, avatar and ismyself set to false.
	 */
	final void openProfile(int userID,String nick,String headimg)
	   {
	   	if(userID!= UserInfo.userId)
	   	{
	   		Intent intent = new Intent(context, MyselfOtherAct.class);
			intent.putExtra("userid", userID);
			intent.putExtra("nick", nick);
			intent.putExtra("avatar", headimg);
			intent.putExtra("ismyself", false);
			context.startActivity(intent);
	   	}
	   }

	/**
	 * May stay null, in which case no member gets the official label; the lookup uses
	 * List.contains, so matching goes through ForumManagerBean.equals.
	 */
	public void setOfficialModerators(List<ForumManagerBean> officialModerators)
	{
		this.officialModerators=officialModerators;
	}
	
	public void setDeputyModerators(List<ForumManagerBean> deputyModerators)
	{
		this.deputyModerators=deputyModerators;
	}
	
	@Override
	public int getCount() {
		System.out.println(members.size() + "  =getCount.......");
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println(position + "  getview.......");
		ForumManagerViewHolder holder;
		if (convertView != null) {
			holder = (ForumManagerViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.bw_manage_item02, null);
			holder = new ForumManagerViewHolder(this);

			holder.avatar = (ImageView) convertView
					.findViewById(R.id.bw_magage_item02_tx_id);
			holder.nick = (TextView) convertView
					.findViewById(R.id.bw_magage_item02_yhm_id);
			holder.onlineStatus = (TextView) convertView
					.findViewById(R.id.bw_magage_item02_online_id);
			holder.userId = (TextView) convertView
					.findViewById(R.id.bw_magage_item02_zh_id);
			holder.role = (TextView) convertView
					.findViewById(R.id.bw_magage_item02_bz_id);
			holder.boardLevel = (TextView) convertView
					.findViewById(R.id.bw_magage_item02_bj_id);
			holder.rowLayout=convertView.findViewById(R.id.phone_ace_layout_submenu_id);
			convertView.setTag(holder);
		}
		
		ForumManagerBean row = members.get(position);
		
		if (row != null) {
			DisplayImageOptions options = ImageOptionsManager.getInstance()
					.getOptions(OptionType.FACE_SAMLL);

			ImageLoader.getInstance().displayImage(row.headimg,
					holder.avatar, options);
			
			// Only online == 1 counts as online; any other value, such as 0 or 2, shows the
			// offline text and clears the selected state that the view's drawables can style on.
			String status=row.online==1?"在线":"离线";
			
			holder.onlineStatus.setText(status);
			holder.onlineStatus.setSelected(row.online==1);
			holder.onlineStatus.setVisibility(View.VISIBLE);
			holder.nick.setText(row.nick);
			
			String role="";
			// The official list is checked first, so a member in both lists gets the official
			// label; a member in neither, or with both lists null, gets an empty role, which also
			// clears text left on a recycled row.
			if(this.officialModerators!=null&&this.officialModerators.contains(row))
			{
				role="正版主";
			}else if(this.deputyModerators!=null&&this.deputyModerators.contains(row))
			{
				role="副版主";
			}
			
			// Converting to a String first matters, because TextView.setText(int) treats an int as
			// a string resource id.
			holder.userId.setText(new StringBuilder().append(row.userid).toString());
			holder.role.setText(role);
			holder.boardLevel.setText("版级:"+row.bzrank);
			// The tag is refreshed on every bind, so the click listener opens the member this row
			// currently shows.
			holder.rowLayout.setTag(row);
			holder.rowLayout.setOnClickListener(new ForumManagerClickListener(this));
		}
		

		return convertView;
	}

}
