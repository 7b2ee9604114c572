/*
 * Fills the category list once the topic type list loads. The first non-empty result gets an extra
 * leading entry for all categories before a new FilterAdapter is built and attached, and later
 * results are appended to the existing adapter. A non-empty result marks the list finished and
 * shows it, while an empty one only shows a failure toast.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.adapter.FilterAdapter;
import com.solrano.mtbz.task.TopicTypeListListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicResourcesTypeBean;

import java.util.List;

class SoftCategoryCallback implements TopicTypeListListener {
    final SoftCategoryAct softCategoryAct;

    SoftCategoryCallback(SoftCategoryAct softCategoryAct) {
        this.softCategoryAct = softCategoryAct;
    }

    @Override
    public void onTopicTypeListLoaded(List<TopicResourcesTypeBean> list) {
        // A null list only hides the loading view and leaves the loading flag untouched.
        if (list == null) {
            this.softCategoryAct.hideLoading();
            return;
        }
        if (list.size() == 0) {
            ToastUtil.showToast(this.softCategoryAct.context, "初始化分类失败");
        } else {
            if (this.softCategoryAct.adapter == null) {
                TopicResourcesTypeBean topicResourcesTypeBean = new TopicResourcesTypeBean();
                topicResourcesTypeBean.classid = 0;
                topicResourcesTypeBean.flag = 1;
                topicResourcesTypeBean.shortname = "全部";
                topicResourcesTypeBean.typename = "全部分类";
                topicResourcesTypeBean.typeid = this.softCategoryAct.softType;
                // The extra entry goes in at index 0 of the passed list itself, with classid 0 and
                // the screen's softType as typeid.
                list.add(0, topicResourcesTypeBean);
                this.softCategoryAct.adapter = new FilterAdapter(this.softCategoryAct.context, 3);
                this.softCategoryAct.adapter.setItems(list);
                this.softCategoryAct.adapter.setForumId(this.softCategoryAct.forumId);
                this.softCategoryAct.adapter.setListType(this.softCategoryAct.operateType);
                this.softCategoryAct.listView.setAdapter(this.softCategoryAct.adapter);
            } else {
                this.softCategoryAct.adapter.addAll(list);
                this.softCategoryAct.adapter.refresh();
            }
            this.softCategoryAct.markFinished();
            this.softCategoryAct.listView.setVisibility(View.VISIBLE);
        }
        // After an empty result this releases the loading flag unless the list was already
        // finished.
        if (!this.softCategoryAct.finished) {
            this.softCategoryAct.loading = false;
        }
        this.softCategoryAct.hideLoading();
    }
}
