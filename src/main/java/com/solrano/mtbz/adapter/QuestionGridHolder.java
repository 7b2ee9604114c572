/*
 * Holds a grid cell's icon and label views and its current position, and makes the cell square
 * when it is built.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.forum.R;

/**
 * 问答功能格子视图容器
 */
public class QuestionGridHolder {
    final QuestionGridAdapter adapter;

    public QuestionGridHolder(QuestionGridAdapter adapter,View convertView){
        this.adapter = adapter;
        this.icon = (ImageView) convertView.findViewById(R.id.sjgs_question_grid_item_img);
        this.label = (TextView) convertView.findViewById(R.id.sjgs_question_grid_item_text);

        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        if(params==null){
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(params);
        }
        // Example: a width of 1080 and four items give cells of 270 by 270. With no items, the
        // size is left as it was.
        if(adapter.requestItems!=null&&adapter.requestItems.size()>0){
            params.width = adapter.columnWidth/adapter.requestItems.size();
            params.height = params.width;
        }
        // The listener is attached once per inflated view and is reused when the view is recycled.
        convertView.setOnClickListener(new GridItemClickListener(this));
    }
    int position;
    final ImageView icon;
    final TextView label;


}
