/*
 * Tracks the image views, image URLs and bitmaps of one list row and starts image loading for that
 * row. Callers configure it through chained setters, then call startLoadOneItem. That method hands
 * each URL and its view to the shared ImageLoader, whose completion callback resizes the view to
 * the row's maximum size and shows the bitmap. clearInitialBitmap puts views whose tag no longer
 * matches the current URL back on a placeholder. clearItemAllRes recycles bitmaps and drops the
 * URLs so the bean can be bound to another row.
 */
package com.solrano.mtbz.bean;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrano.forum.R;
import com.solrano.mtbz.util.ImageOptionsManager;
import com.solrano.mtbz.util.ImageOptionsManager.OptionType;
import com.solrano.mtbz.util.ImageZoomUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.concurrent.ExecutorService;

/**
 * 
 * listview的item信息对象
 * 用于控制图片的加载（根据位置 加载  不加载）
 * 
 */
public class HomeListItemBean {

	/**
	 * Index i of imgviews, bitmaps and urls all refer to the same image slot in the row.
	 */
	private ImageView[] imgviews;//item的各个图片控件对象
	private Bitmap[]bitmaps;//item目前加载的图片的bitmap
	public  int position;//item的位置
	private String[]urls;//item的各个图片的 图片网址
	/**
	 * Both stay 0 until setItemMaxSize is given a valid pair, and while either is 0 the load
	 * callback skips resizing.
	 */
	int maxItemImgWidth;//item当前图片最大的宽度
	int maxItemImgHeight;//item当前图片最大的高度
	private ExecutorService pool;//线程控制创建的 线程池对象
	Activity act;
	
	public HomeListItemBean(Activity act){
		this.act = act;
	}
	
