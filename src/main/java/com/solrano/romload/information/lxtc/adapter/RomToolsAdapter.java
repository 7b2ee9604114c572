/*
 * Lists downloadable tool entries as rows of a logo, a text column and a download button. One
 * adapter instance is the click listener for every row's button. getView tags each button with its
 * current RomInfo, so a click reads the tool from the tag and hands its download URL to
 * DownloadManager.
 */
package com.solrano.romload.information.lxtc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrano.download.manager.core.DownloadManager;
import com.solrano.parts.util.ToastUtil;
import com.solrano.romload.information.framework.bean.RomInfo;

import java.util.List;

/**
 * 刷机工具列表, 每项可下载
 */
public class RomToolsAdapter extends BaseAdapter implements View.OnClickListener {

	private final Context context;
	/**
	 * May be null, in which case getCount reports zero rows.
	 */
	private List<RomInfo> tools;
	private final ImageLoader imageLoader;

	public RomToolsAdapter(Context context, List<RomInfo> tools, ImageLoader imageLoader) {
		this.context = context;
		this.tools = tools;
		this.imageLoader = imageLoader;
	}

	public void setTools(List<RomInfo> tools) {
		this.tools = tools;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tools == null ? 0 : tools.size();
	}

	@Override
	public Object getItem(int position) {
		return tools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused, so only the first pass builds the view tree; later passes just rebind
		// the logo, the texts and the button tag.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setPadding(20, 16, 20, 16);
			// Child 0 is the 72x72 px logo, child 1 the text column taking the remaining width
			// through weight 1, and child 2 the button. getView and onClick depend on this order.
			row.addView(new ImageView(context), new LinearLayout.LayoutParams(72, 72));
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.addView(new TextView(context));
			texts.addView(new TextView(context));
			row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			Button download = new Button(context);
			download.setText("下载");
			// A focusable button inside a list row would stop the ListView's own item clicks from
			// firing.
			download.setFocusable(false);
			download.setOnClickListener(this);
			row.addView(download);
		}
		RomInfo tool = tools.get(position);
		ImageView logo = (ImageView) row.getChildAt(0);
		// The logo is requested only when there is a URL and the ImageLoader has been initialized.
		if (!TextUtils.isEmpty(tool.logo) && imageLoader.isInited()) {
			imageLoader.displayImage(tool.logo, logo);
		}
		LinearLayout texts = (LinearLayout) row.getChildAt(1);
		((TextView) texts.getChildAt(0)).setText(tool.romname);
		((TextView) texts.getChildAt(1)).setText(tool.size + "  " + tool.downloads + "次下载\n" + tool.descrip);
		// The tag is set on every bind, because a recycled button would otherwise still point at
		// the tool it was first built for.
		row.getChildAt(2).setTag(tool);
		return row;
	}

	/**
	 * 下载工具
	 */
	@Override
	public void onClick(View v) {
		// A null tag and an empty URL both produce the no-address toast and start nothing.
		RomInfo tool = (RomInfo) v.getTag();
		if (tool == null || TextUtils.isEmpty(tool.downurl)) {
			ToastUtil.showToast(context, "暂无下载地址");
			return;
		}
		DownloadManager.getInstance().download(tool.downurl);
		ToastUtil.showToast(context, "开始下载" + tool.romname);
	}
}
