/*
 * Runs a post-composition screen with a title, body text, picture and file attachments, web links,
 * a voice recorder panel and a face panel. Views are looked up in bindViews, which reads
 * compactMode and topicExList, so those setters must run first. loadData, which needs the views
 * bindViews found, then fills the attachment lists and gives picList and resList a trailing empty
 * placeholder entry. Toolbar clicks in onClick either show one panel inside the shared
 * resShowLayout or launch a picker activity with a request code. onActivityResult turns each
 * result into TopicAttachmentBean entries and refreshes the adapters and badge counts, and
 * commitDraft copies the text and the real attachments back into the article.
 */
package com.solrano.sendtopic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrano.common.util.MessageUtils;
import com.solrano.parts.R;
import com.solrano.sendtopic.AddNetUrlAct;
import com.solrano.sendtopic.ManagerAttachmentAct;
import com.solrano.sendtopic.PhotoListAct;
import com.solrano.sendtopic.SelResActivity;
import com.solrano.sendtopic.adapter.NetUrlAdapter;
import com.solrano.sendtopic.adapter.PicAdapter;
import com.solrano.sendtopic.adapter.ResAdapter;
import com.solrano.sendtopic.bean.CAPP;
import com.solrano.sendtopic.bean.CFileM;
import com.solrano.sendtopic.fragment.dialog.ConfirmDialog;
import com.solrano.sendtopic.ui.dialog.PhotoSourceDialog;
import com.solrano.sendtopic.model.AppUtils;
import com.solrano.sendtopic.model.FaceEditor;
import com.solrano.sendtopic.model.FileNameUtils;
import com.solrano.sendtopic.model.VoiceController;
import com.solrano.sendtopic.view.CircleProgressBar;
import com.solrano.sendtopic.view.CustomRelativeLayout;
import com.solrano.sjgslib.bean.TopicAttachmentBean;
import com.solrano.sjgslib.bean.TopicExBean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Listens for toolbar clicks itself, through onClick, on the buttons registered in bindViews; the
 * per-button toggle state is kept in each button's view tag.
 */
public class ComposePostFragment extends BasePostFragment implements View.OnClickListener {
	ConfirmDialog quitDialog;
	ImageView leftAct;
	ImageView rightAct;
	TextView totalTime;
	CircleProgressBar playProgress;
	ImageButton playButton;
	ImageButton recordButton;
	Button reRecordButton;
	TextView operationTips;
	TextView tipsTime;
	private View addVoiceLayout;
	VoiceController voiceRecorder;
	View voiceRecordLayout;
	public FaceEditor faceEditor;
	ImageButton cameraButton;
	PhotoSourceDialog photoSourceDialog;
	TextView attNumber;
	TopicAttachmentBean extraAttachment;
	TextView picNumber;
	TextView managerNumber;
	TextView netUrlNumber;
	TextView voiceNumber;
	ImageButton picButton;
	ImageButton attButton;
	ImageButton faceButton;
	ImageButton keyboardButton;
	FrameLayout resShowLayout;
	GridView picGrid;
	GridView resGrid;
	GridView netUrlGrid;
	ImageButton blodButton;
	ImageButton urlButton;
	ImageButton voiceButton;
	ImageButton managerButton;

	public final int selectLimit = 3;
	public String defaultContent = "(b)(/b)";
	/**
	 * Pictures for the post; the last entry is always an empty placeholder bean, so the real count
	 * is size minus one and a size of 1 means no picture has been chosen yet.
	 */
	List<TopicAttachmentBean> picList = new ArrayList<TopicAttachmentBean>();
	/**
	 * Files for the post, with the same trailing placeholder rule as picList; new items are
	 * inserted at size minus one so the placeholder stays last.
	 */
	List<TopicAttachmentBean> resList = new ArrayList<TopicAttachmentBean>();
	/**
	 * Web links for the post; unlike the other two lists it has no placeholder, so its badge uses
	 * updateCount and a size of 0 means empty.
	 */
	List<TopicAttachmentBean> netUrlList = new ArrayList<TopicAttachmentBean>();
	PicAdapter picAdapter;
	NetUrlAdapter netUrlAdapter;
	ResAdapter resAdapter;
	String lastPath = null;

