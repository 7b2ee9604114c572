/*
 * List adapter for search results, each shown as one button row that opens the matching screen
 * when tapped. Mode 1 treats every item as a PhoneTypeBean and opens its forum; any other mode
 * treats items as TopicBean and opens topic detail. setItems must run before rows are drawn,
 * because it also creates the inflater that getView uses.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.solrano.forum.R;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.bean.PhoneTypeBean;
import com.solrano.sjgslib.bean.TopicBean;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 搜索结果列表的适配器
 * 
 * 
 */
public class SearchAdapter extends BaseAdapter {
    private List items = null;
    Context context;
    private Resources resources = null;
    private LayoutInflater inflater;
    /**
     * Must match the bean type in the list, or the cast in getView throws ClassCastException.
     */
    private int mode;
    private ListView listView;
    private ExecutorService executor;
    
    /**
     * @param context
     * @param listView
     */
    public SearchAdapter(Context context, ListView listView, ExecutorService executor) {
        this.context = context;
        this.listView = listView;
        resources = this.context.getResources();
        this.executor = executor;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.BaseAdapter#notifyDataSetChanged()
     */
    public void refresh() {
        super.notifyDataSetChanged();
    }

    /**
     * 设置显示手机分类(1)或帖子
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Appends to the list given to setItems, so the caller's list changes too; ignored while no
     * list is set. Call refresh so the list redraws.
     */
    public void addItem(Object bean) {
        if (items != null) {
            items.add(bean);
        }
    }

    public void setItems(List items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Does nothing when either list is null or the new one is empty.
     */
    public void addAll(List items) {
        if (items != null && items.size() > 0 && this.items != null) {
            for (Object obj : items) {
                addItem(obj);
            }
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ButtonViewHolder holder = null;

        // A new row is inflated only when no recycled view is offered; its holder is kept as the
        // tag for reuse.
        if (convertView == null) {
            holder = new ButtonViewHolder(this);
            convertView = inflater.inflate(R.layout.phone_ace_search_history_item_a2, null);
            holder.button = (Button) convertView.findViewById(R.id.flea_market_transaction_btn_id);
            convertView.setTag(holder);
        } else {
            holder = (ButtonViewHolder) convertView.getTag();
        }

        // Mode 2 and any other value take the same topic path.
        if (mode == 1) {
            bindPhoneType(position, (PhoneTypeBean) getItem(position), holder);
        } else
            if (mode == 2) {
                bindTopic(position, (TopicBean) getItem(position), holder);
            } else {
                bindTopic(position, (TopicBean) getItem(position), holder);
            }
        return convertView;
    }

    /**
     * 绑定手机分类,点击进入对应论坛
     */
    private void bindPhoneType(int position, PhoneTypeBean info, ButtonViewHolder holder) {
        // A null item leaves the recycled button showing its previous text and click target.
        if (info != null && holder != null) {
            // The button text joins ppname and phonename with a space; the same string becomes the
            // forum title.
            String title = info.ppname + " " + info.phonename;
            holder.button.setText(title);
            CommonUtils.setCompoundDrawable(context, holder.button, R.drawable.phone_ace_ico_item_right,
                    3);
            // A new listener is set on every bind so a recycled button opens this row's item.
            holder.button.setOnClickListener(new PhoneTypeClickListener(this, info, title));
        }
    }

    /**
     * 绑定帖子,点击进入详情
     */
    private void bindTopic(int position, TopicBean info, ButtonViewHolder holder) {
        if (info != null && holder != null) {
            holder.button.setText(info.title);
            CommonUtils.setCompoundDrawable(context, holder.button, R.drawable.phone_ace_ico_item_right,
                    3);
            holder.button.setOnClickListener(new TopicClickListener2(this, info));
        }
    }
}
