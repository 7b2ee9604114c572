/*
 * Holds the views of one client list row and fills them from a ClientListBean fetched by index.
 * The constructor looks up the row's views and attaches the adapter's shared click listeners:
 * topClickListener on the whole row and bottomClickListener on the download button. bind then
 * copies the client's name, description and logo into them. When convertView is null the
 * constructor returns early and the view fields stay null, so bind must only be called on a holder
 * built from a real row view.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.mtbz.net.bean.ClientListBean;
import com.solrano.mtbz.util.ImageOptionsManager;
import com.solrano.mtbz.util.ImageOptionsManager.OptionType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ClientItemHolder {

	final SolranoAppAdapter adapter;

	ImageView logoView;
	TextView nameText;
	TextView descText;
	ImageView newTagView;
	Button downloadButton;
	ClientListBean clientBean;

	public ClientItemHolder(SolranoAppAdapter adapter, View convertView) {
		this.adapter = adapter;
		
		if (convertView == null) {
			return;
		}
		descText = (TextView) convertView
				.findViewById(R.id.community_my_topic_list_item_des_text_id);

		logoView = (ImageView) convertView
				.findViewById(R.id.community_my_topic_list_item_img_id);
		newTagView = (ImageView) convertView
				.findViewById(R.id.community_my_topic_list_item_newtag_id);

		nameText = (TextView) convertView
				.findViewById(R.id.community_my_topic_list_item_text_id);

		downloadButton = (Button) convertView
				.findViewById(R.id.community_my_topic_list_item_downdload_id);

		convertView.setOnClickListener(adapter.topClickListener);
		downloadButton.setOnClickListener(adapter.bottomClickListener);
	}

	final void bind(int index) {
		clientBean = adapter.getClient(index);
		if (clientBean == null) {
			return;
		}
		// The bean goes onto the button's tag because one bottomClickListener instance serves
		// every row, and the tag is how it can tell which client was tapped.
		downloadButton.setTag(clientBean);
		nameText.setText(clientBean.clientname);

		descText.setText(clientBean.desc);
		DisplayImageOptions options = ImageOptionsManager.getInstance().getOptions(OptionType.DEFALT);
		ImageLoader.getInstance().displayImage(clientBean.logo, logoView, options);
		
	}

}
