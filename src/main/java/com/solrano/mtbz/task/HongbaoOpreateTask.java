/*
 * Runs one red-packet operation, chosen by the operation field, against HongbaoBiz and hands the
 * result, cast to T, to a ResultCallback. doTask stores the bean in the result field.
 * onTaskFinished then copies the bean's total into totalCount, stamps pageSize onto it and calls
 * the listener, which receives null when a step fails. The send, open and one-key-open requests
 * carry a device parameter string from buildRequestParams. The friend list is instead paged from
 * the server into a local FriendsTable.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.mtbz.net.FriendsTable;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.biz.HongbaoBiz;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.sjgslib.pagebean.BonusFriendsPageBean;

public class HongbaoOpreateTask<T extends BasePageBean> extends BaseTask {

	public enum OpreateType {
		/**
		 * 状态
		 */
		STATE,
		/**
		 * 首页
		 */
		MAIN_PAGE, 
		/**
		 * 已领取
		 */
		HAD_OPEN, 
		NOT_OPEN, 
		/**
		 * 好友请求
		 */
		SEND,
		/**
		 * 打开
		 */
		OPEN, 
		/**
		 * 赠送好友列表
		 */
		FRIEND_LIST, 
		FRIEND_SEARCH, 
		ONEKEY_OPEN
	};

	private OpreateType operation;
	private int pageNo;
	private int pageSize;
	private int sendCount;
	private int openAmount;
	private int openCount;
	private ResultCallback<T> listener;
	private T result;
	private String userAgent;
	private Context context;
	private int userId;
	
	private int totalCount;
	
	

	@Override
	protected String doTask(String... params) {
		HongbaoBiz biz = new HongbaoBiz(context);
		BasePageBean baseResult=null;
		try {
			// A null operation throws here; the catch prints it and result keeps its previous
			// value. FRIEND_SEARCH and the default branch leave baseResult null, so result becomes
			// null.
			switch (operation) {
			case STATE:
				baseResult = biz.getState();
				break;
			case MAIN_PAGE:
				baseResult = biz.getMainPage();
				break;
			// HAD_OPEN and NOT_OPEN use the same call and differ only in the status flag passed: 1
			// versus 0.
			case HAD_OPEN:
				baseResult = biz.getBonusList(1, pageNo, pageSize);
				break;
			case NOT_OPEN:
				baseResult = biz.getBonusList(0, pageNo, pageSize);
				break;
			case SEND:
				baseResult = biz.sendBonus(sendCount, userId, buildRequestParams());
				break;
			case OPEN:
				baseResult = biz.openBonus(openAmount, openCount, userId, buildRequestParams());
				break;
			case FRIEND_LIST:
				// This returns early because fetchFriendGifts sets result itself. Falling through
				// to the cast below would overwrite that result with null.
				fetchFriendGifts(biz);
				return null;
			case ONEKEY_OPEN:
				baseResult = biz.openAllBonus(userId, buildRequestParams());
				break;
			default:
				break;
			}
			// The cast is unchecked and erased, so nothing is checked here. A bean that is not
			// really a T only fails where the listener uses it as T.
			result = (T) baseResult;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private void fetchFriendGifts(HongbaoBiz biz) {
		FriendsTable table = new FriendsTable(context);
		long lastTime = table.getLatestCreateDate(userId);
		// The server is skipped when this user's newest stored row is less than 600000 ms (ten
		// minutes) old. The listener then gets null, the same as on a failure.
		if (System.currentTimeMillis() - lastTime < 600000) {
			result = null;
		} else {
			final int pagesize = 20;
			BonusFriendsPageBean fbean = biz.getFriendGifts(1, pagesize);
			// If the first page fails or has no list, the method stops with a null result and
			// saves nothing.
			if (fbean == null || fbean.errortype != 0 || fbean.Listgiftbyfriend == null) {
				result = null;
			} else {
				boolean ok = false;
				ok = table.saveFriends(fbean.Listgiftbyfriend, userId);
				int total = fbean.total;
				int page = 1;
				// The page count comes only from the first page's total. Example: with total 45
				// and pagesize 20, pages 1, 2 and 3 are fetched, and the loop stops because
				// 3*20=60 is not below 45. A failed page is skipped, not retried.
				while (page * pagesize < total) {
					page++;
					fbean = biz.getFriendGifts(page, pagesize);
					if (fbean != null && fbean.errortype == 0 && fbean.Listgiftbyfriend != null) {
						if (table.saveFriends(fbean.Listgiftbyfriend, userId)) {
							ok = true;
						}
					}
				}
				// Success means at least one saveFriends call returned true. The caller gets a new
				// bean with errortype 0, not the friend data itself.
				if (ok) {
					BasePageBean bpb = new BasePageBean();
					bpb.errortype = 0;
					result = (T) bpb;
				} else {
					result = null;
				}
			}
		}
	}

	/**
	 * Joins user agent, MAC, Bluetooth address and Android ID into one key=value string separated
	 * by &, appending each value as it is without encoding.
	 */
	private String buildRequestParams() {
		String androidId = CommonUtils.getAndroidId(context);
		String bluetoothAdress = CommonUtils.getBluetoothAddress();
		String mac1 = CommonUtils.getWifiMacAddress(context);
		// The MAC lookup falls back from the Wi-Fi MAC, to ifconfig, to getMacAddress. Whatever
		// the last attempt returns is sent, even if it is empty.
		if (TextUtils.isEmpty(mac1)) {
			mac1 = CommonUtils.getMacAddressFromIfconfig();
		}
		if (TextUtils.isEmpty(mac1)) {
			mac1 = CommonUtils.getMacAddress();
		}

		StringBuffer buf = new StringBuffer();
		buf.append("user_agent=").append(userAgent).append("&mac_address=")
				.append(mac1).append("&bluetooth_adress=")
				.append(bluetoothAdress).append("&android_id=")
				.append(androidId);
		return buf.toString();
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (this.result != null) {
			totalCount = this.result.total;
			this.result.pagesize = pageSize;
		}
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onResult(this.result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Passes a null activity to BaseTask, so this task holds no activity of its own.
	 */
	protected HongbaoOpreateTask() {
		super((Activity) null);
	}


}
