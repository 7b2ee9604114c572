/*
 * Feeds a list of ClientListBean items to an AdapterView, inflating one gallery item layout per
 * row and reusing it through a ClientGalleryItemHolder stored as the view tag. The list and the
 * inflater both arrive through setClients, so until it is called getCount reports zero and no row
 * is built.
 */
package com.solrano.mtbz.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrano.forum.R;
import com.solrano.mtbz.net.bean.ClientListBean;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class ClientListAdapter extends BaseAdapter {

	private Activity activity = null;
	private ExecutorService executor;
	private LayoutInflater inflater;
	private List<ClientListBean> clients;

	public ClientListAdapter(Activity activity, ExecutorService executor) {
		this.activity = activity;
		this.executor = executor;
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the list, and a NullPointerException
	 * if setClients was never called.
	 */
	public ClientListBean getClient(int position) {
		return clients.get(position);
	}

	/**
	 * The inflater is fetched here rather than in the constructor, so getView depends on this call
	 * having happened first; passing null keeps getCount at zero.
	 */
	public void setClients(List<ClientListBean> clients) {
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.clients = clients;
	}

	@Override
	public int getCount() {
		return clients == null ? 0 : clients.size();
	}

	@Override
	public Object getItem(int position) {
		return getClient(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ClientGalleryItemHolder holder;
		// The holder is created once per inflated view and kept as its tag; a recycled view gets
		// it back from the tag and only bind runs again.
		if (convertView == null) {
			view = inflater.inflate(
					R.layout.community_solrano_app_gallery_item, null);
			holder = new ClientGalleryItemHolder(this, view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ClientGalleryItemHolder) convertView.getTag();
		}
		holder.bind(position);
		return view;
	}
}
