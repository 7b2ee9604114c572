/*
 * getView inflates a row or reuses one and lets a ClientItemHolder bind the position. Two listener
 * objects are created once with the adapter and kept in package fields. setClients must run before
 * the list asks for views, because it is the only place the inflater is set.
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

/**
 * 应用列表ListView的数据适配器
 * 
 */
public class SolranoAppAdapter extends BaseAdapter
{

    private List<ClientListBean> clients;
    private LayoutInflater inflater;
    Activity activity;
    private ExecutorService executor;

    /**
     * Built once per adapter and handed this adapter, rather than created for each row.
     */
    View.OnClickListener topClickListener = new DetailClickListener(this);
    View.OnClickListener bottomClickListener = new ClientDownloadClickListener(this);

    public SolranoAppAdapter(Activity activity, ExecutorService executor)
    {
        this.activity = activity;
        this.executor = executor;
    }

    public ClientListBean getClient(int position)
    {
        return clients.get(position);
    }

    public void setClients(List<ClientListBean> clients)
    {
        // getCount returns 0 while clients is null, so no view is requested before this inflater
        // exists.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.clients = clients;
    }

    @Override
    public int getCount()
    {
        return clients == null ? 0 : clients.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getClient(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ClientItemHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.community_solrano_app_listview_item, null);
            holder = new ClientItemHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
            holder = (ClientItemHolder) convertView.getTag();
        // Binding runs on every call, so a recycled row shows the data for its new position.
        holder.bind(position);
        return convertView;
    }


}
