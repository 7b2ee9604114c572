/*
 * Binds TopicBean entries in one of two row shapes chosen by viewType: 1 and 6 show only a title,
 * any other value shows a full row with avatar, forum, nickname, score, download count and time.
 * Every full row inflated gets a HomeListItemBean that loads its avatar on the given
 * ExecutorService; these beans are collected in items so loadVisibleItems can start loading only
 * rows near the visible range. During getView a load starts only when setAutoLoad(true) was
 * called. Each row's click goes to a TopicClickListener holding its topic.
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

import com.solrano.forum.R;
import com.solrano.mtbz.bean.HomeListItemBean;
import com.solrano.mtbz.util.MarkupUtils;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.bean.TopicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class TopicListAdapter extends BaseAdapter {
	Activity activity;
	private List<TopicBean> topics = null;
	private LayoutInflater inflater;
	private Map<Integer, Object> viewCache;
	private float scale = 1f;
	/**
	 * Grows by one bean per full row view inflated, never per bind, so its size follows the number
	 * of row views created, not the number of topics.
	 */
	private List<HomeListItemBean> items = new ArrayList<HomeListItemBean>();
	private ExecutorService executor;
	int viewType;
	boolean autoLoad = false;

	public TopicListAdapter(Activity context, List<TopicBean> topics,
			ExecutorService executor) {
		this.activity = context;
		this.topics = topics;
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.executor = executor;
		this.viewCache = new HashMap<Integer, Object>();
	}

	/**
	 * Expects a non-null list and a position below getCount(); getCount reports 0 for a null list,
	 * so the list view asks for no rows then.
	 */
	@SuppressWarnings("unchecked")
	public TopicBean getTopic(int position) {
		return (TopicBean) this.topics.get(position);
	}

	/**
	 * Starts loading only beans whose current position is near the screen; with no full rows
	 * inflated yet, or a null list view, it does nothing.
	 */
	public void loadVisibleItems(ListView listview) {
		try {
			if (listview != null && items.size() > 0) {
				// 可见区域上下各多加载两项作为缓冲
				int viewBufferCount = 2;
				int start = listview.getFirstVisiblePosition() - viewBufferCount;
				int end = listview.getLastVisiblePosition() + viewBufferCount;
				// Example: first visible 0 and last 5 give -2 and 7; start clamps to 0, and with 6
				// topics end clamps to 5, so beans at positions 0 to 5 load.
				start = (start < 0) ? 0 : start;
				if (topics!=null&&end >= topics.size()) {
					end = topics.size() - 1;
				}
				for (HomeListItemBean temp : items) {
					System.out.println("startLoadLimitItems----------------------position-"
							+ temp.position
							+ "  | start " + start + "  end:" + end);
					if (temp != null) {
						try {
							if (temp.position < start || temp.position > end) {

							} else {
								System.out.println("startLoadLimitItems-----------------------"
										+ temp.position);
								// A failure in one bean is printed and skipped, so the remaining
								// beans still get their load started.
								temp.startLoadOneItem();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @param autoload 在getview 时就主动加载图片
	 */
	public void setAutoLoad(boolean autoload)
	{
		this.autoLoad=autoload;
	}
	
	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	@Override
	public int getCount() {
		return topics == null ? 0 : topics.size();
	}

	@Override
	public Object getItem(int position) {
		return getTopic(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder2 holder;
		// The title-only layout fills just title and itemLayout; only the full-row branch creates
		// a HomeListItemBean and adds it to items.
		if (viewType == 1 || viewType == 6) {
			if (convertView == null) {
				holder = new TopicViewHolder2(this);
				convertView = this.inflater.inflate(R.layout.good_resources_his_b5_item_simple, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.ace_post_title_text_id);
				holder.itemLayout=(View)convertView
				.findViewById(R.id.resources_layout_topic_id);
				convertView.setTag(holder);
			} else {

				holder = (TopicViewHolder2) convertView.getTag();
			}
		} else {
			if (convertView == null) {
				holder = new TopicViewHolder2(this);
				convertView = this.inflater.inflate(
						R.layout.good_resources_his_b5_item, null);
				holder.forumName = (TextView) convertView
						.findViewById(R.id.ace_post_post_forum_text_id);
				holder.nick = (TextView) convertView
						.findViewById(R.id.ace_post_post_nickname_text_id);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.phone_ace_only_home_item_img_id);
				holder.score = (TextView) convertView
						.findViewById(R.id.ace_fen1);
				holder.scoreDecimal = (TextView) convertView
						.findViewById(R.id.ace_fen2);
				holder.downCount = (TextView) convertView
						.findViewById(R.id.ace_post_comment_number_id);
				holder.createTime = (TextView) convertView
						.findViewById(R.id.ace_post_post_time_text_id);
				holder.item = new HomeListItemBean(this.activity);
				// The bean is tied to the executor and this row's avatar view once; its position
				// is overwritten on each bind below.
				holder.item.setPool(this.executor)
						.setImgviews(new ImageView[] { holder.avatar })
						.setPosition(position);
				items.add(holder.item);

				holder.title = (TextView) convertView
						.findViewById(R.id.ace_post_title_text_id);
				holder.itemLayout=(View)convertView
				.findViewById(R.id.resources_layout_topic_id);
				convertView.setTag(holder);
			} else {

				holder = (TopicViewHolder2) convertView.getTag();
			}
		}

		TopicBean info = getTopic(position);
		if (info != null && holder != null) {

			if (viewType != 1 && viewType != 6) {
				HomeListItemBean item = holder.item;
				
           Log.v("headimg", "info.headimg"+info.headimg);
				
				if (TextUtils.isEmpty(info.headimg)) {
						holder.avatar
								.setImageResource(R.drawable.picture_default_small_img);
			
				} else {
					if (item != null) {
						// Refreshing the position on every bind is what lets loadVisibleItems
						// match a recycled row to the topic it now shows.
						item.setPosition(position)
								.setUrls(new String[] { info.headimg })
								.clearInitialBitmap();
						if(this.autoLoad)
							item.startLoadOneItem();
					}
				}
				if (holder.nick != null&&!TextUtils.isEmpty(info.nick))
					holder.nick.setText(info.nick);
				if (holder.forumName != null)
					holder.forumName.setText(info.forumname);
				if (holder.downCount != null)
					holder.downCount.setText(info.downcount + "次下载");

				if (holder.score != null && holder.scoreDecimal != null) {
					// A two-part result such as {"4","5"} shows "4" and ".5分"; a null result hides
					// both views with GONE so no empty score takes space.
					String floatResults[] = MarkupUtils.splitFloatParts(
							info.actscore);
					if (floatResults != null) {
						holder.score.setText(floatResults[0]);
						holder.scoreDecimal.setText("." + floatResults[1]
								+ "分");
						holder.score.setVisibility(View.VISIBLE);
						holder.scoreDecimal.setVisibility(View.VISIBLE);
					} else {
						holder.score.setVisibility(View.GONE);
						holder.scoreDecimal.setVisibility(View.GONE);
					}
				}
				if (holder.createTime != null) {
					holder.createTime.setVisibility(View.VISIBLE);
					// VISIBLE is set first so a row hidden on an earlier bind shows again. Reply
					// time wins: both values <= 0 hide the time, only rlydate <= 0 uses credate,
					// otherwise rlydate is used; the chosen value is divided by 1000 before
					// formatting.
					if (info.credate <= 0 && info.rlydate <= 0) {
						holder.createTime.setVisibility(View.GONE);
					} else if (info.rlydate <= 0) {
						holder.createTime
								.setText(CommonUtils.formatRelativeTime(CommonUtils
										.formatTimestamp(info.credate / 1000)));
					} else {
						holder.createTime
								.setText(CommonUtils.formatRelativeTime(CommonUtils
										.formatTimestamp(info.rlydate / 1000)));
					}
				}

			}
			Log.v("headimg", "info.nick"+info.nick+"   actscore:"+info.actscore+"  --info.downcount: "+info.downcount
					+" --  info.credate:"+info.credate+"   info.rlydate:"+info.rlydate);
			
			// A non-empty color is mapped through MarkupUtils.colorForName and wrapped as a font
			// tag around the title; Html.fromHtml then also renders any markup inside the title.
			if(TextUtils.isEmpty(info.color))
			{
				holder.title.setText(info.title);
			}else{
				String color=	MarkupUtils.colorForName(info.color);
				StringBuilder builder=	new StringBuilder();
				builder.append("<font color='")
                .append(color)
                .append("'>")
                .append(info.title)
                .append("</font>");
				
				Log.v("color", info.color+"=="+color);
				holder.title.setText(Html.fromHtml(builder.toString()));
			}
			// A new listener per bind carries this topic, so a recycled row opens the topic it now
			// shows.
			holder.itemLayout
			.setOnClickListener(new TopicClickListener(this, info));
		}

		return convertView;
	}
	
	
}
