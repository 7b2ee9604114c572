/*
 * Removes a favorite by posting a delete action to favorite.aspx.
 */
package com.solrano.sjgslib.operate;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 收藏
 */
public class FavoriteOperator {
	private Context context;

	public FavoriteOperator(Context context) {
		this.context = context;
	}

	/**
	 * 删除收藏,fromapp为收藏列表中该帖的收藏标识
	 */
	public void deleteFavorite(String fromapp) {
		// The parsed reply is not returned, so callers see nothing of the outcome.
		ApiHelper.post(context, "favorite.aspx", ApiHelper.params("act", "del", "fromapp", fromapp),
				new BasePageBean());
	}
}
