/*
 * Runs the reply composer on a post detail or reply screen. It finds the host activity's input,
 * attachment and voice-recording views and hooks up listeners that each receive this helper. It
 * also keeps the send button greyed out or active to match whether anything can be sent. send() is
 * the entry point: if an image or voice attachment has a local path, the image is shrunk when over
 * 200 KB and the files go to FileUploader with uploadListener; otherwise the typed text goes
 * straight to the host's reply method. imageAttachment, voiceAttachment, voicePath and fileLength
 * are the state these paths share, and sendReply builds the actual ReplyRequest.
 */
package com.solrano.mtbz.reply;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrano.common.user.UserInfo;
import com.solrano.common.util.BitmapDecoder;
import com.solrano.forum.DetailAct;
import com.solrano.forum.R;
import com.solrano.forum.ReplyActivity;
import com.solrano.login.utils.LoginChecker;
import com.solrano.parts.request.ReplyRequest;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sendtopic.loader.AttachmentLoader;
import com.solrano.sendtopic.fragment.dialog.ConfirmDialog;
import com.solrano.sendtopic.model.image.ImageCompressor;
import com.solrano.sendtopic.model.AppUtils;
import com.solrano.sendtopic.model.FileNameUtils;
import com.solrano.sendtopic.model.FileTypeUtils;
import com.solrano.sendtopic.model.VoiceController;
import com.solrano.sendtopic.view.CircleProgressBar;
import com.solrano.sjgslib.bean.TopicAttachmentBean;
import com.solrano.socketuploadfile.FileUploader;
import com.solrano.socketuploadfile.UploadListener;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 帖子详情评论辅助类.
 */
public class SendReplyHelper {

	private View addFileView;// 添加附件按钮
	private View galleryView;// 相册
	private View cameraView;// 拍照
	private View recordView;// 语音
	EditText contentEdit;
	LinearLayout uploadLayout;
	ImageView imageIcon;
	ImageButton imageDeleteButton;
	TextView uploadSizeText;
	TextView uploadNameText;
	ProgressBar uploadProgressBar;
	Button sendButton;
	ConfirmDialog confirmDialog;
	public Activity activity;
	public ExecutorService executor;
	public String replyContent;
	/**
	 * Cleared by hideFileAttachment; send only uses it when its localurl is non-empty.
	 */
	public TopicAttachmentBean imageAttachment = null;// 图片附件
	/**
	 * When set with a local path, sendReply replaces the typed text with a fixed voice label and
	 * send takes the upload path.
	 */
	TopicAttachmentBean voiceAttachment;// 语音附件
	View replyMenuLayout;
	View voiceRecordLayout;// 需要手动控制
	final String logTag = "SendRelyHelp";
	// 语音
	ImageView leftActImage;
	ImageView rightActImage;
	ImageButton recordButton;
	TextView operationTipText;
	TextView timeText;
	ImageButton playButton;
	TextView totalTimeText;
	Button rerecordButton;
	CircleProgressBar playProgressBar;
	View recordedIndicator;
	VoiceController voiceRecorder;
	/**
	 * Path of the recorded audio file; resetVoiceRecord deletes that file and nulls this field.
	 */
	String voicePath = null;
	/**
	 * Key passed to FileUploader with the image upload; voiceUploadKey marks the voice upload, so
	 * one listener can tell the two results apart.
	 */
	String fileUploadKey = "FILE_UPLOAD_KEY";
	/**
	 * Byte size of the image actually uploaded, which is the compressed copy when compression ran;
	 * zeroed by hideFileAttachment.
	 */
	long fileLength = 0;
	String voiceUploadKey = "VOICE_UPLOAD_KEY";
	/**
	 * Shared by every upload started in send; it is built with this helper so results can reach
	 * its state.
	 */
	public UploadListener uploadListener = new UploadResultListener(this);
	public Handler handler = new ProgressHandler(this);

