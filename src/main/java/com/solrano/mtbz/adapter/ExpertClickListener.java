/*
 * Click handler for an expert row's submenu: reads the ExpertBean stored as the view's tag and
 * asks the adapter to open that user's profile; a view without a tag is ignored.
 */
package com.solrano.mtbz.adapter;

import android.view.View;

import com.solrano.sjgslib.bean.ExpertBean;

class ExpertClickListener implements View.OnClickListener {
                
    final ExpertAdapter adapter;

    ExpertClickListener(ExpertAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        
        ExpertBean expert = (ExpertBean) view.getTag();
        if (expert != null) {
            // 点击跳转到个人主页（都传递个人id，名字）
            adapter.openUserProfile(expert.Userid, expert.Username, expert.Username);
        }
    }
}
