/*
 * Binds BursaryOutBean entries to the same row layout BursaryInAdapter uses, showing an avatar, a
 * formatted time and an HTML-colored nick-and-score line. A row is inflated only when no recycled
 * view is offered, and its views are cached in a BursaryOutViewHolder stored as the view tag.
 * Recycled rows reuse that holder. The caller's list is read directly and must be non-null.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.mtbz.util.ImageOptionsManager;
import com.solrano.mtbz.util.ImageOptionsManager.OptionType;
import com.solrano.sjgslib.bean.BursaryOutBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BursaryOutAdapter extends BaseAdapter{
    public Context context;
	public List<BursaryOutBean> bursaryOuts;
	

	public BursaryOutAdapter(Context context,List<BursaryOutBean> bursaryOuts) {
	    this.bursaryOuts = bursaryOuts;
	    this.context = context;
	}

	public int getCount() {
	    System.out.println(bursaryOuts.size()+"  =getCount.......");
	    return bursaryOuts.size();
	    
	}

	public Object getItem(int position) {
	    return bursaryOuts.get(position);
	}

	public long getItemId(int position) {
	    // Position serves as the item id, so ids move when the list changes.
	    return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
        System.out.println(position+"  getview.......");
        BursaryOutViewHolder holder;
        if(convertView!=null){
            holder = (BursaryOutViewHolder)convertView.getTag();
        }else{
        	convertView = LayoutInflater.from(context).inflate(R.layout.bwcz_jinku_list_item, null);
            holder = new BursaryOutViewHolder(this);
            holder.picView = (ImageView) convertView.findViewById(R.id.bwcz_jinku_list_item_pic_id);
            holder.infoText = (TextView) convertView.findViewById(R.id.bwcz_jinku_list_item_get_id);
            holder.timeText = (TextView) convertView.findViewById(R.id.bwcz_jinku_list_item_time_id);
            convertView.setTag(holder);
        }
        BursaryOutBean bursaryOut = (bursaryOuts.get(position));
        // A null entry leaves the recycled row's previous content in place.
        if(bursaryOut!=null){
        	
        	// There is no Nick-based fallback here: any entry without a HeadImg shows img_hover1.
        	if (!TextUtils.isEmpty(bursaryOut.HeadImg)) {
				DisplayImageOptions options = ImageOptionsManager.getInstance() 
						.getOptions(OptionType.FACE_LARGE);

				ImageLoader.getInstance().displayImage(bursaryOut.HeadImg,
						holder.picView, options);
			} else holder.picView.setImageResource(R.drawable.img_hover1);
			
			// Writetime is rendered as year-month-day hour:minute, and a null result becomes an
			// empty string.
			CharSequence time = DateFormat
				.format("yyyy-MM-dd kk:mm", bursaryOut.Writetime);
			holder.timeText.setText(time == null ? "" : time.toString());
            
            // Nick and Score are concatenated as they are, so a null value appears as the text
            // null. The font tags color them once Html.fromHtml parses the string.
            String title = "<font color='#FFCC00'>"+bursaryOut.Nick+"</font>"
            		+ "领取了<font color='#FFCC00'>"+bursaryOut.Score+"</font>分";
            
            
            holder.infoText.setText(Html.fromHtml(title));
        }
        
        return convertView;
    }
	
	
 
    
}
