/*
 * Applies a chosen filter option. It records the row position for the popup's highlight, writes
 * the option id into the shared request parameters, hides the popup, and reloads the list from the
 * first page.
 */
package com.solrano.romload.information.lxtc.view;

import android.view.View;
import android.widget.AdapterView;

import com.solrano.romload.information.framework.bean.RomList;

/**
 * 选择筛选项后收起弹出框并重新读取第一页
 */
class PopupItemClickListener implements AdapterView.OnItemClickListener {
	final RomListAct activity;
	private final int tab;
	private final RomList list;

	PopupItemClickListener(RomListAct activity, int tab, RomList list) {
		this.activity = activity;
		this.tab = tab;
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RomList.Item item = list.getItems(tab).get(position);
		// The row position is stored, not the id, because RomPopupAdapter compares it with row
		// positions.
		RomListAct.tabCounts.put(tab, position);
		// 参数位置: 1类型 2版本 3排序 6来源
		RomListAct.requestParams[tab == 4 ? 6 : tab] = String.valueOf(item.id);
		activity.popupContainer.setVisibility(View.GONE);
		activity.tabCollapsed = true;
		activity.selectTab(5);
		// Paging is reset before loadFirstPage runs, so the load sees the reset state.
		activity.resetPaging();
		activity.loadFirstPage();
	}
}
