/*
 * Feeds a ranked list of GoodexUserBean entries to a ListView, each row showing a rank number,
 * nick, upload count and avatar, and opening a resource list when tapped. Users arrive through
 * addUsers, which appends to the existing list. Each inflated row gets a HomeListItemBean loader
 * set up with the shared executor and the row's ImageView, kept in the holder and in the loaders
 * list. On each bind, a user with a non-empty headimg has the row's loader repointed at the
 * current position and URL. Loading starts inside getView only when autoLoadFirstPage is set.
 */
package com.solrano.mtbz.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.mtbz.bean.HomeListItemBean;
import com.solrano.sjgslib.bean.GoodexUserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class GoodexUserAdapter extends BaseAdapter{
    Activity activity;
	private List<GoodexUserBean> users=null;
	private float scale = 1.0f;
	private LayoutInflater inflater;
	private List<HomeListItemBean> loaders = new ArrayList<HomeListItemBean>();
    boolean autoLoadFirstPage = false;

    private ExecutorService executor;
    
	
	public GoodexUserAdapter(Activity activity,ExecutorService executor) {
	    this.activity = activity;
	    inflater=(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     this.executor=executor;
	}
	
	/**
	 * Appends rather than replaces, so repeated calls accumulate pages. The argument must be
	 * non-null, and the caller must notify the ListView afterwards.
	 */
	public void addUsers(List<GoodexUserBean> users){
		if(this.users==null)this.users = new ArrayList<GoodexUserBean>();
		this.users.addAll(users);
	}
	
	
	
	public void setAutoLoadFirstPage(boolean autoLoadFirstPage) {
        this.autoLoadFirstPage = autoLoadFirstPage;
    }
	
	
	
	@Override
	public int getCount() {
		// users stays null until the first addUsers call, and that state is reported as an empty
		// list.
		return users==null?0:users.size();
	}

	@Override
	public Object getItem(int position) {
		return this.users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodexViewHolder holder;
		if(convertView==null){
			holder = new GoodexViewHolder(this);
			convertView = inflater.inflate(R.layout.good_resources_intelligent_top_b5_item,null);
			holder.picView = (ImageView)convertView.findViewById(R.id.resources_imgview_psot_pic_id);
			holder.nickText = (TextView)convertView.findViewById(R.id.resources_intelligent_name_id);
			holder.updateCountText = (TextView)convertView.findViewById(R.id.resources_ntelligent_update_number_id);
			holder.itemLayout = convertView.findViewById(R.id.resources_layout_intelligent_id);
			holder.rankText = (TextView)convertView.findViewById(R.id.resources_textview_top_id_pm);
			convertView.setTag(holder);
			
			
			//开始图片下载加载类
            holder.loader=new HomeListItemBean(activity);
            holder.loader.setPool(executor).setImgviews(
                    new ImageView[] { holder.picView})
                    .setPosition(position);
            loaders.add(holder.loader);
           
		}else{
			holder = (GoodexViewHolder)convertView.getTag();
		}
		GoodexUserBean user = (GoodexUserBean)getItem(position);
		if(user!=null){
		    // Rank is position plus one, and positions 0 to 2 get the top background. For example,
		    // position 2 shows 3 with the top background and position 3 shows 4 with the other
		    // one.
		    holder.rankText.setText(""+(position+1));
		    if(position<3){
		        holder.rankText.setBackgroundResource(R.drawable.resourace_bg_top_number);
		    }else{
		        holder.rankText.setBackgroundResource(R.drawable.resourace_bg_top_numberother);
		    }
		    
		    holder.nickText.setText(user.nick);
		    holder.updateCountText.setText("上传资源: "+user.sourcenum);
		    // A new listener is made on every bind, so a tap always refers to the user now shown
		    // in this row.
		    holder.itemLayout.setOnClickListener(new GoodexUserClickListener(GoodexUserAdapter.this,user));
		    if(TextUtils.isEmpty(user.headimg)){
                holder.picView.setImageResource(R.drawable.picture_default_small_img);
            }else{
            	// The recycled row's loader is repointed at this position and URL, and its earlier
            	// bitmap is cleared before any load.
            	HomeListItemBean homeListItemBean = holder.loader;
                homeListItemBean.setPosition(position)
                .setUrls(new String[]{user.headimg})
                .clearInitialBitmap();
                
                
                System.out.println("设置imgaview    homeListItemBean："+user.headimg+"| autoLoadFirstPageImgs:"+autoLoadFirstPage);
                /******开始图片下载加载操作***********/
                if(autoLoadFirstPage){
                    homeListItemBean.startLoadOneItem();
                    System.out.println("设置imgaview    第一页开始load："+user.headimg);
                }
            }
		    
		    
		    
		}
		return convertView;
	}
	
	

	
	


}
