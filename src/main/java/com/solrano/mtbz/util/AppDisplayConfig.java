/*
 * Keeps app-wide display settings in shared preferences: three fixed font sizes with their labels,
 * and a user-agent forum record that is stored as JSON and cached in a static field after its
 * first successful read. The font size is written as given, but it is read back only if it equals
 * one of the three sizes; any other stored value comes back as medium.
 */
package com.solrano.mtbz.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solrano.mtbz.bean.UaForumInfo;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.SharedPrefs;

/**
 * 本应用级别的显示相关配置
 * 
 */
public class AppDisplayConfig {

	// 显示用的字号
	public static float BIG_FONT_SIZE = 20f;

	public static float MEDIUM_FONT_SIZE = 17;

	public static float SMALL_FONT_SIZE = 14;
	
	public static float FONT_SIZE_EPSILON = 0.05f;

	public static float NO_FONT_SIZE = -1f;
	
	/**
	 * Process-wide cache shared by getUaForumInfo and saveUaForumInfo; it stays null until a
	 * non-empty stored string parses.
	 */
	private static UaForumInfo uaForumInfo;

	public static UaForumInfo getUaForumInfo(Context context) {
		if (uaForumInfo == null) {
			String uaForumInfoStr = SharedPrefs.getString(context, "ua_phone", "");
			if (!TextUtils.isEmpty(uaForumInfoStr)) {
				try {
					// A parse failure is only logged, so the cache stays null and the next call
					// reads and parses the preference again.
					uaForumInfo = new Gson().fromJson(uaForumInfoStr, UaForumInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return uaForumInfo;
	}

	/**
	 * Returns one of three label strings. BIG_FONT_SIZE and MEDIUM_FONT_SIZE each get their own
	 * label, and every other value, including SMALL_FONT_SIZE and NO_FONT_SIZE, gets the third.
	 */
	public static String fontSizeLabel(float fontSize) {
		String label = "\u5927";
		if (fontSize == BIG_FONT_SIZE) {
			label = "\u5927";
		} else if (fontSize == MEDIUM_FONT_SIZE) {
			label = "\u4e2d";
		} else {
			label = "\u5c0f";
		}
		return label;
	}

	/**
	 * 保存用户的字号信息
	 * 
	 * @param context
	 * @param fontSize
	 * @return
	 */
	public static boolean saveFontSize(final Context context, final float fontSize) {
		return SharedPrefs.putFloat(context, "sysConfig_FontSize", fontSize);
	}

	public static boolean saveUaForumInfo(Context context, UaForumInfo uaForumInfo) {
		AppDisplayConfig.uaForumInfo = uaForumInfo;
		// A null record is stored as an empty string, which getUaForumInfo treats as nothing
		// stored.
		return SharedPrefs.putString(context, "ua_phone", uaForumInfo != null ? uaForumInfo.getJSON() : "");
	}

	public static float getFontSize(Context context) {
		float fontSize = SharedPrefs.getFloat(context,
				"sysConfig_FontSize", MEDIUM_FONT_SIZE);
		float floatValue = BIG_FONT_SIZE;
		// Keeps the stored value only when it equals one of the three sizes exactly; for example,
		// a stored 18f matches none and is replaced by MEDIUM_FONT_SIZE (17).
		if (fontSize !=  floatValue) {
			floatValue = MEDIUM_FONT_SIZE;
			if (fontSize != floatValue) {
				floatValue = SMALL_FONT_SIZE;
				if (fontSize != floatValue) {
					fontSize = MEDIUM_FONT_SIZE;
				}
			}
		}
		return fontSize;
	}
	
	/**
	 * 是否已经保存过该设置项
	 * @param context
	 * @return
	 */
	public static boolean hasStoredSetting(Context context) {
		// Reads the key CommonUtils.screenLightKey with -1 as the default, so true means a float
		// other than -1 is stored under that key.
		return SharedPrefs.getFloat(context, CommonUtils.screenLightKey, NO_FONT_SIZE) != NO_FONT_SIZE;
	}
}
