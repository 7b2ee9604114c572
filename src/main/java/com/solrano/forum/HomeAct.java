/*
 * Home screen activity that shows one forum's topic list with pull-to-refresh and paging, above a
 * header of forum stats, announcements, recommendations and sticky topics. onCreate builds the
 * views, may show a cached home page, then calls setupData. setupData either resolves the forum
 * through loadCurrentForum or calls reloadTopics, which runs TopicListTask2 with the shared paging
 * state: pageIndex, isLoading, noMoreData and needNetworkLoad. showTopicPage renders a
 * TopicListPageBean into the adapter and, on page 1, rebuilds the header. A fresh load needs
 * resetPaging first, which clears the adapter and sets needNetworkLoad again; filter switches set
 * forumType, queryType and sortType before that reset.
 */
package com.solrano.forum;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.SwipeListView;
import com.koushikdutta.ion.Ion;
import com.solrano.common.user.UserInfo;
import com.solrano.common.util.PrefsUtil;
import com.solrano.download.manager.util.UrlUtil;
import com.solrano.lexunspecalwindow.customerview.BottomLinearLayout;
import com.solrano.mtbz.adapter.TopicListAdapter2;
import com.solrano.mtbz.bean.UaForumInfo;
import com.solrano.mtbz.forummenu.ForumMenuPopup;
import com.solrano.mtbz.task.PhoneTypeByUaTask;
import com.solrano.mtbz.task.TopicListTask2;
import com.solrano.mtbz.util.AppDisplayConfig;
import com.solrano.parts.util.AppUtil;
import com.solrano.parts.util.PrefKeys;
import com.solrano.parts.util.SharedPrefs;
import com.solrano.parts.util.ToastUtil;
import com.solrano.phoneacespecial.cache.TopicCacheWriter;
import com.solrano.sendtopic.SendingActivity;
import com.solrano.sendtopic.send.SendSizeBroadcastReciver;
import com.solrano.sjgslib.bean.PubBean;
import com.solrano.sjgslib.bean.RmdBean;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.dao.SendTopicDao;
import com.solrano.sjgslib.pagebean.TopicListPageBean;
import com.solrano.update.checker.UpdateChecker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeAct extends BaseActivity {
    /**
     * 进入主界面加载的跟帖数据 的ForumId
     */
    public static int homeRequestCode = 9021;
    PullToRefreshListView pullRefreshList;// 下拉刷新使用的listview
    /**
     * 主列表的listview
     */
    ListView listView;
    // 点击加载更多数据
    View footerView;
    /**
     * 筛选展示新帖的按钮
     */
    private View filterButton;
    /**
     * 名称显示
     */
    private TextView titleText;
    /**
     * 论坛列表的按钮 ,点击显示论坛列表
     */
    private View switchLayout;
    private View postProgressLayout;// 发帖进度的显示
    /**
     * 发帖进度的显示 总layout
     */
    private View postProgressView;
    /**
     * 搜索栏
     */
    private View searchView;
    /**
     * 发帖数量的显示
     */
    private TextView postNumberText;
    /**
     * 论坛动态区域Layout,活动栏目区域
     */
    View headLayout;
    /**
     * 筛选按钮上的红点
     */
    View filterRedDot;
    private View releaseButton;
    /**
     * Filter menu popup created in bindListeners; the chosen entry is passed to
     * HomeMenuSelectListener.
     */
    ForumMenuPopup adManager;
    /**
     * Gate for non-cache loads: loadTopics(false) sends a request only while this is true, and a
     * refused call sets it to false. resetPaging sets it to true, and so does onCreate when no
     * cached page was shown.
     */
    boolean needNetworkLoad;
    private TopicListAdapter2 topicAdapter;// 论坛列表信息适配器
    UaForumInfo currentForum;// 当前论坛信息
    /**
     * Set in onPause and cleared in onResume, so a logged-in user's forum info is requested again
     * once after each pause.
     */
    private boolean paused;
    private UpdateChecker updateChecker;// 版本升级检查
    int forumId;// 论坛页面是取这个值
    int parentId;// 论坛父id
    /**
     * Sent to TopicListTask2 as the page size of each request.
     */
    private int topicPageSize = 10;// 分页每页显示条数
    int pageIndex = 1;// 请求的当前页
    private SendSizeBroadcastReciver sendSizeReceiver = null;
    String forumName = "安卓论坛";
    private int forumType = 1;// 帖子分类
    private int queryType = 0;// 请求主帖类型 最新发表帖子 热门主帖
    int sortType = 0;// 帖子排序规则 默认最新主帖0
    private LinearLayout headerContainer = null;// 容器放主题内容list,主题列表的头布
    private LinearLayout topListContainer = null;// 含包青天签到之类的layout
    private Handler uiHandler = new HomeHandler(this);// 消息对象，交给发帖广播接收器
    boolean isLoading = false;// 获取主题列表是否在请求网络
    boolean noMoreData = false;// 是否已无数据

    private void bindLinkClick(View child, String linkTxt) {
        if (linkTxt == null) {
            return;
        }
        if (linkTxt.startsWith("http://sjgs") && linkTxt.contains("topicid")) {
            // The greedy group runs from "topicid=" to the end of the link, so
            // "...?topicid=3332&ssss=0" yields "topicid=3332&ssss=0".
            Pattern pattern = Pattern.compile("topicid=(.*)");
            Matcher matcher = pattern.matcher(linkTxt);
            // 查找符合规则的子串 topicid=3332&ssss=0
            if (matcher.find()) {
                String topicStr = matcher.group();
                try {
                    // Splitting at "&" gives "topicid=3332", and substring(8) drops the eight
                    // characters of "topicid=" to leave 3332. A non-numeric id throws before the
                    // listener is set, so the row stays unclickable.
                    child.setTag(Integer.parseInt(topicStr.split("&")[0].substring(8)));
                    child.setOnClickListener(new HomeTopicIdClickListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
			// Maps the query state from UrlUtil to the text appended: -1 gives "?vs=2", 0 gives
			// "vs=2" with no separator, and 1 gives "&vs=2". Any other value leaves the link as it
			// was.
			int startIndex = UrlUtil.getQueryState(linkTxt);
			switch (startIndex) {
				case -1:
					linkTxt += "?vs=2";
					break;
				case 0:
					linkTxt += "vs=2";
					break;
				case 1:
					linkTxt += "&vs=2";
					break;
			}
            child.setTag(linkTxt);
            child.setOnClickListener(new HomeLinkClickListener(this));
        }
    }
    /**
     * 保存论坛信息
     *
     * @param forumInfo
     */
    void applyForumInfo(UaForumInfo forumInfo) {
        // 父论坛id
        parentId = forumInfo.pid;
        // 论坛id
        forumId = forumInfo.forumid;
        // Shared global that setupData and loadTopics also set to the current forum id.
        BaseApplication.startMode = forumId;
        // 论坛名称
        forumName = forumInfo.forumname;
        titleText.setText(forumName);
        // Saved under the keys that readIntentExtras reads back when the intent carries neither a
        // forum id nor a parent id.
        PrefsUtil.put(this, "forumid", forumId);
        PrefsUtil.put(this, "forumtitle", forumName);
        PrefsUtil.put(this, "pid", parentId);
        PrefsUtil.put(this, "ppid", forumInfo.ppid);
    }

    /**
     * 添加到头布
     *
     * @param item
     * @param showLine
     */
    private void addPubItem(PubBean item, boolean showLine) {
        // Parses the announcement's UBB-style text for three things: an optional bold prefix, an
        // optional image and a url with its label. It adds nothing when the item is null.
        if (item != null) {
            View child = LayoutInflater.from(context).inflate(R.layout.phone_ace_item_announcement, null);
            View view = child.findViewById(R.id.view_line);
            if (showLine) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            ImageView imageView = (ImageView) child.findViewById(R.id.phone_ace_tv_announcement_image);
            String boltTxt = null;
            // Takes the text between the first "(b)" and the first "(/b)", so "(b)Hot(/b)..."
            // gives "Hot".
            if (item.ubb.contains("(b)") && item.ubb.contains("(/b)")) {
                boltTxt = item.ubb.substring(item.ubb.indexOf("(b)") + 3, item.ubb.indexOf("(/b)"));
            }
            // The group includes both markers, "(img/)" and "(/img)", which are six characters
            // each. Because .* is greedy, the match ends at the last "(/img)" in the text.
            Pattern pattern = Pattern.compile("\\(img/\\)(.*)\\(/img\\)");
            Matcher matcher = pattern.matcher(item.ubb);
            // 查找符合规则的子串
            try {
                if (matcher.find()) {
                    String s = matcher.group();
                    // Requires more than 12 characters so at least one is left between the
                    // markers: "(img/)a.png(/img)" becomes "a.png". Ion then loads that url into
                    // the row's image.
                    if (s != null && s.length() > 12) {
                        s = s.substring(6, s.length() - 6);
                        Ion.with(context, s).withBitmap().intoImageView(imageView);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView textView = (TextView) child.findViewById(R.id.phone_ace_tv_announcement);
            Pattern pattern0 = Pattern.compile("\\(url=(.*)\\(/url\\)");
            Matcher matcher0 = pattern0.matcher(item.ubb);
            // 查找符合规则的子串
            if (matcher0.find()) {
                String matcherStr0 = matcher0.group();
                if (matcherStr0 != null) {
                    String[] strs = matcherStr0.split("\\)");
                    if (strs != null && strs.length > 1) {
                        System.out.println("strs[1]:" + strs[1]);
                        System.out.println("strs[0]:" + strs[0]);
                        String txtStr = strs[1].substring(0, strs[1].length() - 5);
                        textView.setText(txtStr);
                        bindLinkClick(child, strs[0].substring(5));
                    }
                }
            }

            // Holds the url label, or the layout's own text when no url matched. With a bold
            // prefix, both are passed through Html.fromHtml, so any markup in the label is
            // interpreted as well.
            String isurl = textView.getText().toString();
            if (!TextUtils.isEmpty(boltTxt)) {
                boltTxt = "<strong>" + boltTxt + "</strong>";
                textView.setText(Html.fromHtml(boltTxt + isurl));
            }
            // Rows are appended in call order; showTopicPage clears the container before
            // rebuilding page 1.
            headerContainer.addView(child);
        }
    }

    /**
     * 添加推荐到头布
     *
     * @param item
     * @param showLine
     */
    private void addRecommendItem(RmdBean item, boolean showLine) {
        // Shows the recommendation title. A null Linkurl makes bindLinkClick return early, leaving
        // the row unclickable.
        if (item != null) {
            View child = LayoutInflater.from(context).inflate(R.layout.phone_ace_item_headline, null);
            View view = child.findViewById(R.id.view_line);
            if (showLine) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            TextView textView = (TextView) child.findViewById(R.id.phone_ace_tv_headline);
            textView.setText(item.Title);
            // 绑定单击
            bindLinkClick(child, item.Linkurl);
            headerContainer.addView(child);
        }
    }

    /**
     * 添加置顶贴到头布
     *
     * @param item
     * @param showLine
     */
    private void addStickyTopicItem(TopicBean item, boolean showLine) {
        if (item != null) {
            View child = LayoutInflater.from(context).inflate(R.layout.phone_ace_item_headline_top, null);
            View view = child.findViewById(R.id.view_line);
            if (showLine) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            TextView textView = (TextView) child.findViewById(R.id.phone_ace_tv_headline);
            textView.setText(item.title);
            // The whole TopicBean is the tag that HomeTopicClickListener receives.
            child.setTag(item);
            child.setOnClickListener(new HomeTopicClickListener(this));
            headerContainer.addView(child);
        }
    }

    /**
     * 显示主贴列表
     *
     * @param pageBean
     */
    void showTopicPage(TopicListPageBean pageBean) {
        // Saves the active filter type and the server's referid first, and adopts the server's
        // forum id only while the current one is not positive. The forum id is saved even if it is
        // still 0.
        SharedPrefs.put(activity, "CURRENT_FORUM_TYPE", forumType);
        if (pageBean.forum != null) {
            SharedPrefs.put(activity, PrefKeys.REFERID, pageBean.forum.referid);
        }
        if (forumId <= 0) {
            if (pageBean.forum != null) {
                forumId = pageBean.forum.forumid;
            }
        }
        PrefsUtil.put(context, "forumid", forumId);
        if (pageBean.forum != null) {
            forumName = pageBean.forum.forumname;
            PrefsUtil.put(context, "title", pageBean.forum.forumname);
            PrefsUtil.put(context, "forumtitle", pageBean.forum.forumname);
        }
        List<TopicBean> list = pageBean.topiclist;
        // An empty first page shows an error and clears isLoading. An empty later page goes on
        // through the branch below and appends nothing.
        if (pageIndex == 1 && (list == null || list.size() <= 0)) {
            isLoading = false;
            showErrorStatus("无相关数据", true);
        } else {
            // When the server sends no sticky list on page 1, leading items with istop above 0
            // become sticky and the loop stops at the first one that is not. With istop values [2,
            // 1, 0, 3], the first two move to the header and the 3 stays in the list.
            if (pageIndex == 1 && (pageBean.sticktopiclist == null || pageBean.sticktopiclist.size() == 0)) {
                pageBean.sticktopiclist = new ArrayList<TopicBean>();
                for (TopicBean item : list) {
                    // 直到istop <= 0，退出循环，加入置顶帖数组
                    if (item.istop > 0) {
                        pageBean.sticktopiclist.add(item);
                    } else {
                        break;
                    }
                }
                // 在主刷新数据列表中去除置顶帖
                list.removeAll(pageBean.sticktopiclist);
            }
            // After resetPaging the adapter is null, so the first response builds a new adapter;
            // any later response appends to the existing one.
            if (topicAdapter == null) {
                // 展示数据
                topicAdapter = new TopicListAdapter2(this, listView, executor);
                topicAdapter.setTopics(list);
                listView.setAdapter(topicAdapter);
            } else {
                topicAdapter.addAll(list);
                topicAdapter.refresh();
            }
            // 显示是否有热门数据
            if (pageIndex >= 2) {
                topicAdapter.setLoading(false);
            } else {
                // 热门条的显示，在主题列表的第一个
                topicAdapter.setLoading(true);
                // 刷新显示热门条
                SwipeListView swipeListView = (SwipeListView) listView;
                if (swipeListView != null)
                    swipeListView.a();
            }
            // Last-page test. With total 25 and pagesize 10 the page count is ceil(2.5) = 3, so
            // page 3 calls showNoMore. A pagesize of 0 makes the quotient Infinity or NaN, and the
            // test is then false.
            if (pageIndex >= Math.ceil((double) pageBean.total / (double) pageBean.pagesize)) {
                showNoMore();
            }
            listView.setVisibility(View.VISIBLE);
            // The adapter is never null here. Its count is zero when every first-page topic was
            // moved to the sticky list; in that case the list is hidden and the server message is
            // shown.
            if (pageIndex == 1 && (topicAdapter == null || topicAdapter.getCount() == 0)) {
                listView.setVisibility(View.GONE);
                showErrorStatus(pageBean.msg, true);
            }
            // 下拉刷新数据显示
            if (pageIndex == 1) {
                headerContainer.removeAllViews();
                boolean headViewEmpty = true;
                // Forum stats are bound only when the server reports a positive topic or online
                // count. These stats and Tscontent do not clear headViewEmpty.
                if (pageBean.topiccount > 0 || pageBean.phonecount > 0) {
                    bindTopHeader(pageBean);
                }
                if (pageBean.Tscontent != null) {
                    addTsContent(pageBean.Tscontent);
                }
                if (pageBean.Publist != null && pageBean.Publist.size() > 0) {
                    for (PubBean item : pageBean.Publist) {
                        // Each announcement gets a divider only when recommendations follow it.
                        boolean showLine = (pageBean.listrmd != null && pageBean.listrmd.size() > 0) ? true : false;
                        addPubItem(item, showLine);
                    }
                    headViewEmpty = false;
                }
                if (pageBean.listrmd != null && pageBean.listrmd.size() > 0) {
                    for (RmdBean item : pageBean.listrmd) {
                        // Every recommendation but the last gets a divider, and the last gets one
                        // only when sticky topics follow. indexOf returns the first equal item, so
                        // a repeated item takes the flag of its first position.
                        boolean showLine = pageBean.listrmd.indexOf(item) != pageBean.listrmd.size() - 1;
                        // 如果是最后一条且有置顶帖则显示出条目间分割线
                        if (!showLine) {
                            showLine = (pageBean.sticktopiclist != null && pageBean.sticktopiclist.size() > 0) ? true : false;
                        }
                        addRecommendItem(item, showLine);
                    }
                    headViewEmpty = false;
                }
                if (pageBean.sticktopiclist != null && pageBean.sticktopiclist.size() > 0) {
                    for (TopicBean item : pageBean.sticktopiclist) {
                        // Sticky rows are divided from each other; the last row has no divider.
                        boolean showLine = pageBean.sticktopiclist.indexOf(item) != pageBean.sticktopiclist.size() - 1;
                        addStickyTopicItem(item, showLine);
                    }
                    headViewEmpty = false;
                }
                // The container is hidden when no announcement, recommendation or sticky row was
                // added.
                headerContainer.setVisibility(headViewEmpty ? View.GONE : View.VISIBLE);
            }

        }
    }

    private void addTsContent(String TsContent) {

    }

    /**
     * 显示论坛名、在线人数、主帖数并绑定各入口点击
     */
    private void bindTopHeader(TopicListPageBean pageBean) {
        if (topListContainer != null) {
            // 显示论坛名
            TextView title = ((TextView) topListContainer.findViewById(R.id.gsj_index_title_id));
            // Falls back to the default forum name when forumName is empty.
            title.setText(TextUtils.isEmpty(forumName) ? "安卓论坛" : HomeAct.this.forumName);

            TextView usercountView = (TextView) topListContainer.findViewById(R.id.usercount);
            // Shows the larger of the stored "ONLINE" count, which defaults to "1", and the
            // server's phonecount. With a stored 120 and a phonecount of 80, 120 is shown.
            String onlineUser = PrefsUtil.get(this.context, "ONLINE", "1");
            Integer onlinuser = Integer.valueOf(onlineUser);
            if (onlinuser > Integer.valueOf(pageBean.phonecount)) {
                // 显示最多值
                usercountView.setText(String.valueOf(onlineUser));
            } else {
                usercountView.setText(String.valueOf(pageBean.phonecount));
            }
            usercountView.setOnClickListener(new HomePhoneUsersClickListener(this));
            ((TextView) topListContainer.findViewById(R.id.topiccount)).setText(String.valueOf(pageBean.topiccount));
            // 点击整个li
            topListContainer.findViewById(R.id.gsj_index_bm_id).setOnClickListener(new HomeBwManagerClickListener(this));
            // 团包架构
            topListContainer.findViewById(R.id.gsj_index_activity_id).setOnClickListener(new HomeShareClickListener(this));
            // 显示特色频道
            topListContainer.findViewById(R.id.gsj_index_special_id).setOnClickListener(new HomeSpecialClickListener(this));
            // 优质资源
            topListContainer.findViewById(R.id.gsj_index_resource_id).setOnClickListener(new HomeGoodResClickListener(this));
            // android包青天
            topListContainer.findViewById(R.id.gsj_index_sign_id).setOnClickListener(new HomeSignClickListener(this));
        }
    }

    /**
     * 请求手机反代手品论坛信息
     *
     * @param postOnRunning 是否发贴中
     */
    private void requestForumInfo(boolean postOnRunning) {
        // Runs asynchronously with the user id and the device user agent; postOnRunning is passed
        // on to HomePhoneTypeCallback.
        PhoneTypeByUaTask task = new PhoneTypeByUaTask(activity);
        task.setQuery(UserInfo.userId, com.solrano.parts.util.CommonUtils.getUserAgent(context));
        task.setListener(new HomePhoneTypeCallback(this, postOnRunning)).execute();
    }

    /**
     * 更新论坛头部发贴进度和数量
     * @param count  发帖的数目
     */
    void updatePostCount(int count) {
        // A positive count shows the progress layout and an empty number text, and zero hides
        // both. A negative count changes nothing, and the count itself is never written into the
        // text.
        if (count > 0) {
            // 显示进度
            Log.v("uu", "showpostprocess显示num");
            postProgressLayout.setVisibility(View.VISIBLE);
            postNumberText.setText("");
            postNumberText.setVisibility(View.VISIBLE);
        } else if (count == 0) {
            postNumberText.setText("");
            postNumberText.setVisibility(View.GONE);
            // 隐藏进度
            postProgressLayout.setVisibility(View.GONE);

        }
    }

    /**
     * 当前筛选设置为最新发表
     *
     * @param loadData 是否保存当前分类
     */
    private void resetFilter(boolean loadData) {
        // Restores the defaults of forum type 1, query type 0 and sort type 0. With loadData, the
        // type is also stored under CURRENT_FORUM_TYPE, the key showTopicPage writes.
        this.forumType = 1;
        this.queryType = 0;
        this.sortType = 0;
        if (loadData) {
            SharedPrefs.put(activity, "CURRENT_FORUM_TYPE", forumType);
        }
    }

    /**
     * 切换分类
     *
     * @param forumType 切换的分类类型
     */
    final void switchForumType(int forumType) {
        // Type 2 sets sort 5, type 3 sets sort 1, type 4 sets query type 1 and type 12 sets sort
        // 2. Any other type keeps both at 0, and types 2 to 4 also log an analytics event. Paging
        // is then reset so the next response replaces the list. Without a forum id the forum is
        // resolved first. Exceptions are printed and swallowed.
        try {
            this.forumType = forumType;
            this.queryType = 0;
            this.sortType = 0;
            if (this.forumType == 2) {
                sortType = 5;
                MobclickAgent.onEvent(activity, "shouye_11");
            } else if (this.forumType == 3) {
                sortType = 1;
                MobclickAgent.onEvent(activity, "shouye_12");
            } else if (this.forumType == 4) {
                MobclickAgent.onEvent(activity, "shouye_10");
                queryType = 1;
            } else if (this.forumType == 12) {
                sortType = 2;
            }
            resetPaging();
            if (forumId <= 0) {
                loadCurrentForum();
            } else {
                reloadTopics();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载列表后的处理
     */
    private void afterLoad() {
    }

    /**
     * 客户端已安装时在页面底部显示启动按钮
     */
    private void initClientButton() {
        // Non-null only when that package has a launcher entry; otherwise the button keeps its
        // layout state. The launch intent is kept as the tag for HomeLaunchClientClickListener.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.solrano.clientlexun");
        if (intent != null) {
            ImageView imgBtn = (ImageView) this.findViewById(R.id.btn_solrano_client);
            imgBtn.setImageResource(R.drawable.solrano_icon2);
            imgBtn.setVisibility(View.VISIBLE);
            imgBtn.setTag(intent);
            imgBtn.setOnClickListener(new HomeLaunchClientClickListener(this));
        }
    }

    /**
     * 读取传递参数
     */
    private void readIntentExtras() {
        // 调出动作
        String action = getIntent().getAction();
        Intent intent = null;
        // An intent with the home action is read as it is; any other intent first goes through
        // BaseApplication.attachExtras.
        if (action != null && action.equals(getString(R.string.homeact_action))) {
            intent = this.getIntent();
        } else {
            intent = BaseApplication.attachExtras(this.getIntent());
        }
        forumId = intent.getIntExtra("forumid", 0);
        forumName = intent.getStringExtra("title");
        parentId = intent.getIntExtra("pid", 0);
        // The saved forum is used only when both ids are 0. Otherwise the title comes from the
        // intent extra and may be null.
        if (forumId == 0 && parentId == 0) {
            forumId = PrefsUtil.get(this, "forumid", 0);
            forumName = PrefsUtil.get(this, "forumtitle", "");
        }
        // return to home
        doubleBackExit = intent.getBooleanExtra("backkeyExit", true);
    }

    /**
     * 开始显示正在加载
     */
    private void showLoading() {
        // The loading state is a toast, and hideLoading dismisses it.
        ToastUtil.show(activity, "正在加载中...");
    }

    /**
     * 隐藏正在加载
     */
    final void hideLoading() {
        ToastUtil.dismiss();
    }

    /**
     * 显示无更多数据
     */
    private void showNoMore() {
        // Marks the end of data, then puts the footer back in its normal, clickable state with
        // HomeForumClickListener handling taps.
        noMoreData = true;
        showLoadMoreFooter();
    }

    /**
     * 显示更多footer
     */
    private void showLoadMoreFooter() {
        ((BottomLinearLayout) footerView).showNormal("点击查看更多贴子");
        footerView.setOnClickListener(new HomeForumClickListener(this));
        footerView.setClickable(true);
    }

    /**
     * 显示加载中footer
     */
    private void showFooterLoading() {
        ((BottomLinearLayout) footerView).showLoading("正在加载中...");
        // Taps on the footer are ignored until showLoadMoreFooter makes it clickable again.
        footerView.setClickable(false);
    }

    /**
     * 加载当前论坛
     */
    final void loadCurrentForum() {
        currentForum = AppDisplayConfig.getUaForumInfo(context);
        // Forum info is requested from the network when no configured forum exists or its id
        // equals homeRequestCode. Offline, an error is shown instead. Otherwise the configured
        // forum is applied and its topics are loaded.
        if (currentForum == null || currentForum.forumid == homeRequestCode) {
            if (AppUtil.isNetworkAvailable(context)) {
                requestForumInfo(true);
            } else {
                showErrorStatus("请检查网络状态！", true);
            }
        } else {
            applyForumInfo(currentForum);
            reloadTopics();
        }
    }

    /**
     * 版本检测
     */
    private void showUpdateDialog() {
        int versioncode = AppUtil.getVersionCode(activity);
        int appId = AppUtil.getAppId(context);
        int logoID = AppUtil.getLogoId(activity);
        // Called from onCreate only while BaseApplication.uncaughtHandlerEnabled is set, and
        // onCreate then clears that flag.
        updateChecker = new UpdateChecker(activity, true, versioncode, appId, String.valueOf(logoID), null, R.drawable.ic_launcher);
        updateChecker.check();
    }

    /**
     * 提供加载可视区域图片
     */
    final void loadVisibleImages() {
        try {
            // Does nothing before the first page has created the adapter; any failure is printed.
            if (topicAdapter != null) {
                System.out.println("----------on" +
                        "scrool后-----------开始加载图片-----------------");
                topicAdapter.loadVisibleItems(listView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        // readIntentExtras runs first so titleText and the preload check below see the incoming
        // forum.
        super.initViews();
        // 读取传递参数
        readIntentExtras();
        this.pullRefreshList = (PullToRefreshListView) findViewById(R.id.phone_ace_list_main_home_id);
        this.pullRefreshList.setOnRefreshListener(new HomeRefreshListener(this));
        // 将PullToRefeshListView的具体显示实现抽离出来到ListView中
        this.listView = this.pullRefreshList.getRefreshableView();
        View headView = LayoutInflater.from(context).inflate(R.layout.phone_ace_item_home_public_head, null);
        // 置顶帖item容器
        headerContainer = (LinearLayout) headView.findViewById(R.id.tradelist_item);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        topListContainer = (LinearLayout) headView.findViewById(R.id.top_list_item);
        // The header is added here, before showTopicPage sets the adapter, as older Android list
        // views require.
        listView.addHeaderView(headView);
        // 尾布
        this.footerView = this.addLoadingFooter(listView);
        this.postProgressLayout = findViewById(R.id.phone_ace_layou_post_pr_layout);
        this.postNumberText = (TextView) findViewById(R.id.phone_ace_text_post_number_id);
        postProgressLayout.setVisibility(View.GONE);
        postNumberText.setVisibility(View.GONE);
        filterButton = findViewById(R.id.ace_head_btn_filter_id);
        // 论坛名称显示
        titleText = (TextView) findViewById(R.id.include_head_btn_swtich_phone_type);
        titleText.setText(forumName);
        // 右侧 点击切换分类 底部弹出框
        this.switchLayout = findViewById(R.id.phone_ace_layou_stwitch_id);
        postProgressView = findViewById(R.id.phone_ace_layou_post_pr_id);
        headLayout = findViewById(R.id.head_layout);
        searchView = findViewById(R.id.sjgs_homepage_header_search_id);
        releaseButton = findViewById(R.id.include_bottom_btn_release);
        filterRedDot = findViewById(R.id.ace_head_btn_filter_red_pot_id);
        // The red dot stays visible while FIRST_PG_RES_BTN is true, which is also its default.
        if (SharedPrefs.get(context, "FIRST_PG_RES_BTN", true)) {
            filterRedDot.setVisibility(View.VISIBLE);
        } else {
            filterRedDot.setVisibility(View.GONE);
        }
        // 若是预加载版本，直接进入默认论坛
        if ((forumId <= 0 && parentId <= 0) && AppUtil.isPreloadVersion(activity)) {
            forumId = 10353;
            forumName = "专业论坛区 免流量讨论区";
        }
        // showTopicPage passes executor to the adapter, so this must run before any page is shown.
        super.initDefaultExecutor();
    }

    /**
     * 加载主帖
     *
     * @param fromCache 是否从缓存中加载
     */
    public void loadTopics(boolean fromCache) {
        // Drops the call while a request is in flight, so repeated scroll or refresh events do not
        // start a second task.
        if (isLoading) {
            return;
        }
        // 是否从缓存中加载
        if (fromCache || needNetworkLoad) {
            // 若不是预加载版本，显示正在加载提示
            if (pageIndex == 1 && !fromCache) {
                showLoading();
                showFooterLoading();
            }
            isLoading = true;
            hideErrorStatus();
            BaseApplication.startMode = forumId;
            TopicListTask2 task = new TopicListTask2(activity);
            task.setQueryType(queryType).setSubjectId(sortType);
            // The parent id goes into setForumId and the forum id into setBoardId.
            task.setPageNo(pageIndex).setForumId(parentId).setBoardId(forumId).setContext(context).setPageSize(topicPageSize);
            task.setListener(new HomeTopicListCallback(this, fromCache));
            // Cache loads leave the footer alone. Network loads set it up on page 1 and update it
            // on later pages.
            if (!fromCache) {
                if (this.pageIndex == 1) {
                    AppUtil.initFooter(this.listView, this.footerView);
                } else {
                    AppUtil.updateFooter(this.listView, this.footerView);
                }
            }
            task.execute();
        } else {
            needNetworkLoad = false;
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // 发贴类型重置为最新发表
        resetFilter(true);
        // 点击筛选显示 最新帖子，最新发表，中等列表，优质列表等对话框
        adManager = new ForumMenuPopup(activity, new HomeMenuSelectListener(this));
        // 设置弹出窗体可点击
        adManager.setOutsideTouchable(true);
        // 搜索总点击监听(点击搜索栏)
        this.searchView.setOnClickListener(new HomeSearchClickListener(this));
        // 上拉加载更新
        listView.setOnScrollListener(new HomeScrollListener(this));
        this.filterButton.setOnClickListener(new HomeFavoriteClickListener(this));
        // 显示论坛列表
        this.switchLayout.setOnClickListener(new HomeForumClickListener2(this));
        // 显示发送话题进度
        this.postProgressView.setOnClickListener(new HomeSendClickListener(this));
        // Passed to the base class's setCallback before the write button is wired up.
        this.setCallback(new HomeRetryCallback(this));
        // 发帖点击事件
        releaseButton.setOnClickListener(new HomeWriteTopicClickListener(this));
    }

    @Override
    protected void setupData() {
        super.setupData();
        // Shows the forum name from the intent or preferences over the initial title.
        if (!TextUtils.isEmpty(forumName)) {
            titleText.setText(forumName);
        }
        // With no forum id and no parent id, the forum is resolved first; otherwise topics load
        // right away.
        if (forumId <= 0 && parentId <= 0) {
            loadCurrentForum();
        } else {
            BaseApplication.startMode = forumId;
            reloadTopics();
        }
        Log.v(prefix, "设备的宽度: " + BaseApplication.screenWidth + " , 高度: " + BaseApplication.screenHeight);
    }

    /**
     * 注册Uploadtask发送消息的广播recevier
     * {@link SendSizeBroadcastReciver}
     */
    public void registerSendSizeReceiver() {
        try {
            // Broadcasts with this action reach uiHandler through the receiver. onDestroy
            // unregisters the receiver only if it was created.
            sendSizeReceiver = new SendSizeBroadcastReciver(this.uiHandler);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.solrano.action.broad.sendsize.sjgs");
            registerReceiver(sendSizeReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置分页参数
     */
    public void resetPaging() {
        // Clearing the adapter makes the next showTopicPage build a fresh list instead of
        // appending, and needNetworkLoad lets loadTopics(false) send its request.
        this.isLoading = false;
        this.noMoreData = false;
        this.pageIndex = 1;
        this.topicAdapter = null;
        this.needNetworkLoad = true;
    }

    /**
     * 重新加载主帖（不加载缓存）
     */
    public void reloadTopics() {
        loadTopics(false);
    }

    /***
     * 子Activity返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only request code 1 with a true "refresh" extra reloads from page 1; other results
            // are ignored.
            switch (requestCode) {
                case 1:
                    if (data != null && data.getBooleanExtra("refresh", false)) {
                        resetPaging();
                        loadTopics(false);
                    }
                    break;
            }
        }
    }

    /**
     * 创建oncreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置主Layout
        try {
            // A failure to inflate the layout is swallowed, and setup continues.
            setContentView(R.layout.activity_main_home_new);
        } catch (Exception e) {
            e.getMessage();
        }
        // The activity is its own gesture listener, so flings reach onFling below.
        gestureDetector = new GestureDetector(this, this);
        loadLoginInfo();
        // This request is asynchronous; it does not wait for the views built next.
        requestForumInfo(false);
        initViews();
        // 客户端启动按钮显示
        initClientButton();
        bindListeners();
        // The cached home page is read only when no forum id came in. Showing it sets
        // needNetworkLoad to false, so a reloadTopics reached from setupData returns without a
        // request.
        if (forumId <= 0) {
            TopicListPageBean cacheObject = new TopicCacheWriter().read(TopicListPageBean.class, "sjgs_home_cache");
            if (cacheObject != null) {
                needNetworkLoad = false;
                // 显示主贴页面列表和布局
                showTopicPage(cacheObject);
            } else {
                needNetworkLoad = true;
            }
        } else {
            needNetworkLoad = true;
        }
        setupData();
        // 广播注册
        registerSendSizeReceiver();
        // 版本见检测
        if (BaseApplication.uncaughtHandlerEnabled) {
            showUpdateDialog();
            BaseApplication.uncaughtHandlerEnabled = false;
        }
        afterLoad();// 定义空
    }

    /**
     * 定义destroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only a receiver that registerSendSizeReceiver created.
        if (sendSizeReceiver != null) {
            unregisterReceiver(sendSizeReceiver);
        }
    }

    /**
     * 手势管理，滑动监听
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean consumed = false;
        if (e1 != null && e2 != null) {
            //横坐标
            float x = e1.getX() - e2.getX();
            //纵坐标
            float y = e2.getY() - e1.getY();
            // 勾股定理求的滑动距离
            double distance = Math.sqrt(x * x + y * y);

            // A leftward fling switches to tab 1 when three tests pass: the horizontal travel
            // exceeds defaultLimit, the path is nearly straight, and the horizontal speed exceeds
            // pageSize. The path is nearly straight when its length exceeds the horizontal travel
            // by under 30 px. With dx 200 and dy 50 the length is about 206.2, a gap of 6.2, so it
            // passes; with dy 120 the length is about 233.2 and it fails.
            if (e1.getX() - e2.getX() > defaultLimit && distance - Math.abs(x) < 30 && Math.abs(velocityX) > pageSize) {
                DefaultAct.selectTab(1);
                consumed = true;
            }
        }
        return consumed;
    }


    /**
     * 标记页面已暂停
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * 判断发帖进度显示
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadVisibleImages();
        // 需要重新加载时重新读取参数并刷新数据
        if (BaseApplication.networkFlag) {
            readIntentExtras();
            resetFilter(false);
            PrefsUtil.put(this, "forumid", forumId);
            PrefsUtil.put(this, "forumtitle", forumName);
            resetPaging();
            this.setupData();
            BaseApplication.networkFlag = false;
        }
        if (BaseApplication.initialized) {
            afterLoad();
            BaseApplication.initialized = false;
        }

        // 有发贴时显示进度条
        try {
            // Pending topics in memory show the progress bar, but the login check below runs
            // afterwards and can hide it again.
            if (SendingActivity.sendingTopics.size() > 0) {
                //如果有发贴动作
                updatePostCount(1);
            }
        if (loadLoginInfo().isLogin()) {
            // Forum info is requested again only on the first resume after a pause.
            if (paused) {
                paused = false;
                requestForumInfo(false);
            }
            SendTopicDao sendDao = new SendTopicDao(activity.getApplicationContext());
            // Unsent topics stored for this user keep the progress bar shown. Any exception in
            // this block is swallowed.
            if (sendDao.hasUnsentTopics(UserInfo.userId)) {
                // 有发贴数据未发出
                updatePostCount(1);
            } else {
                //发贴完后显示count
                updatePostCount(0);

            }
        } else {
            // 未登录状态以及无网络情况下
            updatePostCount(0);
        }
        } catch (Exception e) {
        }
    }
}
