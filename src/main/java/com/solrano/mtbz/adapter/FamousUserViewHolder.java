/*
 * Holds the views of one ranked-user row and fills them for a given user and position. It uses a
 * medal-style rank view for the top three and a plain number view for the rest. The row's image
 * loader is created once and added to the adapter's items, so the adapter can later start loads
 * for rows near the visible range. Row clicks go to a UserClickListener, which reads the user
 * stored here by bind.
 */
package com.solrano.mtbz.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.mtbz.bean.HomeListItemBean;
import com.solrano.sjgslib.bean.PhoneUserTopBean;

class FamousUserViewHolder {
	final FamousUserAdapter owner;
	TextView answerNum, nick, rank, rankNum2;
	ImageView head;
	PhoneUserTopBean user;
	int position;

	HomeListItemBean loader;

	public FamousUserViewHolder(final FamousUserAdapter owner, View convertView) {
		this.owner = owner;

		answerNum = (TextView) convertView
				.findViewById(R.id.sjgs_quest_famous_answer_num_text);
		nick = (TextView) convertView
				.findViewById(R.id.sjgs_quest_famous_nick_text);
		rank = (TextView) convertView
				.findViewById(R.id.sjgs_quest_famous_num_text);
		rankNum2 = (TextView) convertView
				.findViewById(R.id.sjgs_quest_famous_num_text_2);
		head = (ImageView) convertView
				.findViewById(R.id.sjgs_quest_famous_head_img);

		loader = new HomeListItemBean(owner.activity);
		// position is still 0 at this point; bind sets the real position on each call.
		loader.setPool(owner.executor).setImgviews(new ImageView[] { head })
				.setPosition(position);

		owner.items.add(loader);

		convertView.setOnClickListener(new UserClickListener(this));

	}

	public void bind(final PhoneUserTopBean user, int position) {
		this.user = user;
		this.position = position;

		nick.setText((user == null) ? "" : user.nick);
		answerNum.setText((user == null) ? "" : user.score + "");

		// Positions are zero-based and the rank shown is position + 1, e.g. position 4 shows "5"
		// in rankNum2 while the medal view is hidden.
		if (position > 2) {
			rankNum2.setText((position + 1) + "");
			rank.setVisibility(View.INVISIBLE);
			rankNum2.setVisibility(View.VISIBLE);
		} else if (position == 0) {
			rank.setText((position + 1) + "");
			rank.setVisibility(View.VISIBLE);
			rankNum2.setVisibility(View.INVISIBLE);

			// A failed background load, including running out of memory, is ignored and leaves the
			// text rank in place.
			try {
				rank.setBackgroundResource(R.drawable.famouser_ico_no1);
			} catch (Exception | OutOfMemoryError e) {
			}
		} else if (position == 1) {
			rank.setText((position + 1) + "");
			rank.setVisibility(View.VISIBLE);
			rankNum2.setVisibility(View.INVISIBLE);

			try {
				rank.setBackgroundResource(R.drawable.famouser_ico_no2);
			} catch (Exception | OutOfMemoryError e) {
			}
		} else if (position == 2) {

			rank.setText((position + 1) + "");
			rank.setVisibility(View.VISIBLE);
			rankNum2.setVisibility(View.INVISIBLE);

			try {
				rank.setBackgroundResource(R.drawable.famouser_ico_no3);
			} catch (Exception | OutOfMemoryError e) {
			}
		}

		try {
			// With no avatar URL the loader gets an empty URL list and the default picture is set,
			// so a recycled row does not keep the previous user's avatar.
			if (user == null || TextUtils.isEmpty(user.headimg)) {
				loader.setPosition(position).setUrls(new String[0]);
				this.head.setImageResource(R.drawable.picture_default_small_img);
			} else {
				// Clears the loader's initial bitmap before the new URL loads; the load starts
				// here only when the adapter's loadImages is set, otherwise loadVisibleImages
				// starts it.
				loader.setPosition(position).setUrls(new String[] { user.headimg })
						.clearInitialBitmap();
				if (owner.loadImages)
					loader.startLoadOneItem();

			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
	}
}