	/**
	 * The constructor calls init, so the activity must already have its content view set;
	 * otherwise findViewById returns null and the first setVisibility call in init throws.
	 */
	public SendReplyHelper(Activity activity,
			ExecutorService executor) {
		this.activity = activity;
		this.executor = executor;
		this.init();
	}

	/**
	 * State 1 greys the button and makes it unclickable; state 2 shows the normal background,
	 * white text and makes it clickable; any other value changes nothing.
	 */
	@SuppressWarnings("deprecation")
	void setSendButtonState(int state) {
		try {
			if (state == 1) {
				sendButton.setClickable(false);
				BitmapDrawable d;
				try {
					// If decodeResource throws, the same drawable is loaded again through
					// readResource.
					d = new BitmapDrawable(BitmapDecoder.decodeResource(activity,
							R.drawable.community_send_msg_gray_btn_bg));
				} catch (Exception e) {
					d = new BitmapDrawable(BitmapDecoder.readResource(activity,
							R.drawable.community_send_msg_gray_btn_bg));
					e.printStackTrace();
				}
				sendButton.setBackgroundDrawable(d);
				// A 10dp horizontal padding is applied in the greyed state only.
				int paddint = CommonUtils.dip2px(activity, 10f);
				sendButton.setPadding(paddint, 0, paddint, 0);
				sendButton.setTextColor(activity.getResources().getColor(
						R.color.black60));
			} else if (state == 2) {
				sendButton.setClickable(true);
				BitmapDrawable d;
				try {
					d = new BitmapDrawable(BitmapDecoder.decodeResource(activity,
							R.drawable.chat_send_message_btn_nor));
				} catch (Exception e) {
					d = new BitmapDrawable(BitmapDecoder.readResource(activity,
							R.drawable.chat_send_message_btn_nor));
					e.printStackTrace();
				}
				sendButton.setBackgroundDrawable(d);
				sendButton.setTextColor(activity.getResources().getColor(
						R.color.white));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化录音界面
	 */
	final void resetVoiceRecord() {
		recordButton.setVisibility(View.VISIBLE);
		operationTipText.setText("长按开始录音");
		voiceRecorder.reset();
		timeText.setVisibility(View.GONE);
		playButton.setImageResource(R.drawable.public_sqlt_vioce_icon_play);
		playButton.setVisibility(View.GONE);
		rerecordButton.setVisibility(View.GONE);

		totalTimeText.setVisibility(View.GONE);
		leftActImage.setVisibility(View.VISIBLE);
		rightActImage.setVisibility(View.VISIBLE);
		playProgressBar.setVisibility(View.GONE);

		recordedIndicator.setVisibility(View.GONE);
		// With no recording, voicePath is null and new File(null) throws NullPointerException; it
		// is caught here, so the reset still completes.
		try {
			new File(voicePath).delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		voicePath = null;
		voiceAttachment = null;
		// The button is greyed only when the text box is empty, because typed text alone can still
		// be sent.
		if (TextUtils.isEmpty(contentEdit.getText())) {
			setSendButtonState(1);
		}
	}

	/**
	 * 初始化
	 */
	public void init() {
		contentEdit = (EditText) activity
				.findViewById(R.id.ace_endit_comment_content_id);
		uploadLayout = (LinearLayout) activity
				.findViewById(R.id.phone_ace_upload_res);
		imageIcon = (ImageView) activity.findViewById(R.id.phone_ace_img_icon);
		imageDeleteButton = (ImageButton) activity
				.findViewById(R.id.phone_ace_att_img_delete_id);
		uploadSizeText = (TextView) activity
				.findViewById(R.id.phone_ace_upload_size);
		uploadNameText = (TextView) activity
				.findViewById(R.id.phone_ace_upload_name);
		uploadProgressBar = (ProgressBar) activity
				.findViewById(R.id.ace_outbox_send_progress_bar_id);
		// The attachment panel stays hidden until showFileAttachment makes it visible.
		uploadLayout.setVisibility(View.GONE);
		recordedIndicator = activity
				.findViewById(R.id.ace_post_imgbt_ishad_record_id);

		sendButton = (Button) activity.findViewById(R.id.leuxn_btn_send_id);
		activity.findViewById(R.id.ace_post_imgbt_akeyboard_id)
				.setOnClickListener(new ImageUploadClickListener(this));
		activity.findViewById(R.id.ace_post_imgbt_at_id)
				.setOnClickListener(new AtPersonClickListener(this));
		imageDeleteButton.setOnClickListener(new HideClickListener(this));
		sendButton.setOnClickListener(new SubmitReplyClickListener(this));
		contentEdit.addTextChangedListener(new ReplyTextWatcher(this));
		contentEdit.setOnTouchListener(new DismissTouchListener(this));

		replyMenuLayout = activity.findViewById(R.id.reply_menu_layout);
		voiceRecordLayout = activity.findViewById(R.id.voice_record_layout);

		addFileView = activity.findViewById(R.id.mtfsy_reply_bottom_add_file);
		addFileView.setOnClickListener(new SelectResClickListener(this));
		galleryView = activity.findViewById(R.id.mtfsy_reply_bottom_gallery);
		galleryView.setOnClickListener(new PhotoPickClickListener(this));
		cameraView = activity.findViewById(R.id.mtfsy_reply_bottom_camera);
		cameraView.setOnClickListener(new CameraCaptureClickListener(this));
		recordView = activity.findViewById(R.id.mtfsy_reply_bottom_record);
		recordView.setOnClickListener(new OptionClickListener(this));

		// 语音部分
		recordButton = (ImageButton) activity
				.findViewById(R.id.voice_img_btn_recording);
		operationTipText = (TextView) activity
				.findViewById(R.id.voice_tv_operation_tips);
		timeText = (TextView) activity.findViewById(R.id.voice_tv_tips_time);
		rerecordButton = (Button) activity.findViewById(R.id.voice_btn_rerecord);
		playButton = (ImageButton) activity
				.findViewById(R.id.voice_img_btn_startplay);
		leftActImage = (ImageView) activity.findViewById(R.id.voice_img_act_left);
		rightActImage = (ImageView) activity
				.findViewById(R.id.voice_img_act_right);
		totalTimeText = (TextView) activity.findViewById(R.id.voice_play_all_time);
		playProgressBar = (CircleProgressBar) activity
				.findViewById(R.id.voice_play_progressbar);
		initVoiceViews();

		setSendButtonState(1);
	}

	/**
	 * 隐藏对话框
	 * 
	 * @param dialogFragment
	 */
	public void dismissDialog(DialogFragment dialogFragment) {
		// Accepts null, so callers can pass a dialog that was never created.
		if (dialogFragment != null) {
			dialogFragment.dismiss();
		}
	}

	/**
	 * Hides the emoji editor of whichever host screen this is, then both bottom panels, and
	 * finally shows v; passing null just closes everything.
	 */
	public void switchReplyMenu(View v) {
		if (activity instanceof DetailAct) {
			DetailAct detail = (DetailAct) activity;
			if (detail != null) {
				if (detail.faceEditor != null) {
					detail.faceEditor.setVisibility(View.GONE);
				}
			}
		}
		if (activity instanceof ReplyActivity) {
			ReplyActivity reply = (ReplyActivity) activity;
			if (reply != null) {
				if (reply.faceEditor != null) {
					reply.faceEditor.setVisibility(View.GONE);
				}
			}
		}
		replyMenuLayout.setVisibility(View.GONE);
		voiceRecordLayout.setVisibility(View.GONE);
		if (v != null) {
			v.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 插入一段文字， 并不定位光标在这个上面
	 * 
	 * @param content
	 */
	public void insertText(String content) {

		// Text is inserted at offset 0, the start of the box; null or empty text is ignored.
		if (!TextUtils.isEmpty(content)) {
			contentEdit.getEditableText().insert(0, content);
		}
	}

	/**
	 * 发送评论
	 * 
	 * @param content
	 *            评论文字内容
	 * @param images
	 *            图片
	 */
	public void sendReply(String content,// 文本内容
			int mode,
			final TopicAttachmentBean images
	) {
		// Needs either text or a voice attachment. With neither, only a prompt toast is shown.
		if (activity != null) {
			if (!TextUtils.isEmpty(content) || voiceAttachment != null) {
				if (voiceAttachment != null && voiceAttachment.localurl != null) {
					content = "语音回复";
				}
				// The login check runs before the progress toast and the request are created.
				LoginChecker check = new LoginChecker(activity);
				check.checkLogin(1);
				ToastUtil.showProgressToast(activity, "正在发表评论,请稍后...");
				ReplyRequest req = new ReplyRequest(activity);
				req.setActivity(activity)
						.setMode(0)
						.setContent(content)// 文字留言
						.setMode(mode)
						.setVoice(voiceAttachment)// 语音
						.setImage(images);// 图片
				// The topic id comes from the host screen's own model; for any other activity type
				// no topic id is set on the request.
				if (activity instanceof DetailAct) {
					DetailAct detail = (DetailAct) activity;
					req.setTopicId(detail.presenter.topic.topicid);// 帖子主题id
				} else if (activity instanceof ReplyActivity) {
					ReplyActivity detail = (ReplyActivity) activity;
					req.setTopicId(detail.commentPanel.topic.topicid);// 帖子主题id
				}
				// The callback gets this helper so the request's outcome can update this composer.
				req.setCallback(new ReplyPostCallback(this)).send();

			} else {
				ToastUtil.showToast(activity, "请填写回复内容");
			}
		}
	}

	/**
	 * 显示上传的附件内容
	 * 
	 * @param filePath
	 * @param fileSize
	 */
	public void showFileAttachment(String filePath, long fileSize) {
		// Progress is reset to 0 of 100 for the new file, and the old preview is cleared before
		// AttachmentLoader draws one for filePath.
		uploadLayout.setVisibility(View.VISIBLE);
		imageDeleteButton.setVisibility(View.VISIBLE);
		uploadSizeText.setText(CommonUtils.formatFileSize(fileSize));
		uploadNameText.setText(FileNameUtils.getFileName(filePath));
		uploadProgressBar.setMax(100);
		uploadProgressBar.setProgress(0);
		imageIcon.setImageBitmap(null);
		AttachmentLoader.load(activity, null, null, imageIcon, null, filePath, "",
				0);
	}

	/**
	 * 语音
	 */
	public void initVoiceViews() {
		// The recorder is obtained from VoiceController.getInstance rather than created here.
		voiceRecorder = VoiceController.getInstance(activity);
		playButton.setOnClickListener(new VoiceSendClickListener(this));
		recordButton.setOnTouchListener(new VoiceRecordTouchListener(this));
		rerecordButton.setOnClickListener(new PanelClickListener(this));
	}

	/**
	 * 删除文本
	 * 
	 * @param content
	 */
	public void removeText(String content) {
		// Only the first occurrence is deleted: with text "@a hi @a" and content "@a", offsets 0
		// to 2 are removed, leaving " hi @a".
		String oriEdit = contentEdit.getText().toString();
		if (!TextUtils.isEmpty(oriEdit)) {
			int index = oriEdit.indexOf(content);
			if (index != -1) {
				contentEdit.getEditableText().delete(index,
						index + content.length());
			}
		}
	}

	/**
	 * 显示重录确认对话框
	 */
	void showRerecordDialog() {
		// The activity is cast to FragmentActivity, so this must only run on such hosts. The two
		// listeners receive this helper and handle the confirm and cancel choices.
		RetryClickListener dCalcel = new RetryClickListener(this);
		ConfirmClickListener dOk = new ConfirmClickListener(this);
		FragmentManager fm = ((FragmentActivity) activity)
				.getSupportFragmentManager();
		confirmDialog = new ConfirmDialog().setup(dOk, dCalcel,
				activity.getString(R.string.tip_quit_yes),
				activity.getString(R.string.tip_quit_no), "是否重录");
		FragmentTransaction ft2 = fm.beginTransaction();
		FragmentTransaction transition2 = ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		confirmDialog.show(transition2, "dialog");
	}

	/**
	 * 隐藏上传图片
	 */
	public void hideFileAttachment() {
		// Dropping the attachment also cancels the current upload through the static
		// FileUploader.cancel.
		uploadLayout.setVisibility(View.GONE);
		imageAttachment = null;
		fileLength = 0;
		cancelUpload();
	}

	/**
	 * 发送评论
	 */
	public void send() {
		// Chooses between two paths. With an image or voice file it uploads the files first; with
		// text only it hands the box's text to the host screen right away.
		Log.v(logTag, "  send  ");
		if ((imageAttachment != null && !TextUtils
				.isEmpty(imageAttachment.localurl))
				|| (voiceAttachment != null && !TextUtils
						.isEmpty(voiceAttachment.localurl))) {
			sendButton.setText("发送中");
			File fimg = null;
			File fvoice = null;
			if (imageAttachment != null
					&& !TextUtils.isEmpty(imageAttachment.localurl)) {
				fimg = new File(imageAttachment.localurl);// 定义一个File对象
				if (FileTypeUtils.isImage(imageAttachment.localurl)) {
					// 204800 bytes is 200 KB. For example, a 500 KB photo is compressed to a new
					// jpg in the cache directory, bounded by the screen size. fimg then points at
					// that copy and filesize is updated, while localurl still names the original.
					// Non-images and images of 200 KB or less are uploaded unchanged.
					if (fimg.length() > 204800L) {
						WindowManager wm = (WindowManager) activity
								.getSystemService(Context.WINDOW_SERVICE);

						int width = wm.getDefaultDisplay().getWidth();
						int height = wm.getDefaultDisplay().getHeight();
						String newFilePath = AppUtils
								.getCacheDirPath(activity)
								+ "/"
								+ FileNameUtils.newFileName() + ".jpg";
						Log.v(logTag, "tmpFilePath:" + imageAttachment.localurl
								+ "    newpath:" + newFilePath + "    --w:"
								+ width + "  h:" + height);
						ImageCompressor.compress(imageAttachment.localurl,
								newFilePath, 200, width, height);
						// 从新设置文件和大小
						fimg = new File(newFilePath);
						imageAttachment.filesize = fimg.length();
					}
				}
				// Taken after any compression, so it reflects the bytes actually sent.
				fileLength = fimg.length();
			}

			if (voiceAttachment != null
					&& !TextUtils.isEmpty(voiceAttachment.localurl)) {
				fvoice = new File(voiceAttachment.localurl);// 定义一个File对象
			}

			// If neither file exists, nothing is uploaded, although the button already shows the
			// sending label.
			if ((fimg != null && fimg.exists())
					|| (fvoice != null && fvoice.exists())) {
				// 定义一个上传用的线程池
				ExecutorService executor = Executors.newFixedThreadPool(1);
				FileUploader uploader = FileUploader.getInstance(activity,
						uploadListener, executor);
				if (fimg != null) {
					// Both uploads use the same uploader and listener, told apart only by
					// fileUploadKey and voiceUploadKey.
					uploader.upload(fimg,
							"图片",
							106,
							UserInfo.userId, fileUploadKey);
				}
				if (fvoice != null) {
					uploader.upload(fvoice,
							"语音",
							106,
							UserInfo.userId, voiceUploadKey);
				}
			}
		} else {
			// Text-only path: DetailAct passes it to its presenter, ReplyActivity to its comment
			// panel, and any other host ignores it.
			String edit = contentEdit.getText().toString();
			if (activity instanceof DetailAct) {
				DetailAct detail = (DetailAct) activity;
				detail.presenter.sendReply(edit, 0);
			} else if (activity instanceof ReplyActivity) {
				ReplyActivity detail = (ReplyActivity) activity;
				detail.commentPanel.postReply(edit, 0);
			}
		}
	}

	/**
	 * 取消上传
	 */
	public void cancelUpload() {
		// Exceptions from the static cancel are printed and swallowed, so hideFileAttachment
		// always finishes.
		try {
			FileUploader.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
