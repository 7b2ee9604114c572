/*
 * Lets the user report a topic: the topic arrives as the serialized "topic" extra, two popup lists
 * pick a report category and a report recipient, and the head finish button sends the typed reason
 * through a TopicOperationTask. onCreate runs initViews, then setupData, then bindListeners, so
 * the views are found before the lists are filled. Each popup is built on its first tap and kept
 * for reuse. The chosen ids are held in selectedReportType and selectedReportTarget and are read
 * only when the report is submitted.
 */
package com.solrano.forum;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrano.mtbz.adapter.ArticleTypeAdapter;
import com.solrano.mtbz.task.TopicOperationTask;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sendtopic.bean.ArticleType;
import com.solrano.sjgslib.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

// 举报帖子
public class ReportAct extends BaseActivity implements View.OnClickListener{
	
	private TopicBean topic;
	
	TextView reportTypeText;
	
	TextView playsText;
	
	PopupWindow typePopup;
	
	PopupWindow playsPopup;
	
	Context reportContext;
	
	private EditText reportReasonEdit;
	
	List<ArticleType> reportTypes = new ArrayList<ArticleType>();
	
	List<ArticleType> reportTargets = new ArrayList<ArticleType>();
	
	private ArticleTypeAdapter playsAdapter;
	
	private ArticleTypeAdapter typeAdapter;
	
	/**
	 * Both defaults of 1 equal the first id in reportTypes and reportTargets, so a report sent
	 * without opening either popup uses those first entries.
	 */
	int selectedReportType =1;
	
	int selectedReportTarget =1;
	
	/**
	 * Each handler is handed to the adapter of its popup list when createPopup builds it.
	 */
	private Handler typeSelectHandler = new ReportDialogTypeHandler(this);
	
	private Handler targetSelectHandler = new ReportTypeHandler(this);
	
	/**
	 * Builds a focusable, wrap-content popup from the submenu layout and fills its list with a new
	 * ArticleTypeAdapter over data; the adapter is not returned, so callers read it back from the
	 * popup's list view.
	 */
	private PopupWindow createPopup(List<ArticleType> data,Handler selectHandler){		
		View popupView = LayoutInflater.from(this).inflate(
				R.layout.phone_ace_submenu_yy, null);
		final PopupWindow popup = new PopupWindow(popupView,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background drawable is set so outside touches can dismiss the popup; on older platform
		// versions a PopupWindow without a background ignores them.
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.setAnimationStyle(R.style.popwin_anim_style);
		
		ListView listMenu = (ListView) popupView
				.findViewById(R.id.phone_ace_list_submenu_id);
		ArticleTypeAdapter adapter = new ArticleTypeAdapter(this, data,selectHandler);
		listMenu.setAdapter(adapter);
		return popup;
	}
	
	private void submitReport() {
		String keyword = reportReasonEdit.getText().toString();
		// An empty reason stops here with a toast; any other text, whitespace included, goes to
		// the task.
		if(keyword == null||keyword.equals("")){
			ToastUtil.showMessage(reportContext, "举报原因不能为空");
		}else{
			TopicOperationTask task = new TopicOperationTask(reportContext);
			task.setTopic(topic);
			task.setContext(reportContext);
			task.setOperation(111);
			task.setKeyword(keyword);
			// The chosen recipient id goes into the task's filter setter and the chosen category
			// id into its page setter.
			task.setFilter(selectedReportTarget);
			task.setPage(selectedReportType);
			// The callback is built with this activity, so the result comes back to it.
			task.setListener(new ReportResultCallback(this));
			task.startTask();
		}
	   
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		// The activity itself serves as the context for toasts and for the task.
		reportContext = this;
		setTitleText("举报帖子");
		reportTypeText = (TextView)findViewById(R.id.post_text_chose_report_type_id);
		playsText = (TextView)findViewById(R.id.post_btn_chose_plays_id);
		
		findViewById(R.id.phone_act_head_imbtn_finish_id).setOnClickListener(this);
		reportTypeText.setOnClickListener(this);
		playsText.setOnClickListener(this);
		
		reportReasonEdit = (EditText) findViewById(R.id.phone_ace_edit_report_id);
	}
	@Override
	protected void bindListeners() {
		super.bindListeners();
	}
	@Override
	protected void setupData() {
		super.setupData();
		doubleBackExit = false;
		// The topic is only stored here; submitReport is the first place it is used.
		topic = (TopicBean) getIntent().getSerializableExtra("topic");
		
		reportTypes.add(new ArticleType(1, "广告宣传"));
		reportTypes.add(new ArticleType(2, "非法转分"));
		reportTypes.add(new ArticleType(3, "非法赌博"));
		reportTypes.add(new ArticleType(4, "色情信息"));
		reportTypes.add(new ArticleType(5, "其他举报"));
		
		reportTargets.add(new ArticleType(1, "举报给版主"));
		reportTargets.add(new ArticleType(2, "举报给客服"));
	}

	@Override
	public void onClick(View v) {
		// Both selector views go to showPopupWindow, which switches on the id again to choose the
		// popup.
		switch(v.getId()){
			case R.id.phone_act_head_imbtn_finish_id:
				submitReport();
				break;
			case R.id.post_text_chose_report_type_id:
				showPopupWindow(v);
				break;
			case R.id.post_btn_chose_plays_id:
				showPopupWindow(v);
				break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_post_new_c5_3);
		
		// Popups are created only on tap, after setupData has filled both lists, so they always
		// show the full entries.
		initViews();
		setupData();
		bindListeners();
	}
	
	 public void showPopupWindow(View v){
	    	switch(v.getId()){
	    	case R.id.post_text_chose_report_type_id:
	    		// Built once; later taps reuse the same popup and its adapter.
	    		if(typePopup==null){
					typePopup = createPopup(reportTypes, typeSelectHandler);
					ListView menuList = ((ListView) typePopup.getContentView().findViewById(R.id.phone_ace_list_submenu_id));
					typeAdapter = (ArticleTypeAdapter)menuList.getAdapter(); 
				}
				typePopup.showAsDropDown(v);
				// After showing, the adapter gets the stored selection id and is redrawn so the
				// list reflects it.
				if(typeAdapter!=null){
					typeAdapter.setSelectedTypeId(selectedReportType);
					typeAdapter.notifyDataSetChanged();
				}
	    		break;
	    	case R.id.post_btn_chose_plays_id:
	    		if(playsPopup==null){
					playsPopup = createPopup(reportTargets, targetSelectHandler);
					ListView menuList = ((ListView) playsPopup.getContentView().findViewById(R.id.phone_ace_list_submenu_id));
					playsAdapter = (ArticleTypeAdapter)menuList.getAdapter(); 
				}
	    		playsPopup.showAsDropDown(v);
				if(playsAdapter!=null){
					playsAdapter.setSelectedTypeId(selectedReportType);
					playsAdapter.notifyDataSetChanged();
				}
	    		break;
	    	}
	    }
}
