package com.solrano.forum;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.common.user.UserInfo;
import com.solrano.common.util.BitmapDecoder;
import com.solrano.common.util.BitmapUtils;
import com.solrano.download.manager.DloadMainAct;
import com.solrano.login.UpdateUserinfoActivity;
import com.solrano.login.utils.LoginChecker;
import com.solrano.message.lexunframeservice.control.MessageControl;
import com.solrano.message.lexunframeservice.control.UpdateUnreadMsgCountReceiver;
import com.solrano.message.message.MessageConversationList;
import com.solrano.message.util.ChatLauncher;
import com.solrano.mtbz.bean.MsgNum;
import com.solrano.mtbz.task.MyInfoAtPersonTask;
import com.solrano.mtbz.task.UserInfoTask;
import com.solrano.mtbz.util.ImageOptionsManager;
import com.solrano.mtbz.util.ImageOptionsManager.OptionType;
import com.solrano.mtbz.util.RichTextUtils;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.view.ConfirmDialog;
import com.solrano.sendtopic.SendingActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;

/**
 * user base information
 * 
 */
public class MyselfAct extends BaseActivity implements View.OnClickListener {

	public static String logTag = "MyselfAct";
	LinearLayout mineLayout,messageLayout , setUpLayout, replyLayout,  spaceLayout, postLayout , jobLayout, favoriteLayout , downloadLayout;
	TextView rankText, scoreText, jobText, awardText , positionText, messageTips, identityText , replyMsgFlag;
	ImageView avatarView, sendTopicReplyNum;
	TextView nameText;
	private TextView idText;
	private View oneKeyRegBtn , quitBtn , topSetBtn;// 一键签到 按钮
	
	int userId=0;
	String nick="";
	private String avatarUrl = "";
	boolean isMyself=true;
	
	/** 未读消息数量更新接收器*/
	private UpdateUnreadMsgCountReceiver unreadReceiver = null;

	Handler handler = new MyselfMessageHandler(this);

	/**
	 * avatar image loading and processing methods<br>
	 *	type 参数无意义，只是为了逻辑更好分组
	 */
	void loadAvatar(int type, String img) {
		Bitmap bitpic = null;
		if (TextUtils.isEmpty(img)) {
			if(isMyself == false){
				avatarView.setImageResource(R.drawable.picture_default_large_img);
				return ;
			}else{
				img = UserInfo.avatar;
			}
		}
		if (img != null && img.indexOf("http://") == 0) {
			// 提取bitmap并显示图片
			if(!TextUtils.isEmpty(img)){
				DisplayImageOptions options = ImageOptionsManager.getInstance().getOptions(OptionType.FACE_LARGE);
				MyselfAvatarLoadListener listener = new MyselfAvatarLoadListener(this);
				ImageLoader.getInstance().displayImage(img, avatarView, options, listener);
			}
		} else if (img != null) {
			int side = (int) getResources().getDimension(R.dimen.phone_ace_center_head_size);
			bitpic = BitmapDecoder.decode(img, side ,side);
			if (bitpic != null && !bitpic.isRecycled()) {
				bitpic = BitmapUtils.roundCorners(bitpic, 5);
				// 显示图片
				avatarView.setImageBitmap(bitpic);
			}
		} else {
			avatarView.setImageBitmap(null);
		}
	}

