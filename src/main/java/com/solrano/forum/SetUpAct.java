/*
 * Settings screen that sends every button and toggle click through one id switch in onClick. Most
 * branches log an analytics event first, then open another screen, start a background task or
 * write a preference. onCreate fixes the order of work: it inflates the layout, looks up the
 * views, builds an update checker from the sid, version code, channel id and device id, binds the
 * listeners, shows the current values, and syncs the toggles from storage last. The no-image flag
 * and night mode are stored through SharedPrefs and AppDisplayConfig, while the two push toggles
 * live in the default SharedPreferences and default to true. A download folder chosen in another
 * screen comes back through onActivityResult under request code 0x101.
 */
package com.solrano.forum;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solrano.common.util.DeviceInfo;
import com.solrano.common.util.PrefsUtil;
import com.solrano.message.message.MessageSettingActNew;
import com.solrano.mtbz.util.AppDisplayConfig;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.SharedPrefs;
import com.solrano.parts.util.ToastUtil;
import com.solrano.parts.view.ConfirmDialog;
import com.solrano.update.checker.UpdateChecker;
import com.solrano.wallpaper.information.lxtc.setting.view.WallpaperSetModelAct;
import com.umeng.analytics.MobclickAgent;

public class SetUpAct extends BaseActivity implements OnClickListener{
	private Button quitButton;//退出按钮
	private Button wallpaperSetButton;//设置动态壁纸

	private Button tipMessageButton;
	private Button cleanCacheButton;
	private Button versionUpdateButton;
	private Button feedbackButton;
	private Button communicationButton;

	private Button aboutButton;
	private Button toSolranoButton;
	public static int fontSizeLevel = 0 ;

	private TextView fontSizeText ;

	private View fontSizeLayout ;
	private UpdateChecker updateChecker;
	private Button sdcardButton;

	private String forumUrl = "http://forum.example/bbs_listbymodel.php?forumid=19428&cd=0&vs=1";

	/**
	 * Looks up every view this screen uses. It must run after setContentView and before
	 * bindListeners, which uses these fields without null checks.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		
		wallpaperSetButton = (Button) findViewById(R.id.ace_set_up_wallpaper_set_id);
		
		tipMessageButton = (Button) findViewById(R.id.ace_set_up_tip_message_id);
		cleanCacheButton = (Button) findViewById(R.id.ace_set_up_clean_cache_id);
		versionUpdateButton = (Button) findViewById(R.id.ace_set_up_version_update_id);
		feedbackButton = (Button) findViewById(R.id.ace_set_up_feedback_id);
		communicationButton = (Button) findViewById(R.id.ace_set_up_communication_id);
		
		aboutButton = (Button) findViewById(R.id.ace_set_up_about_id);
		quitButton = (Button) findViewById(R.id.ace_set_up_btn_quit_id);
		toSolranoButton = (Button) findViewById(R.id.ace_set_up_tolexun_id);
		fontSizeLayout = findViewById(R.id.flea_set_up_font_size);
		fontSizeText = (TextView)findViewById(R.id.flea_set_up_font_size_shown);
		
		sdcardButton = (Button) findViewById(R.id.ace_set_up_setsdcard_id);
		
		noImgToggle = (ToggleButton) findViewById(R.id.ace_set_up_tip_main_list_no_img_id);
		nightModeToggle = (ToggleButton) findViewById(R.id.ace_set_up_night_model_img_id);
		msgModeToggle = (ToggleButton) findViewById(R.id.ace_set_up_msg_model_img_id);
		topicModeToggle = (ToggleButton) findViewById(R.id.ace_set_up_topic_model_img_id);
	}

	/**
	 * Points every clickable view at this activity, so all clicks land in onClick and are told
	 * apart only by view id.
	 */
	@Override
	protected void bindListeners() {
		super.bindListeners();
		
		wallpaperSetButton.setOnClickListener(this);
		
		tipMessageButton.setOnClickListener(this);
		cleanCacheButton.setOnClickListener(this);
		versionUpdateButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
		communicationButton.setOnClickListener(this);

		aboutButton.setOnClickListener(this);
		quitButton.setOnClickListener(this);
		fontSizeLayout.setOnClickListener(this);
		toSolranoButton.setOnClickListener(this);
		
		sdcardButton.setOnClickListener(this);
		
		noImgToggle.setOnClickListener(this);
		nightModeToggle.setOnClickListener(this);
		msgModeToggle.setOnClickListener(this);
		topicModeToggle.setOnClickListener(this);
		
	}

