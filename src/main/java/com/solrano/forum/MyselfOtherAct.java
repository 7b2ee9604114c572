package com.solrano.forum;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.common.user.UserInfo;
import com.solrano.common.util.BitmapDecoder;
import com.solrano.common.util.BitmapUtils;
import com.solrano.login.utils.LoginChecker;
import com.solrano.message.util.ChatLauncher;
import com.solrano.mtbz.task.MyInfoAtPersonTask;
import com.solrano.mtbz.task.UserInfoTask;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * user base information
 * 
 */
public class MyselfOtherAct extends BaseActivity implements View.OnClickListener {

	LinearLayout postLayout, jobLayout, replyLayout, spaceLayout;
	TextView rankText, scoreText, jobText, awardText, identityText;
	ImageView avatarView;
	private TextView nameText ;
	Button followButton;
	private TextView idText;
	
	int userId = 0;
	private String nick = "";
	private String avatarUrl = "";
	boolean isMyself = true;

	/**
	 * avatar image loading and processing methods<br>
	 *	type 参数无意义，只是为了逻辑更好分组
	 */
	void loadAvatar(int type, String img) {
		Bitmap bitpic = null;
		if (TextUtils.isEmpty(img)) {
			if(isMyself == false){
				avatarView.setImageResource(R.drawable.img_hover1);
				return ;
			}else{
				img = UserInfo.avatar;
			}
		}
		if (img != null && img.indexOf("http://") == 0) {
			// 提取bitmap并显示图片
			if(!TextUtils.isEmpty(img)){
				DisplayImageOptions options = BaseApplication.newImageOptionsBuilder().showImageOnLoading(R.drawable.img_hover1).build();
				ImageLoader.getInstance().loadImage(img, options, new MyselfOtherAvatarLoadListener(this));
			}
		} else if (img != null) {
			int side = (int) getResources().getDimension(R.dimen.phone_ace_center_head_size);
			bitpic = BitmapDecoder.decode(img, side ,side);
			if (bitpic != null) {
				bitpic = BitmapUtils.roundCorners(bitpic, 5);
				// 显示图片
				avatarView.setImageBitmap(bitpic);
			}
		} else {
			avatarView.setImageBitmap(null);
		}
	}
	
	private void openMyList(int index){
		Intent it=new Intent(MyselfOtherAct.this,MyListAct.class);
		it.putExtra("index", index);
		it.putExtra("userid", userId);
		it.putExtra("ismyself", isMyself);
		startActivity(it);
	}

	
	/************ TA的－setupData refresh data runs ***********/
	final void loadUserInfo(){
		//(激活任务)
		UserInfoTask infoTask =new UserInfoTask(activity);
		infoTask.setUserId(userId);
		infoTask.setListener(new MyselfOtherUserInfoCallback(this)).start();
	}
	
	final void loadUserCounts(){
		//(激活任务)
		MyInfoAtPersonTask task=new MyInfoAtPersonTask(activity);
		task.setType(userId);
		task.setListener(new MyselfOtherInfoCallback(this)).start();
	}
	
	/*--------------------------------------------------------------------*/
	@Override
	protected void initViews() {
		super.initViews();
		spaceLayout=(LinearLayout)findViewById(R.id.phone_ace_layout_my_kongjian_id);
		postLayout=(LinearLayout)findViewById(R.id.phone_ace_layout_my_fatie_id);

		replyLayout=(LinearLayout)findViewById(R.id.phone_ace_layout_my_huitie_id);

		postLayout.setOnClickListener(this);
		replyLayout.setOnClickListener(this);

		avatarView = (ImageView) findViewById(R.id.phone_ace_pic_id);
		nameText = (TextView) findViewById(R.id.phone_ace_name_id);
		idText = (TextView) findViewById(R.id.phone_ace_id_id);
		scoreText = (TextView) findViewById(R.id.phone_ace_keyongfen_id);
		rankText = (TextView) findViewById(R.id.phone_ace_duanwei_id);
		jobText = (TextView) findViewById(R.id.phone_ace_zhiwu_id);
		awardText = (TextView) findViewById(R.id.phone_ace_jiang_id);
		followButton = (Button) findViewById(R.id.phone_ace_btn_get_message_id);
		followButton.setOnClickListener(this);

		identityText = (TextView) findViewById(R.id.phone_ace_shenfen_id);
		jobLayout = (LinearLayout) findViewById(R.id.phone_ace_zhiwu_layout_id);
		initDefaultExecutor();
	}
	
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		setCallback(new MyselfOtherRefreshListener(this));
		spaceLayout.setOnClickListener(new MyselfOtherZoneClickListener(this));
	}
	
	@Override
	protected void setupData() {
		super.setupData();
		setTitleText("TA的");
		Intent it=getIntent();
		if (it != null) {
			userId = it.getIntExtra("userid", UserInfo.userId);
			isMyself = (userId == UserInfo.userId);

			nick = it.getStringExtra("nick");
			avatarUrl = it.getStringExtra("avatar");
			doubleBackExit = false;

			nameText.setText(nick);
			idText.setText(userId +"");
		}
		loadUserInfo();
		loadUserCounts();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101 && data != null) {
			data.getStringExtra("title");
			data.getIntExtra("pos", -1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_ace_layout_my_fatie_id:
			openMyList(0);
			break;
		case R.id.phone_ace_layout_my_huitie_id:
			openMyList(1);
			break;
		case R.id.phone_ace_btn_get_message_id:
			ChatLauncher.openChat(context,UserInfo.userId,UserInfo.nick,UserInfo.avatar,userId,nick,avatarUrl,0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			setContentView(R.layout.phone_ace_new_other_center);// 设置layout布局
			
		}catch(Exception e){
			finish();
			e.printStackTrace();
		}
		loadLoginInfo();
		initViews();// 初始化view
		bindListeners();// 绑定事件监听器
		setupData();
		BaseApplication.debugFlag = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		//这里读取头像文件
		LoginChecker lc = loadLoginInfo();
		String avatarCache = lc.getAvatar();
		
		if(isMyself && !TextUtils.equals(avatarUrl, avatarCache)){
			UserInfo.avatar = lc.getAvatar();
			loadAvatar(userId, UserInfo.avatar);
		}
		
		Log.v("my", "onResume");
		if(BaseApplication.initialized){
			loadUserCounts();
			BaseApplication.initialized = false;
		}
	}

}
