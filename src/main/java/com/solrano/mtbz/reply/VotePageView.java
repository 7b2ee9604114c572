/*
 * Extends the topic detail presenter with voting: after the shared load, it builds the vote list
 * from voteItems, and the vote button submits the adapter's selected item through VoteTask.
 * VoteResultCallback then raises the local count, sets isVoted and calls buildVoteList(2) to
 * redraw the list as finished.
 */
package com.solrano.mtbz.reply;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.solrano.mtbz.adapter.VoteAdapter;
import com.solrano.mtbz.task.VoteTask;
import com.solrano.sjgslib.bean.TopicVoteBean;
import com.solrano.sjgslib.db.VoteRecordDao;

import java.util.Iterator;

/**
 * 投票页
 */
public class VotePageView extends TopicDetailPresenter {
    
    VoteRecordDao voteStore;
    VoteAdapter voteAdapter;
    
    public VotePageView(Context context) {
        super(context);
        voteAdapter = null;
        voteStore = new VoteRecordDao(this.context);
        // isVoted starts false and is set true by VoteResultCallback after a vote.
        isVoted = false;
    }
    
    void buildVoteList(int mode) {
        // Mode 2 is the rebuild after voting and removes the old item views first; mode 1 is the
        // first build.
        if (mode == 2) {
            voteList.removeViews();
        }
        
        voteAdapter = new VoteAdapter(context);
        voteAdapter.setVotes(voteItems);
        // setFinished receives isVoted, so the list rebuilt after a vote is shown as finished.
        voteAdapter.setFinished(isVoted);
        voteList.setOrientation(LinearLayout.VERTICAL);
        voteList.setAdapterTypeId(2);
        voteList.setVisibility(View.VISIBLE);
        voteList.setAdapter(voteAdapter);
    }
    
    final void submitVote(int itemNo) {
        VoteTask task = new VoteTask(activity);
        task.setQuery(topic.topicid, itemNo, topic.forumid, topic.topictype);
        task.setListener(new VoteResultCallback(this, itemNo)).execute();
    }
    
    final void incrementVoteCount(int itemNo) {
        TopicVoteBean vote;
        if (voteItems != null) {
            for (Iterator<TopicVoteBean> itr = voteItems.iterator(); itr.hasNext(); ) {
                vote = itr.next();
                // Every item with a matching itemno is raised, not just the first, and null
                // entries are skipped.
                if (vote != null && itemNo == vote.itemno) {
                    vote.tnum++;
                }
            }
        }
    }
    
    @Override
    public void loadAll() {
        super.loadAll();
        if (voteItems != null && voteItems.size() > 0) {
            buildVoteList(1);
        } else {
            voteList.setVisibility(View.GONE);
        }
        // voteAdapter is non-null only after buildVoteList has run, and VoteSubmitClickListener
        // reads it when clicked.
        if (voteButton != null && voteAdapter != null) {
            voteButton.setOnClickListener(new VoteSubmitClickListener(this));
        }
    }
}
