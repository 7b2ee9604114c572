/*
 * Holds a topic's attachment list and rewrites image URL path segments between size variants.
 * changeToBigImage and changeToSmallImage convert one URL each. filter updates each attachment in
 * place, moving actpath to the 566 variant and deriving a missing prevpath as the 300 variant.
 */
package com.solrano.mtbz.bean;

import android.text.TextUtils;

import com.solrano.sjgslib.bean.TopicExBean;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicAttachsInfo  implements Serializable{

	public List<TopicExBean> list;

	public TopicAttachsInfo() {
		super();
	}
	
	
	
	
	/**将小图 变换 为大图*/
	public static String changeToBigImage(String orslurl){
		// Example: ".../300/a.jpg" becomes ".../ori/a.jpg", and "/prev/" becomes "/act/"; a null
		// URL throws NullPointerException.
		return orslurl.replaceAll("(/566/|/300/|/180/|/80/)", "/ori/").replace("/prev/", "/act/");
	}
	
	/**将大图 变换 为小图*/
	public static String changeToSmallImage(String orslurl){
		
		 if(!TextUtils.isEmpty(orslurl)){
			 // Maps the ori size to 566 and act to prev; a null or empty URL is returned
			 // unchanged.
			 orslurl = orslurl.replace("/ori/", "/566/")		
			.replace("/566/", "/566/")
			
			 
			.replace("/act/", "/prev/");
			
		     if(orslurl.contains("/prev/")){
		    	 // For preview URLs the entire string is lowercased, and png, bmp and jpeg
		    	 // extensions become jpg; for example ".../prev/A.PNG" becomes ".../prev/a.jpg".
		    	 orslurl = orslurl.toLowerCase().replaceAll("(?u).png", ".jpg")
			                              .replaceAll("(?u).bmp", ".jpg")
			                              .replaceAll("(?u).jpeg", ".jpg");
		     }
		 }
		
		return orslurl;
	}
	
	
	public void filter(){
		boolean flag = true;
		
		flag&= (list!=null);
		// The && short-circuits, so size() is never called on a null list.
		flag = flag && (list.size()>0);
		
		if(flag){
			for(int i=0;i<list.size();i++){
				TopicExBean bean = list.get(i);
		        Pattern rule = Pattern.compile("(/ori/|/566/|/300/|/180/|/80/)");
		        Matcher mat = rule.matcher(bean.actpath);
		        // Only paths containing a size segment are touched. Example: ".../ori/x.jpg"
		        // becomes ".../566/x.jpg", and if prevpath was empty it becomes ".../300/x.jpg".
		        if(mat.find()){
			        bean.actpath = bean.actpath.replace("/ori/", "/566/");
			        if(TextUtils.isEmpty(bean.prevpath)&&(!TextUtils.isEmpty(bean.actpath))){
				        bean.prevpath = bean.actpath.replaceAll("(/ori/|/566/|/300/|/180/|/80/)", "/300/");
			        }
		        	
		        }
		        
			}
		}
	}
	
	
	
	

	
}
