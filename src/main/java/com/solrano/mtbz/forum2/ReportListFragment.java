/*
 * Displays a paged list of TopicInformBean items in a ListView built in code, fetched 20 at a time
 * through InformListTask. onCreateView creates the list, a ReportAdapter over the shared informs
 * list and a loading footer, attaches click and scroll listeners holding this fragment, then
 * starts a first-page load. Each load passes its results to an InformListResultHandler for this
 * fragment. The type and forumId values are kept in the saved-state Bundle so they survive
 * recreation.
 */
package com.solrano.mtbz.forum2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solrano.lexunspecalwindow.customerview.BottomLinearLayout;
import com.solrano.forum.BWManagerReportAct;
import com.solrano.forum.R;
import com.solrano.mtbz.adapter.ReportAdapter;
import com.solrano.mtbz.task.InformListTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicInformBean;

import java.util.ArrayList;
import java.util.List;

public class ReportListFragment extends Fragment {

	/**
	 * Used as the adapter mode and sent to the task through setPageNo.
	 */
	int type = 0;
	
	/**
	 * Sent to the task through setUserId.
	 */
	private int forumId = 0;
	
	ListView listView;
	
	ReportAdapter adapter;
	
	BottomLinearLayout footer;
	
	/**
	 * Same list instance the adapter is built on, so its size drives the next-page number.
	 */
	List<TopicInformBean> informs = new ArrayList<TopicInformBean>();
	
	/**
	 * Set to true each time a request is started here.
	 */
	boolean loading = false;
	
	/** 系统重建时用; type 和 forumId 从保存的状态读回 */
	public ReportListFragment()
	{
	}

	public ReportListFragment(int _type, int forumId)
	{
		super();
		this.type = _type;
		this.forumId = forumId;
	}
	
	void loadInforms(boolean refresh)
	{
		// Creates a fresh task per call; 40 loaded items gives the value ceil(40/20)+1 = 3 for
		// setSortOrder, a refresh always gives 1.
		InformListTask informListTask = new InformListTask(this.getActivity());
		informListTask.setContext(this.getActivity());
		// 刷新时取第1页，否则取下一页（每页20条）
		informListTask.setSortOrder(refresh ? 1 : (int)(Math.ceil((double)informs.size() / 20.0) + 1));
		informListTask.setPageSize(20);
		informListTask.setUserId(forumId);
		informListTask.setPageNo(type);
		informListTask.setListener(new InformListResultHandler(this, refresh));
		informListTask.execute();
		loading = true;
		// A refresh hides the footer and shows a blocking loading toast, while a next-page load
		// shows the footer instead.
		if (refresh) {
			CommonUtils.hideView(listView, footer);
			
			ToastUtil.showLoading(getActivity(), "waiting...");
		} else {
			CommonUtils.showView(listView, footer);
		}
	}
	
	/**
	 * Returns null when lv is null or inflating and attaching the footer throws, since the
	 * exception is swallowed; callers must accept a null footer.
	 */
	public BottomLinearLayout addFooter(ListView lv)
	{
		if(lv == null)
		return null;
		BottomLinearLayout footer = null;
		try
		{
			LayoutInflater inflater = (LayoutInflater) this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			footer = (BottomLinearLayout) inflater.inflate(R.layout.flea_market_loading, null);
			footer.setListener(null);
			lv.addFooterView(footer);
		}
		catch (Exception ex)
		{
		}
		return footer;
	}
	
	public void refresh()
	{
		loadInforms(true);
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK with request code 1 and a true "refresh" extra does anything; the host
        // activity must be a BWManagerReportAct or the cast throws.
        switch (resultCode)
        {
            case Activity.RESULT_OK:
                switch (requestCode)
                {
                    case 1:
                        if(data != null)
                        {
                            boolean refresh = data.getBooleanExtra("refresh", false);
                            if(refresh)
                            {
                            	BWManagerReportAct act = (BWManagerReportAct)this.getActivity();
                            	if(act != null)
                            	{
	                            	act.refreshFragments();
                            	}
                            }
                        }
                    break;
                    default:
                    break;
                }
            break;
            default:
            break;
        }
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keys "type" and "forumid" must match those written in onSaveInstanceState.
		if (savedInstanceState != null) {
			type = savedInstanceState.getInt("type");
			forumId = savedInstanceState.getInt("forumid");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("type", type);
		outState.putInt("forumid", forumId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		listView = new ListView(getActivity());
		listView.setDivider(null);
		adapter = new ReportAdapter(getActivity(), informs);
		adapter.setMode(type);
		
		// The footer is added before setAdapter, the order ListView requires for footer views on
		// older Android releases.
		footer = addFooter(listView);
		
		adapter.setItemClickListener(new ReportItemClickListener(this));
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ReportScrollListener(this));
		
		
		
		// Every view creation starts a new first-page load.
		loadInforms(true);
		
		return listView;
	}
}
