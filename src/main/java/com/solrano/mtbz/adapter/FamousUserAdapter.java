/*
 * List adapter for a ranked user list. Each row is a FamousUserViewHolder, which registers an
 * image loader in items when it is created and binds a user and rank on each getView. Avatar
 * loading starts either per row during binding, when loadImages is set, or in a batch through
 * loadVisibleImages for rows near the visible range. setUsers supplies the users list and addUser
 * and addUsers append to it; nothing is added until a list has been set.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.solrano.forum.BaseActivity;
import com.solrano.forum.R;
import com.solrano.mtbz.bean.HomeListItemBean;
import com.solrano.sjgslib.bean.PhoneUserTopBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class FamousUserAdapter extends BaseAdapter {
	BaseActivity activity;
	ExecutorService executor;
	private LayoutInflater inflater;
	private List<PhoneUserTopBean> users = null;
	/**
	 * Read by FamousUserViewHolder.bind to decide whether each bound row starts its avatar load at
	 * once.
	 */
	boolean loadImages = false;
	/**
	 * Holds one loader per inflated row view, added by FamousUserViewHolder's constructor; each
	 * loader's position is the row it was last bound to.
	 */
	List<HomeListItemBean> items = new ArrayList<HomeListItemBean>();
	private ListView listView;

	public FamousUserAdapter(BaseActivity act, ListView listView,
			ExecutorService executor) {
		this.activity = act;
		this.listView = listView;
		this.executor = executor;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Indexes users directly, so users must have been set and position must be in range.
	 */
	public PhoneUserTopBean getUser(int position) {
		return (PhoneUserTopBean) users.get(position);
	}

	public void refresh() {
		super.notifyDataSetChanged();
	}

	/**
	 * 只加载可见范围前后两行内的头像
	 */
	public void loadVisibleImages(ListView listView) {
		try {
			if (listView == null || items.size() <= 0)
				return;

			// Widens the window by two rows on each side, e.g. first 5 and last 9 give 3 to 11;
			// with 10 users end is then clamped to 9.
			int start = listView.getFirstVisiblePosition() - 2;
			int end = listView.getLastVisiblePosition() + 2;
			start = (start < 0) ? 0 : start;

			if (users != null) {
				end = (end >= users.size()) ? (users.size() - 1) : end;
			}
			// Recycled row views keep their loader, so only loaders whose last bound position
			// falls inside the window start loading.
			for (HomeListItemBean item : items) {
				System.out
						.println("startLoadLimitItems----------------------position-"
								+ item.position
								+ "  | start "
								+ start
								+ "  end:" + end);
				if (item != null) {
					try {
						if (item.position >= start
								&& item.position <= end) {
							System.out
									.println("startLoadLimitItems-----------------------"
											+ item.position);
							item.startLoadOneItem();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends to the very list passed to setUsers, since that reference is stored as given;
	 * ignored while no list is set.
	 */
	public void addUser(PhoneUserTopBean user) {
		if (users != null && user != null) {
			users.add(user);
		}
	}

	public void setUsers(List<PhoneUserTopBean> users) {
		this.users = users;
	}

	public void setLoadImages(boolean load) {
		this.loadImages = load;
	}

	public void addUsers(List<PhoneUserTopBean> list) {
		if (list == null || list.size() <= 0 || users == null) {
			return;
		}
		for (PhoneUserTopBean t : list) {
			addUser(t);
		}
	}

	@Override
	public int getCount() {
		// Zero while no list is set, so getView and getUser are not reached in that state.
		return users == null ? 0 : users.size();
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FamousUserViewHolder holder = null;
		// A new row creates its holder, and with it a new loader in items; a recycled row reuses
		// the holder from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sjgs_quest_famous_item,
					null);
			holder = new FamousUserViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FamousUserViewHolder) convertView.getTag();
		}
		holder.bind(getUser(position), position);
		return convertView;
	}
}
