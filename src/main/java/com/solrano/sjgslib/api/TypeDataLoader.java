/*
 * Fetches the resource type list with one GET and hands it to TopicTypeDao for local storage.
 */
package com.solrano.sjgslib.api;

import android.content.Context;

import com.solrano.sjgslib.bean.TopicResourcesTypeBean;
import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.dao.TopicTypeDao;
import com.solrano.sjgslib.pagebean.BasePageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 从服务器取资源分类保存到本地
 */
public class TypeDataLoader {
	private Context context;

	public TypeDataLoader(Context context) {
		this.context = context;
	}

	public void loadTypes() {
		TypeListBean bean = ApiHelper.get("topictypelist.aspx", ApiHelper.params(), new TypeListBean());
		// saveTypes is called only for a non-null reply with errortype 0 and at least one entry.
		// An empty or failed reply writes nothing.
		if (bean != null && bean.errortype == 0 && bean.list.size() > 0) {
			new TopicTypeDao(context).saveTypes(bean.list);
		}
	}

	/**
	 * Parse target that adds the type list to BasePageBean. The list starts out empty.
	 */
	static class TypeListBean extends BasePageBean {
		private static final long serialVersionUID = 1L;
		List<TopicResourcesTypeBean> list = new ArrayList<TopicResourcesTypeBean>();
	}
}
