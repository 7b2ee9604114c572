/*
 * Manages the moderation state of one forum topic. The TopicBean and the manageRight bit mask
 * arrive by intent, and updateStateViews turns the topic's fields into status labels and action
 * captions. The manageRight bits also decide which sticky-post controls are visible. Every action
 * control shares one listener, and the popup, dialog and page-opening methods are package-visible
 * or final helpers that the listener objects built with this activity can call. onCreate must
 * inflate the layout, then find the views, then read the data, because updateStateViews writes to
 * views that initViews looks up. refresh records whether a child page changed data and is handed
 * back to the caller by finishWithResult.
 */
package com.solrano.forum;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicBean;

/***  帖子管理界面. */
public class ManagerTopicAct extends BaseActivity {

	/** 申请加精的文本. */
	private TextView plusJingLabel;
	
	/** 置顶帖的文本. */
	private TextView topNoteLabel;
	
	/** 置底帖的文本. */
	private TextView bottomNoteLabel;
	
	/** 屏蔽贴的文本. */
	private TextView shieldNoteLabel;
	
	/** 黑名单的文本. */
	private TextView blackListLabel;
	
	/** 锁定帖的文本. */
	private TextView doseLockLabel;
	
	/** 大头贴置顶的文本. */
	private TextView bigNoteToTopButton;
	
	/** 小头贴置顶的文本. */
	private TextView splitEditToTopButton;
	
	/** 大头贴取消置顶的文本. */
	private TextView bigCancelTopButton;
	
	/** 小头贴取消置顶的文本. */
	private TextView splitCancelTopButton;
	
	/** 设置标题颜色的文本. */
	private TextView titleColorButton;
	
	/** 转发回执按钮. */
	private TextView turnNoteButton;
	
	/** 删除帖按钮. */
	private TextView deleteNoteButton;
	
	/** 申请加精的文本. */
	private TextView plusJingText;
	
	/** 置顶帖的文本. */
	private TextView topNoteText;
	
	/** 置底帖的文本. */
	private TextView bottomNoteText;
	
	/** 屏蔽贴的文本. */
	private TextView shieldNoteText;
	
	/** 黑名单. .*/
	private TextView blackListText;
	
	/** 锁定帖的文本. */
	private TextView doseLockText;
	
	/** 大头贴置顶的线View. */
	private View bigToTopLine;
	
	/** 小头贴置顶的线View. */
	private View splitToTopLine;
	
	/** 大头贴取消置顶的线View. */
	private View bigCancelTopLine;
	
	/** 小头贴取消置顶的线View. */
	private View splitCancelTopLine;
	
	/** 申请加精的文本. */
	private View plusJingEdit;
	
	/** 置顶帖的编辑. */
	private View topNoteEdit;
	
	/** 置底帖的编辑. */
	private View bottomNoteEdit;
	
	/** 屏蔽贴的编辑. */
	private View shieldNoteEdit;
	
	/** 黑名单的编辑. */
	private View blackListEdit;
	
	/** 锁定帖的编辑. */
	private View lockEdit;
	
	/** 黑名单的值. */
	private int blackListState = 0;
	
	/** 当前上下文. */
	
	/** mainView. */
	private View mainView;
	
	/**  原因输入框. */
	EditText reasonEdit;
	
	/** 浮动弹层. */
	PopupWindow tipsPopup;
	
	/** 是否数据有变化. */
	boolean refresh = false;
	
	/** 输入原因的浮动层. */
	PopupWindow passwordPopup;
	
	/** 帖子信息. */
	TopicBean topic;
	
	/** 帖版块的管理权限. */
	private int manageRight;

