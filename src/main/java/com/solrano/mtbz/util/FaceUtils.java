/*
 * Converts between face codes such as BQ1001, their PNG file names in the face asset folder, and
 * displayable content. FACE_FILES pairs with FACE_NAMES, and EXTRA_FACE_FILES with
 * EXTRA_FACE_NAMES, by index; a type of 1 or 2 selects the pair. buildFaceSpan turns an index into
 * an image span over its code text, and getFaceName maps a file name back to its code.
 * parseFaceMessage splits message text into text and face parts, checking codes against
 * buildFaceMap.
 */
package com.solrano.mtbz.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.solrano.parts.util.CommonUtils;
import com.solrano.sendtopic.model.EmojiResolver;
import com.solrano.sjgslib.bean.PartContentBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceUtils {
	/**
	 * Same length and order as FACE_NAMES: entry i here is the image for code i there, so the two
	 * arrays must change together.
	 */
	public static String[] FACE_FILES = new String[]{
		"bq1001.png","bq1002.png","bq1003.png","bq1004.png","bq1005.png","bq1006.png","bq1007.png","bq1008.png","bq1009.png","bq1010.png",
		"bq1011.png","bq1012.png","bq1013.png","bq1014.png","bq1015.png","bq1016.png","bq1017.png","bq1018.png","bq1019.png","bq1020.png",
		"bq1021.png","bq1022.png","bq1023.png","bq1024.png","bq1025.png","bq1026.png","bq1027.png","bq1028.png","bq1029.png","bq1030.png",
		"bq1031.png","bq1035.png"};
	
	public static String[] FACE_NAMES = new String[] {
		"BQ1001","BQ1002","BQ1003","BQ1004","BQ1005","BQ1006","BQ1007","BQ1008","BQ1009","BQ1010",
		"BQ1011","BQ1012","BQ1013","BQ1014","BQ1015","BQ1016","BQ1017","BQ1018","BQ1019","BQ1020",
		"BQ1021","BQ1022","BQ1023","BQ1024","BQ1025","BQ1026","BQ1027","BQ1028","BQ1029","BQ1030",
		"BQ1031","BQ1035"
	};
	
	public static String[] EXTRA_FACE_FILES = new String[]{
		"bq1078.png","bq1079.png","bq1080.png","bq1081.png","bq1082.png","bq1083.png","bq1084.png","bq1085.png"
	};
	
	public static String[] EXTRA_FACE_NAMES = new String[] {
		"BQ1078","BQ1079","BQ1080","BQ1081","BQ1082","BQ1083","BQ1084","BQ1085"
	};
	
	private static Map<String, String> FACE_MAP = buildFaceMap();
	
	
	/**
	 * Returns null when type is neither 1 nor 2, when the asset bitmap does not load, or when an
	 * exception is caught before the span is built. The file is picked by index modulo the array
	 * length. The span text is the code at index itself, and the span covers the whole code, so
	 * the text carries the code while the image is drawn in its place.
	 */
	public static SpannableString buildFaceSpan(Context context, int index, int type){
		SpannableString mSpanStr = null;
		try {
			String fileName = "";
			if(type == 1){
				fileName = FACE_FILES[index%FACE_FILES.length];
			}else if(type == 2){
				fileName = EXTRA_FACE_FILES[index%EXTRA_FACE_FILES.length];
			}
			String name = "face" + File.separator + fileName;
			Bitmap bitmap = CommonUtils.loadAssetBitmap(context, name);
			if(bitmap != null){
				ImageSpan imageSpan = new ImageSpan(context, bitmap);
				Drawable drawable = imageSpan.getDrawable();
				if(drawable != null)
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				if (type == 1) {
					mSpanStr = new SpannableString(FACE_NAMES[index]);
					mSpanStr.setSpan(imageSpan, 0, FACE_NAMES[index].length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else if (type == 2) {
					mSpanStr = new SpannableString(EXTRA_FACE_NAMES[index]);
					mSpanStr.setSpan(imageSpan, 0,
							EXTRA_FACE_NAMES[index].length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mSpanStr;
	}
	
	
	/**
	 * Does a linear search for an exact file name such as bq1001.png and returns the matching
	 * code; returns null for an empty source, an unknown name or any other type.
	 */
	public static String getFaceName(String source, int type){
		try{
			if(!TextUtils.isEmpty(source)){
				if(type == 1){
					for (int i = 0; i < FACE_FILES.length; i++) {
						if(source.equals(FACE_FILES[i])){
							return FACE_NAMES[i];
						}
					}
				}else if(type == 2){
					for (int i = 0; i < EXTRA_FACE_FILES.length; i++) {
						if(source.equals(EXTRA_FACE_FILES[i])){
							return EXTRA_FACE_NAMES[i];
						}
					}
				}
			}
			return null;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Builds parts in message order: parttype 1 holds plain text in msg, and parttype 5 holds a
	 * face code in img. Null or empty text, or text without BQ10, gives one text part that holds
	 * msg unchanged.
	 */
	public static List<PartContentBean> parseFaceMessage(Context context,String msg){
		List<PartContentBean> Lc = new ArrayList<PartContentBean>();
		try{
			if(!TextUtils.isEmpty(msg)&&msg.contains("BQ10")){
				Map<String, String> faceMap = buildFaceMap();
				Pattern p = Pattern.compile("^BQ10[0-9][0-9]");
				Pattern p2 = Pattern.compile("^BQ10[0-9][0-9][0-9]");
				// Each pass shortens msg by the text before the next BQ10, by a matched code, or
				// by four characters, so the loop ends. Trace hiBQ1001x: hi becomes text; BQ1001
				// matches only the six-character pattern and is a known face; x is then text with
				// no BQ10 left.
				while (true) {
					int idx = msg.indexOf("BQ10");
					if (idx > 0) {
						String normal = msg.substring(0, idx);
						msg = msg.substring(idx);
						//最开始加入文本
						PartContentBean p1 = new PartContentBean();
						p1.parttype = 1;
						p1.msg = normal;
						p1.height = 0;
						p1.width = 0;
						p1.size = 0;
						p1.img = "";
						Lc.add(p1);
					} else if (idx == 0) {

						Matcher m = p.matcher(msg);
						Matcher m2 = p2.matcher(msg);
						// The seven-character form is tried first and checked through
						// EmojiResolver. If it matches but resolves to nothing, the six-character
						// form is not tried, and BQ10 is kept as plain text.
						if (m2.find()) {
							String key = m2.group(0);
							if (!TextUtils.isEmpty(EmojiResolver.getEmoji(context, key))) {
								msg = msg.substring(key.length());							
								PartContentBean c = new PartContentBean();
								c.parttype = 5;
								c.msg = "";
								c.height = 0;
								c.width = 0;
								c.size = 0;
								c.img = key;
								Lc.add(c);
								continue;
							}
						} else if (m.find()) {
							String key = m.group(0);
							if (faceMap.containsKey(key)) {
								msg = msg.substring(key.length());							
								PartContentBean c = new PartContentBean();
								c.parttype = 5;
								c.msg = "";
								c.height = 0;
								c.width = 0;
								c.size = 0;
								c.img = key;
								Lc.add(c);
								continue;
							}
						}
						// An unrecognised BQ10 prefix is emitted as four characters of text, so
						// the search moves past it.
						if (msg.length() >= 4) {
							String normal = msg.substring(0, 4);
							msg = msg.substring(4);

							PartContentBean p1 = new PartContentBean();
							p1.parttype = 1;
							p1.msg = normal;
							p1.height = 0;
							p1.width = 0;
							p1.size = 0;
							p1.img = "";
							Lc.add(p1);
						} else {
							PartContentBean p1 = new PartContentBean();
							p1.parttype = 1;
							p1.msg = msg;
							p1.height = 0;
							p1.width = 0;
							p1.size = 0;
							p1.img = "";
							Lc.add(p1);
							break;
						}
					} else if (idx == -1) {
						PartContentBean p1 = new PartContentBean();
						p1.parttype = 1;
						p1.msg = msg;
						p1.height = 0;
						p1.width = 0;
						p1.size = 0;
						p1.img = "";
						Lc.add(p1);
						break;
					}
				}
			}else{
				PartContentBean p1 = new PartContentBean();
				p1.parttype = 1;
				p1.msg = msg;
				p1.height = 0;
				p1.width = 0;
				p1.size = 0;
				p1.img = "";
				Lc.add(p1);			
			}
			}catch(Exception e){
				e.printStackTrace();
			}
		return Lc;
	}
	
	
	/**
	 * Maps each known code to itself, so the map serves as a lookup set over both tables.
	 */
	public static  Map<String, String> buildFaceMap() {
		Map<String, String> faceMap = new HashMap<String, String>();
		for (int i = 0; i < FACE_NAMES.length; i++) {
			faceMap.put(FACE_NAMES[i], FACE_NAMES[i]);
		}
		for (int i = 0; i < EXTRA_FACE_NAMES.length; i++) {
			faceMap.put(EXTRA_FACE_NAMES[i], EXTRA_FACE_NAMES[i]);
		}
		return faceMap;
	}
	
	
}
