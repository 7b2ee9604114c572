/*
 * Callback MyImgScroll invokes on a tap, passing the index within its views rather than the pager
 * position.
 */
package com.solrano.mtbz.view;

public interface PageClickListener 
{
	public void onPageClick(int index);
}
