/*
 * Lays out a list of beans as a grid inside a container. render works out the row count, and
 * buildRow inflates one horizontal row of four equally weighted cells, each with a holder bound to
 * the bean at its flat position. Positions past the end of the list get null and become blank,
 * unclickable cells. The callback set through setItemCallback is shared by all holders and read on
 * each click. render adds views every time it runs, so calling it twice adds the grid twice.
 */
package com.solrano.mtbz.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrano.forum.R;
import com.solrano.mtbz.bean.GuangChnagItemBean;

import java.util.ArrayList;
import java.util.List;

public class GuangChangListBuilder {
    Context context;
    private LayoutInflater inflater;
    private List<GuangChnagItemBean> items = null;
    /**
     * Every inflated cell is appended here, across all rows.
     */
    private List<ViewGroup> rowViews = new ArrayList<ViewGroup>();
    private LinearLayout container;
    /**
     * Cells per row, used both for the row count and to map a row and column to a list index.
     */
    private final int columns = 4;
    /**
     * Package-visible so GuangChangItemClickListener can read it.
     */
    GuangChangItemCallback listener;

    public GuangChangListBuilder(Context context, LinearLayout container, List<GuangChnagItemBean> items) {
        this.context = context;
        this.container = container;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 创建一行ItemView
     * 
     * @param index
     *            行数
     * @return
     */
    private ViewGroup buildRow(int index) {
        ViewGroup ret = null;
        try {
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < columns; i++) {
                // Each cell gets weight 1 with wrap_content width, so the four cells share the row
                // width.
                LinearLayout item = (LinearLayout) inflater.inflate(R.layout.sjgs_guangchang_list_item, null);
                android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.weight = 1f;
                item.setLayoutParams(lp);
                row.addView(item);
                GuangChangItemHolder holder = new GuangChangItemHolder(this, item);
                item.setTag(holder);
                rowViews.add(item);
                // The row index is 1-based, so row 1 covers items 0 to 3; with 10 items, row 3
                // maps to 8 to 11, and 10 and 11 are out of range and bind to null.
                int realindex = (index - 1) * columns + i;
                holder.bind(getItem(realindex));
            }

            ret = row;

        } catch (Exception e) {
            // On failure the row is dropped: null is returned and render skips it.
            e.printStackTrace();
        }
        return ret;
    }

    /***
     * 获取Item对象
     * 
     * @param index
     * @return
     */
    public GuangChnagItemBean getItem(int index) {
        GuangChnagItemBean ret = null;
        try {
            // Returns null for a null or empty list or an index outside [0, size) instead of
            // throwing.
            if (items != null && items.size() > 0 && index >= 0 && index < items.size()) {
                ret = items.get(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 设置Item中元素点击事件监听
     * 
     * @param listener
     * @return
     */
    public GuangChangListBuilder setItemCallback(GuangChangItemCallback listener) {
        this.listener = listener;
        // Returns this so the call can be chained before render.
        return this;
    }

    /**
     * 渲染界面
     */
    public void render() {
        try {
            // Nothing is added when the container is null or the list is null or empty.
            if (container != null && items != null && items.size() > 0) {
                int count = items.size();
                int rc;
                // 获取总行数
                if (count % columns > 0) {
                    rc = count / columns + 1;
                } else {
                    rc = count / columns;
                }
                if (rc > 0) {
                    for (int i = 1; i <= rc; i++) {
                        ViewGroup v = buildRow(i);
                        if (v != null) {
                            container.addView(v);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
