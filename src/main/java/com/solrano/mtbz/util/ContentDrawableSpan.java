/*
 * Supplies the image for a text span that is drawn in line with text, with the vertical alignment
 * passed on to DynamicDrawableSpan. getDrawable picks a source in this order: a drawable given at
 * construction, then an image decoded from a content URI, then a resource looked up by ID. The
 * last two are sized to their intrinsic dimensions.
 */
package com.solrano.mtbz.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;

import java.io.InputStream;

public class ContentDrawableSpan extends DynamicDrawableSpan {

	
	private Drawable drawable;
	private Uri uri;
	private String source;
	private int resourceId;
	private Context context;
	
	public ContentDrawableSpan(Drawable d,int verticalAlignment) {
		super(verticalAlignment);
		this.drawable = d;
	}
	
	/**
	 * Also keeps a source string beside the drawable, but getDrawable does not read it.
	 */
	public ContentDrawableSpan(Drawable d,String source,int verticalAlignment) {
		super(verticalAlignment);
		this.drawable = d;
		this.source = source;
	}
	
	@Override  
    public Drawable getDrawable() {  
        // Comes back as null when the chosen branch throws, because both catch blocks only log.
        Drawable drawable = null;  
	  if(this.drawable != null) {
		  drawable = this.drawable;
	  }else if(uri != null) {
		// Show the image with content URI  
        try {  
            InputStream is = context.getContentResolver().openInputStream(  
                    uri);  
            Bitmap bitmap = BitmapFactory.decodeStream(is);  
            drawable = new BitmapDrawable(bitmap);  
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),  
                    drawable.getIntrinsicHeight());  
            is.close(); 
        } catch (Exception e) { 
            Log.e("sms", "Failed to loaded content " + uri, e);  
        }  
	  }else{
		// Show the image with resource ID  
        try {  
            drawable = context.getResources().getDrawable(  
                    resourceId);  
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),  
                    drawable.getIntrinsicHeight());  
        } catch (Exception e) {  
            Log.e("sms", "Unable to find resource: " + resourceId);  
        }  
	  }
        return drawable;  
    } 

}
