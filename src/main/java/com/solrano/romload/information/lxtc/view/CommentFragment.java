/*
 * Comment page for one ROM. onCreateView builds a list with a placeholder text and starts a
 * romcomment request for the first 20 comments of the romid argument. onLoaded turns the parsed
 * CommentList into one text line per comment. The empty view first reads loading, then shows
 * failure or no comments depending on the reply.
 */
package com.solrano.romload.information.lxtc.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.mtbz.net.BaseJsonBean;
import com.solrano.romload.information.lxtc.util.AppUtil;
import com.solrano.romload.information.lxtc.util.ContentCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * rom评论页
 */
public class CommentFragment extends Fragment implements ContentCallback<CommentFragment.CommentList> {

	private ListView listView;
	private TextView emptyView;

	/**
	 * @param detailId 详情id
	 * @param romId romid, 按它读取评论
	 */
	public static CommentFragment newInstance(int detailId, int romId) {
		// The ids go into the arguments bundle so they survive when the system recreates the
		// fragment; only romid is read in this class.
		CommentFragment fragment = new CommentFragment();
		Bundle args = new Bundle();
		args.putInt("detailid", detailId);
		args.putInt("romid", romId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = new FrameLayout(getActivity());
		listView = new ListView(getActivity());
		emptyView = new TextView(getActivity());
		emptyView.setText("正在读取评论...");
		root.addView(listView);
		root.addView(emptyView);
		// The list shows emptyView for as long as its adapter has no rows.
		listView.setEmptyView(emptyView);
		// The request starts on every view creation, so each time the view is rebuilt the comments
		// are fetched again.
		AppUtil.loadJson("romcomment", "romid=" + getArguments().getInt("romid") + "&page=1&pagesize=20",
				new CommentList(), this);
		return root;
	}

	@Override
	public void onLoaded(CommentList data) {
		// The reply can arrive after the fragment is detached; getActivity is then null and the
		// result is dropped.
		if (getActivity() == null || listView == null) {
			return;
		}
		List<String> lines = new ArrayList<String>();
		if (data != null && data.errortype == 0 && data.list != null) {
			for (Comment c : data.list) {
				// Example: nick A, content hi and addtime 10:00 give "A：hi" with "10:00" on the
				// next line.
				lines.add(c.nick + "：" + c.content + "\n" + c.addtime);
			}
		}
		// This text only shows when lines is empty. A null reply or an errortype above 0 means
		// failure; anything else, including a null list, means no comments.
		emptyView.setText(data == null || data.errortype > 0 ? "读取评论失败" : "暂时没有评论");
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, lines));
	}

	/** 评论列表 */
	static class CommentList extends BaseJsonBean {
		private static final long serialVersionUID = 1L;
		/**
		 * A null list and an empty list both end up as zero rows.
		 */
		List<Comment> list;
	}

	/** 一条评论 */
	static class Comment {
		String nick;
		String content;
		String addtime;
	}
}
