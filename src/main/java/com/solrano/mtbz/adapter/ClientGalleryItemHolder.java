/*
 * Caches the name and logo views of a gallery row and fills them from the ClientListBean that
 * gallery.getClient returns for a position. The constructor looks up the views once. bind is then
 * called for each position the row shows, and clientItem keeps the last bound bean for other code
 * to read.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.mtbz.net.bean.ClientListBean;
import com.solrano.mtbz.util.ImageOptionsManager;
import com.solrano.mtbz.util.ImageOptionsManager.OptionType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ClientGalleryItemHolder {
    final ClientListAdapter gallery;
    TextView nameText;
    ImageView logoView;
    public ClientListBean clientItem;
    
    public ClientGalleryItemHolder(ClientListAdapter gallery,View view) {
        this.gallery = gallery;
        // With a null view both view fields stay null, so bind is only usable on holders built
        // from a real view.
        if(view!=null){
            this.nameText = (TextView)view.findViewById(R.id.community_solrano_app_gallery_item_text_id);
            this.logoView = (ImageView)view.findViewById(R.id.community_solrano_app_gallery_item_img_id);
        }
    }
    final void bind(int position){
        this.clientItem = gallery.getClient(position);
        if(clientItem!=null){
            DisplayImageOptions options = ImageOptionsManager.getInstance()
                    .getOptions(OptionType.DEFALT);
            ImageLoader.getInstance().displayImage(clientItem.logo, logoView,options);
            
            nameText.setText(clientItem.clientname);
            
        }
    }

}
