/*
 * List adapter for filter entries whose element type is set by the mode given at construction:
 * mode 1 binds FilterItemInfo menu entries, mode 2 ZtBean topics and mode 3 TopicResourcesTypeBean
 * resource categories. Each row has a logo, a name and a clickable container. getView dispatches
 * to the matching bind method, which installs a click listener for the target screen. Those
 * listeners read forumId, listType and context from this adapter at click time, so set them before
 * the user taps a row.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.mtbz.bean.FilterItemInfo;
import com.solrano.sendtopic.bean.Constant;
import com.solrano.sendtopic.bean.Music;
import com.solrano.sjgslib.bean.TopicResourcesTypeBean;
import com.solrano.sjgslib.bean.ZtBean;

import java.util.List;

public class FilterAdapter extends BaseAdapter {

    Context context;
    private Resources resources = null;
    private LayoutInflater inflater;
    private String packageName;
    private List<Object> items;

    /**
     * Fixed at construction; it picks the bind method in getView and so the bean type every item
     * must have, or the cast there throws ClassCastException.
     */
    private int mode;
    /**
     * Forwarded as the 'forumid' extra by every click listener created here.
     */
    int forumId;
    /**
     * Read by ResTypeClickListener; the value 201 routes resource categories to a different
     * screen.
     */
    int listType;

    /**
     * @param context
     */
    public FilterAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        packageName = this.context.getPackageName();
        resources = this.context.getResources();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.BaseAdapter#notifyDataSetChanged()
     */
    public void refresh() {
        super.notifyDataSetChanged();
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    /**
     * Appends to the list passed to setItems, so the caller's list changes too; ignored until
     * setItems has supplied a list. Call refresh afterwards so the view redraws.
     */
    public void addItem(Object bean) {
        if (items != null) {
            items.add(bean);
        }
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setListType(int type) {
        this.listType = type;

    }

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
        // Assumes setItems ran with a non-null list; the framework only asks for positions below
        // getCount.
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
        FilterViewHolder holder = null;
        View view = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored as the view tag for later reuse.
        if (convertView == null) {
            holder = new FilterViewHolder(this);
            view = inflater.inflate(R.layout.phone_ace_list_b2_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.phone_ace_switch_item_text_id);
            holder.logoView = (ImageView) view.findViewById(R.id.phone_ace_switch_item_logo_id);
            holder.layoutView = view.findViewById(R.id.phone_ace_layout_switch_id);

            view.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
            view = convertView;
        }

        // Any other mode leaves the row exactly as inflated or as last bound.
        switch (mode) {
            case 1:
                bindFilterItem(position, holder);
                break;
            case 2:
                bindZt(position, holder);
                break;
            case 3:
                bindResType(position, holder);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * 绑定数据——资源分类
     * 
     * @param position
     * @param holder
     */
    private void bindResType(int position, FilterViewHolder holder) {
        TopicResourcesTypeBean item = (TopicResourcesTypeBean) getItem(position);
        // Only items with flag 1 are shown; any other flag, or a null item, clears the row so a
        // recycled view keeps no stale text, image or click target.
        if (item != null && item.flag == 1) {
            String logoName = "";
            int logoId = R.drawable.ace_default_logo_all_img;
            if (!TextUtils.isEmpty(logoName)) {
                logoId = resources.getIdentifier(logoName, "drawable", packageName);
            }

            // typeid 101 looks the classid up in Constant.appList and any other typeid in
            // Constant.gameList, e.g. typeid 102 searches gameList; a match replaces the default
            // logo with its res_id.
            Music music = Constant.getById(item.classid, item.typeid == 101 ? Constant.appList
                    : Constant.gameList);
            if (music != null) {
                logoId = music.res_id;
            }

            holder.logoView.setImageResource(logoId);
            String title = "";
            if (TextUtils.isEmpty(item.typename)) {
                title = item.shortname;
            } else {
                title = item.typename;
            }
            holder.nameView.setText(title);

            holder.layoutView.setOnClickListener(new ResTypeClickListener(this, title, item));
        } else {
            holder.nameView.setText("");
            holder.logoView.setImageDrawable(null);
            holder.layoutView.setOnClickListener(null);
        }
    }

    /**
     * 绑定数据――专题
     * 
     * @param position
     * @param holder
     */
    private void bindZt(int position, FilterViewHolder holder) {
        ZtBean zt = (ZtBean) getItem(position);
        if (zt != null) {
            // Topic rows show text only, so the logo view is removed from layout.
            holder.logoView.setVisibility(View.GONE);
            holder.nameView.setText(zt.ztname);

            holder.layoutView.setOnClickListener(new ZtClickListener(this, zt));
        }
    }

    /**
     * 绑定数据——筛选控件
     * 
     * @param position
     * @param holder
     */
    private void bindFilterItem(int position, FilterViewHolder holder) {
        FilterItemInfo ziBean = (FilterItemInfo) getItem(position);
        if (ziBean != null) {
            int resId = ziBean.resid;
            holder.logoView.setImageResource(resId);
            holder.nameView.setText(ziBean.title);
            holder.layoutView.setOnClickListener(new FilterItemClickListener(this, ziBean));
        }
    }
}
