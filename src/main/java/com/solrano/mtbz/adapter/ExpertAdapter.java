/*
 * Shows a list of ExpertBean entries as rows with avatar, name, numeric id and a type label
 * outlined in a colour picked by the expert's type id. Each row's submenu view carries its
 * ExpertBean as tag and gets an ExpertClickListener, which calls back into openUserProfile here to
 * start MyselfOtherAct for that user. Views are recycled through an ExpertViewHolder kept as the
 * row tag.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.common.user.UserInfo;
import com.solrano.forum.MyselfOtherAct;
import com.solrano.forum.R;
import com.solrano.mtbz.util.ImageOptionsManager;
import com.solrano.mtbz.util.ImageOptionsManager.OptionType;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.bean.ExpertBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ExpertAdapter extends BaseAdapter {
    
    /**
     * Must be non-null: getCount calls size() on it without a check.
     */
    private List<ExpertBean> experts;
    /**
     * Used to inflate rows, convert dip sizes and, through openUserProfile, to start the profile
     * activity.
     */
    public Context context;
    
    public ExpertAdapter(Context context,List<ExpertBean> experts){
        this.experts = experts;
        this.context = context;
    }
    
    /**
     * Package-private entry point for ExpertClickListener; the extras userid, nick, avatar and
     * ismyself are the keys the target activity has to look up.
     */
    final void openUserProfile(int userId, String username,
            String avatar) {
        // 当用户自己点击自己头像时，不需要跳转
        if (userId == UserInfo.userId) {
            return;
        }
        
        // 有种头像查看他人主页
        Intent intent = new Intent(context, MyselfOtherAct.class);
        intent.putExtra("userid", userId);
        intent.putExtra("nick", username);
        intent.putExtra("avatar", avatar);
        intent.putExtra("ismyself", false);
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        System.out.println(experts.size()+"  =getCount.......");
        return experts.size();
    }

    @Override
    public Object getItem(int position) {
         return experts.get(position);
    }

    @Override
    public long getItemId(int position) {
         return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ExpertViewHolder holder; 
        System.out.println(position+"  getview.......");
        // A recycled row already carries its holder as tag, set in the else branch below, so the
        // child views are not looked up again.
        if(convertView!=null)
        {
            holder = (ExpertViewHolder) convertView.getTag();
        }
        else{
            convertView = LayoutInflater.from(context).inflate(R.layout.bw_manage_item02, null);
            holder = new ExpertViewHolder(this);
            
            holder.avatar = (ImageView)convertView.findViewById(R.id.bw_magage_item02_tx_id);
            holder.username = (TextView)convertView.findViewById(R.id.bw_magage_item02_yhm_id);
            holder.userId = (TextView)convertView.findViewById(R.id.bw_magage_item02_zh_id);
            holder.typeName = (TextView)convertView.findViewById(R.id.bw_magage_item02_bz_id);
            holder.badge = (TextView)convertView.findViewById(R.id.bw_magage_item02_bj_id);
            holder.submenu = convertView.findViewById(R.id.phone_ace_layout_submenu_id);
            convertView.setTag(holder);
          
        }
        
        // A null entry leaves the recycled row showing whatever it last displayed, because every
        // setter below sits inside the null check.
        ExpertBean expert = experts.get(position);
        
        if(expert!=null)
        {
            // The small face options come from the shared ImageOptionsManager singleton;
            // ImageLoader loads HeadImg into the avatar view asynchronously.
            DisplayImageOptions faceOptions = ImageOptionsManager.getInstance().getOptions(
                    OptionType.FACE_SAMLL);
            ImageLoader.getInstance().displayImage(expert.HeadImg,holder.avatar,faceOptions);
            holder.username.setText(expert.Username);
            // Userid is an int, so appending an empty string turns it into text; passing the int
            // alone to setText would be taken as a string resource id.
            holder.userId.setText(expert.Userid+"");
            holder.typeName.setText(expert.Typename);
            
            // 根据专家元素，设置专家类型文字颜色
            int strokeWidth = CommonUtils.dipToPxInt(context, 1.0F);
            int roundRadius = CommonUtils.dipToPxInt(context, 3.0F);
            int strokeColor = Color.parseColor("#2E3135");
            GradientDrawable gd = new GradientDrawable();// 创建drawable
            // Type ids 1 to 6 each get their own colour; any other id, such as 0 or 7, falls
            // through to the dark default set above. The same colour is then used for both border
            // and text.
            switch (expert.Typeid) {
                case 1:
                    strokeColor = Color.parseColor("#b3d465");
                    break;
                case 2:
                    strokeColor = Color.parseColor("#aa89bd");
                    break;
                case 3:
                    strokeColor = Color.parseColor("#22ac38");
                    break;
                case 4:
                    strokeColor = Color.parseColor("#ff94a0");
                    break;
                case 5:
                    strokeColor = Color.parseColor("#b28850");
                    break;
                case 6:
                    strokeColor = Color.parseColor("#00b7ee");
                    break;
                default:
                    break;
            }
            gd.setCornerRadius(roundRadius);
            gd.setStroke(strokeWidth, strokeColor);
            // A fresh GradientDrawable is built on every bind, so recycled rows never share one
            // background whose stroke another row changed.
            holder.typeName.setBackgroundDrawable(gd);
            holder.typeName.setTextColor(strokeColor);
            
            // The badge is hidden on every bound row, so this adapter never shows it.
            holder.badge.setVisibility(View.GONE);
            holder.submenu.setTag(expert);
            // The expert travels through the view tag set just above, so the listener reads
            // whichever expert the row currently shows.
            holder.submenu.setOnClickListener(new ExpertClickListener(this));
          
            
        }
        return convertView;
    }

}
