/*
 * Shows ResourceZtBean entries as rows with a picture, title and remark, each opening a resource
 * list when tapped. Each inflated row gets a HomeListItemBean loader set up with the shared
 * executor and the row's ImageView, kept both in its holder and in the loaders list. For an entry
 * with a non-empty pic, getView repoints the row's loader at the current position and URL, but
 * starts it only when autoLoadFirstPage is set. Otherwise loadVisibleItems, called with the
 * ListView, starts the loaders whose positions fall near the visible range.
 */
package com.solrano.mtbz.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.mtbz.bean.HomeListItemBean;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.bean.ResourceZtBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ResourceZtAdapter extends BaseAdapter{
    Activity activity;
	private List<ResourceZtBean> items=null;
	private int iconWidth = 0;
	private float scale = 1.0f;
	private LayoutInflater inflater;
	private int[] itemPadding;
	private List<HomeListItemBean> loaders = new ArrayList<HomeListItemBean>();
    boolean autoLoadFirstPage = false;

    private ExecutorService executor;
	public ResourceZtAdapter(Activity activity,List<ResourceZtBean> items,ExecutorService executor) {
	    this.activity = activity;
		this.items = items;
		inflater=(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 this.executor=executor;
		itemPadding = CommonUtils.getScreenSize((Context) activity);
		// iconWidth holds the intrinsic width of this drawable and stays 0 when the drawable is
		// null.
		Drawable stickFlag = activity.getResources().getDrawable(R.drawable.ace_ico_item_label_ding_img);
		if(stickFlag!=null){
		    iconWidth = stickFlag.getIntrinsicWidth();
		}
	}
	
	public ResourceZtBean getResource(int position){
		return this.items.get(position);
	}
	
	/**
	 * Starts every loader whose last set position lies within two rows of the visible range,
	 * clamped to the list bounds. Example: visible positions 1 to 6 with 10 items give start 0
	 * (1-2=-1, clamped) and end 8; with only 7 items the end becomes 6. Does nothing when the
	 * ListView is null or no row has been inflated yet.
	 */
	public void loadVisibleItems(ListView  listView){
        try{
            if(listView!=null&&loaders.size()>0){
                int start = listView.getFirstVisiblePosition()-2;
                int end = listView.getLastVisiblePosition()+2;
                if(start<0)start = 0;
                if(items!=null&&end>=items.size())end = items.size()-1;
                for(HomeListItemBean loader:loaders){
                    System.out.println("startLoadLimitItems----------------------position-"+loader.position+"  | start "+start+"  end:"+end);
                    if(loader!=null){
                        // Each loader's failure is caught on its own, so one bad load does not
                        // stop the rest. The outer catch covers errors from the ListView calls.
                        try{
                            if(loader.position>=start&&loader.position<=end){
                              System.out.println("startLoadLimitItems-----------------------"+loader.position);
                                loader.startLoadOneItem();
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
	
	
	
	public void setAutoLoadFirstPage(boolean autoLoadFirstPage) {
        this.autoLoadFirstPage = autoLoadFirstPage;
    }
	
	
	
	@Override
	public int getCount() {
		// items may be null, which shows as an empty list.
		return items==null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return getResource(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ResourceZtViewHolder holder;
		if(convertView==null){
			holder = new ResourceZtViewHolder(this);
			convertView = inflater.inflate(R.layout.good_resources_topic_b3_item,null);
			holder.picView = (ImageView)convertView.findViewById(R.id.resources_imgview_psot_pic_id);
			holder.titleText = (TextView)convertView.findViewById(R.id.resources_textview_psot_title_id);
			holder.contentText = (TextView)convertView.findViewById(R.id.resources_textview_psot_content_id);
			holder.topicLayout = convertView.findViewById(R.id.resources_layout_topic_id);
			convertView.setTag(holder);
			
			
			//开始图片下载加载类
            holder.loader=new HomeListItemBean(activity);
            holder.loader.setPool(executor).setImgviews(
                    new ImageView[] { holder.picView})
                    .setPosition(position);
            loaders.add(holder.loader);
           
		}else{
			holder = (ResourceZtViewHolder)convertView.getTag();
		}
		ResourceZtBean resource = getResource(position);
		if(resource!=null){
		    holder.titleText.setText(resource.name);
            holder.contentText.setText(resource.remark);
            
            // The listener is rebuilt on each bind, so a tap refers to the resource now in this
            // row.
            holder.topicLayout.setOnClickListener(new ResourceZtClickListener(ResourceZtAdapter.this,resource));
            // An empty pic shows the default image without touching the loader, so that loader
            // keeps the position and URL from its previous bind.
            if(TextUtils.isEmpty(resource.pic)){
                holder.picView.setImageResource(R.drawable.picture_default_small_img);
            }else{
                HomeListItemBean homeListItemBean = holder.loader;
                homeListItemBean.setPosition(position)
                .setUrls(new String[]{resource.pic})
                .clearInitialBitmap();
                
                
                System.out.println("设置imgaview    homeListItemBean："+resource.pic+"| autoLoadFirstPageImgs:"+autoLoadFirstPage);
                /******开始图片下载加载操作***********/
                if(autoLoadFirstPage){
                    homeListItemBean.startLoadOneItem();
                    System.out.println("设置imgaview    第一页开始load："+resource.pic);
                }
            }
		}
		return convertView;
	}

	
	


}
