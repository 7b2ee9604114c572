/*
 * List adapter that shows users with an avatar, a nickname, a sex icon and a rank-and-club line.
 * Rows are inflated once and reused through a PhoneUserViewHolder kept in the view's tag, and
 * avatars load through the shared ImageLoader. Each row's container carries its PhoneUserBean as
 * its tag plus the listener given to setClickListener, so that listener reads the user from the
 * clicked view.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.mtbz.util.ImageOptionsManager;
import com.solrano.sjgslib.bean.PhoneUserBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PhoneUserAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Must not be null, because getCount, getItem and getView use it directly.
	 */
	public List<PhoneUserBean> users;
	private View.OnClickListener clickListener;
	private Resources resources;

	public PhoneUserAdapter(Context context, List<PhoneUserBean> users) {
		this.users = users;
		this.context = context;
		resources = context.getResources();
	}

	public void setClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public int getCount() {
		System.out.println(users.size() + "  =getCount.......");
		return this.users.size();
	}

	@Override
	public Object getItem(int position) {
		return this.users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhoneUserViewHolder holder = null;
		System.out.println(position + "  getview.......");
		if (convertView != null) {
			holder = (PhoneUserViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.new_item_phone_type_friends, null);
			holder = new PhoneUserViewHolder(this);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.phone_new_list_item_avater_id);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.phone_new_list_item_nickname_id);
			holder.info = (TextView) convertView
					.findViewById(R.id.phone_new_list_item_infor_id);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.mainlayout);
			convertView.setTag(holder);
		}

		PhoneUserBean user = users.get(position);
		if (user != null) {

			// A recycled row may still be loading or showing another user's avatar, so with no URL
			// the pending load is cancelled and the image cleared.
			if (!TextUtils.isEmpty(user.headimg)) {
				DisplayImageOptions options = ImageOptionsManager
						.getInstance().getOptions(
								ImageOptionsManager.OptionType.FACE_SAMLL);
				ImageLoader.getInstance().displayImage(user.headimg, holder.avatar, options);
			} else {
				ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
				holder.avatar.setImageDrawable(null);
			}

			holder.container.setTag(user);
			holder.container.setOnClickListener(clickListener);

			// Falls back to the numeric user id when the nickname is empty.
			holder.nickname
					.setText(TextUtils.isEmpty(user.nick) ? user.userid + ""
							: user.nick);
			// sex 1 picks the boys icon; any other value picks the girls icon.
			int icrid = (user.sex == 1) ? R.drawable.ace_icon_boys
					: R.drawable.ace_icon_girls;
			
			try{
				Drawable drawable = resources.getDrawable(icrid);       
				// setCompoundDrawables draws with the drawable's bounds as given, so they are set
				// to its intrinsic size first; a failure leaves the nickname without the icon.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				holder.nickname.setCompoundDrawables(null, null, drawable, null); 
			}catch(Exception e){
				
			}
			
			// Writes the empty-string default back into the bean, so later readers see "" and not
			// null.
			user.clubname = TextUtils.isEmpty(user.clubname) ? ""
					: user.clubname;
			// Example: rank 3 and club "A" give "3段    A".
			holder.info.setText(user.rank + "段    " + user.clubname);
		}
		return convertView;
	}

}