	/**
	 * Shows the current font size label. When a path is stored under "downloadPath", it is
	 * appended to the storage button text; with an empty path the button keeps its layout text.
	 */
	@Override
	protected void setupData() {
		super.setupData();
		if (titleText != null) {
			titleText.setText("设置");
		}
	
		float fontSize = AppDisplayConfig.getFontSize(context) ;
		// Uses the same "T " + label + suffix format that changeFontSize writes, so the label
		// looks the same before and after a change.
		fontSizeText.setText("T " + AppDisplayConfig.fontSizeLabel(fontSize) + "号字体") ;
		
		String downLoadPath = PrefsUtil.getString(this, "downloadPath", "");
		if (!TextUtils.isEmpty(downLoadPath)) {
			sdcardButton.setText(getString(R.string.mine_set_sdcard_us_text)+"   "+downLoadPath);
		}
	}

	/**
	 * Any exception thrown inside a branch is printed and swallowed, so a failed launch leaves
	 * this screen open and unchanged.
	 */
	public void onClick(View v) {
		try{
		switch (v.getId()) {						
		case R.id.flea_set_up_font_size:
				MobclickAgent.onEvent(activity, "shezhi_6");
				changeFontSize();
			break;
		case R.id.ace_set_up_version_update_id:
			MobclickAgent.onEvent(activity, "shezhi_7");
			// The checker is created in onCreate, so this guard only matters if onCreate threw
			// before reaching that step.
			if(null != updateChecker)
			updateChecker.checkUpdate();
			break;
		case R.id.ace_set_up_wallpaper_set_id://设置动态壁纸
			// The receiver registered here is unregistered in onDestroy.
			BaseApplication.registerWallPaperReceiver();
			MobclickAgent.onEvent(activity, "shezhi_5");
			Intent intent3 = new Intent(activity, WallpaperSetModelAct.class) ;
			intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent3);
			break;
		case R.id.ace_set_up_clean_cache_id:
			MobclickAgent.onEvent(activity, "shezhi_2");
			ToastUtil.showLoading(activity, getString(R.string.tips_clean_nowing));
			// The loading indicator is shown first, then clearing runs in CacheClearTask, which is
			// given this activity.
			new CacheClearTask(this, activity).start();
			break;
		case R.id.ace_set_up_tip_message_id:
			MobclickAgent.onEvent(activity, "shezhi_1");
			Intent intent = new Intent(activity, MessageSettingActNew.class);
			activity.startActivity(intent);
			break;
		// Feedback and communication share this branch. Both open the forum screen with the same
		// extras, publish those extras through BaseApplication.extras, select tab 0 and finish
		// this screen.
		case R.id.ace_set_up_feedback_id:
		case R.id.ace_set_up_communication_id:
			MobclickAgent.onEvent(activity, "shezhi_8");
			
			Intent intent2 = new Intent(context,DefaultAct.class);
			intent2.putExtra("forumid", 19428);
			intent2.putExtra("title", "高手论坛客户端");
			intent2.putExtra("forumname", "高手论坛客户端");
			BaseApplication.extras = intent2.getExtras();
			BaseApplication.networkFlag = true;
			DefaultAct.selectTab(0);
			startActivity(intent2);	
			finish();		
			break;
		case R.id.ace_set_up_about_id:
			MobclickAgent.onEvent(activity, "shezhi_9");
			Intent intent4 = new Intent(context, AboutAct.class);
			startActivity(intent4);
			break;
		case R.id.ace_set_up_tolexun_id:
			MobclickAgent.onEvent(activity, "shezhi_11");
			CommonUtils.openWebView(context, "http://wap.example");
			break;
		case R.id.ace_set_up_btn_quit_id:
			showQuitDialog();
		
			break;
		case R.id.ace_set_up_tip_main_list_no_img_id:
			MobclickAgent.onEvent(activity, "shezhi_3");
			// Passing true flips the stored flag instead of reading the toggle, and the toggle is
			// then set to match the new stored value.
			toggleNoImgMode(true);
			break;
		case R.id.ace_set_up_night_model_img_id:
			MobclickAgent.onEvent(activity, "shezhi_4");
			toggleNightMode(true);
			break;
		case R.id.ace_set_up_msg_model_img_id:
			// Unlike the image and night toggles, the push toggles store whatever checked state
			// the click left them in.
			savePreference(CommonUtils.msgPushKey,msgModeToggle.isChecked());		
			break;
		case R.id.ace_set_up_topic_model_img_id:
			savePreference(CommonUtils.topicPushKey,topicModeToggle.isChecked());	
			break;
		case R.id.ace_set_up_setsdcard_id:
			MobclickAgent.onEvent(activity, "shezhi_10");
			Intent downLoadIntent = new Intent(context,DownloadPathActivity.class);
			// onActivityResult matches request code 0x101 to show the chosen path.
			startActivityForResult(downLoadIntent, 0x101);
			break;
		}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Cycles the stored size from small to medium to big and back to small, then updates the
	 * label, saves the value and shows a toast. For example, a stored BIG_FONT_SIZE becomes
	 * SMALL_FONT_SIZE. Matching uses exact float equality, so a stored value equal to none of the
	 * three constants is saved back unchanged.
	 */
	private void changeFontSize(){
		float level = AppDisplayConfig.getFontSize(context);
		
		if(level == AppDisplayConfig.BIG_FONT_SIZE){
			level = AppDisplayConfig.SMALL_FONT_SIZE ;
		}else if(level == AppDisplayConfig.SMALL_FONT_SIZE ){
			level = AppDisplayConfig.MEDIUM_FONT_SIZE ;
		}else if(level == AppDisplayConfig.MEDIUM_FONT_SIZE){
			level = AppDisplayConfig.BIG_FONT_SIZE ;
		}
		String levelString = AppDisplayConfig.fontSizeLabel(level)+"号字体";
		fontSizeText.setText("T "+levelString);
		AppDisplayConfig.saveFontSize(context, level) ;
		ToastUtil.showToast(context, "已经设置为"+levelString);
	}

	/**
	 * Builds the confirm dialog and gives its listener both this activity and the dialog.
	 */
	private void showQuitDialog() {
		ConfirmDialog cd = new ConfirmDialog(activity, "亲,确定要退出吗?");
		cd.setListener(new SetUpDialogListener(this, cd));
	}

	
	/**
	 * The steps must stay in this order because the checker, listeners and toggles all need the
	 * views to exist first. Any exception finishes the activity rather than leaving a half-built
	 * screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			setContentView(R.layout.set_up_main_ace);
			
			this.doubleBackExit = false;
			initViews();
			
			int sid = CommonUtils.getSid(activity);
			int versionCode = CommonUtils.getVersionCode(context);
			int channelId = CommonUtils.getChannelId(activity) ;
			String imei = DeviceInfo.getDeviceId(context);
			// Built once per creation, with the channel id converted to a string for the checker.
			updateChecker = new UpdateChecker(activity, false,sid, versionCode, channelId+"", imei, R.drawable.ic_launcher) ;
			
			bindListeners();
			setupData();
			
			// Passing false only copies the stored state onto the toggles and writes nothing.
			toggleNoImgMode(false);
			toggleNightMode(false);
			restoreToggleStates();
			
		}catch(Exception e){
			this.finish();
			e.printStackTrace();
		}
	}
	
	/**
	 * Missing keys read as true, so both push toggles show as checked on first run.
	 */
	private void restoreToggleStates(){
		msgModeToggle.setChecked(loadPreference(CommonUtils.msgPushKey));//消息推送
		topicModeToggle.setChecked(loadPreference(CommonUtils.topicPushKey));//话题推送
	}
	
	/**
	 * Only a RESULT_OK reply to request 0x101 updates the storage button, using the "path" extra;
	 * all other results are ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			if(requestCode == 0x101){
				String result = data.getStringExtra("path");
				sdcardButton.setText(getString(R.string.mine_set_sdcard_us_text)+"   "+result);
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * The unregister call runs on every destroy, even when the wallpaper button never registered
	 * the receiver. Any exception it throws is printed and ignored.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			BaseApplication.unregisterWallPaperReceiver();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();		
	}

	ToggleButton noImgToggle ;

	//是否无图
	private void toggleNoImgMode(boolean needChange) {		
	
		// With needChange true, this writes the inverse of the stored NO_IMG_KEY (false when
		// absent) and checks the toggle to match. With false, it only copies the stored value onto
		// the toggle. It returns early if the toggle has not been looked up yet.
		if (noImgToggle == null) {
			return ;
		}
		
		try {
			boolean isNoimg = SharedPrefs.getBoolean(this,
					SharedPrefs.NO_IMG_KEY,
					false);
	
			if (needChange) {
				if (isNoimg) {
					SharedPrefs.putValue(this,
							SharedPrefs.NO_IMG_KEY,
							false);
					noImgToggle.setChecked(false);
				} else {
					SharedPrefs.putValue(this,
							SharedPrefs.NO_IMG_KEY,
							true);
					noImgToggle.setChecked(true);
				}
			} else {
				noImgToggle.setChecked(isNoimg);
			}
		} catch (Exception e) {		
			e.printStackTrace();
		}
	}

	ToggleButton nightModeToggle;

	//是否夜间
	private void toggleNightMode(boolean needChange) {
	
		// Night state is read through AppDisplayConfig.hasStoredSetting and written under
		// screenLightKey: NO_FONT_SIZE turns it off and FONT_SIZE_EPSILON turns it on. needChange
		// works the same way as in toggleNoImgMode.
		if (nightModeToggle == null) {
			return ;
		}
		
		try {
			boolean isNightModeOn = AppDisplayConfig.hasStoredSetting(this);
	
			if (needChange) {
				if (isNightModeOn) {
					// change to day mode
					SharedPrefs.putValue(this,
							CommonUtils.screenLightKey,
							AppDisplayConfig.NO_FONT_SIZE);
					nightModeToggle.setChecked(false);
	
				} else {
					// change to night mode
					SharedPrefs.putValue(this,
							CommonUtils.screenLightKey,
							AppDisplayConfig.FONT_SIZE_EPSILON);
					nightModeToggle.setChecked(true);
				}
			} else {
				nightModeToggle.setChecked(isNightModeOn);
			}
		} catch (Exception e) {		
			// On any failure, screenLightKey is removed from the default preferences before the
			// error is printed.
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(this);
			sp.edit().remove(CommonUtils.screenLightKey).commit();
			e.printStackTrace();
		}
	}
	
    /**
     * commit() writes synchronously on the calling thread.
     */
    private void savePreference(String key, boolean value) {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(SetUpAct.this);
        settings.edit().putBoolean(key, value).commit();
    }

    /**
     * A key that was never saved reads as true.
     */
    private boolean loadPreference(String key) {
    	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(SetUpAct.this);
    	return settings.getBoolean(key, true);
    }
    
	ToggleButton msgModeToggle;
	ToggleButton topicModeToggle;
}
