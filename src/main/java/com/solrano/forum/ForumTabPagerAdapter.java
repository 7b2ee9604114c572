/*
 * Feeds the tab pager from MainActivity's static lists. The page count is the number of filter
 * items, and each page is the prebuilt fragment at the same index. For every index except 0,
 * getItem sets the fragment's arguments from the matching filter item; the fragment at index 0 is
 * returned unchanged.
 */
package com.solrano.forum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.solrano.mtbz.bean.FilterItemInfo;
import com.solrano.mtbz.forum2.BaseFragment;

import java.util.HashMap;
import java.util.Map;

//适配器
public class ForumTabPagerAdapter extends FragmentPagerAdapter {

	Map<Integer,BaseFragment> fragments = new HashMap<Integer,BaseFragment>();
	public ForumTabPagerAdapter(FragmentManager fm) {
		super(fm);
		
	}

	@Override
	public int getCount() {
		return MainActivity.filterItems.size();
	}

	@Override
	public Fragment getItem(int index) {		
		BaseFragment f = MainActivity.pageFragments.get(index);		
		Log.v("yy", "TabFragmentPagerAdapter :: " + f + "   -" + index);
		switch (index) {
		case 0:
			break;
		default:
 
			FilterItemInfo filterItem = MainActivity.filterItems.get(index);
			Bundle args = new Bundle();
			args.putInt("forumid", MainActivity.forumId);
			args.putString("title", filterItem.title);
			args.putInt("category", filterItem.category);
			args.putInt("typeid", filterItem.keyid);
			// Only the third tab (index 2) also gets bibleanswer, set to the same keyid as typeid.
			if(index == 2){
				args.putInt("bibleanswer",filterItem.keyid);
			}
			args.putString("arg", filterItem.title);
			// Arguments have to be set before the fragment is added, and FragmentPagerAdapter
			// calls getItem only for positions whose fragment is not yet in the manager.
			f.setArguments(args);
			break;
		}
		return f;
	}
}
