/*
 * A clickable text span that acts on a tap according to a type code. Type 6 opens a topic detail
 * screen, with the url used as a numeric id. Type 7 dials the url as a phone number. Any other
 * type opens the url in a web view, after adding a scheme if needed and filling in a key
 * placeholder. Only the url is written to a parcel, so partType is not carried through parceling.
 */
package com.solrano.mtbz.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.solrano.common.user.UserInfo;
import com.solrano.forum.DetailAct;
import com.solrano.parts.util.CommonUtils;

public class URLSpan extends ClickableSpan implements ParcelableSpan {
	private int partType = 0;

	private final String url;

	public URLSpan(String url, int type) {
		this.url = url;
		this.partType = type;
	}

	public String getUrl() {
		return url;
	}

	public int getSpanTypeId() {
		return 11;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.url);
	}

	public int getSpanTypeIdInternal() {
		return getSpanTypeId();
	}

	public void writeToParcelInternal(Parcel dest, int flags) {
		writeToParcel(dest, flags);
	}

	@Override
	public void onClick(View widget) {
		String urlTemp = getUrl();
		Context context = widget.getContext();
		Log.v("HXY", "parttype=" + partType + " , url = " + urlTemp);
		if (partType == 6) {
			Intent intent = new Intent(context, DetailAct.class);
			// Integer.valueOf throws NumberFormatException unless the url is an integer string.
			intent.putExtra("topicid", Integer.valueOf(urlTemp));
			context.startActivity(intent);
		} else if (partType == 7) {
			CommonUtils.callPhone(context, urlTemp);
		} else {

			if (urlTemp.indexOf("http://") == -1
					&& urlTemp.indexOf("https://") == -1) {
				urlTemp = "http://" + urlTemp;
			}
			// H5兼容cdlxt=; 密钥只带给本站的地址
			String host = Uri.parse(urlTemp).getHost();
			// "cdlxt=" is first rewritten to "lxt=", so both forms reach the "{0}" substitution.
			// The user key is filled in only when the key and host are non-null and the host ends
			// with ".example"; otherwise the placeholder is emptied.
			urlTemp = urlTemp.replace("cdlxt=", "lxt=").replace(
					"lxt={0}",
					"lxt="
							+ (UserInfo.userKey == null || host == null || !host.endsWith(".example") ? ""
									: UserInfo.userKey));

			CommonUtils.openWebView(context, urlTemp);
		}
	}
}
