/*
 * Applies a page of ZtListAct results. The adapter is built on the first non-empty page and
 * extended on later ones. An empty or failed page shows an error message. The code marks the end
 * once the page number reaches the last page. While the end is marked, loading stays true, which
 * stops ZtListScrollListener from paging further.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.adapter.FilterAdapter;
import com.solrano.mtbz.task.ZtListCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.bean.ZtBean;
import com.solrano.sjgslib.pagebean.ZtListPageBean;

import java.util.List;

class ZtListLoadCallback implements ZtListCallback {
    final ZtListAct owner;

    ZtListLoadCallback(ZtListAct act) {
        owner = act;
    }

    @Override
    public void onLoaded(ZtListPageBean result) {
		// A null result skips the end check and the footer handling.
		if (result == null) {
			owner.loading = false;
			owner.dismissLoading();
			return;
		}
		// Only a positive errortype counts as failure; zero or negative values are treated as
		// data.
		if (result.errortype > 0) {
			// 加载失败,则提示服务器返回的错误信息
			owner.showErrorStatus(result.msg, true);
		} else {
			List<ZtBean> list = result.list;
			if (list != null && list.size() != 0) {
				if (owner.adapter == null) {
					// The adapter is created lazily with mode 2, so the first page sets items and
					// attaches the adapter.
					owner.adapter = new FilterAdapter(owner.context, 2);
					owner.adapter.setItems(list);
					owner.adapter.setForumId(owner.forumId);
					owner.listView.setAdapter(owner.adapter);
				}else{
					owner.adapter.addAll(list);
					owner.adapter.refresh();
				}
				owner.listView.setVisibility(View.VISIBLE);
			} else {
				owner.showErrorStatus("没有找到数据", true);
			}
			// Example: total 45 and pagesize 20 give ceil(2.25) = 3, so the end is reached on page
			// 3. A pagesize of 0 yields Infinity or NaN, and the end is never marked.
			if (owner.pageNo >= Math.ceil(result.total * 1.0 / result.pagesize)) {
				owner.markEndReached();
			}
		}
		// After the end, loading stays true, blocking further scroll loads.
		if(!owner.endReached){
			owner.loading = false;
		}
		owner.dismissLoading();
		CommonUtils.hideView(owner.listView, owner.footerView);
    }
}
