/*
 * Feeds a ViewPager with pages taken from a list of BaseListPresenter objects, where each page is
 * that presenter's rootView. instantiateItem adds the view to the pager and returns the view
 * itself as the page key, which is why isViewFromObject can compare by identity. destroyItem looks
 * the same view up again by position and removes it. A presenter whose pullToRefreshList is null
 * gives no view, so no page is added for it. Pager state is neither saved nor restored.
 */
package com.solrano.mtbz.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solrano.mtbz.util.BaseListPresenter;

import java.util.List;

/**
 * 列表页分页适配器
 */
public class BannerPagerAdapter extends PagerAdapter {
    private List<BaseListPresenter>items;
    public BannerPagerAdapter(List<BaseListPresenter>items){
        this.items = items;
    }

    /**
     * Gives null when the list is empty, when the entry is null, or when its pullToRefreshList is
     * unset. Otherwise it gives the presenter's rootView.
     */
    public View getPageView(int position){
        View result = null;
        if(items!=null&&items.size()>0){
            if(items.get(position)!=null&&
                    items.get(position).pullToRefreshList!=null) {
                result = items.get(position).rootView;
            }
        }
        return result;
    }

    public BaseListPresenter getPageItem(int position){
        BaseListPresenter result = null;
        // Guards the index, so a position outside the list gives null rather than an exception.
        if(position>=0 && position<items.size()){
            result = items.get(position);
        }
        return result;
    }


    @Override
    public void destroyItem(View container, int position, Object object) {
        try {
            View pageview = getPageView(position);
            if(pageview!=null){
                ((ViewPager) container).removeView(pageview);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View pageView = getPageView(position);
        if(pageView!=null){
            try {
                ((ViewPager) container).addView(pageView, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null result means this position has no page object for the pager to match.
        return pageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
