/*
 * Caches the widgets of one poll row so VoteAdapter can refill a recycled view; the adapter reads
 * the check box only in the voting layout and the count and bar only in the finished one.
 */
package com.solrano.mtbz.adapter;

import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

public class VoteViewHolder
{
	CheckBox checkBox;
	TextView contentText;
	TextView numberText;
	ProgressBar progressBar;
	final VoteAdapter adapter;

	public VoteViewHolder(VoteAdapter voteadapter)
	{
		adapter = voteadapter;
	}
}