	/**
	 * Base directory for camera captures; each capture appends a fresh name from FileNameUtils
	 * plus ".jpg" and passes that file to the camera as its output.
	 */
	public String cacheDir = Environment.getExternalStorageDirectory().getPath() + "/" + "sampleapp/mtbz/.cache";
	/**
	 * Output path of the capture in progress; set just before starting request 2 and cleared in
	 * the finally block of the request 2 result handler.
	 */
	String cameraPath = null;
	private int pageMode = 0;
	/**
	 * Read only in bindViews, so setCompactMode must be called before the views are bound for the
	 * file and link buttons to be hidden.
	 */
	protected boolean compactMode;
	/**
	 * Drives the manager button and its badge in bindViews and is handed to ManagerAttachmentAct;
	 * the Serializable cast needs a serializable list object such as ArrayList, while null passes
	 * the cast.
	 */
	private List<TopicExBean> topicExList;// 附加信息
	/**
	 * Sent to ManagerAttachmentAct as "topicId"; stays 0 unless setTopicId is called.
	 */
	private int topicId = 0;

	/**
	 * One handler instance is shared with the picture, file and link adapters created in loadData.
	 */
	Handler uiHandler = new UiHandler(this);

	/**
	 * Shows the count without the placeholder: resList holding two files plus the placeholder has
	 * size 3, so the badge reads "2"; size 1 gives 0 and an empty list gives -1, and both hide the
	 * badge with text "0".
	 */
	final void updateCountMinusOne(TextView numberText, List list) {
		int minCount = list.size() - 1;
		if (minCount <= 0) {
			numberText.setText("0");
			numberText.setVisibility(View.GONE);
			return;
		}
		numberText.setText("" + minCount);
		numberText.setVisibility(View.VISIBLE);
	}

	/**
	 * Same badge logic without the placeholder adjustment, for lists that have none, such as
	 * netUrlList.
	 */
	final void updateCount(TextView numText, List list) {
		int count = list.size();
		if (count <= 0) {
			numText.setText("0");
			numText.setVisibility(View.GONE);
			return;
		}
		numText.setText("" + count);
		numText.setVisibility(View.VISIBLE);
	}

	/**
	 * faceEditor only exists between loadData and onDestroy, so panel switching guards against
	 * null.
	 */
	private void setFaceEditorVisibility(int visibility) {
		if (faceEditor != null) {
			faceEditor.setVisibility(visibility);
		}
	}

	EditText titleEdit;
	EditText contentEdit;

	/** UBB编辑栏布局 */
	LinearLayout ubbEditLayout;

	/** UBB加粗按钮 */
	private View ubbBoldButton;
	/** UBB图片按钮 */
	private View ubbImageButton;

	private LinearLayout faceLayout;

