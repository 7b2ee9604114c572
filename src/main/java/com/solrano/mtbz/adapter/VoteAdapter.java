/*
 * Lists the options of a poll in one of two layouts chosen by finished. Before the poll ends, each
 * row has a non-clickable check box tagged with the option's itemno; tapping the row reaches
 * toggleCheck through VoteClickListener, which keeps at most one stored box checked, and
 * selectedItemNo reads the choice back. After it ends, each row shows its vote count and a
 * progress bar scaled against the total computed in setVotes. setFinished must be called before
 * rows are created, since the layout is picked only when a view is inflated.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrano.common.util.NumberUtils;
import com.solrano.forum.R;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.bean.TopicVoteBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteAdapter extends BaseAdapter
{

	private Context context;
	private List<TopicVoteBean> votes;
	private LayoutInflater inflater;
	/**
	 * Sum of all option counts, floored at 1, used as each progress bar's maximum.
	 */
	private int totalVotes = 0;
	private boolean finished;
	/**
	 * Check boxes keyed by list position, filled as rows bind in voting mode; toggleCheck and
	 * selectedItemNo work only on boxes stored here.
	 */
	private Map<Integer, CheckBox> checkBoxes;

	public VoteAdapter(Context context)
	{

		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.finished = false;
		this.checkBoxes = new HashMap<Integer, CheckBox>();
	}

	/**
	 * Unchecks every other stored box, then flips the tapped one, so a second tap on the same
	 * option clears the choice.
	 */
	final void toggleCheck(int position, TopicVoteBean bean)
	{

		for (Integer key : this.checkBoxes.keySet())
		{
			CheckBox box = checkBoxes.get(key);
			if (box != null)
			{
				if (box.isChecked() && key != position)
				{
					box.setChecked(false);
				}
			}
		}
		CheckBox box = checkBoxes.get(position);
		if (box != null)
		{
			if (box.isChecked())
			{
				box.setChecked(false);
			} else
			{
				box.setChecked(true);
			}
		}
	}

	/**
	 * 计算选项投票数量总和
	 */
	public int sumVotes()
	{
		// Needs a non-null list; null entries and counts of zero or less are skipped, so counts 3,
		// 0, -1 and 5 sum to 8.
		int votes = 0;
		for (TopicVoteBean bean : this.votes)
		{
			if (bean != null && bean.tnum > 0)
			{
				votes += bean.tnum;
			}
		}
		return votes;
	}

	public TopicVoteBean getVote(int position)
	{
		return this.votes.get(position);
	}

	public void setVotes(List<TopicVoteBean> votes)
	{
		this.votes = votes;
		this.totalVotes = sumVotes();
		// Floors the total at 1 so the bar maximum is never zero; all counts zero gives 1.
		this.totalVotes = this.totalVotes > 0 ? this.totalVotes : 1;
	}

	public void setFinished(boolean finished)
	{
		this.finished = finished;
	}

	/**
	 * Scans stored boxes for a checked one with a tag, converts the tag with NumberUtils.toInt
	 * (fallback 0) and stops at the first positive value; with nothing checked it returns 0.
	 */
	public int selectedItemNo()
	{
		int no = 0;

		for (Integer key : this.checkBoxes.keySet())
		{
			CheckBox box = checkBoxes.get(key);
			if (box != null && box.isChecked() && box.getTag() != null)
			{
				no = NumberUtils.toInt(box.getTag().toString(), 0);
			}
			if (no > 0)
			{
				break;
			}
		}

		return no;
	}

	@Override
	public int getCount()
	{
		return votes == null ? 0 : votes.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getVote(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		VoteViewHolder holder = null;

		// The layout is chosen only on inflation, so changing finished later leaves already
		// created row views in their old layout.
		if (convertView == null)
		{
			holder = new VoteViewHolder(this);
			if (this.finished)
			{
				convertView = inflater.inflate(R.layout.phone_ace_post_vote_item_finish, null);
			} else
			{
				convertView = inflater.inflate(R.layout.phone_ace_post_vote_item_before, null);
			}

			holder.checkBox = (CheckBox) convertView.findViewById(R.id.phone_ace_chk_vote_id);
			holder.contentText = (TextView) convertView.findViewById(R.id.phone_ace_vote_text_id);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.phone_ace_progress_vote_id);
			holder.numberText = (TextView) convertView.findViewById(R.id.phone_ace_vote_number_id);

			convertView.setTag(holder);
		} else
		{
			holder = (VoteViewHolder) convertView.getTag();
		}

		TopicVoteBean bean = this.getVote(position);
		if (bean != null)
		{
			if (this.finished)
			{

				holder.contentText.setText(bean.tcontent);
				holder.numberText.setText(bean.tnum + "投票");

				// Each bar is relative to the total: counts 3 and 1 give a total of 4, so the
				// first bar shows 3 of 4.
				holder.progressBar.setMax(this.totalVotes);
				holder.progressBar.setProgress(bean.tnum);

				// A count of zero or less hides the bar instead of drawing an empty one.
				if (bean.tnum <= 0)
				{
					holder.progressBar.setVisibility(View.GONE);
				} else
				{
					holder.progressBar.setVisibility(View.VISIBLE);
				}

			} else
			{
				// The box itself ignores taps, so only the row's click listener changes it,
				// through toggleCheck.
				holder.checkBox.setClickable(false);
				// This itemno tag is what selectedItemNo later returns.
				holder.checkBox.setTag(bean.itemno);
				checkBoxes.put(position, holder.checkBox);
				holder.contentText.setText(bean.tcontent);
				convertView.setOnClickListener(new VoteClickListener(this, position, bean));
			}
		}

		// Every row gets a 5dp left and top margin, applied even when the option is null.
		int p = (int) CommonUtils.dipToPx(this.context, 5);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(p, p, 0, 0);
		
		convertView.setLayoutParams(layoutParams);

		return convertView;
	}

}
