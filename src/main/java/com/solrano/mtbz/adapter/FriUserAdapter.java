/*
 * Lists users to choose from, led by a made-up first entry labelled with the "choose all" string
 * resource. setUsers rebuilds the list with that entry at position 0, followed by the real users.
 * toggleItem and toggleSelectAll flip isChoosed flags on the beans themselves and redraw.
 * getChosenUsers collects chosen beans from position 1 on, so the made-up entry is never among
 * them.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.sjgslib.bean.FriUserBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FriUserAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<FriUserBean> users;
	/**
	 * Kept across setUsers calls. toggleSelectAll flips its isChoosed flag with the rest, which is
	 * how the first row shows the all-selected state.
	 */
	private FriUserBean allUserItem;
	/**
	 * Flips only in toggleSelectAll; toggleItem leaves it alone. The next select-all therefore
	 * acts on this flag, not on the rows' current flags.
	 */
	private boolean allSelected;

	public FriUserAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		
		allUserItem = new FriUserBean();
		allUserItem.nick = context.getResources().getString(R.string.sjgs_choice_all);
	}
	
	/**
	 * For example, with allSelected false, every entry including position 0 is set true and the
	 * flag becomes true; the next call clears them all. Does nothing before setUsers.
	 */
	public void toggleSelectAll() {
		if (users != null) {
			for (int i = 0; i < users.size(); i++) {
				if (allSelected) {
					users.get(i).isChoosed = false;
				} else {
					users.get(i).isChoosed = true;
				}
			}
			allSelected = !allSelected;
			this.notifyDataSetChanged();
		}
	}
	
	/**
	 * Needs setUsers to have run and a position in range. Toggling position 0 flips only the
	 * made-up entry's own flag, not the others.
	 */
	public void toggleItem(int position) {
		if (users.get(position).isChoosed) {
			users.get(position).isChoosed = false;
		} else {
			users.get(position).isChoosed = true;
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * The given users are copied into the adapter's own list, so later changes to the caller's
	 * list do not show. The argument must not be null. Existing isChoosed flags are kept and
	 * allSelected is not reset.
	 */
	public void setUsers(List<FriUserBean> users) {
		if (this.users == null) {
			this.users = new ArrayList<FriUserBean>();
		} else {
			this.users.clear();
		}
		this.users.add(allUserItem);
		this.users.addAll(users);
		this.notifyDataSetChanged();
	}
	
	public List<FriUserBean> getChosenUsers() {
		List<FriUserBean> chosenUsers = new ArrayList<FriUserBean>();
		// The loop starts at 1 to skip the made-up entry. users must already be set by setUsers.
		if (users.size() > 1) {
			for (int i = 1; i < users.size(); i++) {
				if (users.get(i).isChoosed) {
					chosenUsers.add(users.get(i));
				}
			}
		}
		return chosenUsers;
	}

	@Override
	public int getCount() {
		return users != null ? users.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return users != null ? users.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriUserViewHolder holder;
		if (convertView == null) {
			holder = new FriUserViewHolder(this);
			convertView = inflater.inflate(R.layout.sjgs_choice_user_one_item, null);
			holder.nickView = (TextView) convertView
					.findViewById(R.id.sjgs_choice_user_louzhu_id);
			holder.chooseButton = convertView
					.findViewById(R.id.sjgs_choice_user_chioce_imgbtn_id);
			holder.vipIcon = (ImageView) convertView
					.findViewById(R.id.sjgs_choice_user_vip_id);
			holder.atCountView = (TextView) convertView
					.findViewById(R.id.sjgs_choice_at_count_id);
			convertView.setTag(holder);
		} else {
			holder = (FriUserViewHolder) convertView.getTag();
		}
		
		FriUserBean user = (FriUserBean) getItem(position);
		if (user != null) {
			holder.nickView.setText(user.nick);
			if (user.isChoosed) {
				holder.chooseButton.setSelected(true);
			} else {
				holder.chooseButton.setSelected(false);
			}
			// An empty or null vipicon hides the icon. Otherwise the image loader fills the view
			// from that address.
			if (TextUtils.isEmpty(user.vipicon)) {
				holder.vipIcon.setVisibility(View.GONE);
			} else {
				holder.vipIcon.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(user.vipicon,
								holder.vipIcon);
			}
			// Position 0 is the made-up entry, so it has no at-count to show.
			if (position != 0) {
				holder.atCountView.setVisibility(View.VISIBLE);
				holder.atCountView.setText("(已@"+user.atcount+"次)");
			} else {
				holder.atCountView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
}
