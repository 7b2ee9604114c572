/*
 * Shows a sign-in reward dialog. onCreate inflates the layout, looks up the views, fills the title
 * and the day counts from saved preferences, and wires the close and sign buttons to a
 * SignDialogListener. That listener sits in package-private fields that the listener classes read.
 * Reward icons start hidden, and a day count reveals one icon per row through the thresholds 7, 15
 * and 25. saveSignCounts writes the same preference keys that refreshData reads.
 */
package com.solrano.mtbz.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.common.util.PrefsUtil;
import com.solrano.forum.R;
import com.solrano.mtbz.bean.SignBean;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class SignDialog extends Dialog 
{
	/**
	 * Read by the click listener classes; while it is null, button clicks do nothing.
	 */
	SignDialogListener listener;
	/**
	 * Used for preference access and for starting the detail activity.
	 */
	Context context;

	public SignDialog(Context context, int idTheme)
	{
		super(context,idTheme);
		this.context = context;
	}

	private ImageButton closeButton;	
	private Button signButton;	
	private TextView messageText;
	
	private TextView titleText;
	private TextView consecutiveText;
	private ImageView rewardIconOne;
	private ImageView rewardIconTwo;
	private ImageView rewardIconThree;
	private TextView totalText;
	private ImageView totalRewardIconOne;
	private ImageView totalRewardIconTwo;
	private ImageView totalRewardIconThree;
	
	private View detailButton;
	private View messageLayout;

	private void initViews()
	{
		Window wnd = this.getWindow();
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content.
		wnd.setLayout(-1, -2);

		titleText = (TextView)findViewById(R.id.gsj_activity_sign_title_id);
		consecutiveText = (TextView)findViewById(R.id.gsj_activity_sign_next_id); 
		rewardIconOne = (ImageView)findViewById(R.id.gsj_activity_sign_yes_one_id); 
		rewardIconTwo = (ImageView)findViewById(R.id.gsj_activity_sign_yes_two_id); 
		rewardIconThree = (ImageView)findViewById(R.id.gsj_activity_sign_yes_three_id);
		// Icons start hidden, so the show methods only ever have to reveal one.
		rewardIconOne.setVisibility(View.GONE);
		rewardIconTwo.setVisibility(View.GONE);
		rewardIconThree.setVisibility(View.GONE);

		totalText = (TextView)findViewById(R.id.gsj_activity_sign_next_one); 
		totalRewardIconOne = (ImageView)findViewById(R.id.gsj_activity_sign_yes_one); 
		totalRewardIconTwo = (ImageView)findViewById(R.id.gsj_activity_sign_yes_two); 
		totalRewardIconThree = (ImageView)findViewById(R.id.gsj_activity_sign_yes_three); 
		totalRewardIconOne.setVisibility(View.GONE);;
		totalRewardIconTwo.setVisibility(View.GONE);;
		totalRewardIconThree.setVisibility(View.GONE);;		

		messageText = (TextView)findViewById(R.id.gsj_activity_sign_text);
		messageLayout = findViewById(R.id.gsj_activity_sign_message_layout);
		detailButton = findViewById(R.id.gsj_activity_sign_detail_button);
		
		closeButton = (ImageButton)findViewById(R.id.gsj_activity_sign_close_id);
		signButton = (Button)findViewById(R.id.gsj_activity_sign_sign_id);	
	}

	private void refreshData()
	{
		titleText.setText(getCurrentMonth() + "月份签到奖励");
		
		// Both counts are 0 when nothing has been saved, so no reward icon shows.
		int consDays = PrefsUtil.getInt(context,"sign_serial",0);
		int totalDays = PrefsUtil.getInt(context,"sign_total",0);
		
		consecutiveText.setText("已连续签到" + consDays + "天");
		totalText.setText("已累积签到" + totalDays + "天");
		
		showSerialReward(consDays);
		showTotalReward(totalDays);
	}

	private void bindListeners()
	{		
		closeButton.setOnClickListener(new CloseClickListener(this));
		signButton.setOnClickListener(new SignClickListener(this));
	}
	
	private int getCurrentMonth()
	{
		GregorianCalendar ca = new GregorianCalendar();
		// Calendar.MONTH is zero-based: January gives 0, so the title shows 1.
		return ca.get(Calendar.MONTH) + 1;
	}
	
	public void setConsecutiveDays(int days)
	{
		if (this.consecutiveText != null) 
		{
			this.consecutiveText.setText("已连续签到"	+ days + "天");	
		}
		showSerialReward(days);
	}

	/**
	 * Only persists the counts; shown text changes on the next onCreate or through the setters.
	 */
	public void saveSignCounts(int serialCount,int totalCount)
	{
		//保存签到次数信息
		PrefsUtil.putInt(this.context,"sign_serial",serialCount);
		PrefsUtil.putInt(this.context,"sign_total",totalCount);
	}	

	public void showDetailButton(SignBean sb)
	{
		if (detailButton != null) 
		{
			// Each call binds a new listener that holds this bean, so a later call replaces the
			// earlier bean.
			detailButton.setVisibility(View.VISIBLE);
			detailButton.setOnClickListener(new DetailClickListener(this, sb));
		}
	}
	
	public void setListener(SignDialogListener l)
	{
		this.listener = l;
	}

	public void showMessage(String str)
	{
		if (this.signButton != null)
		{
			// The sign button is hidden even when str is null and no message is shown.
			this.signButton.setVisibility(View.GONE);			
		}
		
		if (this.messageLayout != null && this.messageText != null && str != null) 
		{
			this.messageLayout.setVisibility(View.VISIBLE);
			this.messageText.setText(str);
		}
	}

	public void showSerialReward(int days)
	{
		// The ranges don't overlap, so one icon is revealed per call; 16 days, for example,
		// reveals only the second. Nothing here hides icons, so repeated calls with rising counts
		// can leave earlier icons visible too.
		if(days>=7 && days < 15)
		{
			if(this.rewardIconOne != null) 
			{
				this.rewardIconOne.setVisibility(View.VISIBLE);
			}
		}
		else if(days>=15 && days < 25)
		{
			if(this.rewardIconTwo != null)
			{
				this.rewardIconTwo.setVisibility(View.VISIBLE);
			}
		}
		else if(days>=25)
		{
			if(this.rewardIconTwo != null)
			{
				this.rewardIconThree.setVisibility(View.VISIBLE);
			}
		}		
	}

	public void showTotalReward(int days)
	{
		// Uses the same thresholds as showSerialReward on the total-count icons; below 7 nothing
		// changes.
		if(days>=7 && days < 15)
		{
			if(this.totalRewardIconOne != null) 
			{
				this.totalRewardIconOne.setVisibility(View.VISIBLE);
			}
		}
		else if(days>=15 && days < 25)
		{
			if(this.totalRewardIconTwo != null)
			{
				this.totalRewardIconTwo.setVisibility(View.VISIBLE);
			}
		}
		else if(days>=25)
		{
			if(this.totalRewardIconThree != null)
			{
				this.totalRewardIconThree.setVisibility(View.VISIBLE);
			}
		}		
	}
	
	public void setTotalDays(int days)
	{
		if (this.totalText != null)  
		{
			this.totalText.setText("已累积签到"	+ days + "天");		
		}
		showTotalReward(days);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		try 
		{
			// If any step throws, for example on a missing view id, the dialog is dismissed
			// instead of staying half set up.
			setContentView(R.layout.gsj_activity_sign_page1);
			initViews();
			refreshData();
			// Bound last, because initViews must look up the buttons first.
			bindListeners();
		} 
		catch (Exception e) 
		{
			this.dismiss();
			e.printStackTrace();
		}
	}
}
