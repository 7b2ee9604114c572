/*
 * View holder for ReplyAdapter2 rows. getView fills these fields once when a row is inflated,
 * stores the holder as the row's tag, and reads it back whenever the row is recycled.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.mtbz.view.ReplyFloor;

/**
 * 
 *         用于获取当前点评组item的holder
 */
class ReplyItemHolder {
	final ReplyAdapter2 adapter;
	  ReplyItemHolder(ReplyAdapter2 adapter){
		  this.adapter=adapter;
	  }
	
	
    ImageView avatar;
    
    TextView useView;
    
    TextView duanView;

    TextView nicknameView;

    TextView timeView;

    TextView floorView;

    TextView scoreView;

    TextView rankView;

    View replyView;

    View scoreLayout;

    ReplyFloor contentView;

    View picLayout;

    ImageView pic1;

    ImageView pic2;

    ImageView pic3;

   

}
