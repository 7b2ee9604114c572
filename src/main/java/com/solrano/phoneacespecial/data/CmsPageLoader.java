/*
 * Fetches one page of topic-page entries on a new background thread through HttpHelper.fetchJson
 * and hands the outcome to a listener on the main thread. A null bean, whether from an exception
 * or from fetchJson, becomes onError, and so does a positive errortype. Otherwise the entry list
 * goes to onSuccessLoad.
 */
package com.solrano.phoneacespecial.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solrano.mtbz.net.HttpHelper;
import com.solrano.phoneacespecial.databean.ZtItemBean;
import com.solrano.phoneacespecial.databean.ZtListPageBean;

import java.util.List;

/**
 * 读取专题页(轮播图)列表
 */
public class CmsPageLoader {

	private static final String PAGE_LIST_URL = "http://fbbs.example/forjson/ztpagelist.aspx";

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public CmsPageLoader(Context context) {
		this.context = context;
	}

	/**
	 * 后台读取专题页, 结果在主线程回调
	 * @param page 页码
	 * @param pageSize 每页条数
	 * @param themeId 专题类别, 0为全部
	 */
	public void load(final OnPageLoadListener listener, final int page, final int pageSize, final int themeId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ZtListPageBean bean = null;
				try {
					// Query example: page 2, pageSize 10 and themeId 0 give
					// page=2&pagesize=10&themeid=0.
					bean = HttpHelper.fetchJson(PAGE_LIST_URL, "page=" + page + "&pagesize=" + pageSize
							+ "&themeid=" + themeId, new ZtListPageBean());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Copied into a final local so the posted Runnable can capture it.
				final ZtListPageBean result = bean;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A null listener drops the result silently.
						if (listener == null) {
							return;
						}
						if (result == null || result.errortype > 0) {
							listener.onError(result == null ? "读取数据失败" : result.msg);
						} else {
							listener.onSuccessLoad(result.list);
						}
					}
				});
			}
		}).start();
	}

	public interface OnPageLoadListener {
		void onSuccessLoad(List<ZtItemBean> list);

		void onError(String msg);
	}
}