	/**回收bitmap 对象*/
	private void recycleItemBitmap(){
		if(bitmaps != null && bitmaps.length > 0){
			for(int i=0;i<bitmaps.length;i++){
            	// Each slot has its own try so a failure on one bitmap, including an Error,
            	// doesn't stop recycling of the rest.
            	try{
                	if(bitmaps[i]!=null&&!bitmaps[i].isRecycled()){
                		bitmaps[i].recycle();
                		System.out.println("--回收图片--pos-"+position);
                	}
            	}catch(Exception e){
            		e.printStackTrace();
            	}catch(Error e){
            		e.printStackTrace();
            	}

			}
		}
	}


	
	/**
	 *  开启加载当前新闻列表item的所有图片
	 * */		
	public void startLoadOneItem(){

		try{
			if(urls != null && urls.length > 0){
				Log.i("startLoadOneImg",urls.length+"----urls.length");
				// Each URL pairs with the view at the same index; if urls is longer than imgviews,
				// the bad index throws inside the inner try, so only that URL is skipped.
				for(int i=0;i<urls.length;i++){
					try{
						Log.i("startLoadOneImg",urls[i]);
						startLoadOneImg(imgviews[i], urls[i], position, i);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}catch(Error e){
			e.printStackTrace();
		}

	}
	

	
	private void startLoadOneImg(final ImageView imgview,String url,final int pos,final int imgpos){
		try{
			// Missing views and null or empty URLs are skipped without starting a load.
			if(imgview!=null&&!TextUtils.isEmpty(url)){
				DisplayImageOptions options = ImageOptionsManager.getInstance().getOptions(OptionType.DEFALT_DETAIL);
				ImageLoadingListener listener = new ImageLoadingListener(){

					@Override
					public void onLoadingCancelled(String str, View view) {
					}

					@Override
					public void onLoadingComplete(String str, View view,
							Bitmap bitmap) {
						// The bitmap may already be recycled by the time this callback runs, so it
						// is checked before use.
						if(bitmap!=null&&!bitmap.isRecycled()){
							// fitWidthInfo's result supplies the width, height and scale type;
							// LinearLayout params with horizontal centering are applied, so the
							// view is expected to sit in a LinearLayout.
							if(maxItemImgWidth > 0 && maxItemImgHeight > 0){
								ZoomImageInfo info = ImageZoomUtils.fitWidthInfo(bitmap, maxItemImgWidth, maxItemImgHeight);
								LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(info.width,info.height);
								p.gravity = android.view.Gravity.CENTER_HORIZONTAL;
								imgview.setLayoutParams(p);
								imgview.setScaleType(info.scale);
							}
							
							imgview.setImageBitmap(bitmap);
							// Drops the placeholder background colour that clearInitialBitmap
							// sets.
							imgview.setBackgroundColor(act.getResources().getColor(android.R.color.transparent));
						}
					}

					@Override
					public void onLoadingFailed(String str, View view,
							FailReason arg2) {
					}

					@Override
					public void onLoadingStarted(String str, View view) {
					}};

				// displayImage loads asynchronously; the listener above runs later, once loading
				// finishes.
				ImageLoader.getInstance().displayImage(url, imgview, options,listener);
				System.out.println("---开启线程加载---position-"+pos+"---imgpos--"+imgpos);
			}else{
				Log.i("startLoadOneImg","is  null  retun");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	
	/**
	 * 清除新闻列表item中的所有图片的Bitmap对象（包括已回收对象）
	 * 与当前网址不一致的图片控件恢复为默认图
	 */	
	public HomeListItemBean clearInitialBitmap(){

		try{
			for(int i=0;i<imgviews.length;i++){
				final ImageView imgview = imgviews[i];

				// A view with no tag is left alone; otherwise it is reset when there are no URLs,
				// its index is past the end of urls, its tag differs from its URL, or its bitmap
				// slot is empty or recycled. Example: with 3 views and 2 URLs, the third tagged
				// view is always reset. bitmaps is read here, so setImgviews must have allocated
				// it.
				if(imgview!=null&&imgview.getTag()!=null&&(urls == null||i > urls.length - 1||!imgview.getTag().toString().equals(urls[i]) || bitmaps[i] == null||bitmaps[i].isRecycled())){
					if(bitmaps != null && bitmaps[i] != null && !bitmaps[i].isRecycled()){
						try{
							bitmaps[i].recycle();
							System.out.println("--回收图片--pos-"+position);
						}catch(Exception e){
							e.printStackTrace();
						}catch(Error e){
							e.printStackTrace();
						}
					}

					bitmaps[i] = null;
					imgview.setBackgroundColor(act.getResources().getColor(R.color.ace_default_pic_bg_color));
					imgview.setImageResource(R.drawable.default_show_pic);
					// Only the width is reset, to the row's maximum, so the placeholder fills the
					// row; the height set by an earlier load is kept.
					imgview.getLayoutParams().width = maxItemImgWidth;
					
				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}
		
		return this;
	}

	/**
	 * Keeps imgviews and the bitmaps array so the same bean can be reconfigured with new URLs and
	 * a new position.
	 */
	public void clearItemAllRes(){
		recycleItemBitmap();
		urls = null;
		this.position = 0;
	}
	
	
	public HomeListItemBean setImgviews(ImageView[] imgviews){
		this.imgviews = imgviews;
		// A null or empty array leaves any earlier bitmaps array in place; otherwise a fresh array
		// of matching length is made.
		if(this.imgviews!=null&&this.imgviews.length > 0){
			bitmaps = new Bitmap[this.imgviews.length];
		}
		return this;
	}

	public HomeListItemBean setItemMaxSize(int[]size){
		// Ignored unless the array has exactly two entries, read as width then height.
		if(size != null && size.length == 2){
			maxItemImgWidth = size[0];
			maxItemImgHeight = size[1];
		}
		return this;
	}
	
	public HomeListItemBean setPool(ExecutorService pool){
		this.pool = pool;
		return this;
	}

	public HomeListItemBean setPosition(int position){
		this.position = position;
		return this;
	}

	public HomeListItemBean setUrls(String[] urls){
		this.urls = urls;
		return this;
	}


	
}
