package com.solrano.message.util;

import android.content.Context;
import android.content.Intent;

import com.solrano.message.message.MessageConversationList;

/** 打开与某用户的私信会话 */
public class ChatLauncher {

	public static void openChat(Context context, int userId, String nick,
			String head, int toUserId, String toNick, String toHead, int type) {
		Intent intent = new Intent(context, MessageConversationList.class);
		intent.putExtra("userid", userId);
		intent.putExtra("nick", nick);
		intent.putExtra("head", head);
		intent.putExtra("touserid", toUserId);
		intent.putExtra("tonick", toNick);
		intent.putExtra("tohead", toHead);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}
}