	/***  初始化组件. */
	@Override
	protected void initViews() {
		// Runs before setupData, and every id looked up here must exist in
		// new_phone_ace_manage_note, which onCreate sets first; a missing view makes findViewById
		// return null and the later setOnClickListener calls fail.
		super.initViews();
		setTitleText("管理贴子");
		mainView = findViewById(R.id.main_view);
		titleColorButton = ((TextView) findViewById(R.id.phone_ace_edit_title_color));
		plusJingLabel = ((TextView) findViewById(R.id.phone_ace_state_plus_jing));
		topNoteLabel = ((TextView) findViewById(R.id.phone_ace_state_top_note));
		bottomNoteLabel = ((TextView) findViewById(R.id.phone_ace_state_bottom_note));
		shieldNoteLabel = ((TextView) findViewById(R.id.phone_ace_state_shield_note));
		blackListLabel = ((TextView) findViewById(R.id.phone_ace_state_shield_black_list));
		doseLockLabel = ((TextView) findViewById(R.id.phone_ace_state_dose_lock));
		bigNoteToTopButton = ((TextView) findViewById(R.id.phone_ace_edit_big_note_to_top));
		splitEditToTopButton = ((TextView) findViewById(R.id.phone_ace_splt_edit_to_top));
		bigCancelTopButton = ((TextView) findViewById(R.id.phone_ace_edit_big_note_cancel_top));
		splitCancelTopButton = ((TextView) findViewById(R.id.phone_ace_edit_splt_cancel_top));

		turnNoteButton = ((TextView) findViewById(R.id.phone_ace_edit_turn_note));
		deleteNoteButton = ((TextView) findViewById(R.id.phone_ace_edit_delete_note));

		// clickListener is a field initializer, so it is already built during construction and is
		// non-null here even though its declaration sits lower in the class; one listener instance
		// serves all thirteen controls wired in this method.
		this.titleColorButton.setOnClickListener(this.clickListener);
		this.turnNoteButton.setOnClickListener(this.clickListener);
		this.deleteNoteButton.setOnClickListener(this.clickListener);
		this.bigNoteToTopButton.setOnClickListener(this.clickListener);
		this.bigCancelTopButton.setOnClickListener(this.clickListener);
		this.splitEditToTopButton.setOnClickListener(this.clickListener);
		this.splitCancelTopButton.setOnClickListener(this.clickListener);

		// The *Text views hold the action captions and the *Label views hold the current state,
		// and updateStateViews fills both from the same topic fields.
		plusJingText = ((TextView) findViewById(R.id.phone_ace_state_plus_jing_text));
		topNoteText = ((TextView) findViewById(R.id.phone_ace_state_top_note_text));
		bottomNoteText = ((TextView) findViewById(R.id.phone_ace_state_bottom_note_text));
		shieldNoteText = ((TextView) findViewById(R.id.phone_ace_state_shield_note_text));
		blackListText = ((TextView) findViewById(R.id.phone_ace_state_shield_black_list_text));
		doseLockText = ((TextView) findViewById(R.id.phone_ace_state_dose_lock_text));
		bigToTopLine = findViewById(R.id.phone_ace_big_to_top_line);
		bigCancelTopLine = findViewById(R.id.phone_ace_big_cancel_top_line);
		splitToTopLine = findViewById(R.id.phone_ace_splt_to_top_line);
		splitCancelTopLine = findViewById(R.id.phone_ace_splt_cancel_top_line);
		plusJingEdit = findViewById(R.id.phone_ace_edit_plus_jing);
		topNoteEdit = findViewById(R.id.phone_ace_edit_top_note);
		bottomNoteEdit = findViewById(R.id.phone_ace_edit_bottom_note);
		shieldNoteEdit = findViewById(R.id.phone_ace_edit_shield_note);
		blackListEdit = findViewById(R.id.phone_ace_edit_black_list);
		lockEdit = findViewById(R.id.phone_ace_edit_lock);

		plusJingEdit.setOnClickListener(this.clickListener);
		topNoteEdit.setOnClickListener(this.clickListener);
		bottomNoteEdit.setOnClickListener(this.clickListener);
		shieldNoteEdit.setOnClickListener(this.clickListener);
		blackListEdit.setOnClickListener(this.clickListener);
		lockEdit.setOnClickListener(this.clickListener);
	}

	/*** 
	 * 是否存在该模式.
	 * **/
	public boolean hasFlag(int flag, int needFlag) {
		// Tests whether any bit of needFlag is set in flag: status 4098 (4096 plus 2) gives true
		// for both 4096 and 2, while status 0 gives false for every flag.
		return (flag & needFlag) > 0;
	}
	
