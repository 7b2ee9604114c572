/*
 * Background service that empties a static queue of articles on a single worker thread, one
 * article at a time. onStartCommand starts the worker only when none is running, and sendAll polls
 * until the queue is empty. For each article, send uploads local attachments that have no server
 * url yet and builds comma-joined url, name and flag lists. It then posts either an edit or a new
 * topic. Finally it deletes or stores the draft and broadcasts progress and the result.
 */
package com.solrano.sendtopic.send;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.solrano.common.config.AppConfig;
import com.solrano.common.user.UserInfo;
import com.solrano.common.util.StreamUtil;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sendtopic.SendingActivity;
import com.solrano.sendtopic.bean.Article;
import com.solrano.sendtopic.db.dao.ArticleStore;
import com.solrano.sendtopic.model.AppUtils;
import com.solrano.sendtopic.model.FileNameUtils;
import com.solrano.sendtopic.model.FileTypeUtils;
import com.solrano.sendtopic.model.LogWriter;
import com.solrano.sendtopic.model.image.ImageCompressor;
import com.solrano.sjgslib.bean.TopicAttachmentBean;
import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.socketuploadfile.bean.UploadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 后台发帖：依次取出队列中的帖子，先上传附件，再发表新帖或提交修改；
 * 进度以广播 ACTION_SEND_SIZE 通知（见SendSizeBroadcastReciver）
 */
public class SendService extends Service {
	public static final String ACTION_SEND_SIZE = "com.solrano.action.broad.sendsize.sjgs";
	static final String UPLOAD_URL = "http://fbbs.example/forjson/upload.aspx";
	static final String logTag = "SendService";

	/** 待发送的帖子 */
	public static Queue<Article> sendQueue = new ConcurrentLinkedQueue<Article>();

	/**
	 * Guarded by this. It is true from the start of the worker until sendAll finds the queue empty
	 * while holding the same lock.
	 */
	boolean running = false;
	final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** 服务器应答：新帖的id */
	public static class SendResult extends BasePageBean {
		private static final long serialVersionUID = 1L;
		/**
		 * Read only for new topics, and copied into both topicid and id.
		 */
		public int topicid;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		synchronized (this) {
			if (!running) {
				running = true;
				new Thread(new Runnable() {
					@Override
					public void run() {
						sendAll();
					}
				}).start();
			}
		}
		// The system will not recreate the service after killing it; anything left in the static
		// queue waits for the next start.
		return START_NOT_STICKY;
	}

	void sendAll() {
		while (true) {
			Article article = sendQueue.poll();
			if (article != null) {
				try {
					send(article);
				} catch (Exception e) {
					e.printStackTrace();
					LogWriter.logException(e);
				}
				continue;
			}
			// The queue is checked again under the lock that onStartCommand uses. An item added
			// after the null poll keeps the loop going, and a start after the worker exits sees
			// running false and starts a new worker.
			synchronized (this) {
				if (sendQueue.isEmpty()) {
					running = false;
					stopSelf();
					return;
				}
			}
		}
	}

	void send(Article article) {
		LogWriter.writeLog(logTag + "  开始发送帖子" + article.topicBean.title);
		article.setArticleState(Article.STATE_SENDING);
		// totalSize counts every attachment with a local path, including ones already uploaded.
		article.sentSize = 0;
		article.totalSize = 0;
		for (TopicAttachmentBean at : article.adjunctList) {
			if (at.localurl != null) {
				article.totalSize += new File(at.localurl).length();
			}
		}
		broadcast(1, article);

		String error = null;
		StringBuilder urls = new StringBuilder();
		StringBuilder names = new StringBuilder();
		StringBuilder flags = new StringBuilder();
		for (TopicAttachmentBean at : article.adjunctList) {
			if (TextUtils.isEmpty(at.localurl)) {
				continue;
			}
			File file = new File(at.localurl);
			// After each attachment, sentSize is reset to sentBefore plus the original file
			// length. The running total therefore matches totalSize even when a smaller compressed
			// copy was uploaded.
			long sentBefore = article.sentSize;
			// Attachments that already have httpurl are not uploaded again; a new upload writes
			// its url back onto the attachment.
			if (TextUtils.isEmpty(at.httpurl)) {
				at.httpurl = upload(prepareFile(file), article);
				if (TextUtils.isEmpty(at.httpurl)) {
					// The first failed upload ends the loop; no post is made and the article is
					// marked as failed.
					error = "附件上传失败";
					break;
				}
			}
			// The three lists stay aligned by position, one entry per attachment; flag 1 marks
			// local attachments and 0 marks the neturlList links added below.
			append(urls, at.httpurl);
			append(names, TextUtils.isEmpty(at.title) ? file.getName() : at.title);
			append(flags, "1");
			article.sentSize = sentBefore + file.length();
			broadcast(1, article);
		}

		// A positive topicid means the article edits an existing topic.
		boolean isEdit = article.topicBean.topicid > 0;
		if (error == null) {
			// Newlines in the content are sent as "///".
			String content = article.topicBean.content == null ? "" : article.topicBean.content.replaceAll("\n", "///");
			SendResult result;
			if (isEdit) {
				// 标题和网络链接由修改页面提交
				result = ApiHelper.post(this, "topicedit.aspx", ApiHelper.params("topicid", article.topicBean.topicid,
						"content", content, "attachurls", urls, "cnames", names, "attachflags", flags),
						new SendResult());
			} else {
				for (TopicAttachmentBean at : article.neturlList) {
					append(urls, at.httpurl);
					append(names, at.title);
					append(flags, "0");
				}
				result = ApiHelper.post(this, "writetopic.aspx", ApiHelper.params("forumid", article.topicBean.forumid,
						"cid", article.topicBean.cid, "title", article.topicBean.title, "content", content,
						"attachurls", urls, "cnames", names, "attachflags", flags), new SendResult());
			}
			// A null result or a nonzero errortype counts as failure; the server's msg is used
			// when there is one.
			if (result == null || result.errortype != 0) {
				error = result == null || TextUtils.isEmpty(result.msg) ? "发帖失败" : result.msg;
			} else if (!isEdit) {
				article.topicBean.topicid = result.topicid;
				article.topicBean.id = result.topicid;
			}
		}

		// The article leaves sendingTopics before the broadcasts, so their count extra holds only
		// the articles still sending.
		SendingActivity.sendingTopics.remove(article);
		ArticleStore store = new ArticleStore(this);
		if (error == null) {
			article.setArticleState(Article.STATE_SENT);
			// After success, the draft is deleted from the store only if it was saved (id > 0).
			if (article.id > 0) {
				store.delete(article.id);
			}
			// State 1 carries the final sizes, and state 2 then marks this article as done.
			broadcast(1, article);
			broadcast(2, article);
			toast(isEdit ? "修改成功" : "发表成功");
		} else {
			// 发送失败的帖子存为草稿，可在发送列表中重发
			article.setArticleState(Article.STATE_FAILED);
			store.update(article);
			broadcast(3, article);
			toast(error);
		}
		store.close();
		LogWriter.writeLog(logTag + "  发送结束" + article.topicBean.title + "  " + (error == null ? "ok" : error));
	}

