/*
 * Sends an edited topic to the server in three steps: title, then body, then attachment list. It
 * stops at the first response with a positive errortype and sends that message as what 1 to the
 * activity's handler. The title and body are sent only when the activity's original value is
 * non-null and differs from the new one. On success it posts a what 2 message and then
 * ReturnToMyselfTask through runOnUiThread.
 */
package com.solrano.forum;

import android.util.Log;

import com.solrano.sjgslib.bean.TopicAttachmentBean;
import com.solrano.sjgslib.pagebean.BasePageBean;

import java.util.Iterator;
import java.util.List;

class TopicUpdateTask implements Runnable {
	final ModifyTopicActivity activity;
	private final List attachments;
	private final String content;
	private final String title;

	TopicUpdateTask(final ModifyTopicActivity activity,
			final String mTitle, final String mContent,
			final List mAttachments) {
		this.activity = activity;
		this.title = mTitle;
		this.content = mContent;
		this.attachments = mAttachments;
	}

	@Override public void run() {
		String srcTitle = this.activity.title;
		BasePageBean pageBean = null;
		if (srcTitle != null && !srcTitle.equals(this.title)) {
			pageBean = this.activity.postLoader.updateTitle(this.activity.topicId, this.title);
			Log.v(this.activity.logTag, "发title：" + this.activity.topicId
					+ "   " + pageBean.errortype + "--" + pageBean.msg);
			// A failed title update returns before the body is sent, so the server keeps the old
			// body.
			if (pageBean.errortype > 0) {
				Log.v(this.activity.logTag, "发title失败：" + pageBean.msg);
				this.activity.handler.obtainMessage(1, pageBean.msg)
						.sendToTarget();
				return;
			}
		}
		// srcTitle is reused here to hold the original body.
		srcTitle = this.activity.content;
		if (srcTitle != null && !srcTitle.equals(this.content)) {
			// Line breaks are sent as ///, so a newline between a and b goes out as a///b.
			final String formatContent = this.content.replaceAll(
					"\n", "///");
			pageBean = this.activity.postLoader.updateContent(this.activity.topicId,
					formatContent);
			Log.v(this.activity.logTag, "发content："
					+ this.activity.topicId + "   "
					+ pageBean.errortype + "--" + pageBean.msg);
			if (pageBean.errortype > 0) {
				Log.v(this.activity.logTag, "发content失败：" + pageBean.msg);
				this.activity.handler.obtainMessage(1, pageBean.msg)
						.sendToTarget();
				return;
			}
		}
		if (this.attachments.size() > 0) {
			String cnames = "";
			String attachUrls = "";
			String attachFlags = "";
			for (Iterator iterator = this.attachments.iterator(); iterator
					.hasNext();) {
				final TopicAttachmentBean attachmentBean = (TopicAttachmentBean) iterator
						.next();
				// Each list is built with a trailing comma: attachments p1 and p2 give the titles
				// p1,p2, and the flags 0,0, at this point.
				cnames = String.valueOf(cnames)
						+ attachmentBean.title + ",";
				attachUrls = String.valueOf(attachUrls)
						+ attachmentBean.httpurl + ",";
				attachFlags = String.valueOf(attachFlags) + "0,";
			}
			if ((cnames.length() > 0) && (attachUrls.length() > 0)
					&& (attachFlags.length() > 0)) {
				// Trimming the last comma leaves p1,p2 and 0,0. The length checks hold whenever
				// the list had at least one item.
				cnames = cnames.substring(0, cnames.length() - 1);
				attachUrls = attachUrls.substring(0,
						attachUrls.length() - 1);
				attachFlags = attachFlags.substring(0,
						attachFlags.length() - 1);
				pageBean = this.activity.commentLoader.addAttachments(
						this.activity.topicId, attachUrls,
						cnames, attachFlags);
				if (pageBean.errortype > 0) {
					Log.v(this.activity.logTag, "发content失败：" + pageBean.msg);
					this.activity.handler.obtainMessage(1,
							pageBean.msg).sendToTarget();
					return;
				}
			}
		}
		// Reached only if no step failed, including the case where nothing changed.
		this.activity.handler.obtainMessage(2, "修改成功").sendToTarget();
		this.activity.runOnUiThread(new ReturnToMyselfTask(this,
				this.title));
	}
}
