/*
 * Builds the rows of a question list whose layout varies by mode. setTopics installs the caller's
 * list and obtains the inflater, so it must run before getView; addTopic and addTopics append
 * while skipping topic ids already recorded in loadedTopicIds. getView creates a TopicViewHolder3
 * for each new row view, lets it hide widgets for the mode, then fills title, bounty, times,
 * answer count, author, a title icon and a text tag from the label maps. Each new row view also
 * registers a HomeListItemBean that loadVisibleItems later starts for positions near the visible
 * range.
 */
package com.solrano.mtbz.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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

/**
 * 主题数据构造器
 */
public class TopicListAdapter3 extends BaseAdapter
{
	private List<TopicBean> topics = null;
	private LayoutInflater inflater;
	private Resources resources = null;
	private int iconWidth = 0;
	private float density = 1;
	private int[] screenSize;
	/**
	 * mode decides which widgets TopicViewHolder3 hides and which status label it writes;
	 * listStyle matters only when mode is 1, where a value of 1 hides the bounty layout.
	 */
	int mode, listStyle;
	private ListView listView;
	private ExecutorService executor;

	private boolean highlightEnabled = false;

	/**
	 * One entry per inflated row view, added in getView; nothing in this class removes entries, so
	 * its size follows the number of row views created, not the number of topics.
	 */
	private List<HomeListItemBean> loadedItems = new ArrayList<HomeListItemBean>();

	TopicDao historyStore = null;
	/**
	 * Tag text keyed by topictype, shown beside the title when no title icon is drawn.
	 */
	private Map<Integer, String> typeLabels;
	/**
	 * Keyed by cid, not by topictype.
	 */
	private Map<Integer, String> questionLabels;
	/**
	 * Same keys 101 to 107 as typeLabels; membership here only selects the resource-style tag
	 * background, while the text still comes from typeLabels.
	 */
	private Map<Integer, String> expertTypeLabels;
	/**
	 * Used as a set of topic ids: only the keys matter and every value stored is null.
	 */
	private Map<Integer, Object> loadedTopicIds;


	Activity activity;

	/**
	 * Returns this so it can be chained after the constructor; it must be set before rows are
	 * created, because applyModeVisibility reads it only when a holder is first made.
	 */
	public TopicListAdapter3 setListStyle(int listStyle)
	{
		this.listStyle = listStyle;
		return this;
	}
	
	/**
	 * Reads the screen size and one icon's width, fills the three label maps and opens a TopicDao
	 * shared with the click handlers; the inflater is obtained later in setTopics, not here.
	 */
	public TopicListAdapter3(Activity activity, ListView listView, ExecutorService threadPool, int mode)
	{
		this.activity = activity;
		this.listView = listView;
		this.resources = this.activity.getResources();
		this.executor = threadPool;
		this.mode = mode;
		screenSize = CommonUtils.getScreenSize(activity);
		Drawable icon = activity.getResources().getDrawable(R.drawable.ace_ico_item_label_ding_img);
		if (icon != null)
			iconWidth = icon.getIntrinsicWidth();
		
		typeLabels = new HashMap<Integer, String>();
		loadedTopicIds = new HashMap<Integer, Object>();
		typeLabels.put(101, "软件");
		typeLabels.put(102, "游戏");
		typeLabels.put(103, "主题");
		typeLabels.put(104, "图片");
		typeLabels.put(105, "电子书");
		typeLabels.put(106, "音乐");
		typeLabels.put(107, "视频");
		typeLabels.put(4, "投票");
		typeLabels.put(41, "投票");
		typeLabels.put(5, "隐藏");
		typeLabels.put(81, "祝福");

		questionLabels = new HashMap<Integer, String>();
		questionLabels.put(1, "问答");

		expertTypeLabels = new HashMap<Integer, String>();
		expertTypeLabels.put(101, "软件");
		expertTypeLabels.put(102, "游戏");
		expertTypeLabels.put(103, "主题");
		expertTypeLabels.put(104, "图片");
		expertTypeLabels.put(105, "电子书");
		expertTypeLabels.put(106, "音乐");
		expertTypeLabels.put(107, "视频");

		historyStore = new TopicDao(activity);
	}

