package com.solrano.parts;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class FleamarketApplication extends Application 
{	
	protected static FleamarketApplication instance;
	public static String cacheFolder = "";
	public static Context appContext;
	public static boolean debugMode = false;
	/** 为 true 时列表直接填充, 不捕获异常 */
	public static boolean directCall = false;
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	
	protected boolean initialized;

	public static Context getContext()
	{
		return appContext;
	}

	public static DisplayImageOptions.Builder newImageOptionsBuilder()
	{
		DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();
		b.showImageOnLoading(R.drawable.default_detail_image).cacheInMemory(true).cacheOnDisk(true);
	    return b;
	}
	public static void init(Context context) 
	{		
		try 
		{						
			File cacheDir = StorageUtils.getOwnCacheDirectory(context.getApplicationContext(), "solrano/mtbz/.cache");
			LruDiskCache diskCache = null;
			
	        try 
	        {
	        	// 100 MB disk cache
	        	diskCache = new LruDiskCache(cacheDir, new Md5FileNameGenerator(), 104857600L);
	        } 
	        catch (IOException e) 
	        {
	            e.printStackTrace();
	        }
	        
	        DisplayImageOptions options = newImageOptionsBuilder().build();
			
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)   
			.threadPriority(3)
			.denyCacheImageMultipleSizesInMemory()
			.diskCache(diskCache)
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.defaultDisplayImageOptions(options)
			.build();		
			
			ImageLoader.getInstance().init(config);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}	
	@Override
	public void onCreate()
	{
		FleamarketApplication.instance = this;
		appContext = getApplicationContext();
		super.onCreate();
		this.initialized = false;	
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}
}