	/*** 
	 * 显示输入原因的浮动层 .
	 * **/
	void showReasonDialog(String text, View.OnClickListener listener,
			Object obj) {
		// The reason popup is built once and then kept, so later calls reuse the same view; this
		// method never clears reasonEdit, so text typed earlier is still there.
		if (passwordPopup == null) {
			View view = LayoutInflater.from(this.context).inflate(
					R.layout.gsj_postoperation_passwordbtn, null);
			reasonEdit = ((EditText) view.findViewById(R.id.ace_edit_customer_dialog_content));
			reasonEdit.setFocusable(true);

			// Input type 1 is InputType.TYPE_CLASS_TEXT, a plain text field.
			reasonEdit.setInputType(1);
			reasonEdit.setHint("请输入原因");

			View.OnClickListener cancel = new CancelDialogAClickListener(this);

			view.findViewById(R.id.ace_white_dialog_negative_btn)
					.setOnClickListener(cancel);
			// -1 by -1 is MATCH_PARENT in both directions, so the popup covers the whole window;
			// setFocusable lets the EditText receive keyboard input.
			passwordPopup = new PopupWindow(view, -1, -1);
			passwordPopup.setFocusable(true);
		}

		// This runs on every call, outside the lazy block, so the confirm button always carries
		// the latest obj as its tag and the latest listener; the listener can read the target back
		// through getTag.
		View successButton = passwordPopup.getContentView().findViewById(
				R.id.ace_white_dialog_positive_btn);
		successButton.setTag(obj);
		successButton.setOnClickListener(listener);

		TextView infoText = (TextView) passwordPopup.getContentView()
				.findViewById(R.id.ace_list_customer_dialog_content);

		// The message is replaced only for non-empty text; a null or empty text keeps whatever the
		// previous call or the layout set.
		if ((infoText != null) && (text != null) && (!text.equals(""))) {
			infoText.setText(text);
		}

		// Gravity 17 is Gravity.CENTER, and the y offset of -100 lifts the popup above the center.
		passwordPopup.showAtLocation(mainView, 17, 0, -100);
	}
	
	/*** 
	 * 显示两个按钮的提示弹层.
	 * **/
	void showTwoButtonDialog(String text1, String text2,
			View.OnClickListener listener, Object obj) {
		// Unlike the reason popup, this one is rebuilt on every call, and an open one is dismissed
		// first so that two never stack.
		if (tipsPopup != null) {
			tipsPopup.dismiss();
			tipsPopup = null;
		}
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.tips_two_btn_normal, null);

		View button = view
				.findViewById(R.id.ace_white_dialog_positive_btn);
		button.setTag(obj);
		button.setOnClickListener(listener);
		view.findViewById(R.id.ace_white_dialog_negative_btn)
				.setOnClickListener(new CancelDialogBClickListener(this));

		TextView title = (TextView) view
				.findViewById(R.id.ace_list_customer_dialog_title);
		// A null title or message falls back to a default prompt, while empty strings are shown as
		// given.
		if (text1 == null) {
			text1 = "温馨提示";
		}
		title.setText(text1);

