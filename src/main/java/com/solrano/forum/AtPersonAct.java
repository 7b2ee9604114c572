/*
 * Lets the user pick friends or a role to mention. setupData attaches a header row and a
 * FriUserAdapter to the list and asks MyInfoAtPersonTask for the current page, whose result goes
 * to AtPersonListener. Button and header clicks reach onClick through view tags, which either
 * change currentPage and reload, or write an at_msg or at_num extra onto the activity's intent and
 * call finishWithResult. initViews must run before setupData and bindListeners, since both use
 * headerView and listView.
 */
package com.solrano.forum;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.adapter.FriUserAdapter;
import com.solrano.mtbz.task.MyInfoAtPersonTask;
import com.solrano.sjgslib.bean.FriUserBean;

import java.util.List;

/***
 * 功能：at某人
 */
public class AtPersonAct extends BaseActivity implements View.OnClickListener{

	private View headerView;
	
	View prevPageButton;
	View nextPageButton;
	TextView pageNumberText;
	
	int currentPage =1;
	int maxPage;
	
	List<FriUserBean> friends;
	int pageSize = 10;
	
	private View goButton;
	private EditText pageInput;
	private View sureButton;
	private ListView listView;
	FriUserAdapter friendAdapter;
	
	/**
	 * Sends the page number and page size to the task as strings, e.g. "3" and "10", so one call
	 * serves the first load, paging and page jumps.
	 */
	private void loadFriends(){
		MyInfoAtPersonTask atPersonTask = new MyInfoAtPersonTask(activity);
		atPersonTask.setListener(new AtPersonListener(this));
		atPersonTask.execute(""+currentPage, ""+pageSize);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
			headerView = this.getLayoutInflater().inflate(R.layout.sjgs_choice_user_head_item, null);
			sureButton  = findViewById(R.id.sjgs_choice_user_sure_id);
			listView = (ListView)findViewById(R.id.sjgs_choose_user_list);
			pageInput = (EditText)findViewById(R.id.sjgs_chioc_user_edit_input_number);
			goButton = findViewById(R.id.sjgs_chioc_user_go_btn);
			nextPageButton = findViewById(R.id.sjgs_chioc_user_nextpage_btn);
			prevPageButton = findViewById(R.id.sjgs_chioc_user_previouspage_btn);
			pageNumberText = (TextView)findViewById(R.id.sjgs_chioc_user_paging_number);
	}

	/**
	 * Stores a numeric code in the view's tag so the single onClick can switch on it; a null view,
	 * such as a header child that was not found, is skipped.
	 */
	public  void bindClick(View view,int id){
		if(view!=null){
			view.setOnClickListener(this);
			view.setTag(id);
		}
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		bindClick(sureButton, 0);
		bindClick(nextPageButton, 1);
		bindClick(prevPageButton, 2);
		bindClick(goButton, 3);
		bindClick(headerView.findViewById(R.id.sjgs_choice_user_lz_id), 4);
		bindClick(headerView.findViewById(R.id.sjgs_choice_user_bz_id), 5);
		bindClick(headerView.findViewById(R.id.sjgs_choice_user_cbz_id), 6);
		listView.setOnItemClickListener(new AtPersonItemClickListener(this));
	}

	@Override
	protected void setupData() {
		super.setupData();
		friendAdapter = new FriUserAdapter(context);
		listView.addHeaderView(headerView);
		listView.setAdapter(friendAdapter);
		loadFriends();
	}
	
	@Override
	public void onClick(View v) {
		// Reads back the Integer tag set by bindClick; views without one are ignored.
		Integer id = (Integer)v.getTag();
		if(id!=null){
			switch(id){
			case 0:
				// Joins the chosen user ids into one string, e.g. ids 12 and 34 give "@12@34"; an
				// empty selection only shows a message.
				List<FriUserBean> fribeans =friendAdapter.getChosenUsers();
				if (fribeans.size() > 0) {
					StringBuffer content = new StringBuffer();
					for (int i = 0; i < fribeans.size(); i++) {
						content.append("@").append(fribeans.get(i).userid);
					}
					getIntent().putExtra("at_msg", content.toString());
					finishWithResult();
				} else {
					MessageUtils.showMessage(context, "没有选中任何好友");
				}
				break;
			case 1:
				currentPage++;
				loadFriends();
				break;
			case 2:
				currentPage--;
				loadFriends();
				break;
			case 3:
				try{
					// Clamps the typed page into 1..maxPage, e.g. with maxPage 5 an input of 9
					// becomes 5 and 0 becomes 1; non-numeric input leaves currentPage unchanged,
					// so the same page is reloaded.
					int page = Integer.valueOf(pageInput.getText().toString());
					if(page>=maxPage){
						page=maxPage;
					}else if(page<=1){
						page=1;
					}
					currentPage=page;
				}catch(NumberFormatException ex){
					ex.printStackTrace();
				}
				loadFriends();
				pageInput.getText().clear();
				break;
			case 4:
				getIntent().putExtra("at_num", 1);
				finishWithResult();
				break;
			case 5:
				getIntent().putExtra("at_num", 3);
				finishWithResult();
				break;
			case 6:
				getIntent().putExtra("at_num", 4);
				finishWithResult();
				break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doubleBackExit = false;
		this.setContentView(R.layout.sjgs_choice_user_page);
		initViews();
		setupData();
		bindListeners();
	}
}
