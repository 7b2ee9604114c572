/*
 * Callback that receives the index of a clicked gallery item.
 */
package com.solrano.mtbz.view;

public interface OnMyGalleryItemClickListener { 
	public void onIndex(int i); 
}
