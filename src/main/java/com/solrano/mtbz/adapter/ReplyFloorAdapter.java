/*
 * List adapter that draws a run of reply floors. Each row holds a header with nickname and floor
 * number, followed by post content rendered on the given executor. setItems must run before any
 * getView, because it creates the inflater and decides whether a clickable placeholder for skipped
 * floors goes above the third row. Clicks on that placeholder reach the FloorListener with the
 * current items and floor, so call setFloorListener and setFloor before setItems.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.mtbz.util.PostContentRenderer;
import com.solrano.mtbz.view.ReplyFloor;
import com.solrano.sendtopic.model.FaceEditor;
import com.solrano.sjgslib.bean.RlyBean;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * @description 回复楼层 的列表适配器
 * 
 */
public class ReplyFloorAdapter extends BaseAdapter {

    private Context context;
    private ExecutorService executor;
    List<RlyBean> items;
    FloorListener floorListener;
    ReplyFloor floor;

    private LayoutInflater inflater;

    /**
     * Set by setItems when the third reply's order shows floors were skipped.
     */
    boolean hasHiddenFloor = false;
    boolean enabled = true;

    private ViewGroup hideFloorView;
    private FaceEditor callback;

    public ReplyFloorAdapter(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }

    public RlyBean getBean(int position) {
        return items.get(position);
    }

    /**
     * @param floorListener the floorListener to set
     */
    public void setFloorListener(FloorListener floorListener) {
        this.floorListener = floorListener;
    }

    /**
     * @param floor the floor to set
     */
    public void setFloor(ReplyFloor floor) {
        this.floor = floor;
    }

    public void setCallback(FaceEditor callback) {
        this.callback = callback;
    }

    public void setItems(List<RlyBean> items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // At least four replies with the third one's order above 3 means floors were left out,
        // e.g. orders 1, 2, 9, 10 give 9 > 3, so the placeholder is built.
        if (this.items != null && this.items.size() >= 4 && this.items.get(2).order > 3) {
            hasHiddenFloor = true;
            hideFloorView = (ViewGroup) inflater.inflate(R.layout.phone_ace_comment_item_hide_floor,
                    null);
            // The placeholder is only clickable if floorListener was set before this call.
            if (floorListener != null) {
                hideFloorView.setClickable(true);
                hideFloorView.setOnClickListener(new HideFloorClickListener(this));
            }
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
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
    public View getView(int position, View view, ViewGroup parent) {
        FloorViewHolder holder = null;
        if (view == null) {
            holder = new FloorViewHolder(this);
            view = inflater.inflate(R.layout.phone_ace_comment_item_floor, null);
            holder.nicknameView = (TextView) view.findViewById(R.id.reply_floor_nickname);
            holder.floorIdView = (TextView) view.findViewById(R.id.reply_floor_id);
            holder.headLayout = (ViewGroup) view.findViewById(R.id.layout_head);

            view.setTag(holder);
        } else {
            holder = (FloorViewHolder) view.getTag();
        }
        RlyBean bean = getBean(position);
        if (bean != null) {
            holder.nicknameView.setText(bean.nick);
            // The shown floor number is the list position plus one, not the bean's order.
            holder.floorIdView.setText("" + (position + 1));
            // The row view itself is the content container: its children are cleared without a
            // layout pass, the header is put back first, and the renderer then appends this
            // reply's content after it.
            ViewGroup layout_content = (ViewGroup) view;
            layout_content.removeAllViewsInLayout();
            layout_content.addView(holder.headLayout);
            PostContentRenderer.createContentView(executor, context, "", bean.contentlist,
                    layout_content,
                    2, null, callback);
        }

        // Only the row at position 2 gets the placeholder, inserted at index 0 above its header.
        if (view != null && hideFloorView != null && hasHiddenFloor && position == 2) {
            ViewGroup layout_content = (ViewGroup) view;
            // addView throws IllegalStateException when the placeholder still has a parent; the
            // catch swallows that and any Error, leaving this row without it.
            try {
                layout_content.addView(hideFloorView, 0);
            } catch (Error e) {
            } catch (Exception e) {
            }
        }
        return view;
    }
}
