package com.solrano.parts;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class DaquanApplication extends Application 
{	
	protected static DaquanApplication instance;
	public static String cacheFolder = "";
	
	protected boolean initialized;

	public static DisplayImageOptions.Builder defaultOptions()
	{
		DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();
		b.b(R.drawable.default_detail_image).a(true).b(true);
	    return b;
	}
	public static void initImageLoader(Context context) 
	{		
		try 
		{						
			File cacheDir = StorageUtils.getOwnCacheDirectory(context.getApplicationContext(), "solrano/mtbz/.cache");
			LruDiskCache diskCache = null;
			
	        try 
	        {
	        	// 100 MB disk cache
	        	diskCache = new LruDiskCache(cacheDir, new com.nostra13.universalimageloader.a.a.b.c(), 104857600L);
	        } 
	        catch (IOException e) 
	        {
	            e.printStackTrace();
	        }
	        
	        DisplayImageOptions options = defaultOptions().build();
			
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)   
			.a(3)
			.a()
			.b(diskCache)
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
		DaquanApplication.instance = this;
		super.onCreate();
		this.initialized = false;	
	}
}
