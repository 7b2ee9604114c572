/*
 * Shared base for presenters that show paged, pull-to-refresh lists. It inflates a layout holding
 * the list, a loading footer and an error area, and it keeps paging flags that subclasses and
 * their listeners read and write directly. Subclasses call inflateView, bindListeners and initData
 * from their constructor in that order, because the listeners need the inflated views. refresh
 * compares the stored forum id with the one remembered from the last check, so subclasses can
 * decide whether to reload.
 */
package com.solrano.mtbz.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.common.util.PrefsUtil;
import com.solrano.forum.BaseActivity;
import com.solrano.forum.BaseApplication;
import com.solrano.forum.R;
import com.solrano.parts.util.ToastUtil;

import java.util.concurrent.ExecutorService;

/**
 * 主要针对一些请求数据并显示在ListView上面的demo特殊定制
 * 
 * 
 */
public class BaseListPresenter {
	public View rootView;
	public PullToRefreshListView pullToRefreshList;
	protected ListView listView;
	protected BaseActivity activity;
	/**
	 * Taken from the activity once in the constructor; subclasses pass it on to list adapters.
	 */
	protected ExecutorService executor;
	protected View loadingFooter;
	protected View errorLayout;
	protected TextView errorText;
	protected ImageView errorImage;
	// 论坛ID
	protected int lastForumId;
	// 当前加载的页码
	protected int pageIndex = 1;
	/**
	 * Sent as the page size with every request; the end of paging is worked out from the server's
	 * own total and pagesize.
	 */
	protected int pageSize = 10;
	// 是否正在加载
	protected boolean loading = false;
	// 没多余的数据了
	protected boolean noMoreData = false;
	// 论坛发生了变化
	protected boolean forumChanged = false;
	// 当前居然为空数据
	protected boolean emptyData = false;

	public BaseListPresenter(BaseActivity activity) {
		super();
		this.activity = activity;
		executor = activity.getExecutor();
	}

	private void checkForumIfForced(boolean forceUpdate) {
		if (forceUpdate) {
			checkForumChanged();
		}
	}

	/**
	 * 检查论坛是否发生了变化
	 */
	protected void checkForumChanged() {
		// A stored id of 0 means none was saved, so BaseApplication.startMode is used instead.
		int currentBoardId = PrefsUtil.getInt(activity, "forumid", 0);
		if (currentBoardId == 0) {
			currentBoardId = BaseApplication.startMode;
		}
		// A lastForumId of 0 means no check has run yet, so the first check always reports a
		// change. For example, last 0 and current 5 set forumChanged and remember 5, and a second
		// check that also finds 5 clears it.
		if (lastForumId == 0 || currentBoardId != lastForumId) {
			forumChanged = true;
			lastForumId = currentBoardId;
		} else {
			forumChanged = false;
		}
	}

	/**
	 * 显示异常状态图片 文字区域
	 * 
	 * @param textResId
	 */
	protected void showErrorResource(int textResId, boolean hasIcon) {
		showErrorMessageWithIcon(activity.getString(textResId), hasIcon, 0);
	}

	/**
	 * 设置异常区域的点击监听
	 * 
	 * @param listener
	 */
	protected void setErrorClickListener(View.OnClickListener listener) {
		if (errorLayout != null) {
			errorLayout.setOnClickListener(listener);
		}
	}

	/**
	 * 显示异常状态图片 文字区域
	 * 
	 * @param text
	 */
	public void showErrorMessage(String text, boolean hasIcon) {
		showErrorMessageWithIcon(text, hasIcon, 0);
	}

	/**
	 * Each view is checked for null on its own. An iconResId of 0 keeps whatever image is already
	 * set, and hasIcon only switches the image's visibility.
	 */
	protected void showErrorMessageWithIcon(String text, boolean hasIcon, int iconResId) {
		if (errorLayout != null) {
			errorLayout.setClickable(true);
		}
		if (errorLayout != null && errorText != null) {
			errorLayout.setVisibility(View.VISIBLE);
			errorText.setText(text);
		}
		if (errorImage != null) {
			if (iconResId > 0) {
				errorImage.setImageResource(iconResId);
			}
			errorImage.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Only updates forumChanged and lastForumId; subclasses call this first and then decide
	 * whether to reload.
	 */
	public void refresh() {
		checkForumIfForced(true);
	}

	protected void initData() {
	}

	/**
	 * Must run before bindListeners, which sets listeners on pullToRefreshList and listView. The
	 * error area starts hidden, and subclasses may show a prompt in it right afterwards.
	 */
	protected void inflateView() {
		rootView = LayoutInflater.from(activity).inflate(
				R.layout.sjgs_public_refreshview, null);
		pullToRefreshList = (PullToRefreshListView) rootView
				.findViewById(R.id.phone_ace_list_main_home_id);
		listView = pullToRefreshList.getRefreshableView();
		errorLayout = rootView
				.findViewById(R.id.sjgs_question_tab_control_err_layout);
		errorText = (TextView) rootView
				.findViewById(R.id.show_error_status_text);
		errorImage = (ImageView) rootView
				.findViewById(R.id.show_error_status_image);
		// The activity creates the loading footer for this list; subclasses show it only while a
		// later page loads.
		loadingFooter = activity.addLoadingFooter(listView);
		if (errorLayout != null) {
			errorLayout.setVisibility(View.GONE);
		}
	}

	protected void bindListeners() {
	}

	/**
	 * Shows a fixed loading message, which hideLoadingToast dismisses.
	 */
	protected void showLoadingToast() {
		ToastUtil.showLoading(activity, "\u6b63\u5728\u52a0\u8f7d\u4e2d...");
	}

	protected void hideLoadingToast() {
		ToastUtil.dismissLoading();
	}

	/**
	 * Blocks further page loads until resetState clears the flag.
	 */
	protected void markNoMoreData() {
		noMoreData = true;
	}

	public void hideErrorLayout() {
		if (errorLayout != null) {
			errorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Used to skip the loading toast when a first-page request starts while an error message is on
	 * screen.
	 */
	public boolean isErrorShown() {
		return errorLayout != null && errorLayout.getVisibility() == View.VISIBLE;
	}

}
