/*
 * Raw Comparator that casts both items to ForumManagerBean and orders them by online value,
 * largest first.
 */
package com.solrano.forum;

import com.solrano.sjgslib.bean.ForumManagerBean;

import java.util.Comparator;

class ForumOnlineComparator implements Comparator
{
	final BWManagerAct activity;
	
	ForumOnlineComparator(BWManagerAct activity)
	{
		this.activity = activity;
	}
	
	public int compareOnline(ForumManagerBean f1, ForumManagerBean f2)
    {
        int flag = 0;
        if(f1.online == f2.online)
            return flag;
        // Only unequal values reach here: 5 against 3 gives -1, so 5 sorts first.
        flag = f1.online >= f2.online ? -1 : 1;
        return flag;
    }

	@Override
	public int compare(Object lhs, Object rhs) 
	{
		return compareOnline((ForumManagerBean)lhs, (ForumManagerBean)rhs);
	}
	
}
