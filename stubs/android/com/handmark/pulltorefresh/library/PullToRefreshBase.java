// Stand-in for the maker's fork of Chris Banes' PullToRefresh (no registry serves it): written from the
// app's calls. A layout that wraps one refreshable view; pulling it down from its top (or, for
// OnRefreshListener2, up from its end) shows the refresh header and calls the listener, and
// onRefreshComplete() puts it back.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int PULL_DISTANCE = 60;

	private final T refreshableView;
	private final TextView header;
	private CharSequence lastUpdated;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		header.setVisibility(View.GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** whether the refreshable view shows its first item at its top */
	protected abstract boolean isReadyForPullDown();

	/** whether the refreshable view shows its last item at its bottom */
	protected abstract boolean isReadyForPullUp();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	public ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				lastUpdated = label;
				if (refreshing) {
					showHeader();
				}
			}
		};
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
			float dy = event.getY() - downY;
			// This refreshes during the move, once the pull passes 60 px. Chris Banes'
			// PullToRefresh refreshes only on release, past the header's height.
			if (dy > PULL_DISTANCE && isReadyForPullDown()) {
				return pulled(true);
			}
			if (dy < -PULL_DISTANCE && onRefreshListener2 != null && isReadyForPullUp()) {
				return pulled(false);
			}
		}
		return false;
	}

	private boolean pulled(boolean down) {
		if (onRefreshListener == null && onRefreshListener2 == null) {
			return false;
		}
		refreshing = true;
		showHeader();
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (down) {
			onRefreshListener2.onPullDownToRefresh(this);
		} else {
			onRefreshListener2.onPullUpToRefresh(this);
		}
		return true;
	}

	private void showHeader() {
		header.setText(lastUpdated == null ? "正在刷新..." : "正在刷新...\n" + lastUpdated);
		header.setVisibility(View.VISIBLE);
	}
}