	/**
	 * 显示身份标签条
	 * 
	 * @param ctx
	 * @param parent
	 * @param imgs
	 */
	public static void showImageStrip(Context ctx, LinearLayout parent,
			String imgs) {
		if (TextUtils.isEmpty(imgs) || ctx == null || parent == null) {
			return;
		}
		parent.removeAllViews();
		String[] imgArray = imgs.split("\\|");
		if (imgArray == null || imgArray.length <= 0) {
			return;
		}
		// 参数
		float minSize = CommonUtils.dipToPxInt(ctx, 15.0F); // 高度15dp
		// 显示
		for (int i = 0, len = imgArray.length; i < len; i++) {
			String imgPath = imgArray[i];
			if (TextUtils.isEmpty(imgPath)) {
				continue;
			}
			ImageView img = new ImageView(ctx);
			// 宽度 = 3 * 高度
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					(int) (3.0F * minSize), (int) minSize);
			img.setLayoutParams(params);
			parent.addView(img);

			try {
				if (imgPath.endsWith(".gif")) {
					com.koushikdutta.ion.Ion.with(ctx, imgPath).withBitmap().intoImageView(img);
				} else {
					ImageLoadToViewListener l = new ImageLoadToViewListener()
							.setContext(ctx).setMaxHeight((int) minSize)
							.setImageView(img);
					ImageLoader.getInstance().loadImage(imgPath, l);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void showIdentityTags(TextView labelTv, String label,
			Context context, ExecutorService pool) {
		labelTv.setVisibility(View.VISIBLE);
		String[] labels = label.split("\\|");

		Log.v(logTag, "身份标识：" + label + " = " + labels.length + labels);

		if (labels == null || labels.length <= 0) {
			return;
		}

		SpannableStringBuilder builder = null;
		SpannedTextSetter setter = null;

		float minSize = CommonUtils.dipToPxInt(context, 20.0F);
		for (String faceText : labels) {
			if (builder == null) {
				builder = new SpannableStringBuilder();
				setter = new SpannedTextSetter(labelTv, builder);
			}
			RichTextUtils.appendScaledFaceImage(pool, context, builder,
					faceText, setter, minSize);
		}
	}
	/*-----------------------------------------------------------------------------*/
	
	@Override
	protected void initViews() {
		super.initViews();
		topSetBtn=findViewById(R.id.include_top_set_btn);
		topSetBtn.setOnClickListener(this);
		quitBtn=findViewById(R.id.ace_set_up_btn_quit_id);
		quitBtn.setOnClickListener(this);
		
		mineLayout=(LinearLayout)findViewById(R.id.phone_ace_layout_mine_id);
		mineLayout.setOnClickListener(this);

		setUpLayout=(LinearLayout)findViewById(R.id.phone_ace_layout_set_up_id);
		messageLayout=(LinearLayout)findViewById(R.id.phone_ace_layout_my_xiaoxi_id);
		spaceLayout=(LinearLayout)findViewById(R.id.phone_ace_layout_my_kongjian_id);

		setUpLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);

		postLayout=(LinearLayout)findViewById(R.id.phone_ace_layout_my_fatie_id);
		replyLayout=(LinearLayout)findViewById(R.id.phone_ace_layout_my_huitie_id);
		favoriteLayout=(LinearLayout)findViewById(R.id.phone_ace_layout_my_shoucang_id);

		postLayout.setOnClickListener(this);
		replyLayout.setOnClickListener(this);
		favoriteLayout.setOnClickListener(this);
		
		downloadLayout=(LinearLayout)findViewById(R.id.phone_ace_layout_my_down_id);
		downloadLayout.setOnClickListener(this);
		
		avatarView = (ImageView) findViewById(R.id.phone_ace_pic_id);
		nameText = (TextView) findViewById(R.id.phone_ace_name_id);
		idText = (TextView) findViewById(R.id.phone_ace_id_id);
		scoreText = (TextView) findViewById(R.id.phone_ace_keyongfen_id);
		rankText = (TextView) findViewById(R.id.phone_ace_duanwei_id);
		jobText = (TextView) findViewById(R.id.phone_ace_zhiwu_id);
		awardText = (TextView) findViewById(R.id.phone_ace_jiang_id);
		messageTips = (TextView) findViewById(R.id.id_message_tips);
		oneKeyRegBtn = findViewById(R.id.solrano_ace_btn_one_key_registration);
		positionText = (TextView) findViewById(R.id.id_zhiwei_tv);
		sendTopicReplyNum = (ImageView) findViewById(R.id.id_send_topic_relynum);
		replyMsgFlag = (TextView) findViewById(R.id.id_my_relymsg_flg);
		
		findViewById(R.id.phone_ace_layout_my_rely_msg).setOnClickListener(this);
		findViewById(R.id.phone_ace_layout_my_history_id).setOnClickListener(this);
		findViewById(R.id.phone_ace_layout_my_sending_id).setOnClickListener(this);

		identityText = (TextView) findViewById(R.id.phone_ace_shenfen_id);
		jobLayout = (LinearLayout) findViewById(R.id.phone_ace_zhiwu_layout_id);
		
		initDefaultExecutor();
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		if(isMyself){
			avatarView.setOnClickListener(new MyselfUserInfoClickListener(this));
		}
		setCallback(new MyselfRefreshListener(this));
		spaceLayout.setOnClickListener(new MyselfZoneClickListener(this));
		if(isMyself){
			oneKeyRegBtn.setOnClickListener(new MyselfSignClickListener(this));
		}
	}

	@Override
	protected void setupData() {
		super.setupData();
		Intent it=getIntent();
		if(it!=null){
			userId=it.getIntExtra("userid", UserInfo.userId);
			isMyself=userId==UserInfo.userId;
			if(isMyself){
				nick=UserInfo.nick;
				avatarUrl = UserInfo.avatar;
			}else{
				nick=it.getStringExtra("nick");
				avatarUrl = it.getStringExtra("avatar");
				doubleBackExit = false;
			}
		}
		
		//这里模拟消息数读取结果回馈
		if(isMyself){
			MsgNum msg = null;
			msg = new MsgNum(BaseApplication.appState, BaseApplication.sessionCount);
			Message mm = handler.obtainMessage(100, msg);
			mm.sendToTarget();
		}
	}
	
	
	public void onIndexChanged(int index){
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101 && data != null) {
			data.getStringExtra("title");
			data.getIntExtra("pos", -1);
		}
	}
	
	private void openMyList(int index){
		Intent it=new Intent(MyselfAct.this,MyListAct.class);
		it.putExtra("index", index);
		it.putExtra("userid", userId);
		it.putExtra("ismyself", isMyself);
		startActivity(it);
	}
	
	@Override
	public void onClick(View v) {
		try{
			switch (v.getId()) {
				case R.id.ace_set_up_btn_quit_id:
					MobclickAgent.onEvent(activity, "wode_12");
					confirmQuit();
					break;
				case R.id.phone_ace_layout_my_fatie_id:
					MobclickAgent.onEvent(activity, "wode_2");
					openMyList(0);
					break;
				case R.id.phone_ace_layout_my_huitie_id:
					MobclickAgent.onEvent(activity, "wode_3");
					openMyList(1);
					break;
				case R.id.phone_ace_layout_my_shoucang_id:
					MobclickAgent.onEvent(activity, "wode_4");
					openMyList(2);
					break;
					
				case R.id.phone_ace_layout_my_xiaoxi_id:{
					MobclickAgent.onEvent(activity, "wode_8");
					if (isMyself) {
						messageTips.setVisibility(View.GONE);
						Intent msg = new Intent();
						msg.setClass(context, MessageConversationList.class);
						startActivity(msg);
						//统一清空服务状态
						UpdateUnreadMsgCountReceiver.setUnreadCount(1, context, 0);
						UpdateUnreadMsgCountReceiver.setUnreadCount(2, context, 0);
					} else {
						ChatLauncher.openChat(context,UserInfo.userId,UserInfo.nick,UserInfo.avatar,userId,nick,avatarUrl,0);
					}
				}break;
				
				case R.id.phone_ace_layout_set_up_id:// 设置
					if(isMyself){
						startActivity(new Intent(context,SetUpAct.class));
					}else{
						finishWithResult();
					}
				break;
					
				case R.id.phone_ace_layout_mine_id:// 我的
					MobclickAgent.onEvent(activity, "wode_1");
					startActivity(new Intent(context,UpdateUserinfoActivity.class));
					break;
					
				case R.id.phone_ace_layout_my_down_id:// 下载
					MobclickAgent.onEvent(activity, "wode_5");
					startActivity(new Intent(context,DloadMainAct.class));
					break;
				case R.id.include_top_set_btn:
					MobclickAgent.onEvent(activity, "wode_11");
					startActivity(new Intent(context,SetUpAct.class));
					break;
					
				case R.id.phone_ace_layout_my_history_id:
					MobclickAgent.onEvent(activity, "wode_6");
					startActivity(new Intent(context,MyHistoryAct.class));
					break;
					
				case R.id.phone_ace_layout_my_sending_id:
					MobclickAgent.onEvent(activity, "wode_7");
					startActivity(new Intent(context,SendingActivity.class));
					break;
					
				case  R.id.phone_ace_layout_my_rely_msg:
					MobclickAgent.onEvent(activity, "wode_9");
					Intent rly = new Intent();
					rly.setClass(context, RelyMsgListActivity.class);
					startActivity(rly);
					MessageControl.getInstance(getApplicationContext()).clearUnread(12);//清空回帖提醒未读
					MessageControl.getInstance(getApplicationContext()).sendUpdateBroadcast(1);//发送更新接口广播
					replyMsgFlag.setVisibility(View.GONE);//清空未读图标显示
					break;
				default:
					break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			setContentView(R.layout.phone_ace_new_personal_center_2);// 设置layout布局
			doubleBackExit = true;
			gestureDetector = new GestureDetector(this, this);
			loadLoginInfo();
			initViews();// 初始化view
			bindListeners();// 绑定事件监听器
			setupData();
		}catch(Exception e){
			finish();
			e.printStackTrace();
		}
		BaseApplication.debugFlag = false;
		
		// 注册 未读消息数量广播接收器
		registerUnreadReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (unreadReceiver != null) {
			unreadReceiver.unregister();
			unreadReceiver = null;
		}
	}
	
	@Override
	public boolean onFling(MotionEvent start, MotionEvent end, float velocityX,
			float velocityY) {
		boolean result = false;
		if(start == null || end == null){
			return false;
		}
	    float startX = start.getX();
	    float startY = start.getY();
	    float endX = end.getX();
	    float endY = end.getY();
		float lineX = endX - startX;
		float lineY = endY - startY;
		double distance = Math.sqrt(lineY*lineY + lineX*lineX);
		if(lineX > defaultLimit && distance - Math.abs(lineX)<30){
			if (Math.abs(velocityX) > pageSize ) {
				DefaultAct.selectTab(2);
				result = true;
		    }
		}
	    return result;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	// 询问是否退出
	private void confirmQuit(){
		ConfirmDialog dialog = new ConfirmDialog(activity,"亲,确定要退出吗?");
		dialog.setOnConfirmListener(new MyselfLogoutConfirmListener(this, dialog));
		/* 清空用于登录显示的信息*/
		SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(context);
		Editor edit = share.edit();
		edit.putLong("lastinputtime", 0L);
		edit.commit();
	}

	/***********生命周期接口-刷新用户信息网络请求用**********/
	@Override
	protected void onResume() {
		super.onResume();
		
		if (!loadLoginInfo().isLoggedIn()) {
			quitBtn.setVisibility(View.GONE);
		}else{
			quitBtn.setVisibility(View.VISIBLE);
		}
		
		if(isMyself){
			userId=UserInfo.userId;
			nick = UserInfo.nick;
			avatarUrl = UserInfo.avatar;
			idText.setText(userId+"");
		}
		LoginChecker lc = new LoginChecker(this);
		Log.v("my", "onResume  UserBean.userid:"+UserInfo.userId+"   ===help:"+lc.getUserId());
		
		idText.setText(userId+"");
		loadUserCounts();
		loadUserInfo();
		
		if(BaseApplication.initialized)
			BaseApplication.initialized = false;
	}

	/**
	 * 加载用户信息
	 */
	final void loadUserInfo(){
		//(激活任务)
		UserInfoTask infoTask =new UserInfoTask(activity);
		infoTask.setUserId(userId);
		infoTask.setListener(new MyselfUserInfoCallback(this)).start();
	}
	
	/**
	 * 加载用户统计
	 */
	final void loadUserCounts(){
		//(激活任务)
		MyInfoAtPersonTask task=new MyInfoAtPersonTask(activity);
		task.setType(userId);
		task.setListener(new MyselfInfoCallback(this)).start();
	}
	
	/** 注册 未读消息数量广播接收器 */
	private void registerUnreadReceiver() {
		try {
			if (unreadReceiver == null) {
				unreadReceiver = new UpdateUnreadMsgCountReceiver(
						activity, new MyselfNumListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
}
