/*
 * List adapter that shows SignItemBean entries as a title above HTML content whose links can be
 * tapped. The inflater is created in the constructor, but setItems must supply a list before
 * getItem or getSignItem are called; getCount reports 0 while no list is set.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.mtbz.bean.SignItemBean;

import java.util.List;

public class SignAdapter extends BaseAdapter {

    private Context context;
    private List<SignItemBean> items;
    private LayoutInflater inflater;

    /**
     * @param context
     */
    public SignAdapter(Context context) {
        super();
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Throws if items is null; only call for positions below getCount.
     */
    public SignItemBean getSignItem(int position) {
        return items.get(position);
    }

    /**
     * @param items the items to set
     */
    public void setItems(List<SignItemBean> items) {
        this.items = items;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return getSignItem(position);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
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
        View view = null;
        SignViewHolder holder = null;
        // Rows are inflated only when no recycled view is offered; the holder travels in the view
        // tag.
        if (convertView == null) {
            holder = new SignViewHolder(this);
            view = inflater.inflate(R.layout.phone_ace_res_detail_item, null);
            holder.titleView = (TextView) view.findViewById(R.id.ace_text_id_res_deatil_title);
            holder.contentView = (TextView) view.findViewById(R.id.ace_text_id_res_deatil_content);

            view.setTag(holder);
        } else {
            holder = (SignViewHolder) convertView.getTag();
            view = convertView;
        }
        SignItemBean item = getSignItem(position);
        // A null entry leaves the row's previous text in place.
        if (item != null) {
            holder.titleView.setText(item.title);
            // outmsg is parsed as HTML so markup such as links renders styled.
            holder.contentView.setText(Html.fromHtml(item.outmsg));
            // Without LinkMovementMethod the links in the parsed HTML would show but not respond
            // to taps.
            holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return view;
    }

}
