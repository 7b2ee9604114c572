/*
 * Drop-down menu of forum list types shown under an anchor view. Items are built once into a
 * ForumMenuAdapter. On later shows, only the phone entry is added or removed, depending on whether
 * a phone forum is known and differs from the current forum id. The highlighted entry follows the
 * type id saved in shared preferences. Showing the menu sizes the list to a fixed width and shifts
 * the window toward the screen's right edge, and item taps reach the ForumMenuSelectListener given
 * at construction.
 */
package com.solrano.mtbz.forummenu;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solrano.forum.R;
import com.solrano.mtbz.bean.UaForumInfo;
import com.solrano.mtbz.util.AppDisplayConfig;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class ForumMenuPopup extends BasePopupWindow {

	
	private ListView listView;
	private ForumMenuAdapter adapter;
	
	/**
	 * Set on every touch the window intercepts and cleared 100 ms later by
	 * ForumMenuTouchResetTask.
	 */
	public boolean touching = false;
	
	/**
	 * 当前论坛id
	 */
	private int forumType = 0;
	
	Handler handler = new Handler();
	

	ForumMenuSelectListener listener;
	

	/**
	 * 机型论坛信息，有可能为null
	 */
	private UaForumInfo currentForum;
	

	/**
	 * “我的机型”菜单项
	 */
	private ForumMenuItem phoneItem;
	
	
	public ForumMenuPopup(Activity act,ForumMenuSelectListener listener) {
		this.activity = act;
		LayoutInflater inflater = LayoutInflater.from(act);
		contentView = inflater.inflate(R.layout.sjgs_home_control_list_main, null);
		this.listener = listener;
		initViews();
		initListeners();
		initData();
	}
	
	
	
	/**
	 * 刷新列表项
	 */
	private void refreshList(){
		// Type 1 is used when no type has been saved, which highlights the first entry.
		int curtypeid = SharedPrefs.getInt(activity, "CURRENT_FORUM_TYPE", 1);
		if(adapter == null){
			adapter =new ForumMenuAdapter(this,activity, buildItems());
			adapter.setForumType(curtypeid);
			listView.setAdapter(adapter);
		}else{
			if(adapter.hasNoItems()){
				adapter.setForumType(curtypeid);
				adapter.setItemsIfEmpty(buildItems());
			}else{
				// contains and remove compare by reference, so they match only the phoneItem
				// created by the last buildItems call.
				if(!hasPhoneForum() && adapter.items.contains(phoneItem)){
					adapter.items.remove(phoneItem);
				}else if(hasPhoneForum() && !adapter.items.contains(phoneItem)){
					adapter.items.add(phoneItem);
				}
				adapter.setForumType(curtypeid);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * 构建菜单项
	 * @return
	 */
	private List<ForumMenuItem> buildItems(){
		List<ForumMenuItem> items = new ArrayList<>();
		items.add(new ForumMenuItem(this,1,R.drawable.sjgs_home_control_item_img_all,"全部",false));
		items.add(new ForumMenuItem(this,2,R.drawable.sjgs_home_control_item_img_new_topic,"新帖",false));
		items.add(new ForumMenuItem(this,12,R.drawable.sjgs_home_control_item_img_hot,"热贴",false));
		items.add(new ForumMenuItem(this,3,R.drawable.sjgs_home_control_item_img_jing,"精帖",false));
		items.add(new ForumMenuItem(this,4,R.drawable.sjgs_home_control_item_img_baodian,"宝典",true));
		items.add(new ForumMenuItem(this,5,R.drawable.sjgs_home_control_item_img_zhuanti,"专题",false));
		items.add(new ForumMenuItem(this,6,R.drawable.sjgs_home_control_item_img_soft,"软件",false));
		items.add(new ForumMenuItem(this,7,R.drawable.sjgs_home_control_item_img_game,"游戏",false));
		items.add(new ForumMenuItem(this,10,R.drawable.sjgs_home_control_item_img_wap,"wap页",false));
		// A new phoneItem is made on each build even when it is not added, so a later refresh can
		// still append it.
		phoneItem = new ForumMenuItem(this,13,R.drawable.sjgs_home_control_item_img_phone,"我的机型",false);
		if(this.hasPhoneForum()){
			items.add(phoneItem);
		}
		return items;
	}
	
	
	/**
	 * 是否含有机型论坛
	 * @return
	 */
	private boolean hasPhoneForum(){
		// The forum info is fetched once; while it stays null, it is requested again on each call.
		if(currentForum == null){
			currentForum = AppDisplayConfig.getUaForumInfo(activity);
		}
		if(currentForum != null && currentForum.forumid != this.forumType){
			return true;
		}
		return false;
	}
	
	/**
	 * 设置列表宽度并计算弹窗的水平偏移
	 * @return
	 */
	private int getPopupWidth(){
		int padingR = 100;
		try {
			if (listView != null) {
				// 480 is used when the screen size is not a two-element array.
				int width = 480;
				int[] sizes = CommonUtils.getScreenSize(activity);
				if (sizes != null && sizes.length == 2) {
					width = sizes[0];
					int height = sizes[1];
				}
				int header_height = activity.getResources().getDimensionPixelSize(R.dimen.title_head_height);
				int mainnav_height = activity.getResources().getDimensionPixelSize(R.dimen.include_mainnav_height);
				int statusar_height =  CommonUtils.dipToPxInt(activity, 60.0F);
				int layout_Width = activity.getResources().getDimensionPixelSize(R.dimen.sjgs_home_control_layout_width);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layout_Width, LayoutParams.WRAP_CONTENT);
				listView.setLayoutParams(params); 
				// The x offset lines up the list's right edge with the screen's right edge: a 1080
				// px screen and a 400 px list give 680. The result is 100 if listView is null or
				// an exception is thrown before this line.
				padingR = width - layout_Width;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return padingR;
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		listView = (ListView)contentView.findViewById(R.id.sjgs_home_control_listview);
		
		popupWindow = new PopupWindow(contentView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that the window reacts to outside touches and the back
		// key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setTouchInterceptor(new ForumMenuTouchListener(this));
	}
	
	/**
	 * 显示
	 * @param anchor
	 */
	public void show(View anchor){
		try{
			// The list is refreshed before showing so the phone entry and the highlighted type
			// match the current state; an already showing popup is left as it is.
			if(popupWindow != null && !popupWindow.isShowing()){
				refreshList();
				int padding = getPopupWidth();
				popupWindow.showAsDropDown(anchor,  padding, 0);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * 设置当前论坛id
	 * @param forumType
	 */
	public void setForumType(int forumType){
		this.forumType = forumType;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	@Override
	protected void initData() {
		super.initData();
		refreshList();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	public UaForumInfo getCurrentForum(){
		return this.currentForum;
	}
}
