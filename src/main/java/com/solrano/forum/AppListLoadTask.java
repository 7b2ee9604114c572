/*
 * Loads the client list for the app screen and splits it into installed and not-installed entries
 * for the activity. The list comes from the local store while that store is fresh, and from
 * ForumApi otherwise. onStart raises the activity's loading flag. onFinish does the loading and
 * the split into the two list fields. onSuccess reads those fields to build the gallery and list
 * adapters and clears the flag, so onFinish must run before onSuccess.
 */
package com.solrano.forum;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.solrano.mtbz.adapter.ClientListAdapter;
import com.solrano.mtbz.adapter.SolranoAppAdapter;
import com.solrano.mtbz.net.ForumApi;
import com.solrano.mtbz.net.bean.ClientListBean;
import com.solrano.mtbz.net.bean.DBClientsList;
import com.solrano.mtbz.task.TaskCallback;
import com.solrano.parts.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AppListLoadTask implements TaskCallback {
    final SolranoAppAct activity;
    AppListLoadTask(SolranoAppAct act) { 
    	activity = act; 
    	//本地缓存列表的有效期: 12小时
        cacheDurationMs = 1000 * 60 * 60 * 12;
    }
    /**
     * Cache lifetime in milliseconds: 1000 × 60 × 60 × 12 = 43,200,000 for the 12 hours set in the
     * constructor.
     */
    private long cacheDurationMs;
	/**
	 * Filled by onFinish. Both stay null if the list is empty or loading fails, and
	 * installedClients also stays null when no installed-app map is returned.
	 */
	List<ClientListBean> installedClients,uninstalledClients;
	
	@Override
	public void onStart() {
		activity.isLoading = true;
	}	
	@Override
	public void onFinish() {
		try {
			long lastTime = new DBClientsList(activity.activity).getLastUpdateTimme();
			List<ClientListBean> clientlist = new ArrayList<ClientListBean>();
			// Fetches from the network when nothing was ever stored (lastTime 0) or the store is
			// stale. For example, a list stored 13 hours ago gives now > lastTime + 12 h, so it is
			// fetched again and written back, while one stored 2 hours ago is read from the store.
			if(!(lastTime > 0 && System.currentTimeMillis() <= (lastTime + cacheDurationMs))){
				clientlist = ForumApi.getClientList().clientlist;
				if(clientlist != null && clientlist.size() > 0){
					new DBClientsList(activity.activity).insert(clientlist);
				}
			}else{							
				clientlist = new DBClientsList(activity.activity).getList();
					// A fresh timestamp with an empty store still falls back to the network and
					// refills the store.
					if(clientlist == null || clientlist.size() <= 0){
						clientlist = ForumApi.getClientList().clientlist;
						if(clientlist != null && clientlist.size() > 0){
							new DBClientsList(activity.activity).insert(clientlist);
						}
					}					 
			}
			if(clientlist != null && clientlist.size() > 0){
				Map<String,String> installedots= CommonUtils.getInstalledApps(activity.activity.getApplicationContext(), 2);
				if(installedots != null && installedots.size() > 0){
					uninstalledClients = new ArrayList<ClientListBean>();
					installedClients = new ArrayList<ClientListBean>();
					for(ClientListBean item : clientlist){
						if(item != null){
							// An entry without a package name cannot match an installed app, so it
							// goes into the not-installed list.
							if(TextUtils.isEmpty(item.pkgname)){
								uninstalledClients.add(item);								
							}else{
								if(installedots.containsKey(item.pkgname)){
									installedClients.add(item);
								}else{
									uninstalledClients.add(item);
								}
							}
						}
					}
					Log.v("SolranoAppAct", "unInstallAppList isze:"+uninstalledClients.size()+"  | installAppList："+installedClients.size());
				}else{
					// Without an installed-app map, every entry goes to the list and
					// installedClients keeps its previous value.
					uninstalledClients = clientlist;					
				}				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object obj) {
		activity.isLoading = false;
		try {		
			activity.galleryItems = installedClients;
			activity.clientList = uninstalledClients;
			// When both lists are null or empty, the error status is shown and no adapter is set.
			if(((activity.galleryItems == null || activity.galleryItems.size() <= 0) && (activity.clientList == null || activity.clientList.size() <= 0) )){
				activity.showErrorStatus("很抱歉应用列表暂时为空",true);
				return;
			}else{
				if(activity.galleryItems != null && activity.galleryItems.size() > 0){
					activity.adapterHolder = new ClientListAdapter(activity.activity,activity.executor);
					activity.adapterHolder.setClients(activity.galleryItems);
					activity.gallery.setAdapter(activity.adapterHolder);
				}else{
					// With no installed entries the gallery is hidden. The list adapter is only
					// created when there are not-installed entries.
					activity.gallery.setVisibility(View.GONE);
				}
				if(activity.clientList != null && activity.clientList.size() > 0){
					activity.listAdapter = new SolranoAppAdapter(activity.activity,activity.executor);
					activity.listAdapter.setClients(activity.clientList);
					activity.listView.setAdapter(activity.listAdapter);					
				}
				activity.hideErrorStatus();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.v("SolranoAppAct", "read more over..........");
	}

}
