/*
 * Binds a list of BursaryInBean entries to rows of one shared layout, each row showing an avatar,
 * a formatted time and an HTML-colored line built from the nick or remark plus the score. getView
 * uses the holder pattern. A row is inflated only when no recycled view is offered, its three
 * views are looked up once into a BursaryInViewHolder stored as the view tag, and recycled rows
 * reuse that holder. The adapter reads the caller's list directly, so the list must be non-null
 * and the caller must call notifyDataSetChanged after changing it.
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
import com.solrano.sjgslib.bean.BursaryInBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BursaryInAdapter extends BaseAdapter{
    public Context context;
	public List<BursaryInBean> bursaryIns;
	

	public BursaryInAdapter(Context context,List<BursaryInBean> bursaryIns) {
	    this.bursaryIns = bursaryIns;
	    this.context = context;
	}

	public int getCount() {
	    System.out.println(bursaryIns.size()+"  =getCount.......");
	    return bursaryIns.size();
	    
	}

	public Object getItem(int position) {
	    return bursaryIns.get(position);
	}

	public long getItemId(int position) {
	    // The row index doubles as the item id, so ids shift when entries are inserted or removed.
	    return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
        System.out.println(position+"  getview.......");
        BursaryInViewHolder holder;
        if(convertView!=null){
            holder = (BursaryInViewHolder)convertView.getTag();
        }else{
        	convertView = LayoutInflater.from(context).inflate(R.layout.bwcz_jinku_list_item, null);
            holder = new BursaryInViewHolder(this);
            holder.picView = (ImageView) convertView.findViewById(R.id.bwcz_jinku_list_item_pic_id);
            holder.infoText = (TextView) convertView.findViewById(R.id.bwcz_jinku_list_item_get_id);
            holder.timeText = (TextView) convertView.findViewById(R.id.bwcz_jinku_list_item_time_id);
            convertView.setTag(holder);
        }
        BursaryInBean bursaryIn = ( bursaryIns.get(position));
        
        // A null entry skips all binding, so a recycled row keeps the avatar, time and text it
        // showed before.
        if(bursaryIn!=null){
        	
        	// A non-empty HeadImg is loaded asynchronously with the FACE_LARGE options. Without
        	// one, an entry with no Nick gets the launcher icon and any other entry gets
        	// img_hover1.
        	if (!TextUtils.isEmpty(bursaryIn.HeadImg)) {
				DisplayImageOptions options = ImageOptionsManager.getInstance() 
						.getOptions(OptionType.FACE_LARGE);

				ImageLoader.getInstance().displayImage(bursaryIn.HeadImg,
						holder.picView, options);
			} else if (TextUtils.isEmpty(bursaryIn.Nick)) 
				holder.picView.setImageResource(R.drawable.ic_launcher);
			else holder.picView.setImageResource(R.drawable.img_hover1);
			
			
			
        	CharSequence time = DateFormat
				.format("yyyy-MM-dd kk:mm", bursaryIn.Writetime);
			holder.timeText.setText(time == null ? "" : time.toString());
            
            String title = "";
            // With a Nick, the line is nick, fixed text, score. Without one, Remark takes the
            // nick's place and a non-breaking space separates it from the score. Html.fromHtml
            // turns the font tags into colored spans.
            if(!TextUtils.isEmpty(bursaryIn.Nick)){
            title = "<font color='#FFCC00'>"+bursaryIn.Nick+"</font>"
            		+ "注入<font color='#FFCC00'>"+bursaryIn.Score+"</font>分";
            holder.infoText.setText(Html.fromHtml(title));
            }else{
            	title = "<font color='#FFCC00'>"+bursaryIn.Remark+"</font>"
                		+ "&nbsp;<font color='#FFCC00'>"+bursaryIn.Score+"</font>分";
                holder.infoText.setText(Html.fromHtml(title));
            }
        }
        
        return convertView;
    }
	
	
 
    
}
