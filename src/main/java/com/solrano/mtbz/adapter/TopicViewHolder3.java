/*
 * Holds the widgets of one question row and adapts them to the adapter's mode. applyModeVisibility
 * runs once when the row view is created and hides widgets per mode; applyStatusLabel runs on
 * every bind and, in modes 2 and 3, writes a status text and icon into answerNumberText according
 * to topic.tstate. Other modes leave that view as the layout defines it.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.mtbz.bean.HomeListItemBean;
import com.solrano.sjgslib.bean.TopicBean;

final class TopicViewHolder3
{
	final TopicListAdapter3 adapter;

	TopicViewHolder3(TopicListAdapter3 topiclistadapter2)
	{
		adapter = topiclistadapter2;
	}

	/**
	 * Only hides widgets, except that mode 1 may show the bounty layout; nothing hidden here is
	 * shown again, so a row view keeps this setup, and modes other than 1 to 4 change nothing.
	 */
	final void applyModeVisibility()
	{
		if (adapter.mode == 1)
		{ // 最新通知
			answerNumberText.setVisibility(View.GONE);
			browseNumberText.setVisibility(View.GONE);
			gapLine.setVisibility(View.GONE);
			if(adapter.listStyle == 1)
				bountyLayout.setVisibility(View.GONE);
			else 
				bountyLayout.setVisibility(View.VISIBLE);

		} else if (adapter.mode == 2)
		{ // 我的提问
			bountyLayout.setVisibility(View.GONE);
			commentNumberText.setVisibility(View.GONE);
			gapLine.setVisibility(View.GONE);
		} else if (adapter.mode == 3)
		{ // 我的回答
			bountyLayout.setVisibility(View.GONE);
		} else if (adapter.mode == 4)
		{ // 我的关注
			answerNumberText.setVisibility(View.GONE);
			browseNumberText.setVisibility(View.GONE);
			bountyLayout.setVisibility(View.GONE);
			gapLine.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets a string resource and a left icon at intrinsic size; failures while doing so are
	 * ignored so the row still binds.
	 */
	private void setLabel(TextView t, int img, int title)
	{
		try
		{
			t.setText(title);
			t.setCompoundDrawablesWithIntrinsicBounds(img, 0, 0, 0);
		} catch (Exception e)
		{
			return;
		} catch (OutOfMemoryError e)
		{
		}
	}

	final void applyStatusLabel()
	{
		// Mode 2: tstate 0 and 1 get different texts with the same icon, and any other tstate
		// hides the view. Mode 3: tstate 1 and every other value get different icons and texts.
		if (topic != null)
		{
			if (adapter.mode == 2)
			{ // 我的提问
				if (topic.tstate == 0)
					setLabel(answerNumberText,
							R.drawable.ico_no_solve, R.string.sjgs_wait_pingding);
				else if (topic.tstate == 1)
					setLabel(answerNumberText,
							R.drawable.ico_no_solve, R.string.sjgs_solve_finish);
				else
					answerNumberText.setVisibility(View.GONE);
			} else if (adapter.mode == 3)
			{ // 我的回答
				if (topic.tstate == 1)
					setLabel(answerNumberText,
							R.drawable.ico_have_solved, R.string.sjgs_solve_finish);
				else
					setLabel(answerNumberText,
							R.drawable.ico_no_solve, R.string.sjgs_un_solve);
			}
		}
	}

	TopicBean topic;
	View itemView;
	View bountyLayout;
	View gapLine;
	TextView bountyText;
	ImageView avatarImage;
	TextView fromForumText;
	TextView tagText;
	TextView titleText;
	TextView commentNumberText;
	TextView nicknameText;
	TextView timeText;
	TextView browseNumberText;
	TextView answerNumberText;
	HomeListItemBean itemBean;
}