	/** 大图片先压缩 */
	File prepareFile(File file) {
		// Images over 204800 bytes (200 KB) are compressed into the cache dir, scaled to the
		// screen and limited to 200 KB; if compression fails, the original file is uploaded.
		if (FileTypeUtils.isImage(file.getPath()) && file.length() > 204800L) {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			String newPath = AppUtils.getCacheDirPath(this) + "/" + FileNameUtils.newFileName() + ".jpg";
			if (ImageCompressor.compress(file.getPath(), newPath, 200, dm.widthPixels, dm.heightPixels)) {
				return new File(newPath);
			}
		}
		return file;
	}

	/** 上传一个附件（同回复附件的上传接口），返回文件地址，失败返回null */
	String upload(File file, Article article) {
		InputStream in = null;
		try {
			// Both title and filename are the URL-encoded file name, and the full address goes
			// through AppConfig.rewriteUrl.
			String url = UPLOAD_URL + "?userid=" + UserInfo.userId + "&sid=106&title="
					+ URLEncoder.encode(file.getName(), "UTF-8") + "&filename=" + URLEncoder.encode(file.getName(), "UTF-8");
			HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.rewriteUrl(url)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			// Fixed-length streaming lets HttpURLConnection send the body as it is written instead
			// of buffering it whole.
			conn.setFixedLengthStreamingMode((int) file.length());
			OutputStream out = conn.getOutputStream();
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			// base is the article's sentSize before this file, so progress adds this file's bytes
			// to those of earlier attachments.
			long base = article.sentSize;
			long sent = 0;
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
				sent += len;
				// 每64K通知一次进度
				if (sent / 65536 != (sent - len) / 65536) {
					article.sentSize = base + sent;
					broadcast(1, article);
				}
			}
			out.close();
			// Only HTTP 200 with a parsed isok of 1 yields actpath; every other outcome returns
			// null.
			if (conn.getResponseCode() == 200) {
				InputStream is = conn.getInputStream();
				UploadResult result = new Gson().fromJson(StreamUtil.readString(is), UploadResult.class);
				is.close();
				if (result != null && result.isok == 1) {
					return result.actpath;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Commas in a value become spaces so that each attachment keeps one entry, and null becomes an
	 * empty entry so positions stay aligned.
	 */
	static void append(StringBuilder sb, String value) {
		if (sb.length() > 0) {
			sb.append(',');
		}
		sb.append(value == null ? "" : value.replace(",", " "));
	}

	void broadcast(int state, Article article) {
		Intent intent = new Intent(ACTION_SEND_SIZE);
		intent.putExtra("state", state);
		// count is the current size of sendingTopics; size and total are byte counts for this
		// article.
		intent.putExtra("count", SendingActivity.sendingTopics.size());
		intent.putExtra("id", article.id);
		intent.putExtra("size", article.sentSize);
		intent.putExtra("total", article.totalSize);
		sendBroadcast(intent);
	}

	/**
	 * Posts to the main-looper handler because the worker thread cannot show a toast directly.
	 */
	void toast(final String msg) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showToast(getApplicationContext(), msg);
			}
		});
	}
}
