/*
 * Shows a list of sample apps together with a gallery. onCreate sets the layout, turns off
 * doubleBackExit and loads login info, then calls initViews, bindListeners and setupData in that
 * order, because bindListeners attaches the item listener to the gallery that initViews finds.
 * setupData ends in loadData, which starts a CallbackTask whose listener is an AppListLoadTask.
 */
package com.solrano.forum;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.solrano.mtbz.adapter.ClientListAdapter;
import com.solrano.mtbz.adapter.SolranoAppAdapter;
import com.solrano.mtbz.net.bean.ClientListBean;
import com.solrano.mtbz.task.CallbackTask;
import com.solrano.mtbz.view.MyGallery;
import com.solrano.mtbz.view.OnMyGalleryItemClickListener;

import java.util.List;

public class SolranoAppAct extends BaseActivity {
	final String TAG = "SolranoAppAct";
	SolranoAppAdapter listAdapter;
	ListView listView;
	ClientListAdapter adapterHolder;
	boolean isLoading = false;
	List<ClientListBean> clientList;
	@Override
	protected void initViews() {
		super.initViews();
		listView = (ListView) findViewById(R.id.community_solrano_app_listview_id);
		postBgImage = (ImageView) findViewById(R.id.community_solrano_app_post_img_bg_id);
		gallery = (MyGallery) findViewById(R.id.community_solrano_app_gallery_id);
		initDefaultExecutor();
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		if (titleText != null)
			titleText.setText("示例应用");

		setCallback(new AppRefreshCallback(this));
		gallery.setOnMyGalleryItemClickListener(galleryClickListener);
	}

	@Override
	protected void setupData() {
		super.setupData();
		loadData();

	}

	/**
	 * No task is started while isLoading is true, so repeated calls do not launch more than one
	 * load.
	 */
	final void loadData() {

		if (!isLoading) {
			new CallbackTask()
					.setListener(new AppListLoadTask(this)).execute();

		}
	}

	private ImageView postBgImage;
	MyGallery gallery;
	List<ClientListBean> galleryItems;
	private OnMyGalleryItemClickListener galleryClickListener = new AppItemActionListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_new_game);
		doubleBackExit = false;
		loadLoginInfo();
		initViews();

		bindListeners();
		setupData();
	}
}
