/*
 * Lets the user browse folders under the device's storage roots and pick one as the download
 * directory. pathStack holds the breadcrumb from the root to the current folder;
 * refreshPathButtons redraws it as buttons and sets selectedPath to the top entry. Folder contents
 * go into fileList, either on a FileListRefreshThread that reports through the handler or
 * synchronously when going back. Confirming stores the selected path under the "downloadPath"
 * preference and returns it as an OK result; back moves up one level before it leaves the screen.
 */
package com.solrano.forum;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrano.common.util.MessageUtils;
import com.solrano.common.util.PrefsUtil;
import com.solrano.mtbz.adapter.FileAdapter;
import com.solrano.sendtopic.file.FileItem;
import com.solrano.sendtopic.file.FileListUtil;
import com.solrano.sendtopic.model.AppUtils;
import com.solrano.sendtopic.model.FileNameUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadPathActivity extends BaseActivity implements
		View.OnClickListener{
	// ///////////// --公用界面--//////////////
	// 标题栏 返回
	ImageButton backButton;
	// 标题栏 中间文字标题
	TextView titleText;
	// 标题栏 确认
	Button confirmButton;
	// 无结果界面提示布局
	LinearLayout noResultLayout;
	// sdcard图标
	LinearLayout sdcardLayout;
	// ///////////// ////////////////////////////////////////
	
	//日志标签
	String logTag = "DownPathActivity";

	/**
	 * Receives messages from the file-list thread and from the adapter, which is given this
	 * handler in setupData.
	 */
	Handler handler = new DownloadPathRefreshHandler(this);

	//文件列表适配器
	FileAdapter adapter;
	// 附件第二层文件显示列表
	ListView listView;
	// 文件列表数据
	public List<FileItem> fileList = new ArrayList<FileItem>();
	// 临时文件列表数据
	List<FileItem> tempList = new ArrayList<FileItem>();
	// 当前成功选中多选框
	public int selectedIndex = 0;
	//判断current dir属于哪一个根路径(sd1,sd2)
	public String currentPath;
	//选择目录
	public String selectedPath;
	// 存储根目录路径列表
	List<String> rootPaths;
	
	//路径滚轴
	HorizontalScrollView pathScroll;
	//存放目录按钮局部容器
	LinearLayout dirLayout;
	
	// 记录路径栈
	public List<FileItem> pathStack = new ArrayList<FileItem>();
	//目录按钮点击监听器
	public View.OnClickListener pathClickListener = new PathClickListener(this);
	
	@Override
	public void initViews() {
		
		backButton = (ImageButton) findViewById(R.id.phone_act_head_imbtn_back_id);
		backButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.phone_act_head_title_text_id);
		titleText.setText("设置下载目录");

		noResultLayout = (LinearLayout) findViewById(R.id.id_no_result);
		sdcardLayout = (LinearLayout) findViewById(R.id.ly_sdcard);
		
		pathScroll = (HorizontalScrollView) findViewById(R.id.post_add_att_sdcard_dir);
		
		dirLayout = (LinearLayout) findViewById(R.id.id_ly_dir);

		listView = (ListView) findViewById(R.id.post_add_att_card_second);
		// 选择请确定按钮
		confirmButton = (Button) findViewById(R.id.phone_act_head_imbtn_right_id);
		confirmButton.setOnClickListener(this);
	}
	
	/**
	 * Shows the empty-state layout with the given string resource only when the flag is true; with
	 * false nothing changes.
	 */
	public void showNoResult(boolean isSearchAll, int errorResId) {
		if (isSearchAll) {
			noResultLayout.setVisibility(LinearLayout.VISIBLE);
			TextView message = (TextView) noResultLayout
					.findViewById(R.id.show_error_status_text);
			message.setText(errorResId);
		}
	}
	
	@Override
	public void bindListeners() {
	}
	
	/**
	 * Hides the empty-state layout when the list has entries.
	 */
	public void updateNoResult(boolean isShowList, int noResultResId) {
		if (isShowList) {
			noResultLayout.setVisibility(LinearLayout.GONE);
		} else {
			showNoResult(isShowList, noResultResId);
		}
	}
	
	@Override
	public void setupData() {
		// The adapter wraps the live fileList, so later loads into that list only need
		// notifyDataSetChanged.
		adapter = new FileAdapter(this, fileList, handler, 10);
		listView.setAdapter(adapter);

		//根据手机存储情况，显示不同的sdcard
		rootPaths = FileListUtil.getRootPaths(); 
		// With no storage roots, the stack and list stay empty and selectedPath stays null, so
		// confirming only shows the toast.
		if(rootPaths.size()>0){ 

			pathStack.clear();
			fileList.clear();
			
			currentPath = rootPaths.get(0);
			selectedPath = currentPath;
			// The first root is loaded in the background while the breadcrumb is built here on the
			// UI thread.
			new Thread(new FileListRefreshThread(this, currentPath)).start();
			
			FileItem fileInfo = new FileItem();
			fileInfo.path = currentPath;
			fileInfo.name = FileNameUtils.getFileName(fileInfo.path);
			
			pathStack.add(fileInfo);
			refreshPathButtons();
		}
	}
	
	@Override
	public void finishWithResult() {
		// Acts as "go up": with stack [root, A, B] it pops B, redraws the buttons, and reloads A's
		// files synchronously into fileList. With only the root left, it closes the screen.
		if(pathStack!=null&&pathStack.size()>1){ 
			// 路径后退
			pathStack.remove(pathStack.size()-1);
			refreshPathButtons();
			
			// 显示的路径
			FileListUtil.loadFiles(pathStack.get(pathStack.size()-1).path,fileList);
			adapter.notifyDataSetChanged();

			updateNoResult(fileList.size() > 0, R.string.tips_no_result_file);
		} else {
			finish();
		}
	}
	
	/**
	 * 刷新目录按钮
	 */
	public void refreshPathButtons(){
		
		// The bar is rebuilt from scratch, so each pathStack entry gets exactly one button.
		dirLayout.removeAllViews();
		
		LayoutInflater inflater = LayoutInflater.from(this);
		
		int size = pathStack.size();
		FileItem pathInfo = null;
		Button button = null;
		for(int i=0;i<size;i++){
			pathInfo = pathStack.get(i);
			
			button = (Button) inflater.inflate(R.layout.post_add_att_button, null);
			button.setText(pathInfo.name);
			button.setOnClickListener(pathClickListener);
			// The tag holds the button's position in pathStack.
			button.setTag(i);
			
			dirLayout.addView(button);
		}
		
		//当前路径改变
		onPathChanged();
	}
	
	/**
	 * 当前路径改变后触发事件
	 */
	public void onPathChanged(){
		// Precondition: pathStack is non-empty; every caller pushes or leaves at least the root
		// entry before this runs.
		selectedPath = pathStack.get(pathStack.size() - 1).path;
	}
	
	/**
	 * 显示存储介质选择面板
	 */
	public void showPathPopup(){
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.sdcard_nav,null);
		PopupWindow pw = new PopupWindow(DownloadPathActivity.this);
		pw.setBackgroundDrawable(new BitmapDrawable());
		
		// 获取背景宽高
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// The popup takes half the screen width and is offset by a quarter, which centres it: a
		// 1080 px screen gives width 540 and xOff 270.
		int width = screenWidth/2;
		
		pw.setWidth(width);
		
		//对话框高度
		if(rootPaths.size()>2){
			pw.setHeight(AppUtils.dipToPx(this, 150.0F));
		} else {
			pw.setHeight(AppUtils.dipToPx(this, 100.0F));
		}
		pw.setOutsideTouchable(true);
		pw.setFocusable(true);
		pw.setContentView(layout);
		pw.setAnimationStyle(R.style.popwin_anim_style);
		
		int xOff = (screenWidth-pw.getWidth())/2;
		pw.showAsDropDown(pathScroll,xOff,0);
		
		//弹出窗口点击监听事件
		RootPathClickListener listener = new RootPathClickListener(this,pw);
	
		//绑定按钮并赋值
		TextView sd1 = (TextView) layout.findViewById(R.id.sd_1);
		String sd1Name = FileNameUtils.getFileName(rootPaths.get(0));
		sd1.setText(sd1Name);
		sd1.setOnClickListener(new DownloadPathFirstItemClickListener(this,listener));
		
		TextView sd2 = (TextView) layout.findViewById(R.id.sd_2);
		// The second entry is always filled, so this expects rootPaths to hold at least two roots.
		String sd2Name = FileNameUtils.getFileName(rootPaths.get(1));
		sd2.setText(sd2Name);
		sd2.setOnClickListener(new DownloadPathSecondItemClickListener(this,listener));
		
		TextView sd3 = (TextView) layout.findViewById(R.id.sd_3);
		// The third label is shown only when a third root exists; otherwise it is removed from the
		// layout.
		if(rootPaths.size()>2){  
			String sd3Name = FileNameUtils.getFileName(rootPaths.get(2));
			sd3.setText(sd3Name);
			sd3.setOnClickListener(new DownloadPathThirdItemClickListener(this,listener));
		} else {
			sd3.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		//返回
		case R.id.phone_act_head_imbtn_back_id:
			finishWithResult();
			break;
			
		//确定
		case R.id.phone_act_head_imbtn_right_id:
			//保存下载路径
			if(!TextUtils.isEmpty(selectedPath)){
				// The preference value gets a trailing "/" but the "path" extra does not; -1 is
				// Activity.RESULT_OK.
				PrefsUtil.putString(this, "downloadPath", selectedPath+"/");
				Intent data = new Intent();
				data.putExtra("path", selectedPath);
				setResult(-1,data);
				finish();
				Log.v(logTag, "set downloadPath:"+selectedPath);
			}else{
				MessageUtils.showToast(this, "请选择目录");
			}
			
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_download_path);
		initViews();
		setupData();
		bindListeners();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("onKeyDown...");
			// The back key moves up one folder through finishWithResult instead of leaving at
			// once, and super is skipped for this key.
			if(keyCode == KeyEvent.KEYCODE_BACK){
				System.out.println("onKeyDown...KeyEvent.KEYCODE_BACK");
				finishWithResult();
				return false;
			}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
