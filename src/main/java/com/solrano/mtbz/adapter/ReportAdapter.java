/*
 * List adapter for reports on topics. Each row shows the topic title, the reporter's name in
 * colour, the report time and the reason, plus the handling result when mode is 1. Items come in
 * through the constructor and must not be null, since getCount and getView use the list without a
 * check. Each row's main layout is tagged with its TopicInformBean and given the listener set
 * through setItemClickListener.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.sjgslib.bean.TopicInformBean;

import java.util.List;

/**
 * 举报列表的适配器
 * 
 * 
 */
public class ReportAdapter extends BaseAdapter {
    public List<TopicInformBean> items;
    private View.OnClickListener itemClickListener;

    public Context context = null;;

    private int type = 0;
    private int mode = 0;

    private View.OnClickListener defaultClickListener = new ReportClickListener(this);

    /**
     * 
     * @param context
     * @param items
     */
    public ReportAdapter(Context context, List<TopicInformBean> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * 设为 1 时显示处理结果
     * 
     * @param type
     */
    public void setMode(int type) {
        this.mode = type;
    }

    /**
     * 对详情的点击处理
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        // Set this before rows are drawn; rows bound earlier keep the old listener until rebound.
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        System.out.println(items.size() + "  =getCount.......");
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        System.out.println(position + "  getview.......");
        View view = null;
        ReportViewHolder holder = null;
        // A recycled row reuses the holder stored in its tag; otherwise the row is inflated and
        // its views are looked up once.
        if (convertView != null) {
            holder = (ReportViewHolder) convertView.getTag();
            view = convertView;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.bw_weiguilist_item,
                    null);
            holder = new ReportViewHolder(this);
            holder.titleView = (TextView) view.findViewById(R.id.bw_weiguilist_title_id);
            holder.reportView = (TextView) view.findViewById(R.id.bw_weiguilist_report_text_id);
            holder.timeView = (TextView) view.findViewById(R.id.bw_weiguilist_time_text_id);
            holder.reasonView = (TextView) view.findViewById(R.id.bw_weiguilist_reason_text_id);
            holder.resultView = (TextView) view.findViewById(R.id.bw_weiguilist_result_text_id);
            holder.contentView = (TextView) view.findViewById(R.id.text6);
            holder.mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
            view.setTag(holder);
        }
        TopicInformBean bean = items.get(position);
        if (bean != null) {
            holder.titleView.setText(bean.topictitle);
            // Builds an HTML snippet whose font tag uses the integer value of text_blue_color,
            // then Html.fromHtml turns it into styled text.
            String str = "举报:<font color='" + context.getResources().getColor(R.color.text_blue_color)
                    + "'>" + bean.informuname;
            holder.reportView.setText(Html.fromHtml(str));
            // Formats hdtime as year-month-day hours:minutes:seconds; a null result shows an empty
            // time.
            CharSequence time = DateFormat.format("yyyy-MM-dd HH:mm:ss", bean.hdtime);
            holder.timeView.setText("时间:" + (time == null ? "" : time.toString()));
            holder.reasonView.setText("理由:" + bean.remark);
            // Outside mode 1 the result view keeps whatever visibility the layout gives it.
            if (mode == 1) {
                holder.resultView.setText("结果:" + bean.hdremark);
                holder.resultView.setVisibility(View.VISIBLE);
            }
            // The bean rides in the tag so a shared listener can tell which report was clicked.
            holder.mainLayout.setTag(bean);
            // A null listener leaves the layout without a click handler.
            holder.mainLayout.setOnClickListener(itemClickListener);
        }
        return view;
    }
}
