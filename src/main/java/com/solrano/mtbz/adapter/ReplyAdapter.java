/*
 * Binds a list of reply floors to list rows: each RlyFloorBean carries a list of RlyBean entries
 * whose last entry fills the row's header and main content, while earlier entries fill up to four
 * sub-floor slots. The hosting activity must be a ReplyActivity, and setFloors must run before any
 * row is built, because it creates the inflater used by getView and showReplyPopup. The setters
 * store scoring, best-answer, reply and floor-order settings that getView reads each time it binds
 * a row, so changes take effect on the next bind. Rows get small listener objects that call back
 * into the adapter's listener fields, and a long press opens a management popup whose buttons
 * depend on permission bits read from the activity's commentPanel. showAllFloors separately builds
 * a nested view tree for a full sub-floor list through a ReplyFloorAdapter.
 */
package com.solrano.mtbz.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrano.common.user.UserInfo;
import com.solrano.forum.MyselfAct;
import com.solrano.forum.R;
import com.solrano.forum.ReplyActivity;
import com.solrano.mtbz.util.ImageOptionsManager;
import com.solrano.mtbz.util.PostContentRenderer;
import com.solrano.mtbz.view.ReplyFloor;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sendtopic.model.FaceEditor;
import com.solrano.sjgslib.bean.RlyBean;
import com.solrano.sjgslib.bean.RlyFloorBean;
import com.solrano.sjgslib.bean.TopicBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class ReplyAdapter extends BaseAdapter{

	/**
	 * The caller's list itself, not a copy; insertFloor adds into it and getCount, getFloor and
	 * getView read it, so while it is null the adapter reports zero rows.
	 */
	private List<RlyFloorBean> floors;
	private LayoutInflater inflater;
	Activity activity;
	TopicBean topic;
	private int ownerType;
	private int viewMode;
	private int floorCount;
	private int bestRid;
	// scorePage
	OnPageSelectedListener scoreListener;
	// bestAnswer
	OnIndexSelectedListener bestAnswerListener;
	OnReplyActionListener userActionListener;
	ReplyActivity replyActivity;
	
	
	private ExecutorService executor;

	boolean expanded = false;
	
	private int floorOrder = 1;

	/**
	 * The activity must be a ReplyActivity: it is cast here, and its faceEditor, commentPanel and
	 * isFinishing are used later, so any other Activity type throws ClassCastException at
	 * construction.
	 */
	public ReplyAdapter(Activity activity, ExecutorService executor) {
		this.activity = activity;
		replyActivity = (ReplyActivity) activity;
		this.executor = executor;
		canScore = false;
		canReply = true;
		// 已登录时显示回复按钮
		showFloorButton = UserInfo.userId > 0;
	}
		
	/**
	 * floorOrder 1 numbers rows downward from floorCount; any other value numbers them upward from
	 * 1, as computed in getView.
	 */
	public void setFloorOrder(int floorOrder) {
		this.floorOrder = floorOrder;
	}

	/**
	 * Inserts into the shared floors list and shifts later rows; it is ignored while floors is
	 * null, and an out-of-range position throws IndexOutOfBoundsException from the list.
	 */
	public void insertFloor(RlyFloorBean floor, int position) {
		if (floors != null)
			floors.add(position, floor);
	}

	public void setTopic(TopicBean item) {
		this.topic = item;
	}
	private boolean canScore;
	private boolean canReply;
	private boolean showFloorButton;

	/**
	 * Returns the activity's faceEditor, which is passed to PostContentRenderer for every rendered
	 * content block; null only when replyActivity is null.
	 */
	private  FaceEditor getSendTopicInfo() {
		return replyActivity != null ? replyActivity.faceEditor : null;
	}
	public void setCanReply(boolean canReply){
		this.canReply = canReply;
	}

	/**
	 * Recreated on each showReplyPopup call; ReplyMenuClickListener dismisses it after handling a
	 * menu button.
	 */
	PopupWindow popupWindow = null;

	final int columnCount = 2;
	// 显示回帖管理弹窗；
	void showReplyPopup(final RlyBean bean, View v) {
		// Does nothing without both a reply and an anchor view. Each button is tagged with the
		// reply so the shared itemClickListener can read it back, and the popup appears only if at
		// least one permission bit is set.
		if(bean==null||v==null){
			return;
		}
		if(popupWindow!=null){
			popupWindow = null;
		}
		// A new menu layout is inflated on every call, using the inflater that setFloors creates.
		View view = inflater.inflate(R.layout.new_phone_copy_jumped,null);
		//精华
		View jingView = view.findViewById(R.id.new_phone_layout_btn_jing);
		//加黑
		View blackView = view.findViewById(R.id.new_phone_layout_btn_black);
		//删除
		View deleteView = view.findViewById(R.id.new_phone_layout_btn_del);
		
		//是否至少有一项管理权限
		boolean isManager = false;
		if(jingView!=null){
			// Bit 16 of commentPanel.maxCount shows jingView; ReplyMenuClickListener sends the
			// same value 16 as the task operation.
			boolean canManage = hasFlag(replyActivity.commentPanel.maxCount, 16);
			if(canManage){
				isManager = true;
			}
			jingView.setVisibility(canManage?View.VISIBLE:View.GONE);
			jingView.setTag(bean);
			jingView.setOnClickListener(itemClickListener);
		}
		//是否有加黑权限
		if(blackView!=null){
			boolean canManage = false;
			// The black button shows if commentPanel.selectedIndex has any of bits 4096, 2048 or
			// 1024; for example 3072 (2048 plus 1024) shows it, and 512 hides it.
			boolean canTopTopic = hasFlag(replyActivity.commentPanel.selectedIndex, 4096);
			boolean canTopBbs = hasFlag(replyActivity.commentPanel.selectedIndex, 2048);
			if(canTopTopic||canTopBbs){
				canManage = true;
			}
			boolean canSuperManage = hasFlag(replyActivity.commentPanel.selectedIndex, 1024);
			if(canSuperManage){
				canManage = true;
			}
			if(canManage){
				isManager = true;
			}
			blackView.setVisibility(canManage?View.VISIBLE:View.GONE);
			blackView.setTag(bean);
			blackView.setOnClickListener(itemClickListener);
		}
		
		//是否删除权限
		if(deleteView!=null){
			// Bit 1 of maxCount shows the delete button, matching operation 1 in
			// ReplyMenuClickListener; for example maxCount 17 shows both jingView and delete.
			boolean canManage = hasFlag(replyActivity.commentPanel.maxCount, 1);
			if(canManage){
				isManager = true;
			}
			deleteView.setVisibility(canManage?View.VISIBLE:View.GONE);
			deleteView.setTag(bean);
			deleteView.setOnClickListener(itemClickListener);
		}
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable together with setOutsideTouchable lets a touch outside the window
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// Horizontal offset from the anchor's left edge: half the anchor width minus half the menu
		// view width, e.g. 400 and 100 give 150.
		int xoff = v.getWidth()/2-view.getWidth()/2;
		
		if(isManager){
			// A y offset of minus the anchor height moves the drop-down from below the anchor up
			// to the anchor's top edge.
			popupWindow.showAsDropDown(v, xoff, -v.getHeight());
		}
	}
	
	/**
	 * One listener instance is shared by all three menu buttons and tells them apart by view id.
	 */
	private View.OnClickListener itemClickListener = new ReplyMenuClickListener(this);

	public void setScoreListener(OnPageSelectedListener scoreListener) {
		this.scoreListener = scoreListener;
	}

	public void setBestAnswerListener(
			OnIndexSelectedListener bestAnswerListener) {
		this.bestAnswerListener = bestAnswerListener;
	}

	public void setUserActionListener(OnReplyActionListener userActionListener) {
		this.userActionListener = userActionListener;
	}

	public void setBestRid(int bestRid) {
		this.bestRid = bestRid;
	}

	/**
	 * viewMode is read in getView, where the value 1 is one of three conditions for showing the
	 * score button.
	 */
	public void setViewState(int ownerType, int viewMode) {
		this.ownerType = ownerType;
		this.viewMode = viewMode;
	}

	/**
	 * Must be called before getView or showReplyPopup, because the LayoutInflater they use is
	 * created only here.
	 */
	public void setFloors(List<RlyFloorBean> floors) {
		this.floors = floors;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 将全部子楼层逐层嵌套后添加到指定布局顶部
	 */
	public void showAllFloors(List<RlyBean> list, int count, LinearLayout layout) {
		// Builds one view per entry through a ReplyFloorAdapter and nests them. Only positions 0
		// to count - 2 are used, so a count below 2 adds nothing to layout.
		ReplyFloorAdapter floorAdapter = new ReplyFloorAdapter(activity, executor);
		if (replyActivity != null) {
			floorAdapter.setCallback(replyActivity.faceEditor);
		}
		floorAdapter.setItems(list);
		ViewGroup rootGroup = null;
		ViewGroup innerGroup = null;
		LinearLayout stackLayout = null;
		// Trace with count 6, so last is 4: positions 0 and 1 go flat into stackLayout, position 2
		// takes stackLayout as its first child, position 3 takes 2, and position 4 takes 3 and
		// becomes rootGroup. Every entry except the final three ends up in one flat stack at the
		// innermost level.
		int last = count - 2;
		for (int position = 0; position <= last; position++) {
			ViewGroup itemView = (ViewGroup) floorAdapter.getView(position, null, null);
			if (itemView != null) {
				int remaining = last - position;
				// stacked is true while at least two more entries follow; the stack layout is
				// created once, on the first such entry.
				boolean stacked = remaining >= 2;
				if (stacked && stackLayout == null) {
					stackLayout = new LinearLayout(activity);
					stackLayout.setOrientation(LinearLayout.VERTICAL);
					stackLayout.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				// Every view except the outermost gets a 2dp margin on each side.
				if (position != last) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					int margin = (int) CommonUtils.dipToPx(activity, 2.0F);
					params.setMargins(margin, margin, margin, margin);
					itemView.setLayoutParams(params);
				}
				// With exactly two entries remaining, the flat stack becomes the group that this
				// entry wraps.
				if (stacked && remaining == 2) {
					innerGroup = stackLayout;
				}
				// Entries with more than two remaining are appended to the stack; setting itemView
				// to innerGroup, which is still null at that point, keeps innerGroup null until
				// the stack is handed over.
				if (stacked && remaining != 2) {
					// No view is added once the activity is finishing.
					if (!replyActivity.isFinishing()) {
						stackLayout.addView(itemView, stackLayout.getChildCount());
					}
					itemView = innerGroup;
				} else {
					// Wraps the previous group as child 0 of this entry, which becomes the current
					// outermost view.
					if (innerGroup != null && !replyActivity.isFinishing()) {
						itemView.addView(innerGroup, 0);
					}
					rootGroup = itemView;
				}
				System.out.println("最高楼层 : " + position);
				innerGroup = itemView;
			}
		}
		// The outermost view goes to the top of layout, and layout's own params are replaced with
		// 5dp left and top margins.
		if (rootGroup != null && layout != null) {
			if (!replyActivity.isFinishing()) {
				layout.addView(rootGroup, 0);
			}
			int margin = (int) CommonUtils.dipToPx(activity, 5.0F);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, margin, 0, 0);
			layout.setLayoutParams(params);
		}
	}

	/**
	 * Throws if floors is null or position is out of range; getItem delegates here.
	 */
	public RlyFloorBean getFloor(int position) {
		return floors.get(position);
	}

	public void setCanScore(boolean canScore) {
		this.canScore = canScore;
	}

	/**
	 * 
	 * @param floor 一级楼层（多个楼层数据封装）
	 * @param holder 楼层Holder（包括多个子楼层）
	 */
	@SuppressLint({ "NewApi", "NewApi" })
	private void bindFloorViews(List<RlyBean> floor, ReplyHolder holder) {

		// 先清空所有控件内容
		for (int i = 0; i < 4; i++) {
			holder.subHolders[i].clearContent();
		}

		// 子楼层数据
		List<RlyBean> subfloor = floor;

		// size includes the last entry, which getView shows as the row itself. The branches below
		// put earlier entries into up to four slots: entry i goes to the slot counted back from
		// the deepest visible one and gets the label i + 1. For size 4, entries 0, 1 and 2 go to
		// slots 2, 1 and 0.
		int size = subfloor.size();

		// Applies when there are more than three entries and the third entry's order is above 3:
		// three slots are shown, and the load-more container is made clickable through
		// bindHideFloorLayout. This check runs before size >= 5, so such lists never get the
		// four-slot layout.
		if (size > 3 && floor.get(2).order > 3) {
		
			holder.subHolders[0].setVisible(true);
			holder.subHolders[1].setVisible(true);
			holder.subHolders[2].setVisible(true);
			holder.subHolders[3].setVisible(false);
			
			// Any exception inside is printed, and the rest of this branch is skipped, including
			// the load-more setup.
			try {
				// 填充前3个楼层内容
				for (int i = 0; i < 3; i++) {
					
					long stime = System.currentTimeMillis();
					Log.i("setFloorView" , "i:"+i);
					
					RlyBean bean = floor.get(i);
					// 按倒序设置楼层标题（昵称、时间、楼层数）
					holder.subHolders[2 - i].setFloorInfo(bean.nick, "", i + 1);
					// 清除内容控件所有现有内容
					holder.subHolders[2 - i].contentLayout.removeAllViews();
					
					Log.e("setFloorView", "====end 1: " + (System.currentTimeMillis() - stime));
					
					// 添加楼层内容
					if (bean.contentlist != null && bean.contentlist.size() > 0) {
						if (holder.subHolders[2 - i].contentLayout != null) {
							PostContentRenderer.buildContentGroup(executor, activity, "",	bean.contentlist,
									holder.subHolders[2 - i].contentLayout, 0,
									null,
									getSendTopicInfo(),
									bean.fine > 0);
						}
					}
					Log.e("setFloorView", "i:"+i+"====end 2: " + (System.currentTimeMillis() - stime));
					
				}
				
				holder.subContainer.setVisibility(View.VISIBLE);
			
				bindHideFloorLayout(holder.subContainer, floor,
						holder.contentView, holder.subLayout);

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (size >= 5) {
			
			// Five or more entries: all four slots are shown and filled with entries 0 to 3.
			holder.subHolders[0].setVisible(true);
			holder.subHolders[1].setVisible(true);
			holder.subHolders[2].setVisible(true);
			holder.subHolders[3].setVisible(true);

			// 填充前4个楼层
			for (int i = 0; i < 4; i++) {
				
				long stime = System.currentTimeMillis();
				Log.i("setFloorView" , "i:"+i);
						
				RlyBean bean = floor.get(i);
				// 按倒序设置楼层标题（昵称、时间、楼层数）
				holder.subHolders[3 - i].setFloorInfo(bean.nick, "", i + 1);
				// 清除内容控件所有现有内容
				holder.subHolders[3 - i].contentLayout.removeAllViews();
				
				Log.e("setFloorView", "5 i:"+i+"====end 1: " + (System.currentTimeMillis() - stime));
				
				// 添加楼层内容
				if (bean.contentlist != null && bean.contentlist.size() > 0) {
					if (holder.subHolders[3 - i].contentLayout != null) {
						PostContentRenderer.buildContentGroup(executor, activity, "",	bean.contentlist,
								holder.subHolders[3 - i].contentLayout, 0,
								null, 
								getSendTopicInfo(),
								bean.fine > 0);
					}
				}
				
				Log.e("setFloorView", "5 i:"+i+"====end 2: " + (System.currentTimeMillis() - stime));
			}

		} else if (size >= 4) {
			
			// Exactly four entries: three slots, filled with entries 0 to 2.
			holder.subHolders[0].setVisible(true);
			holder.subHolders[1].setVisible(true);
			holder.subHolders[2].setVisible(true);
			holder.subHolders[3].setVisible(false);

			// 填充前3个楼层内容
			for (int i = 0; i < 3; i++) {
				
				Log.i("4 reply floor","i:"+i);
				
				RlyBean bean = floor.get(i);
				// 按倒序设置楼层标题（昵称、时间、楼层数）
				holder.subHolders[2 - i].setFloorInfo(bean.nick, "", i + 1);
				// 清除内容控件所有现有内容
				holder.subHolders[2 - i].contentLayout.removeAllViews();
				
				// 添加楼层内容
				if (bean.contentlist != null && bean.contentlist.size() > 0) {
					if (holder.subHolders[2 - i].contentLayout != null) {
						PostContentRenderer.buildContentGroup(executor, activity, "",	bean.contentlist,
								holder.subHolders[2 - i].contentLayout, 0,
								null, 
								getSendTopicInfo(),
								bean.fine > 0);
					}
				}
				
				Log.i("4 reply floor","i:"+i);
			}

		} else if (size >= 3) {
			
			// Exactly three entries: two slots, filled with entries 0 and 1.
			holder.subHolders[0].setVisible(true);
			holder.subHolders[1].setVisible(true);
			holder.subHolders[2].setVisible(false);
			holder.subHolders[3].setVisible(false);
			
			// 填充前2个楼层内容
			for (int i = 0; i < 2; i++) {
				
				Log.i("3 reply floor","i:"+i);
				RlyBean bean = floor.get(i);
				// 按倒序设置楼层标题（昵称、时间、楼层数）
				holder.subHolders[1 - i].setFloorInfo(bean.nick, "", i + 1);
				// 清除内容控件所有现有内容
				holder.subHolders[1 - i].contentLayout.removeAllViews();
				
				// 添加楼层内容
				if (bean.contentlist != null && bean.contentlist.size() > 0) {
					if (holder.subHolders[1 - i].contentLayout != null) {
						PostContentRenderer.buildContentGroup(executor, activity, "",	bean.contentlist,
								holder.subHolders[1 - i].contentLayout, 0,
								null, getSendTopicInfo(),
								bean.fine > 0);
					}
				}
				
				Log.i("3 reply floor","i:"+i);
			}

		} else if (size >= 2) {
		
			// Exactly two entries: only slot 0 is used, filled with entry 0. Size 1 never reaches
			// this method, because getView calls it only when size exceeds 1.
			holder.subHolders[0].setVisible(true);
			holder.subHolders[1].setVisible(false);
			holder.subHolders[2].setVisible(false);
			holder.subHolders[3].setVisible(false);
			
			// 填充1个楼层内容（直接显示）
			RlyBean bean = floor.get(0);
			// 设置楼层标题（昵称、时间、楼层数）
			holder.subHolders[0].setFloorInfo(bean.nick, "", 1);

			if (bean.contentlist != null && bean.contentlist.size() > 0) {
				if (holder.subHolders[0].contentLayout != null) {
					PostContentRenderer.buildContentGroup(executor, this.activity, "",	bean.contentlist,
							holder.subHolders[0].contentLayout, 0, null,
							getSendTopicInfo(),
							bean.fine > 0);
				}
			}
		}
	}

	/**
	 * Makes the container clickable and gives it a LoadMoreClickListener that holds the full floor
	 * list and both layouts; the same container is returned.
	 */
	public ViewGroup bindHideFloorLayout(LinearLayout hideTextView, List<RlyBean> floor, final LinearLayout tv, final LinearLayout line) {

		Log.e("hideFloorLayout  btn ", "hideFloorLayout  cilck================1");
		hideTextView.setClickable(true);
		
		hideTextView.setOnClickListener(new LoadMoreClickListener(this, floor, tv, line));

		return hideTextView;
	}

	@Override
	public int getCount() {
		return floors == null ? 0 : floors.size();
	}

	public void setFloorCount(int count) {
		this.floorCount = count;
	}

	@Override
	public Object getItem(int arg0) {
		return getFloor(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * True when any bit of flag is set in flagsValue, e.g. hasFlag(18, 16) is true and hasFlag(18,
	 * 1) is false.
	 */
	public boolean hasFlag(int flagsValue, int flag) {
		return (flagsValue & flag) > 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyHolder holder = null;

		// A new row is inflated and its child views looked up once, and the holder is stored as
		// the view's tag; recycled rows reuse that holder.
		if (convertView == null) {
			holder = new ReplyHolder(this);
			convertView = inflater.inflate(
					R.layout.phone_ace_comment_item_reply, null);
			
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.ace_post_img_head_id);
			holder.nicknameView = (TextView) convertView
					.findViewById(R.id.ace_post_text_nickname_id);

			holder.root = convertView
					.findViewById(R.id.phone_ace_btn_reply_id);
			holder.divider = convertView
					.findViewById(R.id.phone_ace_btn_score_id);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.ace_comment_text_score_id);
			holder.floorView = (TextView) convertView
					.findViewById(R.id.ace_pose_comment_time_id);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.ace_pose_comment_floor_id);
			holder.contentView = (ReplyFloor) convertView
					.findViewById(R.id.solrano_text_comment_content_id);
			holder.useView = (TextView) convertView
					.findViewById(R.id.flea_market_use_id);
			holder.scoreView = (TextView) convertView
					.findViewById(R.id.ace_comment_text_duan_id);

			holder.picLayout = convertView
					.findViewById(R.id.ace_post_layou_pic_id);
			holder.pic1 = (ImageView) convertView
					.findViewById(R.id.ace_post_shown_pic);
			holder.pic2 = (ImageView) convertView
					.findViewById(R.id.ace_post_shown_pic_two);
			holder.pic3 = (ImageView) convertView
					.findViewById(R.id.ace_post_shown_pic_three);

			// 显示子楼层的辅控件
			holder.subLayout = (LinearLayout) convertView
					.findViewById(R.id.solrano_text_comment_content_id_floor);

			// 第一行楼层
			holder.subHolders[0] = new ReplySubHolder(this);
			holder.subHolders[0].container = (LinearLayout) convertView
					.findViewById(R.id.ace_layout_floor_one);
			holder.subHolders[0].view = (LinearLayout) convertView
					.findViewById(R.id.ace_layout_floor_one_f);

			// 第二行楼层
			holder.subHolders[1] = new ReplySubHolder(this);
			holder.subHolders[1].container = (LinearLayout) convertView
					.findViewById(R.id.ace_layout_floor_two);
			holder.subHolders[1].view = (LinearLayout) convertView
					.findViewById(R.id.ace_layout_floor_two_f);

			// 第三行楼层
			holder.subHolders[2] = new ReplySubHolder(this);
			holder.subHolders[2].container = (LinearLayout) convertView
					.findViewById(R.id.ace_layout_floor_three);
			holder.subHolders[2].view = (LinearLayout) convertView
					.findViewById(R.id.ace_layout_floor_three_f);

			// 第四行楼层
			holder.subHolders[3] = new ReplySubHolder(this);
			holder.subHolders[3].container = (LinearLayout) convertView
					.findViewById(R.id.ace_layout_floor_four);
			holder.subHolders[3].view = (LinearLayout) convertView
					.findViewById(R.id.ace_layout_floor_four_f);

			// Each sub-holder binds its own child views, so its container and view must be
			// assigned before this loop.
			for (int i = 0; i < 4; i++) {
				holder.subHolders[i].bindViews();
			}

			holder.subContainer = (LinearLayout) convertView
					.findViewById(R.id.ace_layout_floor_more_yy);

			holder.rankView = (TextView) convertView.findViewById(R.id.phone_ace_shenfen_id);
			convertView.setTag(holder);
		} else {
			holder = (ReplyHolder) convertView.getTag();
		}
		 
		// A row is bound only when the floor bean and its floor list are present and non-empty;
		// otherwise the view is returned as it was.
		RlyFloorBean bean = getFloor(position);
		if (bean != null) {
			//渲染子楼层回帖
			List<RlyBean> floor = bean.floor;
			Log.e("replyAdapter", "floorlist.size: " + (floor != null ? floor.size() : 0));
			if (floor != null && floor.size() != 0) {
				int tmpsize = floor.size();
				
				//填充最后一条回帖
				RlyBean item = floor.get(tmpsize - 1);
				
				// The last entry supplies the avatar, name, rank, time, floor label and main
				// content; the earlier entries are sub-floors handled by bindFloorViews.
				String headimg = item.headimg;
				if (!TextUtils.isEmpty(headimg)) {
					DisplayImageOptions displayImageOptions = 
							ImageOptionsManager.getInstance().getOptions(ImageOptionsManager.OptionType.FACE_SAMLL);
					ImageLoader.getInstance().displayImage(headimg, holder.avatar, displayImageOptions);
				} else {
					holder.avatar.setImageResource(R.drawable.picture_default_small_img);
				}
				if (showFloorButton) {
					holder.root.setVisibility(View.VISIBLE);
				} else {
					holder.root.setVisibility(View.GONE);
				}
				
				if (canReply) {
					holder.root.setVisibility(View.VISIBLE);
				} else {
					holder.root.setVisibility(View.GONE);
				}
				
				// The best-answer listener is attached only when replies are allowed and a
				// bestAnswerListener has been set.
				if (canReply && holder.root != null && bestAnswerListener != null) {
					holder.root.setOnClickListener(new BestAnswerClickListener(this, item));
				}
				
				holder.scoreView.setText(item.userrank + "段");
				holder.nicknameView.setText(item.nick);
				holder.useView.setText(item.userid + "");
				// The best-answer icon on timeView is switched on only when bestRid is positive
				// and equals this reply's rid, so the default 0 marks nothing.
				if (bestRid == item.rid && bestRid > 0) {
					CommonUtils.setCompoundDrawable(activity, holder.timeView, R.drawable.gaoshou_ico_best_answer_img,1);
				} else {
					CommonUtils.setCompoundDrawable(activity, holder.timeView, R.drawable.gaoshou_ico_best_answer_img,0);
				}
				
				// rlydate is divided by 1000 before formatting, e.g. 12000 becomes 12, and the
				// relative time text goes into floorView.
				String inTime = CommonUtils.formatTimestamp(item.rlydate / 1000L);
				String time = CommonUtils.formatRelativeTime(inTime);
				holder.floorView.setText(time);
				
				// 身份勋章显示
				if (null != holder.rankView) {
					if (TextUtils.isEmpty(item.iconlist)) {
						holder.rankView.setVisibility(View.GONE);
					} else {
						MyselfAct.showIdentityTags(holder.rankView, item.iconlist, activity, executor);
					}
				}
				
				int floornum = 0;
				// A reply whose ip equals this fixed value is labelled with floorCount itself and
				// has its rank text hidden. Otherwise floorOrder 1 counts down, e.g. floorCount 20
				// gives 20楼 at position 0 and 17楼 at position 3, and any other order gives
				// position + 1.
				if (item.ip.equals("8.5.2.7")) {
					floornum = floorCount;
					holder.scoreView.setVisibility(View.GONE);
				} else {
					if (floorOrder == 1) {
						floornum = floorCount - position;
					} else {
						floornum = position + 1;
					}
					holder.scoreView.setVisibility(View.VISIBLE);
				}
				holder.timeView.setText(floornum + "楼");
				
				if (item.score > 0) {
					holder.titleView.setText("得分"+item.score);
					holder.titleView.setVisibility(View.VISIBLE);
				} else {
					holder.titleView.setVisibility(View.GONE);
				}
				// topic is read only after canScore and viewMode == 1 both hold, so setTopic must
				// already have been called whenever scoring is enabled in that mode.
				if (canScore && viewMode == 1 && topic.tstate == 0) {
					holder.divider.setVisibility(View.VISIBLE);
					if (scoreListener != null) {
						holder.divider.setOnClickListener(new ScoreClickListener(this, item));
					}
				} else {
					holder.divider.setVisibility(View.GONE);
				}
				
				// All three listeners forward the same author data to userActionListener.
				if (userActionListener != null) {
					holder.avatar.setOnClickListener(new UserAvatarClickListener(this, item));
					holder.nicknameView.setOnClickListener(new UserNickClickListener(this, item));
					holder.useView.setOnClickListener(new UserIdClickListener(this, item));
				}
				// Hides the extra containers and clears old content from a recycled row before
				// rebuilding it; bindFloorViews may show subContainer again.
				holder.picLayout.setVisibility(View.GONE);
				holder.subContainer.setVisibility(View.GONE);
				holder.contentView.removeAllViews();
				
				
				long stime = System.currentTimeMillis();
				Log.e("time  floorlist---  ", "begin: " + stime);
				// Sub-floors exist only when the list has more than one entry.
				if (tmpsize > 1) {
					holder.subLayout.setVisibility(View.VISIBLE);
					bindFloorViews(floor, holder);
				} else {
					holder.subLayout.setVisibility(View.GONE);
				}
				Log.i( " floor.contentlist", "position:" + position);
				if (item.contentlist != null && item.contentlist.size() > 0) {
					if (holder.contentView != null) {
						Log.e("time  floorlist---  ", "end 0: " + (System.currentTimeMillis() - stime));
						PostContentRenderer.buildContentGroup(executor, activity, "", item.contentlist,
								holder.contentView, 0, null,
								getSendTopicInfo(),
								item.fine > 0);
						Log.e("time  floorlist---  ", "end 1: " + (System.currentTimeMillis() - stime));
					}
				}
				Log.e("time  floorlist---  ", "end: " + (System.currentTimeMillis() - stime));
				// A long press on this layout opens showReplyPopup for the row's header reply.
				View vvv = convertView
						.findViewById(R.id.phone_ace_layou_post_id);
				vvv.setOnLongClickListener(new ReplyLongClickListener(this, item));

			}

		}

		return convertView;
	}
}
