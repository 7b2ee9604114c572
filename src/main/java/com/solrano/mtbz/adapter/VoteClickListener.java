/*
 * Forwards a tap on a poll row to VoteAdapter.toggleCheck with the position and option captured at
 * bind time, so the adapter decides which check box ends up checked.
 */
package com.solrano.mtbz.adapter;

import android.view.View;

import com.solrano.sjgslib.bean.TopicVoteBean;

class VoteClickListener implements View.OnClickListener
{

	VoteClickListener(VoteAdapter voteadapter, int i,
			TopicVoteBean topicvotebean)
	{
		adapter = voteadapter;
		position = i;
		vote = topicvotebean;
	}

	public void onClick(View view)
	{
		adapter.toggleCheck(position, vote);
	}

	final VoteAdapter adapter;
	private final int position;
	private final TopicVoteBean vote;
}