	/**
	 * Both buttons share ubbClickListener and carry tags 0 and 1 to tell them apart; the catch
	 * absorbs failures such as the fields still being null before bindViews.
	 */
	private void showUbbBar() {
		try {
			ubbEditLayout.setVisibility(View.VISIBLE);
			ubbBoldButton.setOnClickListener(ubbClickListener);
			ubbBoldButton.setTag(0);
			ubbImageButton.setOnClickListener(ubbClickListener);
			ubbImageButton.setTag(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built during field initialization with a reference to this fragment.
	 */
	private View.OnClickListener ubbClickListener = new UbbClickListener(this);

	/**
	 * The result arrives in onActivityResult as request 10 and is appended to netUrlList.
	 */
	private void openNetUrlEditor() {
		startActivityForResult(new Intent(getActivity(), AddNetUrlAct.class), 10);
	}

	/**
	 * Needs rootView from onCreateView. The manager badge is computed once here from topicExList,
	 * so a later setTopicExList call does not refresh it.
	 */
	@Override
	public void bindViews() {
		titleEdit = (EditText) rootView.findViewById(R.id.post_edit_title_content_id);
		contentEdit = (EditText) rootView.findViewById(R.id.ace_post_edit_content_id);

		cameraButton = (ImageButton) rootView.findViewById(R.id.ace_post_imgbt_camera_id);
		picButton = (ImageButton) rootView.findViewById(R.id.ace_post_imgbt_pic_id);
		cameraButton.setOnClickListener(this);
		picButton.setOnClickListener(this);

		attButton = (ImageButton) rootView.findViewById(R.id.ace_post_imgbt_atte_id);
		attButton.setOnClickListener(this);

		faceButton = (ImageButton) rootView.findViewById(R.id.ace_post_imgbt_face_id);
		faceButton.setOnClickListener(this);
		keyboardButton = (ImageButton) rootView.findViewById(R.id.ace_post_imgbt_akeyboard_id);
		keyboardButton.setOnClickListener(this);

		picGrid = (GridView) rootView.findViewById(R.id.gridview_pic);

		resShowLayout = (FrameLayout) rootView.findViewById(R.id.ly_res_show);
		resGrid = (GridView) rootView.findViewById(R.id.gridview_res);
		attNumber = (TextView) rootView.findViewById(R.id.ace_post_text_att_number_id);
		picNumber = (TextView) rootView.findViewById(R.id.ace_post_text_pic_number_id);
		managerNumber = (TextView) rootView.findViewById(R.id.ace_post_text_manager_number_id);
		netUrlNumber = (TextView) rootView.findViewById(R.id.ace_post_text_net_url_number_id);
		attNumber.setVisibility(View.GONE);
		picNumber.setVisibility(View.GONE);
		// Manager badge hidden for a null or empty topicExList, otherwise showing its size.
		managerNumber.setVisibility(topicExList == null || topicExList.size() == 0 ? View.GONE : View.VISIBLE);// 用户附加信息管理
		managerNumber.setText(topicExList == null || topicExList.size() == 0 ? "0" : topicExList.size() + "");
		netUrlNumber.setVisibility(View.GONE);

		// The camera button is always hidden here; capture stays reachable through the photo
		// source dialog opened from the keyboard button.
		hideCameraLayout();

		blodButton = (ImageButton) rootView.findViewById(R.id.ace_post_imgbt_blod_id);
		blodButton.setOnClickListener(this);
		urlButton = (ImageButton) rootView.findViewById(R.id.ace_post_imgbt_url_id);
		urlButton.setOnClickListener(this);
		netUrlGrid = (GridView) rootView.findViewById(R.id.gridview_net_url);

		voiceNumber = (TextView) rootView.findViewById(R.id.ace_post_text_voice_number_id);
		voiceButton = (ImageButton) rootView.findViewById(R.id.ace_post_imgbt_voice_id);
		voiceButton.setOnClickListener(this);
		addVoiceLayout = rootView.findViewById(R.id.id_add_voice_layout);
		// The voice entry is shown only when the topic's cid is 1 and keeps its layout default
		// when there is no article.
		if (article != null && article.topicBean != null) {
			addVoiceLayout.setVisibility(article.topicBean.cid == 1 ? View.VISIBLE : View.GONE);
		}
		voiceRecordLayout = rootView.findViewById(R.id.voice_record_layout);
		recordButton = (ImageButton) rootView.findViewById(R.id.voice_img_btn_recording);
		operationTips = (TextView) rootView.findViewById(R.id.voice_tv_operation_tips);
		tipsTime = (TextView) rootView.findViewById(R.id.voice_tv_tips_time);
		reRecordButton = (Button) rootView.findViewById(R.id.voice_btn_rerecord);
		playButton = (ImageButton) rootView.findViewById(R.id.voice_img_btn_startplay);
		leftAct = (ImageView) rootView.findViewById(R.id.voice_img_act_left);
		rightAct = (ImageView) rootView.findViewById(R.id.voice_img_act_right);
		totalTime = (TextView) rootView.findViewById(R.id.voice_play_all_time);
		playProgress = (CircleProgressBar) rootView.findViewById(R.id.voice_play_progressbar);

		managerButton = (ImageButton) rootView.findViewById(R.id.ace_post_imgbt_manager_id);
		managerButton.setVisibility(topicExList != null && topicExList.size() > 0 ? View.VISIBLE : View.GONE);
		managerButton.setOnClickListener(this);
		faceLayout = (LinearLayout) rootView.findViewById(R.id.sjgs_face_st_include_total_layout);

		// Compact mode removes the file and link buttons.
		if (compactMode) {
			hideAttachmentButtons();
		}

		ubbEditLayout = (LinearLayout) rootView.findViewById(R.id.ll_ubb_edit);
		ubbBoldButton = rootView.findViewById(R.id.sjgs_ubb_text_b);
		ubbImageButton = rootView.findViewById(R.id.sjgs_ubb_text_img);

	}

	public void setPageMode(int pageMode) {
		this.pageMode = pageMode;
	}

	public void dismissDialog(DialogFragment dialog) {
		if (dialog != null)
			dialog.dismiss();
	}

	/**
	 * Hides the picture grid, face editor, file grid, link grid and voice layout, then shows only
	 * the view passed in, so at most one of them is visible inside resShowLayout.
	 */
	public void showResPanel(View gridView) {
		resShowLayout.setVisibility(View.VISIBLE);
		picGrid.setVisibility(View.GONE);

		setFaceEditorVisibility(View.GONE);
		resGrid.setVisibility(View.GONE);

		netUrlGrid.setVisibility(View.GONE);
		voiceRecordLayout.setVisibility(View.GONE);
		gridView.setVisibility(View.VISIBLE);
	}

	public void setTopicExList(List<TopicExBean> topicExList) {
		this.topicExList = topicExList;
	}

	/**
	 * Trims title and body, clears the article's attachments and re-adds only entries with a local
	 * path, which skips the placeholders. Files come first, then extraAttachment, then pictures.
	 * hidePrompt is not read, and the result is always true.
	 */
	@Override
	public boolean commitDraft(boolean hidePrompt) {
		article.topicBean.title = titleEdit.getText().toString().trim();
		article.topicBean.content = contentEdit.getText().toString().trim();

		article.clearAdjunct();
		System.out.println("resList.size:" + resList.size());
		for (TopicAttachmentBean at : resList) {
			if (!TextUtils.isEmpty(at.localurl)) {
				article.add(at);
			}
		}

		if (extraAttachment != null && !TextUtils.isEmpty(extraAttachment.localurl)) {
			article.add(extraAttachment);
		}
		System.out.println("article.adjunctList.size:" + article.adjunctList.size());
		System.out.println("picList.size:" + picList.size());
		for (TopicAttachmentBean at : picList) {
			if (!TextUtils.isEmpty(at.localurl)) {
				article.add(at);
			}
		}

		System.out.println("article.adjunctList.size:" + article.adjunctList.size());

		// neturlList is not cleared, so links are only appended; contains depends on
		// TopicAttachmentBean equality to skip repeats.
		for (TopicAttachmentBean at : netUrlList) {
			if (!article.neturlList.contains(at)) {
				article.neturlList.add(at);
			}
		}
		return true;
	}

	/**
	 * Hides the picture layout and the camera button.
	 */
	public void hideCameraLayout() {
		hideLayout(R.id.id_pic_layout);
		cameraButton.setVisibility(View.GONE);
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public void setCompactMode(boolean compact) {
		this.compactMode = compact;
	}

	/**
	 * When composeLocation is 6, existing attachments go into resList and are registered with
	 * CAPP's upload list, and existing web links are copied. Placeholders are appended after that
	 * copy so they end up last; a second call would append another placeholder to each list.
	 */
	@Override
	public void loadData() {
		voiceRecorder = VoiceController.getInstance(getActivity());
		if (composeLocation == 6 && this.article != null && this.article.adjunctMap != null) {
			for (TopicAttachmentBean at : this.article.adjunctList) {
				resList.add(at);
				CFileM cfileM = new CFileM();
				cfileM.prevpath = "";
				cfileM.filepathandName = at.localurl;
				cfileM.size = at.filesize;
				CAPP.addUploadList(cfileM);
			}
			if (this.article.neturlList != null && this.article.neturlList.size() > 0) {
				this.netUrlList.addAll(this.article.neturlList);
			}
		}
		// The face editor shares the content field, and the stored body is parsed through it
		// before being set so its markup is shown in the editor.
		faceEditor = new FaceEditor(activity);
		faceLayout.addView(faceEditor.getView());
		faceEditor.setVisibility(View.GONE);
		faceEditor.bindEditText(null, contentEdit);

		titleEdit.setText(article.topicBean.title);

		SpannableStringBuilder span = faceEditor.parseContent(activity, article.topicBean.content);
		contentEdit.setText(span);
		System.out.println(article.adjunctMap.size() + "  initdata picList size: " + picList.size());
		System.out.println("initdata resList size: " + resList.size());

		// Placeholder entries are added before the adapters are built, so each grid starts with
		// one trailing slot.
		picList.add(new TopicAttachmentBean());
		picAdapter = new PicAdapter(activity, picList, uiHandler, null, this);
		picGrid.setAdapter(picAdapter);

		resList.add(new TopicAttachmentBean());
		updateCountMinusOne(attNumber, resList);

		resAdapter = new ResAdapter(activity, this, resList, uiHandler);
		resGrid.setAdapter(resAdapter);

		netUrlAdapter = new NetUrlAdapter(activity, this, netUrlList, uiHandler);
		netUrlGrid.setAdapter(netUrlAdapter);

		updateCount(netUrlNumber, netUrlList);

		// The keyboard listener is attached only if this layout contains the custom root view.
		CustomRelativeLayout rootLayout = (CustomRelativeLayout) rootView.findViewById(R.id.ly_input_layout);
		if (rootLayout != null) {
			rootLayout.setOnKeyboardChangeListener(new KeyboardChangeListener(this));
		}

		bindListeners();
	}

	/**
	 * An id of 0 selects the default file layout; a missing view is ignored.
	 */
	public void hideLayout(int id) {
		RelativeLayout layout;
		if (id == 0) {
			layout = (RelativeLayout) rootView.findViewById(R.id.id_res_layout);
		} else {
			layout = (RelativeLayout) rootView.findViewById(id);
		}
		if (layout != null)
			layout.setVisibility(View.GONE);
	}

	/**
	 * Wires the voice controls to listener objects that hold a reference to this fragment.
	 */
	@Override
	public void bindListeners() {
		playButton.setOnClickListener(new PlayClickListener(this));
		recordButton.setOnTouchListener(new RecordTouchListener(this));
		reRecordButton.setOnClickListener(new ReRecordClickListener(this));
	}

	public void hideAttachmentButtons() {
		attButton.setVisibility(View.GONE);
		urlButton.setVisibility(View.GONE);
	}

	/**
	 * Same panel switch as showResPanel, but the face editor is the view left visible.
	 */
	public void showFacePanel() {
		try {
			resShowLayout.setVisibility(View.VISIBLE);
			picGrid.setVisibility(View.GONE);
			resGrid.setVisibility(View.GONE);
			netUrlGrid.setVisibility(View.GONE);
			voiceRecordLayout.setVisibility(View.GONE);
			setFaceEditorVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the container and the face editor only; the grids keep their own visibility until the
	 * next showResPanel resets them.
	 */
	public void hideResPanel() {
		System.out.println("隐藏  hideRES");
		resShowLayout.setVisibility(View.GONE);
		setFaceEditorVisibility(View.GONE);
	}

	/**
	 * A null tag marks a toggle button as off in onClick, so clearing all four tags and restoring
	 * the default icons turns every toggle off.
	 */
	public void resetButtons() {
		cameraButton.setTag(null);
		attButton.setTag(null);
		picButton.setTag(null);
		faceButton.setTag(null);
		cameraButton.setImageResource(R.drawable.click_ico_comment_camera);
		attButton.setImageResource(R.drawable.click_ico_comment_att);
		picButton.setImageResource(R.drawable.click_ico_comment_pic);
		faceButton.setImageResource(R.drawable.click_ico_comment_face);
	}

	final String PIC_DIALOG_TAG = "SelectPicDialogFragment";

	/**
	 * Shows a dialog whose two listeners lead to the camera or the album, using a fade transition.
	 */
	void showPicSelector() {
		View.OnClickListener openCameraClickListener = new OpenCameraClickListener(this);
		View.OnClickListener openAlbumClickListener = new OpenAlbumClickListener(this);
		FragmentManager fm = activity.getSupportFragmentManager();
		photoSourceDialog = new PhotoSourceDialog().setClickListeners(openCameraClickListener, openAlbumClickListener);
		@SuppressWarnings("deprecation")
		FragmentTransaction ft = fm.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		photoSourceDialog.show(ft, PIC_DIALOG_TAG);
	}

	/**
	 * Deletes any file already at the new path so the camera writes fresh output, then starts
	 * request 2; the buttons are reset even if launching fails.
	 */
	public void openCamera() {
		try {
			final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			cameraPath = cacheDir + "/" + FileNameUtils.newFileName() + ".jpg";
			File cacheFile = new File(cameraPath);
			if (cacheFile.exists()) {
				System.out.println("清除之前的拍照图片...");
				cacheFile.delete();
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cacheFile));
			startActivityForResult(intent, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		resetButtons();
	}

	/**
	 * Asks whether to re-record the voice clip, with the confirm and cancel actions handled by the
	 * two re-record listeners.
	 */
	void showQuitDialog() {
		View.OnClickListener cancelClickListener = new ReRecordCancelListener(this);
		View.OnClickListener okClickListener = new ReRecordConfirmListener(this);
		FragmentManager fm = getActivity().getSupportFragmentManager();
		quitDialog = new ConfirmDialog().init(okClickListener, cancelClickListener, getString(R.string.tip_quit_yes),
				getString(R.string.tip_quit_no), "是否重录");
		@SuppressWarnings("deprecation")
		FragmentTransaction ft = fm.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		quitDialog.show(ft, "dialog");
	}

	public void onBeforeSend() {

	}

	public void onAfterSend() {

	}

	/**
	 * Only RESULT_OK results are processed. The request codes are 1 for pictures, 2 for camera, 3
	 * for a single file, 9 for the file list and 10 for a web link.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("onActivityResult............article.....");
		if (resultCode == Activity.RESULT_OK) {
			System.out.println("onActivityResult............article");
			// Rebuilds picList from every entry in CAPP's shared upload list, including files
			// registered by loadData or the camera; "num" is only logged.
			if (requestCode == 1) {
				int num = data.getIntExtra("num", 0);
				System.out.println("onActivityResult............" + num);
				picList.clear();
				picList.add(new TopicAttachmentBean());
				for (String key : CAPP.uploadfileList) {
					CFileM cFileM = CAPP.uploadfileMap.get(key);
					if (cFileM != null && !TextUtils.isEmpty(cFileM.filepathandName)) {
						TopicAttachmentBean item = new TopicAttachmentBean();
						item.title = "";
						item.localurl = cFileM.filepathandName;
						item.filesize = cFileM.size;
						item.exfiletype = FileNameUtils.getFileType(item.localurl);
						item.addtime = new Date().getTime();
						item.isshow = 3;
						// Inserting at size minus one keeps the placeholder last: [placeholder]
						// becomes [a, placeholder], then [a, b, placeholder].
						picList.add(picList.size() - 1, item);
						article.adjunctMap.put(item.localurl, item);
						System.out.println(" selct  path:" + item.localurl);
					} else {
						System.out.println(" selct  path: is null");
					}
				}
				picAdapter.notifyDataSetChanged();
				showResPanel(picGrid);
				updateCountMinusOne(picNumber, picList);
			} else if (requestCode == 2) {
				System.out.println("------------------------camera---");
				try {
					if (!TextUtils.isEmpty(cameraPath)) {
						File f = new File(cameraPath);
						if (f.exists()) {
							TopicAttachmentBean item = new TopicAttachmentBean();
							item.title = "";
							item.localurl = cameraPath;
							item.filesize = f.length();
							item.exfiletype = FileNameUtils.getFileType(item.localurl);
							item.addtime = new Date().getTime();
							item.isshow = 3;
							Log.e(logTag, "article.topicBean.cid   " + article.topicBean.cid);
							if (article.topicBean.cid == 1) {
								System.out.println("res =======");
								showResPanel(resGrid);
								resList.add(resList.size() - 1, item);
								resAdapter.notifyDataSetChanged();
								updateCountMinusOne(attNumber, resList);
							} else {
								System.out.println("pic =======");
								showResPanel(picGrid);
								picList.add(picList.size() - 1, item);
								picAdapter.notifyDataSetChanged();
								updateCountMinusOne(picNumber, picList);
							}
							CFileM cfileM = new CFileM();
							cfileM.prevpath = "";
							cfileM.filepathandName = item.localurl;
							cfileM.size = item.filesize;
							CAPP.addUploadList(cfileM);
						}
					} else {
						MessageUtils.showToast(activity, R.string.tips_take_photo_null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cameraPath = null;
				}
			} else if (requestCode == 3) {
				showResPanel(resGrid);
				String fName = data.getStringExtra("name");
				String fUrl = data.getStringExtra("url");
				long fSize = data.getLongExtra("size", 0);
				if (fName == null || "".equals(fName))
					return;
				TopicAttachmentBean at = (TopicAttachmentBean) article.adjunctMap.get(fUrl);
				if (at != null)
					MessageUtils.showToast(activity, R.string.tips_res_added);
				else {
					at = new TopicAttachmentBean();
					at.title = "";
					at.localurl = fUrl;
					at.filesize = fSize;
					at.exfiletype = FileNameUtils.getFileType(at.localurl);
					at.addtime = new Date().getTime();
					resList.add(resList.size() - 1, at);
					article.adjunctMap.put(fUrl, at);
					resAdapter.notifyDataSetChanged();
					System.out.println("添加一附件：" + at.localurl);

				}
				updateCountMinusOne(attNumber, resList);
			} else if (requestCode == 9) {
				int num = data.getIntExtra("num", 0);
				System.out.println("onActivityResult............" + num);
				resList.clear();
				resList.add(new TopicAttachmentBean());
				for (String key : CAPP.uploadfileList) {
					CFileM fileM = CAPP.uploadfileMap.get(key);
					if (fileM != null && !TextUtils.isEmpty(fileM.filepathandName)) {
						TopicAttachmentBean item = new TopicAttachmentBean();
						item.title = "";
						item.localurl = fileM.filepathandName;
						item.filesize = fileM.size;
						item.exfiletype = FileNameUtils.getFileType(item.localurl);
						item.addtime = new Date().getTime();
						resList.add(resList.size() - 1, item);
						System.out.println("添加一附件：" + item.localurl);
					}
				}
				resAdapter.notifyDataSetChanged();
				showResPanel(resGrid);
				updateCountMinusOne(attNumber, resList);

			} else if (requestCode == 10) {
				String fName = data.getStringExtra("name");
				String fUrl = data.getStringExtra("url");
				TopicAttachmentBean at = new TopicAttachmentBean();
				at.title = fName;
				at.httpurl = fUrl;
				netUrlList.add(at);
				updateCount(netUrlNumber, netUrlList);
				netUrlAdapter.notifyDataSetChanged();
				showResPanel(netUrlGrid);
			}
		} else {
			Log.v(logTag, "======no s select=========================");
			if (resShowLayout.getVisibility() == View.GONE) {
				resetButtons();
			}
		}
	}

	/**
	 * Every click first closes the formatting bar and the panel container. The keyboard is hidden
	 * for every button except bold, so bold formatting can continue while typing.
	 */
	@Override
	public void onClick(View v) {
		ubbEditLayout.setVisibility(View.GONE);
		resShowLayout.setVisibility(View.GONE);
		System.out.println("click....................");

		final int viewId = v.getId();
		
		if (viewId != R.id.ace_post_imgbt_blod_id) {
			AppUtils.hideKeyboard(activity);
		}
		
		if (viewId == R.id.ace_post_imgbt_blod_id) {
			showUbbBar();
		} else if (viewId == R.id.ace_post_imgbt_akeyboard_id) {
			showPicSelector();
		} else if (viewId == R.id.ace_post_imgbt_camera_id) {
			try {
				final Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
				cameraPath = cacheDir + "/" + FileNameUtils.newFileName() + ".jpg";
				File cacheFile = new File(cameraPath);
				if (cacheFile.exists()) {
					System.out.println("清除之前的拍照图片...");
					cacheFile.delete();
				}
				Uri uri = Uri.fromFile(cacheFile);
				i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				startActivityForResult(i, 2);
			} catch (Exception e) {
				e.printStackTrace();
			}

			resetButtons();
		} else if (viewId == R.id.ace_post_imgbt_url_id) {
			// With no links yet the editor opens directly; otherwise the existing links are shown.
			if (netUrlList.size() == 0) {
				openNetUrlEditor();
			} else
				showResPanel(netUrlGrid);
		} else if (viewId == R.id.ace_post_imgbt_voice_id) {
			// The recorder is reset on every toggle. The top of the method already hid the
			// container, and showResPanel shows it again.
			VoiceController.getInstance(getActivity()).reset();
			if (voiceRecordLayout.getVisibility() == View.VISIBLE) {
				voiceRecordLayout.setVisibility(View.GONE);
			} else {
				showResPanel(voiceRecordLayout);
			}
		} else if (viewId == R.id.ace_post_imgbt_manager_id) {// 用户附加信息管理
			Intent intent = new Intent(activity, ManagerAttachmentAct.class);
			intent.putExtra("topicId", topicId);
			intent.putExtra("topicexlist", (Serializable) topicExList);
			activity.startActivity(intent);
		} else {
			// Toggle buttons: a null tag turns the button on and swaps in the keyboard icon; a set
			// tag turns it off and brings the keyboard back. Exceptions here, for example from the
			// ImageButton cast, are swallowed.
			try {
				Object tag = v.getTag();
				System.out.println("-----------" + tag);
				if (tag == null) {
					resetButtons();// clean status
					v.setTag(Boolean.valueOf(true));
					((ImageButton) v).setImageResource(R.drawable.click_ico_comment_keyboard);
					if (viewId == R.id.ace_post_imgbt_pic_id) {
						// Size 1 means only the placeholder is present, so the picker opens
						// instead of the empty grid.
						if (picList.size() == 1) {
							startActivityForResult(new Intent(activity, PhotoListAct.class), 1);
						} else {
							showResPanel(picGrid);
						}
					} else if (viewId == R.id.ace_post_imgbt_atte_id) {
						if (resList.size() == 1) {
							Intent intent = new Intent(activity, SelResActivity.class); // 选择附件形式
							intent.putExtra("sel_goal", 11);
							startActivityForResult(intent, 9);
						} else {
							showResPanel(resGrid);
						}
					} else if (viewId == R.id.ace_post_imgbt_face_id) {
						showFacePanel();
					}
				} else {
					resetButtons();
					hideResPanel();
					AppUtils.showKeyboard(activity);
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Both branches request portrait, so the screen stays in portrait whichever orientation it is
	 * reported in.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.e("frament", "  onConfigurationChanged  ");
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.i("info", "onConfigurationChanged  landscape");
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.i("info", "onConfigurationChanged  portrait");
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * rootView is set here, and bindViews relies on it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.ace_post_composite_d, container, false);
		return rootView;
	}

	/**
	 * Releases the face editor and clears the field, so later setFaceEditorVisibility calls do
	 * nothing.
	 */
	@Override
	public void onDestroy() {
		System.out.println("CompositeFragment    onDestroy------ ");
		if (faceEditor != null) {
			faceEditor.release();
			faceEditor = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