	/**
	 * Shows the author's avatar through the image loader, or a default picture when headimg is
	 * null or empty; errors, including OutOfMemoryError, are swallowed so the rest of the row
	 * still binds.
	 */
	private void bindHeadImage(TopicViewHolder3 holder, TopicBean info, int p)
	{
		try
		{
			String head = info.headimg;
			if (TextUtils.isEmpty(head))
			{
				holder.avatarImage.setImageResource(R.drawable.picture_default_small_img);
			} else
			{
				DisplayImageOptions option = ImageOptionsManager.getInstance().getOptions(OptionType.FACE_SAMLL);
				ImageLoader.getInstance().displayImage(head, holder.avatarImage, option);
			}
			
		} catch (OutOfMemoryError err)
		{
			err.printStackTrace();
		} catch (Exception e)
		{
		}
		// Runs whether or not the image step failed.
		holder.nicknameText.setVisibility(View.VISIBLE);
	}

	public void refresh()
	{
		super.notifyDataSetChanged();
	}

	/**
	 * Starts the deferred loads of rows whose stored position lies within two rows of the visible
	 * range. Example: first visible 5, last visible 12 and 20 topics give start 3 and end 14; with
	 * only 13 topics, end is clamped to 12.
	 */
	public void loadVisibleItems(ListView view)
	{
		try
		{
			// Nothing happens before any row view has been created.
			if (view != null && loadedItems.size() > 0)
			{
				int start = view.getFirstVisiblePosition() - 2;
				int end = view.getLastVisiblePosition() + 2;
				start = start < 0 ? 0 : start;
				// The end is clamped to the last index only while a topic list is set.
				end = this.topics != null ? (end < this.topics.size() ? end : this.topics.size() - 1) : end;
				for (HomeListItemBean loadedItem : this.loadedItems)
				{
					System.out.println("startLoadLimitItems----------------------position-" + loadedItem.position + "  | start " + start + "  end:" + end);
					if (loadedItem != null)
					{
						try
						{
							// Each item's position is the one recorded when its row view was first
							// created.
							if (loadedItem.position >= start && loadedItem.position <= end)
							{
								System.out.println("startLoadLimitItems-----------------------" + loadedItem.position);
								loadedItem.startLoadOneItem();
							}
						} catch (Exception e)
						{
							e.printStackTrace();
						}
						
					}
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * Ignores null topics, topics whose topicid is already recorded, and everything while no list
	 * is set; it does not redraw.
	 */
	public void addTopic(TopicBean topic)
	{
		if (this.topics != null && topic != null)
		{
			if (!this.loadedTopicIds.containsKey(topic.topicid))
			{
				this.loadedTopicIds.put(topic.topicid, null);
				topics.add(topic);
			}
		}
	}

	/**
	 * Must run before the adapter is attached, since getView inflates with the inflater obtained
	 * here. For a non-empty list the id set is cleared and rebuilt from it.
	 */
	public void setTopics(List<TopicBean> topics)
	{
		this.topics = topics;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (this.topics != null && this.topics.size() > 0)
		{
			this.loadedTopicIds.clear();
			for (int i = 0; i < this.topics.size(); i++)
			{
				TopicBean ti = this.topics.get(i);
				if (ti != null)
				{
					if (!this.loadedTopicIds.containsKey(ti.topicid))
					{
						this.loadedTopicIds.put(ti.topicid, null);
					}
				}
			}
		}
	}

	public void setHighlightEnabled(boolean highlightEnabled)
	{
		this.highlightEnabled = highlightEnabled;
	}

	public TopicBean getTopic(int position)
	{
		return topics.get(position);
	}

	/**
	 * Goes through addTopic, so repeats within the incoming list and against existing topics are
	 * dropped.
	 */
	public void addTopics(List<TopicBean> topics)
	{
		if (topics != null && topics.size() > 0 && this.topics != null)
		{
			for (TopicBean tb : topics)
			{
				addTopic(tb);
			}

		}
	}

	public int getCount()
	{
		return topics == null ? 0 : topics.size();
	}

	public Object getItem(int position)
	{
		return getTopic(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		TopicViewHolder3 holder = null;
		// A new view gets a holder with every widget reference, a HomeListItemBean registered for
		// deferred loading and mode-based visibility; a recycled view reuses its tag and none of
		// this repeats.
		if (convertView == null)
		{
			holder = new TopicViewHolder3(this);
			convertView = inflater.inflate(R.layout.phone_ace_item_question, null);

			holder.bountyLayout = convertView.findViewById(R.id.ace_mark_bounty_layout_id);
			holder.titleText = (TextView) convertView.findViewById(R.id.ace_post_title_text_id);
			holder.browseNumberText = (TextView) convertView.findViewById(R.id.ace_post_browse_number_id);
			holder.commentNumberText = (TextView) convertView.findViewById(R.id.ace_post_comment_number_id);
			holder.nicknameText = (TextView) convertView.findViewById(R.id.ace_post_post_nickname_text_id);
			holder.timeText = (TextView) convertView.findViewById(R.id.ace_post_post_time_text_id);
			holder.fromForumText = (TextView) convertView.findViewById(R.id.ace_post_post_from_text_id);
			holder.itemView = convertView.findViewById(R.id.tradelist_item);
			holder.tagText = (TextView) convertView.findViewById(R.id.ace_post_title_tag_id);
			holder.gapLine = convertView.findViewById(R.id.ace_mark_text_gap_line);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.phone_ace_only_home_item_img_id);
			convertView.setTag(holder);

			holder.itemBean = new HomeListItemBean(activity);
			// Records the position of the row this view is first created for.
			holder.itemBean.setPool(executor).setImgviews(new ImageView[] { holder.avatarImage }).setPosition(position);
			this.loadedItems.add(holder.itemBean);

			holder.bountyText = (TextView) convertView.findViewById(R.id.ace_mark_bounty_text_id);
			holder.answerNumberText = (TextView) convertView.findViewById(R.id.ace_mark_text_id_answernum);
			holder.applyModeVisibility();
		} else
		{
			holder = (TopicViewHolder3) convertView.getTag();
		}

		TopicBean info = getTopic(position);
		// Set before applyStatusLabel, which reads holder.topic.
		holder.topic = info;

		// A null topic leaves the recycled view's previous contents and click listener in place.
		if (info != null)
		{

			bindHeadImage(holder, info, position);

			if (TextUtils.isEmpty(info.color))
			{
				holder.titleText.setText(info.title);
			} else
			{
				// With a color name set, the title is wrapped in an HTML font tag using the value
				// MarkupUtils returns and rendered through Html.fromHtml.
				String color = MarkupUtils.colorForName(info.color);
				StringBuilder sb = new StringBuilder();
				sb.append("<font color='").append(color).append("'>").append(info.title).append("</font>");
				Log.v("color", info.color + "==" + color);

				holder.titleText.setText(Html.fromHtml(sb.toString()));
			}

			// 显示悬赏金额
			String bounty = "<font color='#5eb2ff'>" + info.score + "</font>";
			// The bounty score is shown in a fixed color.
			holder.bountyText.setText(Html.fromHtml(bounty));
			// Writes the status label for modes 2 and 3 from the topic just assigned.
			holder.applyStatusLabel();

			// 显示回复时间
			if (info.rlydate <= 0)
			{
				// A reply time of zero or less hides both the time text and its separator line.
				holder.gapLine.setVisibility(View.GONE);
				holder.browseNumberText.setVisibility(View.GONE);
			} else
			{
				holder.gapLine.setVisibility(View.VISIBLE);
				holder.browseNumberText.setVisibility(View.VISIBLE);
				// The stored reply time is divided by 1000 before formatting, e.g. 1500000 becomes
				// 1500.
				String formatTime = CommonUtils.formatRelativeTime(CommonUtils.formatTimestamp(info.rlydate / 1000));
				holder.browseNumberText.setText(formatTime);
			}

			// 显示回答数
			holder.commentNumberText.setText(String.valueOf(info.rlycount) + "人回答");

			// 显示来自&主题
			if (!TextUtils.isEmpty(info.fromforumname))
			{
				holder.fromForumText.setText(info.fromforumname);
			} else
			{
				holder.fromForumText.setText("");
			}

			// 显示发布者昵称
			info.nick = TextUtils.isEmpty(info.nick) ? String.valueOf(info.userid) : info.nick;
			// An empty nickname falls back to the user id and is written back into the topic, so
			// later binds see the fallback too.
			holder.nicknameText.setText(info.nick);
			// 显示发布时间
			if (info.credate <= 0)
			{
				// A creation time of zero or less hides the time field.
				holder.timeText.setVisibility(View.GONE);
			} else
			{
				holder.timeText.setVisibility(View.VISIBLE);
				String formatTime = CommonUtils.formatRelativeTime(CommonUtils.formatTimestamp(info.credate / 1000));
				holder.timeText.setText(formatTime);
			}
			// 标题上的小标签
			boolean isDrawLabel = false;

			// Only the first match gets a title icon, checked in order: tstate 2, istop, isgood,
			// topictype 11, state 102; with none, any icon left from a recycled row is removed.
			if (info.tstate == 2)
			{// 锁定
				CommonUtils.setCompoundDrawable(activity, holder.titleText,
						R.drawable.ace_ico_item_label_lock_img, 1);
				isDrawLabel = true;
			} else if (info.istop > 0)
			{
				CommonUtils.setCompoundDrawable(activity, holder.titleText,
						R.drawable.ace_ico_item_label_ding_img, 1);
				isDrawLabel = true;
			} else if (info.isgood > 0)
			{
				CommonUtils.setCompoundDrawable(activity, holder.titleText,
						R.drawable.ace_ico_item_label_jing_img, 1);
				isDrawLabel = true;
			} else if (info.topictype == 11)
			{ // 最新问答
				CommonUtils.setCompoundDrawable(activity, holder.titleText,
						R.drawable.ace_ico_item_label_new_img, 1);
				isDrawLabel = true;
			} else if (info.state == 102)
			{ // 实力帖
				CommonUtils.setCompoundDrawable(activity, holder.titleText,
						R.drawable.ace_ico_item_label_strength_img, 1);
				isDrawLabel = true;
			} else
			{
				holder.titleText.setCompoundDrawables(null, null, null, null);
			}
			
			Log.v("downcount", "info.downcount"+info.downcount);
			
			 // 资源类型标签
			if (isDrawLabel == false && expertTypeLabels.containsKey(info.topictype)){
			     // Reached only when no title icon was drawn and topictype is one of 101 to 107,
			     // e.g. 102 gets the resource background.
			     holder.tagText.setVisibility(View.VISIBLE);
	             holder.tagText.setText(typeLabels.get(info.topictype));	
				 holder.tagText.setBackgroundResource(R.drawable.gaoshou_bg_post_resources_label);
				}
              // 分类标签
			else if(isDrawLabel == false && typeLabels.containsKey(info.topictype)){
			         // A topictype found only in typeLabels, such as 4, 41, 5 or 81, gets the
			         // category background.
			         holder.tagText.setVisibility(View.VISIBLE);
					 holder.tagText.setText(typeLabels.get(info.topictype));

			         holder.tagText.setBackgroundResource(R.drawable.gaoshou_bg_post_category_label); 
			     
			}
			// 问答标签
			else if(isDrawLabel == false && questionLabels.containsKey(info.cid)){
				// Checked by cid, and only when topictype matched neither map.
				holder.tagText.setVisibility(View.VISIBLE);
				String label = questionLabels.get(info.cid);
				// Bit 0x10 of status appends a suffix: status 0x11 has it, 0x01 does not.
				if ((info.status & 0x10)>0) label+="[结]";
				
	            holder.tagText.setText(label);	
				holder.tagText.setBackgroundResource(R.drawable.gaoshou_bg_post_ask_label); 
				Log.v("null", info.cid + "=======问答贴.........."+info.topictype);
				
		        }
			else
			{
				// Hides any tag left over from a recycled row.
				holder.tagText.setVisibility(View.GONE);				
			}

			// A new listener per bind captures this row's topic and replaces the one set on a
			// previous bind.
			holder.itemView.setOnClickListener(new TopicClickListener3(this, info));
		}

		return convertView;
	}

}