		TextView content = (TextView) view
				.findViewById(R.id.ace_list_customer_dialog_content);
		if (text2 == null) {
			text2 = "是否确定执行此操作？";
		}
		content.setText(text2);
		// -2 is WRAP_CONTENT, so the popup is sized to the dialog layout; unlike the reason popup,
		// it is not made focusable.
		tipsPopup = new PopupWindow(view, -2, -2);
		tipsPopup.showAtLocation(mainView, 17, 0, 0);
	}

	/** 编辑按钮的点击监听事件. */
	private View.OnClickListener clickListener = new ManagerTopicEditListener(this);
	
	/**
	 * Like the other listener fields, it is created once per activity instance and holds a
	 * reference back to it.
	 */
	ModerationResultCallback itemListener = new ModerationResultCallback(this);

	View.OnClickListener confirmListener = new ShieldNoteClickListener(this);
	
	View.OnClickListener cancelListener = new DeleteNoteClickListener(this);

	/**  显示选择置顶方式的对话框. */
	final void showStickyDialog() {
		// The dialog is skipped while the activity is finishing, because showing a dialog on a
		// window being torn down can throw; the chosen index, 0 or 1, goes to
		// TopNoteDialogListener.
		if(!isFinishing()){
			new AlertDialog.Builder(this)
					.setItems(new String[] { "滚动置顶", "固定置顶" },
							new TopNoteDialogListener(this))
					.setTitle("请选择置顶方式").show();
		}
		
	}
	
	View.OnClickListener tipsListener = new LockNoteClickListener(this);

	/***  打开黑名单页面. */
	final void openBlackUserPage() {
		// This uses request code 1, which onActivityResult has no case for, so this page's result
		// never changes refresh.
		Intent i = new Intent(this.context, BlackUserAct.class);
		i.putExtra("topic", topic);
		i.putExtra("manageright", manageRight);
		startActivityForResult(i, 1);
	}

	/***  打开移动帖子页面. */
	final void openMoveTopicPage() {
		Intent i = new Intent(this.context, MoveTopicAct.class);
		i.putExtra("topic", topic);
		startActivity(i);
	}

	/***  打开更改帖子颜色页面. */
	final void openChangeColorPage() {
		// Request code 2 is the only one that onActivityResult reads to update refresh.
		Intent i = new Intent(this.context, ChangeColorAct.class);
		i.putExtra("topic", topic);
		startActivityForResult(i, 2);
	}

	/***  显示提示语句. */
	final void showLoading() {
		ToastUtil.showLoading(this.activity,"waiting...");
	}

	/***  隐藏提示语句. */
	final void hideLoading() {
		ToastUtil.hideLoading();
	}

	/***  更新状态. */
	final void updateStateViews() {
		// Expects topic to be non-null, and setupData only calls this when the intent carried one.
		// isgood, istop and isFoot count as set only when exactly 1, while status is read as a bit
		// mask through hasFlag.
		plusJingLabel.setText(this.topic.isgood == 1 ? "已加精" : "未加精");
		topNoteLabel.setText(this.topic.istop == 1 ? "已置顶" : "未置顶");
		bottomNoteLabel.setText(this.topic.isFoot == 1 ? "已固底" : "未固底");
		// Bit 4096 of status drives the shield label and caption, and bit 2 drives the lock ones,
		// so both can be on at once.
		shieldNoteLabel.setText(hasFlag(this.topic.status, 4096) ? "已屏蔽" : "未屏蔽");
		doseLockLabel.setText(hasFlag(this.topic.status, 2) ? "已锁定" : "未锁定");
		blackListLabel.setText(this.blackListState == 1 ? "已加黑" : "未加黑");

		// The black-list state label is hidden right after it is set; only its caption stays
		// visible.
		blackListLabel.setVisibility(View.GONE);

		plusJingText.setText(this.topic.isgood == 1 ? "贴子去精" : "贴子加精");
		topNoteText.setText(this.topic.istop == 1 ? "贴子去顶" : "贴子置顶");
		bottomNoteText.setText(this.topic.isFoot == 1 ? "贴子去底" : "贴子固底");
		shieldNoteText.setText(hasFlag(this.topic.status, 4096) ? "解除屏蔽"
				: "屏蔽贴子");
		doseLockText.setText(hasFlag(this.topic.status, 2) ? "解除锁定" : "锁定贴子");
		blackListText.setText(this.blackListState == 1 ? "解黑贴主" : "加黑贴主");

		// Visibility 0 is VISIBLE and 8 is GONE. manageRight bit 4 shows or hides the four
		// big-note sticky views and bit 8 the four split ones, so a manageRight of 0 hides all
		// eight.
		boolean canTop = hasFlag(this.manageRight, 4);
		this.bigCancelTopLine.setVisibility(canTop ? 0 : 8);
		this.bigToTopLine.setVisibility(canTop ? 0 : 8);
		this.bigNoteToTopButton.setVisibility(canTop ? 0 : 8);
		this.bigCancelTopButton.setVisibility(canTop ? 0 : 8);

		boolean canShield = hasFlag(this.manageRight, 8);
		this.splitCancelTopLine.setVisibility(canShield ? 0 : 8);
		this.splitToTopLine.setVisibility(canShield ? 0 : 8);
		this.splitEditToTopButton.setVisibility(canShield ? 0 : 8);
		this.splitCancelTopButton.setVisibility(canShield ? 0 : 8);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
	}
	
	/***  初始化帖子的数据 .*/
	@Override
	protected void setupData() {
		super.setupData();
		this.doubleBackExit = false;
		Intent intent = getIntent();
		// A missing topic leaves every status and sticky view as the layout defines it, since
		// updateStateViews is skipped; a missing manageright extra becomes 0.
		topic = (TopicBean) intent.getSerializableExtra("topic");
		manageRight = intent.getIntExtra("manageright", 0);
		if (topic != null) {
			updateStateViews();
		}
	}

	/***  返回. */
	@Override
	protected void finishWithResult() {
		// Result code -1 is RESULT_OK. refresh tells the caller whether to reload, and it becomes
		// true only after the color page returns it.
		Intent intent = new Intent();
		intent.putExtra("refresh", refresh);
		setResult(-1, intent);
		finish();
	}

	/***  返回的一些事件 .*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only a RESULT_OK reply to request 2 that carries data is used; the returned flag
		// overwrites the field, so a later false from that page clears an earlier true.
		if (resultCode == -1) {
			switch (requestCode) {
			case 2:
				if (data != null) {
					refresh = data.getBooleanExtra("refresh", false);
				}
				break;
			}
		}
	}

	/***  初始化页面. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: the layout must be set before initViews finds views, and initViews
		// must run before setupData, whose updateStateViews writes to those views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_phone_ace_manage_note);
		initViews();
		setupData();
		bindListeners();
	}
}
