/*
 * ListView adapter that shows one row per reply floor of a topic. Each floor is a list of RlyBean:
 * the last entry is the main reply, and the earlier entries are nested replies. getView fills a
 * recycled ReplyItemHolder with the main reply's avatar, nickname, rank, time, floor number and
 * score. bindFloor then draws the nested replies through ReplyFloorAdapter and the main content
 * through PostContentRenderer. The click listeners created for each row keep a reference to this
 * adapter and read its listener fields at click time. Long-pressing a row opens a manage menu
 * whose buttons are shown according to the hosting DetailAct's permission flags.
 */
package com.solrano.mtbz.adapter;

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
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrano.common.user.UserInfo;
import com.solrano.forum.DetailAct;
import com.solrano.forum.MyselfAct;
import com.solrano.forum.R;
import com.solrano.mtbz.util.ImageOptionsManager;
import com.solrano.mtbz.util.ImageOptionsManager.OptionType;
import com.solrano.mtbz.util.PostContentRenderer;
import com.solrano.mtbz.view.ReplyFloor;
import com.solrano.mtbz.view.ReplyListView;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sendtopic.model.FaceEditor;
import com.solrano.sjgslib.bean.RlyBean;
import com.solrano.sjgslib.bean.RlyFloorBean;
import com.solrano.sjgslib.bean.TopicBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class ReplyAdapter2 extends BaseAdapter {

    
    Context context;

    /**
     * Read by ReplyMenuClickListener2 when it opens the block screen, and by getView's tstate
     * check. It must be set through setTopic before any row is drawn while canReply is true and
     * mode is 1.
     */
    TopicBean topic;
    
    /**
     * Reply id of the best answer. A row shows the best-answer icon only when its rid equals this
     * value and the value is above 0.
     */
    private int bestRid;

    // 点评数据对象
    private List<RlyFloorBean> floors;

    private LayoutInflater inflater;

    private ReplyListView listView;

    /**
     * Together with mode 1 and a topic tstate of 0, this turns on a row's score area.
     */
    private boolean canReply;

    // 上层容器
    DetailAct activity;
    
    /**
     * getView applies this after loginEnabled to the same reply button, so this flag alone decides
     * whether the button is visible.
     */
    private boolean replyEnabled;
    
    /**
     * Read once in the constructor from UserInfo.userId, so a login that happens later does not
     * change it.
     */
    private boolean loginEnabled;

    // 模式判断
    private int mode;

    private int replyType;

    // 用于线程管理
    private ExecutorService executor;

    // 最高楼层
    private int topFloor;

    /**
     * Holds the current manage menu. A new popup replaces it on each long press, and
     * ReplyMenuClickListener2 dismisses it after a menu button is tapped.
     */
    PopupWindow menuPopup = null;

    // 回复层项目点击监听
    private FloorListener floorCallback;

    // 楼中楼层项目点击回调
    IndexListener subReplyListener;

    /**
     * FloorJumpClickListener calls this. While it is null, the score area is shown without a click
     * handler.
     */
    OnFloorJumpListener floorJumpListener;

    // 用户头像、昵称点击
    ActionListener userClickListener;

    // 回复排序方式
    private int floorOrder = 1;

    /**
     * By default replying is enabled and canReply is false, until the setters change them.
     */
    public ReplyAdapter2(Context context, ReplyListView listView, ExecutorService executor,
            DetailAct activity) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listView = listView;
        this.executor = executor;
        this.canReply = false;
        this.activity = activity;
        this.replyEnabled = true;
        loginEnabled = UserInfo.userId > 0;
    }

    /**
     * Returns the hosting activity's FaceEditor, which is passed to the content renderer. It
     * returns null when no activity was given.
     */
    private FaceEditor getSendConfig() {
        if (activity != null) {
            return activity.faceEditor;
        } else {
            return null;
        }
    }

    /**
     * 显示菜单框
     * 
     * @param rly
     * 
     * @param container
     *            菜单框所在UI位置
     */
    void showMenuPopup(RlyBean rly, View container) {
        // Nothing is shown if either the reply or the anchor view is null.
        if (rly != null && container != null) {
            if (menuPopup != null) {
                menuPopup = null;
            }
            // A fresh menu layout is inflated on every long press, so each button's tag and
            // listener are set again for this reply.
            final View view = inflater.inflate(R.layout.new_phone_copy_jumped, null);

            // 加精
            View jing = view.findViewById(R.id.new_phone_layout_btn_jing);
            // showBlock becomes true as soon as any one button is made visible. The popup is shown
            // only in that case, so a user with none of the permissions gets no menu at all.
            boolean showBlock = false;
            if (jing != null) {
                // Flag 16 of canManageReply shows this button. ReplyMenuClickListener2 sends the
                // same value, 16, as the operation for it.
                boolean can = activity.hasFlag(activity.presenter.canManageReply, 16);
                showBlock = can ? can : showBlock;
                jing.setVisibility(can ? View.VISIBLE : View.GONE);
                jing.setTag(rly);
                jing.setOnClickListener(menuClickListener);
            }
            // 楼层屏蔽
            View black = view.findViewById(R.id.new_phone_layout_btn_black);
            if (black != null) {
                // The block button is shown if any of flags 4096, 2048 or 1024 is set in
                // manageRight. The checks stop at the first flag found.
                boolean can = activity.hasFlag(activity.presenter.manageRight, 4096);
                if (!can) {
                    can = activity.hasFlag(activity.presenter.manageRight, 2048);
                }
                if (!can) {
                    can = activity.hasFlag(activity.presenter.manageRight, 1024);
                }
                showBlock = can ? can : showBlock;
                black.setVisibility(can ? View.VISIBLE : View.GONE);
                black.setTag(rly);
                black.setOnClickListener(menuClickListener);
            }
            // 删除
            View del = view.findViewById(R.id.new_phone_layout_btn_del);
            if (del != null) {
                // Flag 1 of canManageReply shows this button, matching operation 1 in
                // ReplyMenuClickListener2.
                boolean can = activity.hasFlag(activity.presenter.canManageReply, 1);
                if (can) {
                    showBlock = can;
                }
                del.setVisibility(can ? View.VISIBLE : View.GONE);
                del.setTag(rly);
                del.setOnClickListener(menuClickListener);
            }
            menuPopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that touching outside the popup can close it.
            menuPopup.setBackgroundDrawable(new BitmapDrawable());
            menuPopup.setOutsideTouchable(true);

            // The offset centres the menu over the anchor. With a 600 px anchor and a 200 px menu,
            // xoff = 300 - 100 = 200.
            int xoff = container.getWidth() / 2 - view.getWidth() / 2;

            if (showBlock) {
                // A y offset of minus the anchor's height lifts the drop-down from below the row
                // up to the row's top edge.
                menuPopup.showAsDropDown(container, xoff, -container.getHeight());
            }

        }
    }

    /**
     * One handler serves every row's menu buttons. It finds the reply from each button's tag.
     */
    private View.OnClickListener menuClickListener = new ReplyMenuClickListener2(this);

    public void setBestRid(int bestRid) {
		this.bestRid = bestRid;
	}

    /**
     * A mode of 1 is one of the conditions getView checks before showing the score area.
     */
    public void setState(int replyType, int mode) {
        this.replyType = replyType;
        this.mode = mode;
    }

    public void setFloorJumpListener(OnFloorJumpListener floorJumpListener) {
        this.floorJumpListener = floorJumpListener;
    }

    public void setSubReplyListener(IndexListener listener) {
        this.subReplyListener = listener;
    }

    public void setUserClickListener(ActionListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    public void setFloorCallback(FloorListener callback) {
        this.floorCallback = callback;
    }



    /**
     * Inserts into the list passed to setFloors, which is held by reference, so the caller's list
     * changes too. It does nothing before setFloors has been called and does not call
     * notifyDataSetChanged.
     */
    public void addFloor(RlyFloorBean floor, int index) {
        if (floors != null) {
            floors.add(index, floor);
        }
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    /**
     * The caller's list itself is kept, not a copy. Later changes to it appear once the list view
     * redraws.
     */
    public void setFloors(List<RlyFloorBean> floors) {
        this.floors = floors;
    }

    /**
     * 绑定楼中楼组
     * 
     * @param circle
     *            楼中楼组对象
     * @param container
     *            楼中楼容器
     */
    /**
     * 绑定一层楼: 楼中楼内容, 再是主回复(最后一条)的内容; 加载更多楼层后也用它重新显示该楼
     */
    public void bindFloor(List<RlyBean> circle, ReplyFloor container) {
        bindSubFloors(circle, container);
        // circle must be non-empty, because the main reply is taken from its last entry.
        RlyBean rly = circle.get(circle.size() - 1);
        if (rly.contentlist != null && rly.contentlist.size() > 0
                && container != null) {
            // The last argument is true when rly.fine is above 0. The main content is rendered
            // into the same ReplyFloor that holds the nested replies.
            PostContentRenderer.buildContentGroup(executor,context, "", rly.contentlist,
                    container, 0, null, getSendConfig(), rly.fine>0?true:false);
        }
    }

    public void bindSubFloors(List<RlyBean> circle, ReplyFloor container) {
        // Nothing is drawn for a null or empty list, a null container, or a list whose only entry
        // is the main reply.
        if (circle != null && circle.size() > 0 && container != null) {
            int floorsize = circle.size();
            if (floorsize > 1) {
                // 楼中楼文本加载器
                ReplyFloorAdapter floorAdapter = new ReplyFloorAdapter(activity, executor);
                if (activity != null) {
                    floorAdapter.setCallback(activity.faceEditor);
                }
                floorAdapter.setFloorListener(floorCallback);
                floorAdapter.setItems(circle);
                floorAdapter.setFloor(container);
                int lastIndex = floorsize - 2;
                ViewGroup topGroup = null;
                ViewGroup baseGroup = null;
                LinearLayout circleGroup = null;
                Log.i("replyadapter", "floorsize:" + floorsize + "   --startsub:" + lastIndex);
                for (int i = 0; i <= lastIndex; i++) {
                    Log.i("replyadapter", "floorsize:" + floorsize + "   floorAdapter.getView:");
                    ViewGroup viewGroup = (ViewGroup) floorAdapter.getView(i, null, null);
                    if (viewGroup != null) {
                        // index counts back from the newest nested reply, which is 0, to the
                        // oldest. Replies whose index is at or above foldThreshold form the folded
                        // part.
                        int index = lastIndex - i;
                        boolean group = index >= ReplyListView.foldThreshold;
                        // 需要分组
                        if (group && circleGroup == null) {
                            circleGroup = new LinearLayout(context);
                            circleGroup.setOrientation(LinearLayout.VERTICAL);
                            circleGroup.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                                    LayoutParams.WRAP_CONTENT));
                        }
                        // 除开最后一个楼中楼，给其余的加上Margin的边距
                        if (i != lastIndex) {
                            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                                    LayoutParams.WRAP_CONTENT);
                            int margin = (int) CommonUtils.dipToPx(context, 2);
                            params.setMargins(margin, margin, margin, margin);
                            viewGroup.setLayoutParams(params);
                        }
                        // 需要分组并且是分组的底部
                        if (group && index == ReplyListView.foldThreshold) {
                            baseGroup = circleGroup;
                        }
                        // 加入新分组
                        if (group && index != ReplyListView.foldThreshold) {
                            // No views are attached while the activity is finishing.
                            if (!activity.isFinishing()) {
                                circleGroup.addView(viewGroup, circleGroup.getChildCount());
                            }
                            viewGroup = baseGroup;
                        } else {
                            // 结束分组,将基础分组加入最顶级视图
                            if (baseGroup != null && !activity.isFinishing()) {
                                viewGroup.addView(baseGroup, 0);
                            }
                            // For example, with foldThreshold 3 and six nested replies (lastIndex
                            // 5), i=0 and i=1 go flat into the group. At i=2 the group is inserted
                            // into that view. Views i=3 to i=5 each wrap the one before, and view
                            // i=5 ends up as topGroup.
                            topGroup = viewGroup;
                        }
                        System.out.println("最高楼层 : " + i);
                        baseGroup = viewGroup;
                    }
                }
                // The outermost view is added above any other content in the ReplyFloor. The
                // ReplyFloor then gets a 5 dp left and top margin.
                if (topGroup != null && container != null) {
                    // 将最顶级视图加入楼中楼主视图
                    if (!activity.isFinishing()) {
                        container.addView(topGroup, 0);
                    }
                    int margin = (int) CommonUtils.dipToPx(context, 5);
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    params.setMargins(margin, margin, 0, 0);
                    container.setLayoutParams(params);
                }
            }
        }
    }

    public void setReplyEnabled(boolean replyEnabled) {
        this.replyEnabled = replyEnabled;
    }

    public void setFloorOrder(int floorOrder) {
        this.floorOrder = floorOrder;
    }

    public void setCanReply(boolean canReply) {
        this.canReply = canReply;
    }

    public void setTopFloor(int topFloor) {
        this.topFloor = topFloor;
    }

    /**
     * 获取指定位置的回复
     * 
     * @param position
     * @return
     */
    public RlyFloorBean getFloor(int position) {
        // This throws if setFloors has not been called or the position is out of range. getCount
        // returns 0 for a null list, so the ListView requests no rows in that case.
        return floors.get(position);
    }

    @Override
    public int getCount() {
        return floors == null ? 0 : floors.size();
    }

    @Override
    public Object getItem(int position) {
        return getFloor(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the item id, so an insert through addFloor shifts the ids of all
        // later rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        System.currentTimeMillis();
        ReplyItemHolder replyHolder = null;
        // A new row inflates the item layout, looks up its child views once, and stores them in a
        // ReplyItemHolder set as the row's tag. A recycled row reads that holder back instead.
        if (convertView == null) {
            replyHolder = new ReplyItemHolder(this);
            convertView = inflater.inflate(R.layout.phone_ace_comment_item, null);
            replyHolder.avatar = (ImageView) convertView.findViewById(R.id.ace_post_img_head_id);
            replyHolder.nicknameView = (TextView) convertView
                    .findViewById(R.id.ace_post_text_nickname_id);
            replyHolder.replyView = convertView.findViewById(R.id.phone_ace_btn_reply_id);
            replyHolder.scoreLayout = convertView.findViewById(R.id.phone_ace_btn_score_id);
            replyHolder.scoreView = (TextView) convertView
                    .findViewById(R.id.ace_comment_text_score_id);
            replyHolder.timeView = (TextView) convertView
                    .findViewById(R.id.ace_pose_comment_time_id);
            replyHolder.floorView = (TextView) convertView
                    .findViewById(R.id.ace_pose_comment_floor_id);
            replyHolder.contentView = (ReplyFloor) convertView
                    .findViewById(R.id.solrano_text_comment_content_id);
            replyHolder.useView = (TextView) convertView.findViewById(R.id.flea_market_use_id);
            replyHolder.duanView = (TextView) convertView
                    .findViewById(R.id.ace_comment_text_duan_id);
            replyHolder.picLayout = convertView.findViewById(R.id.ace_post_layou_pic_id);
            replyHolder.pic1 = (ImageView) convertView.findViewById(R.id.ace_post_shown_pic);
            replyHolder.pic2 = (ImageView) convertView.findViewById(R.id.ace_post_shown_pic_two);
            replyHolder.pic3 = (ImageView) convertView.findViewById(R.id.ace_post_shown_pic_three);
            replyHolder.rankView = (TextView) convertView.findViewById(R.id.phone_ace_shenfen_id);
            convertView.setTag(replyHolder);
        } else {
            replyHolder = (ReplyItemHolder) convertView.getTag();
        }
        // 获取指定id对应的回复对象
        RlyFloorBean floor = getFloor(position);
        if (floor != null) {
            //获取楼中楼
            List<RlyBean> floorChilds = floor.floor;
            // A null floor, or one with no replies, skips all binding. The row then keeps whatever
            // a recycled view showed before.
            if (floorChilds != null && floorChilds.size() != 0) {
            	//获取回复层、即楼主楼
                RlyBean rly = floorChilds.get(floorChilds.size() - 1);
                String faceUrl = rly.headimg;
                // UIL渲染框架,加载指定头像
                if (!TextUtils.isEmpty(faceUrl)) {
                    DisplayImageOptions options = ImageOptionsManager.getInstance().getOptions(
                            OptionType.FACE_SAMLL);
                    ImageLoader.getInstance().displayImage(faceUrl, replyHolder.avatar, options);
                } else {
                    replyHolder.avatar.setImageResource(R.drawable.picture_default_small_img);
                }

                // 判断该点评是否可以回复
                if (loginEnabled) {
                    replyHolder.replyView.setVisibility(View.VISIBLE);
                } else {
                    replyHolder.replyView.setVisibility(View.GONE);
                }
                // 楼层可回复
                if (replyEnabled) {
                    replyHolder.replyView.setVisibility(View.VISIBLE);
                } else {
                    replyHolder.replyView.setVisibility(View.GONE);
                }
                // 赋予回复点击事件(楼中楼) 进入回复列表
                if (replyEnabled && replyHolder.replyView != null && subReplyListener != null) {
                    replyHolder.replyView.setOnClickListener(new ReplyGotoClickListener(this,
                            floorChilds, rly));
                }
                // 直接显示当前楼主的层次

                replyHolder.duanView.setText(rly.userrank + "段");
                replyHolder.nicknameView.setText(rly.nick);
                replyHolder.useView.setText(rly.userid + "");
                // Requiring bestRid above 0 stops replies with rid 0 from matching the default
                // bestRid of 0. The icon call gets 1 for the best reply and 0 for every other
                // reply.
                if(bestRid==rly.rid&&bestRid>0){
                	CommonUtils.setCompoundDrawable(context, replyHolder.floorView, R.drawable.gaoshou_ico_best_answer_img, 1);
                }else{
                	CommonUtils.setCompoundDrawable(context, replyHolder.floorView, R.drawable.gaoshou_ico_best_answer_img, 0);
                }
                
                // rlydate is divided by 1000, then formatted as a timestamp, and then formatted as
                // a relative time.
                replyHolder.timeView.setText(CommonUtils.formatRelativeTime(CommonUtils
                        .formatTimestamp(rly.rlydate / 1000)));
                if (replyHolder.rankView != null) {
                    // An empty iconlist hides the tag view. Otherwise MyselfAct.showIdentityTags
                    // fills the view and is given the executor.
                    if (TextUtils.isEmpty(rly.iconlist)) {
                        replyHolder.rankView.setVisibility(View.GONE);
                    } else {
                        MyselfAct.showIdentityTags(replyHolder.rankView,
                                rly.iconlist, context, executor);
                    }
                }

                int floorCount = 0;
                // A reply whose ip equals this fixed string is numbered topFloor and hides the
                // rank text. All other replies get a number based on their position.
                if (rly.ip.equals("8.5.2.7")) {
                    floorCount = topFloor;
                    replyHolder.duanView.setVisibility(View.GONE);
                } else {
                    // With floorOrder 1, rows count down from topFloor: with topFloor 50, position
                    // 0 shows 50楼 and position 3 shows 47楼. Any other order shows position + 1, so
                    // position 3 shows 4楼.
                    if (floorOrder == 1) {
                        floorCount = this.topFloor - position;
                    } else {
                        floorCount = position + 1;
                    }
                    replyHolder.duanView.setVisibility(View.VISIBLE);
                }

                replyHolder.floorView.setText(floorCount + "楼");
                if (rly.score > 0) {
                    replyHolder.scoreView.setText("得分" + rly.score);
                    replyHolder.scoreView.setVisibility(View.VISIBLE);
                } else {
                    replyHolder.scoreView.setVisibility(View.GONE);
                }

                // The score area appears only when canReply is true, mode is 1 and the topic's
                // tstate is 0. topic must therefore be set whenever the first two conditions hold.
                if (canReply && this.mode == 1 && this.topic.tstate == 0) {
                    replyHolder.scoreLayout.setVisibility(View.VISIBLE);
                    if (this.floorJumpListener != null) {
                        replyHolder.scoreLayout.setOnClickListener(new FloorJumpClickListener(this,
                                rly));
                    }
                } else {
                    replyHolder.scoreLayout.setVisibility(View.GONE);
                }

                // 回复层楼中楼头像昵称跳转
                if (userClickListener != null) {
                    replyHolder.avatar.setOnClickListener(new AvatarClickListener(this, rly));
                    replyHolder.nicknameView.setOnClickListener(new NicknameClickListener(this,
                            rly));
                    replyHolder.useView.setOnClickListener(new UseridClickListener(this, rly));
                }
                // The picture strip is hidden on every row.
                replyHolder.picLayout.setVisibility(View.GONE);
                // 绑定楼中楼内容和主回复内容
                bindFloor(floorChilds, replyHolder.contentView);
                // Long-pressing the post area calls showMenuPopup for the main reply, anchored to
                // that area.
                convertView.findViewById(R.id.phone_ace_layou_post_id)
                        .setOnLongClickListener(new ReplyLongClickListener2(this, rly));
            }
        }
        return convertView;
    }


}
