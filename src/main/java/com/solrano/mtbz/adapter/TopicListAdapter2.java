/*
 * List adapter that turns TopicBean items into forum rows. setTopics must be called before any row
 * is drawn, because it supplies both the list and the LayoutInflater that getView uses. addAll and
 * addItem append only topics whose topicid is not yet in seenIds. getView inflates or reuses a
 * row, caching its views in a TopicListViewHolder stored as the view tag. It then fills in the
 * title, counts, time, at most one status icon and a type tag. Click handlers are rebuilt on every
 * bind: a row tap goes to TopicItemClickListener. The delete button goes through
 * DeleteClickListener, confirmDelete, ConfirmDeleteListener and DeleteCallback, which finally
 * calls removeTopic and refresh.
 */
package com.solrano.mtbz.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.common.user.UserInfo;
import com.solrano.parts.view.ConfirmDialog;
import com.solrano.parts.view.DialogCallback;
import com.solrano.forum.BaseApplication;
import com.solrano.forum.R;
import com.solrano.mtbz.bean.HomeListItemBean;
import com.solrano.mtbz.forum.TopicDao;
import com.solrano.mtbz.util.ImageOptionsManager;
import com.solrano.mtbz.util.ImageOptionsManager.OptionType;
import com.solrano.mtbz.util.MarkupUtils;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.bean.TopicBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class TopicListAdapter2 extends BaseAdapter {
	Activity activity;
	private List<TopicBean> topics = null;
	private LayoutInflater inflater;
	private float scale = 1.0f;
	/**
	 * Chooses the row layout: true shows owner edit/delete buttons, false shows the author's head
	 * image.
	 */
	private boolean publicView;

	private boolean loading = false;

	private List<HomeListItemBean> itemBeans = new ArrayList<HomeListItemBean>();

	/**
	 * Only mode 1 lets bindOwnerButtons wire the edit and delete buttons.
	 */
	private int mode;
	private Map<Integer, String> typeNames;
	private Map<Integer, String> askTypes;
	/**
	 * Used as a set of topic ids already in the list; the values are always null.
	 */
	private Map<Integer, Object> seenIds;

	public TopicListAdapter2(Activity activity, ListView lv,
			ExecutorService es) {
		super();
		this.activity = activity;
		this.publicView = false;

		mode = 0;

		this.activity.getResources().getDrawable(R.drawable.ace_ico_item_label_ding_img);
		// Maps topictype codes to tag labels. Codes 4 and 41 share one label.
		typeNames = new HashMap<Integer, String>();

		seenIds = new HashMap<Integer, Object>();
		typeNames.put(Integer.valueOf(101), "软件");
		typeNames.put(Integer.valueOf(102), "游戏");
		typeNames.put(Integer.valueOf(103), "主题");
		typeNames.put(Integer.valueOf(104), "图片");
		typeNames.put(Integer.valueOf(105), "电子书");
		typeNames.put(Integer.valueOf(106), "音乐");
		typeNames.put(Integer.valueOf(107), "视频");
		typeNames.put(Integer.valueOf(4), "投票");
		typeNames.put(Integer.valueOf(41), "投票");
		typeNames.put(Integer.valueOf(5), "隐藏");
		typeNames.put(Integer.valueOf(81), "祝福");

		// askTypes is keyed by the topic's cid, not its topictype.
		askTypes = new HashMap<Integer, String>();
		askTypes.put(Integer.valueOf(1), "问答");
		// 高手热门贴子的分类：
		highLevelTypes = new HashMap<Integer, String>();
		// These keys 101 to 107 are also in typeNames. getView checks this map first, so these
		// types get the resource-label background and a score line.
		highLevelTypes.put(Integer.valueOf(101), "软件");
		highLevelTypes.put(Integer.valueOf(102), "游戏");
		highLevelTypes.put(Integer.valueOf(103), "主题");
		highLevelTypes.put(Integer.valueOf(104), "图片");
		highLevelTypes.put(Integer.valueOf(105), "电子书");
		highLevelTypes.put(Integer.valueOf(106), "音乐");
		highLevelTypes.put(Integer.valueOf(107), "视频");

		topicDao = new TopicDao(this.activity);
	}

	private Map<Integer, String> highLevelTypes;
	/**
	 * Package-private so that HistorySaveTask can reach it through TopicItemClickListener.adapter.
	 */
	TopicDao topicDao = null;

	/**
	 * Hides the browse, comment and nickname texts; bindHeadImage shows them again. The buttons
	 * are wired only when the topic's userid equals UserInfo.userId, that id is positive, and mode
	 * is 1. For example, userid 0 with UserInfo.userId 0 hides both buttons.
	 */
	private void bindOwnerButtons(TopicListViewHolder vh, final TopicBean info,
			final int index) {
		vh.browseText.setVisibility(View.GONE);
		vh.commentText.setVisibility(View.GONE);
		vh.nickText.setVisibility(View.GONE);

		if (info.userid == UserInfo.userId && UserInfo.userId > 0
				&& mode == 1) {
			vh.deleteButton.setOnClickListener(new DeleteClickListener(this,
					info, index));

			vh.editButton.setOnClickListener(new EditClickListener(this, info,
					index));

		} else {
			vh.editButton.setVisibility(View.GONE);
			vh.deleteButton.setVisibility(View.GONE);
		}
	}

	/**
	 * The dialog is handed to ConfirmDeleteListener, so the confirm path and the cancel path can
	 * both dismiss it.
	 */
	final void confirmDelete(TopicBean info, int position) {
		final ConfirmDialog dialog = new ConfirmDialog(activity, "你确定删除吗?");
		DialogCallback listener = new ConfirmDeleteListener(this, info, dialog,
				position);
		dialog.setListener(listener);
	}


	/**
	 * An empty url shows the default picture. Otherwise the image is loaded only when the url
	 * differs from the one stored in the image view's tag, so rebinding a reused row with the same
	 * author skips a reload. An OutOfMemoryError is printed and any other exception is dropped, so
	 * a bad image never stops the row from binding.
	 */
	@SuppressWarnings("deprecation")
	private void bindHeadImage(final TopicListViewHolder vh, final TopicBean info,
			int position) {
		try {
			
			String url = info.headimg;
			if (TextUtils.isEmpty(url)) {
				vh.headImage.setImageResource(R.drawable.picture_default_small_img);
			} else {
				Object cached = vh.headImage.getTag();
				if (!url.equals(cached)) {
					DisplayImageOptions options = ImageOptionsManager.getInstance().getOptions(OptionType.FACE_SAMLL);
					ImageLoader.getInstance().displayImage(url, vh.headImage, options);
					vh.headImage.setTag(url);
				}
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
		vh.browseText.setVisibility(View.VISIBLE);
		vh.commentText.setVisibility(View.VISIBLE);
		vh.nickText.setVisibility(View.VISIBLE);
	}

	/**
	 * Called by DeleteCallback after removeTopic so the list redraws without the deleted row.
	 */
	public void refresh() {
		super.notifyDataSetChanged();
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Starts loading each HomeListItemBean whose position lies in the visible range widened by two
	 * rows on each side. For example, with visible rows 5 to 10 the range is 3 to 12. Near the
	 * top, 0 to 1 becomes 0 to 3. The end is capped at the last topic index only when topics is
	 * set.
	 */
	public void loadVisibleItems(ListView lv) {
		try {
			
			if (lv == null || itemBeans.size() <= 0) {
				return;
			}

			int startIndex = lv.getFirstVisiblePosition();
			int endIndex = lv.getLastVisiblePosition();

			startIndex -= 2;
			endIndex += 2;
			if (startIndex < 0) {
				startIndex = 0;
			}
			if (topics != null && endIndex >= topics.size()) {
				endIndex = topics.size() - 1;
			}
			for (HomeListItemBean item : itemBeans) {

				System.out.println("startLoadLimitItems----------------------position-"
						+ item.position
						+ "  | start "
						+ startIndex
						+ "  end:" + endIndex);
				if (item == null) {
					continue;
				}
				try {
					if (item.position >= startIndex
							&& item.position <= endIndex) {
						System.out.println("startLoadLimitItems-----------------------"
								+ item.position);
						item.startLoadOneItem();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends to the same list object given to setTopics, so the caller's list grows too. The
	 * topic is skipped when topics is still null, when info is null, or when its topicid is
	 * already in seenIds.
	 */
	public void addItem(TopicBean info) {
		if (topics != null && info != null
				&& !seenIds.containsKey(info.topicid)) {
			seenIds.put(info.topicid, null);
			topics.add(info);
		}
	}

	/**
	 * Keeps a reference to the given list rather than a copy and fetches the inflater that getView
	 * depends on. seenIds is rebuilt only from a non-empty list; passing null or an empty list
	 * keeps the earlier ids.
	 */
	public void setTopics(List<TopicBean> tms) {
		topics = tms;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 清空之前的帖子id
		if (tms != null && tms.size() > 0) {
			seenIds.clear();
			for (int i = 0; i < tms.size(); i++) {
				TopicBean info = tms.get(i);
				if (info != null) {

					if (!seenIds.containsKey(info.topicid)) {
						seenIds.put(info.topicid, null);

					}

				}
			}
		}
	}

	public void setPublicView(boolean isPublic) {
		this.publicView = isPublic;
	}

	/**
	 * getCount reports 0 while topics is null, so the list view does not ask for rows before
	 * setTopics.
	 */
	public TopicBean getTopic(int i) {
		return topics.get(i);
	}

	public void addAll(List<TopicBean> tm) {
		if (tm == null || tm.size() <= 0 || topics == null) {
			return;
		}
		for (TopicBean info : tm) {
			addItem(info);
		}
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * Removes by index only. The topic's id stays in seenIds, so addItem will not add that topic
	 * again.
	 */
	public void removeTopic(int pos) {
		if (topics != null) {
			topics.remove(pos);
		}
	}

	@Override
	public int getCount() {
		return topics == null ? 0 : topics.size();
	}

	@Override
	public Object getItem(int i) {
		return getTopic(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids shift when a row above is removed.
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup vg) {
		TopicListViewHolder vh = null;
		if (v == null) {
			
			// A new row gets a fresh holder and its views are looked up once. Later binds of a
			// recycled row read the holder back from the view tag.
			vh = new TopicListViewHolder(this);
			if (publicView) {
				v = inflater.inflate(R.layout.phone_ace_item_home_public_new,
						null);
			} else {
				v = inflater.inflate(R.layout.phone_ace_item_home_only, null);
			}
			vh.titleText = (TextView) v.findViewById(R.id.ace_post_title_text_id);
			vh.browseText = (TextView) v.findViewById(R.id.ace_post_browse_number_id);
			vh.commentText = (TextView) v.findViewById(R.id.ace_post_comment_number_id);
			vh.nickText = (TextView) v.findViewById(R.id.ace_post_post_nickname_text_id);

			vh.timeText = (TextView) v.findViewById(R.id.ace_post_post_time_text_id);

			vh.itemView = v.findViewById(R.id.tradelist_item);
			vh.picLayout = v.findViewById(R.id.ace_post_layou_pic_id);
			vh.pic1 = (ImageView) v.findViewById(R.id.ace_post_shown_pic);
			vh.pic2 = (ImageView) v.findViewById(R.id.ace_post_shown_pic_two);
			vh.pic3 = (ImageView) v.findViewById(R.id.ace_post_shown_pic_three);

			vh.tagText = (TextView) v.findViewById(R.id.ace_post_title_tag_id);

			vh.line1 = v.findViewById(R.id.ace_post_show_line_1);
			vh.line2 = v.findViewById(R.id.ace_post_show_line_2);
			vh.deleteButton = v.findViewById(R.id.ace_post_delete_topic);
			vh.editButton = v.findViewById(R.id.ace_post_editor_topic);
			vh.headImage = (ImageView) v.findViewById(R.id.phone_ace_only_home_item_img_id);
			vh.contentText = (TextView) v.findViewById(R.id.phone_ace_item_text_post_content_id);
			v.setTag(vh);
			vh.item = new HomeListItemBean(activity);

			vh.newAnswerIcon = (ImageView) v.findViewById(R.id.id_new_answer);
			// newAnswerIcon, bountyText and answerText may be missing from a layout, so each is
			// null-checked before use.
			if (vh.newAnswerIcon != null) {
				vh.newAnswerIcon.setVisibility(View.GONE);
			}
			vh.bountyText = (TextView) v
					.findViewById(R.id.ace_mark_bounty_text_id);
			vh.answerText = (TextView) v
					.findViewById(R.id.ace_mark_text_id_answernum);

		} else {
			vh = (TopicListViewHolder) v.getTag();

		}
		// A null topic returns the row untouched, so it may still show the data of the topic it
		// was last bound to.
		final TopicBean info = getTopic(i);
		if (info == null) {
			return v;
		}

		// Initialises the application, and with it the image loader, if the loader is not ready
		// yet, before bindHeadImage asks it for images.
		if (!ImageLoader.getInstance().isInited()) {
			try {
				BaseApplication.init(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (publicView) {
			bindOwnerButtons(vh, info, i);
			Log.v("hasnewrly", "hasnewrly: "+info.hasnewrly);
		} else {
			bindHeadImage(vh, info, i);
		}

		// A named color wraps the title in a font tag whose value comes from
		// MarkupUtils.colorForName, and the title is rendered through Html.fromHtml.
		if (TextUtils.isEmpty(info.color)) {
			vh.titleText.setText(info.title);
		} else {
			String c = MarkupUtils.colorForName(info.color);
			StringBuilder sb = new StringBuilder();
			sb.append("<font color='")
					.append(c)
					.append("'>")
					.append(info.title)
					.append("</font>");
			Log.v("color", info.color + "==" + c);
			vh.titleText.setText(Html.fromHtml(sb.toString()));
		}

		vh.browseText.setText(info.readtotal + "");// 热度
		vh.commentText.setText(info.rlycount + "");// 评论数
		vh.nickText.setText(info.nick);

		// credate is divided by 1000 before secondsToDate, so it is in milliseconds; 1500000
		// becomes 1500 seconds.
		vh.timeText.setText(CommonUtils.formatFriendlyTime(CommonUtils.secondsToDate(info.credate / 1000L)));

		// Only the first matching rule in this chain draws an icon. For example, a topic with
		// istop 1 and isgood 1 gets the ding icon, not the jing icon.
		boolean hasIcon = false;
		if (info.toptype == 2) {
			CommonUtils.setTextDrawable(activity, vh.titleText, R.drawable.ace_ico_item_label_ding_img, 1);
			hasIcon = true;
		} else if (info.tstate == 2) {
			CommonUtils.setTextDrawable(activity, vh.titleText, R.drawable.ace_ico_item_label_lock_img, 1);
			hasIcon = true;
		} else if (info.istop > 0) {
			CommonUtils.setTextDrawable(activity, vh.titleText, R.drawable.ace_ico_item_label_ding_img, 1);
			hasIcon = true;
		} else if (info.isgood > 0) {
			CommonUtils.setTextDrawable(activity, vh.titleText, R.drawable.ace_ico_item_label_jing_img, 1);
			hasIcon = true;
		} else if (info.topictype == 11) {
			CommonUtils.setTextDrawable(activity, vh.titleText, R.drawable.ace_ico_item_label_new_img, 1);
			hasIcon = true;
		} else if ((info.status & 0x4000) > 0) {
			CommonUtils.setTextDrawable(activity, vh.titleText, R.drawable.ace_ico_item_label_strength_img, 1);
			hasIcon = true;
		} else {
			vh.titleText.setCompoundDrawables(null, null, null, null);// 清空，视图在复用的时候。
		}
		Log.v("downcount", "info.downcount" + info.downcount);

		// The type tag appears only when no status icon was drawn. The checks run in order:
		// highLevelTypes, then typeNames by topictype, then askTypes by cid; otherwise the tag is
		// hidden. For example, topictype 102 takes the first branch and topictype 4 the second.
		if (!hasIcon && highLevelTypes.containsKey(info.topictype)) {
			vh.tagText.setVisibility(View.VISIBLE);
			vh.tagText.setText(typeNames.get(Integer.valueOf(info.topictype)));
			vh.tagText.setBackgroundResource(R.drawable.gaoshou_bg_post_resources_label);
			if (vh.bountyText != null) {
				vh.bountyText.setVisibility(View.GONE);
			}
			if (vh.answerText != null) {
				vh.answerText.setVisibility(View.VISIBLE);
				if (info.actscore == 0) {
					// The zero score is replaced on the bean itself, so every later bind of this
					// topic shows 6.9.
					info.actscore = (float) 6.9;
				}
				StringBuilder sb = new StringBuilder();
				sb.append("评分 ").append(
						"<font color='#5eb2ff'>" + info.actscore + "</font>");
				vh.answerText.setText(Html.fromHtml(sb.toString()));

			}
		} else if (!hasIcon && typeNames.containsKey(info.topictype)) {
			vh.tagText.setVisibility(View.VISIBLE);
			vh.tagText.setText(typeNames.get(Integer.valueOf(info.topictype)));
			vh.tagText
					.setBackgroundResource(R.drawable.gaoshou_bg_post_category_label);
			if (vh.answerText != null && vh.bountyText != null) {
				vh.bountyText.setVisibility(View.GONE);
				vh.answerText.setVisibility(View.GONE);
			}
		} else if (!hasIcon && askTypes.containsKey(info.cid)) {
			vh.tagText.setVisibility(View.VISIBLE);
			String atype = askTypes.get(info.cid);
			// When status bit 16 is set, the ask label gets a suffix.
			if ((info.status & 16) > 0) {
				atype = atype + "[结]";
			}
			vh.tagText.setText(atype);
			vh.tagText.setBackgroundResource(R.drawable.gaoshou_bg_post_ask_label);
			Log.v("null", info.cid + "=======问答贴.........." + info.topictype);

			if (vh.answerText != null && vh.bountyText != null) {
					vh.bountyText.setVisibility(View.VISIBLE);
					StringBuilder sb = new StringBuilder();
					sb.append("赏分 ").append(
							"<font color='#5eb2ff'>" + info.score + "</font>");
					vh.bountyText.setText(Html.fromHtml(sb.toString()));

					vh.answerText.setVisibility(View.VISIBLE);
					StringBuilder sb2 = new StringBuilder();
					sb2.append("回答 ")
							.append("<font color='#5eb2ff'>" + info.rlycount + "</font>");
					vh.answerText.setText(Html.fromHtml(sb2.toString()));
			}

		} else {
			vh.tagText.setVisibility(View.GONE);
			if (vh.answerText != null && vh.bountyText != null) {
				vh.bountyText.setVisibility(View.GONE);
				vh.answerText.setVisibility(View.GONE);
			}

		}

		// A new listener on every bind keeps a recycled row's click tied to the topic it shows
		// now.
		vh.itemView.setOnClickListener(new TopicItemClickListener(this, info));

		return v;
	}


}
