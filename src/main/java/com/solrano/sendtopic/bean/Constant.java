/*
 * Holds shared static data: storage folder names, post type codes, game and app category lists,
 * post type lookups, allowed upload extensions and device folder lists. The static blocks fill the
 * lists and the map once, when the class is first loaded. They run in text order, so sdcardDir is
 * already set when priorityDirList is built from it. Every collection is a public ArrayList,
 * HashMap or array, so a change made by any caller is seen by all others.
 */
package com.solrano.sendtopic.bean;

import android.os.Environment;

import com.solrano.parts.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Constant {
	public static final String filename = "sampleco/sjgs";
	public static final String dirname = "sampleco";
	public static final String tmpfile = "sampleco/mtbz/.cache";
	public static final String httpimgfile = "sampleco/mtbz/httpimg";// 下载的图片文件夹
	public static final String logfile = "sampleco/mtbz/log";// log保存目录
	// 帖子类型
	public static final int ARTICLE_TYPE_GAME = 0;
	public static final int ARTICLE_TYPE_APK = 1;
	public static final int ARTICLE_TYPE_VIDEO = 2;
	public static final int ARTICLE_TYPE_MUSIC = 3;
	public static final int BLACK_DIALOG_EXIST_TIME = 4000;
	public static final String[] gameTypeArray = { "赛车游戏", "体育竞技", "角色扮演",
			"动作格斗", "益智游戏", "冒险游戏" };

	/**
	 * Each entry pairs a label, a numeric id and a drawable. The ids are not contiguous: gameList
	 * has no 10 and appList has no 7, and both put id 12 last. Look entries up with getById, not
	 * by list position.
	 */
	public static List<Music> gameList = new ArrayList<Music>();
	public static List<Music> appList = new ArrayList<Music>();

	static {
		gameList.add(new Music("竞速赛车", 1, R.drawable.game_ace_default_logo_racing_img));
		gameList.add(new Music("体育运动", 2, R.drawable.game_ace_default_logo_sports_img));
		gameList.add(new Music("角色扮演", 3, R.drawable.game_ace_default_logo_role_img));
		gameList.add(new Music("动作格斗", 4, R.drawable.game_ace_default_logo_action_img));
		gameList.add(new Music("益智休闲", 5, R.drawable.game_ace_default_logo_intelligence_img));
		gameList.add(new Music("冒险解谜", 6, R.drawable.game_ace_default_logo_adventure_img));
		gameList.add(new Music("模拟器类", 7, R.drawable.game_ace_default_logo_imitate_img));
		gameList.add(new Music("棋牌游戏", 8, R.drawable.game_ace_default_logo_chess_img));
		gameList.add(new Music("射击游戏", 9, R.drawable.game_ace_default_logo_shoot_img));
		gameList.add(new Music("经营策略", 11, R.drawable.game_ace_default_logo_strategy_img));
		gameList.add(new Music("养成游戏", 13, R.drawable.game_ace_default_logo_develop_img));
		gameList.add(new Music("飞行游戏", 20, R.drawable.game_ace_default_logo_flight_img));
		gameList.add(new Music("模拟塔防", 21, R.drawable.game_ace_default_logo_tower_img));
		gameList.add(new Music("其它游戏", 12, R.drawable.game_ace_default_logo_other_img));
	}

	static {
		appList.add(new Music("系统工具", 1, R.drawable.ace_default_logo_system_img));
		appList.add(new Music("网络工具", 2, R.drawable.ace_default_logo_network_img));
		appList.add(new Music("通讯辅助", 3, R.drawable.ace_default_logo_message_img));
		appList.add(new Music("日常工具", 4, R.drawable.ace_default_logo_life_img));
		appList.add(new Music("中文输入", 5, R.drawable.ace_default_logo_input_img));
		appList.add(new Music("播放器类", 6, R.drawable.ace_default_logo_video_img));
		appList.add(new Music("图像摄影", 8, R.drawable.ace_default_logo_photo_img));
		appList.add(new Music("杀毒软件", 9, R.drawable.ace_default_logo_secure_img));
		appList.add(new Music("字库词典", 10, R.drawable.ace_default_logo_read_img));
		appList.add(new Music("城市指南", 11, R.drawable.ace_default_logo_navigation_img));
		appList.add(new Music("即时聊天", 19, R.drawable.ace_default_logo_sociality_img));
		appList.add(new Music("桌面插件", 20, R.drawable.ace_default_logo_desktop_img));
		appList.add(new Music("理财", 25, R.drawable.ace_default_logo_finance_img));
		appList.add(new Music("办公", 26, R.drawable.ace_default_logo_office_img));
		appList.add(new Music("资讯", 27, R.drawable.ace_default_logo_information_img));
		appList.add(new Music("其他", 12, R.drawable.ace_default_logo_other_img));
	}

	// key=ID,value=帖子类型
	public static List<ArticleType> articleTypeList = new ArrayList<ArticleType>();
	/**
	 * Holds nine of the list's ten types, all but 109. Its objects are separate from the list's,
	 * so a lookup of 109 returns null.
	 */
	public static Map<Integer, ArticleType> articleTypeCidMap = new HashMap<Integer, ArticleType>();
	static {
		articleTypeList.add(new ArticleType(1, "综合帖"));
		articleTypeList.add(new ArticleType(7, "提问帖"));
		articleTypeList.add(new ArticleType(83, "祝福帖"));
		articleTypeList.add(new ArticleType(101, "软件帖"));
		articleTypeList.add(new ArticleType(102, "游戏帖"));
		articleTypeList.add(new ArticleType(109, "壁纸帖"));
		articleTypeList.add(new ArticleType(106, "音乐帖"));
		articleTypeList.add(new ArticleType(107, "视频帖"));
		articleTypeList.add(new ArticleType(5, "隐藏帖"));
		articleTypeList.add(new ArticleType(4, "投票帖"));

		articleTypeCidMap.put(1, new ArticleType(1, "综合帖"));
		articleTypeCidMap.put(101, new ArticleType(101, "软件帖"));
		articleTypeCidMap.put(102, new ArticleType(102, "游戏帖"));
		articleTypeCidMap.put(106, new ArticleType(106, "音乐帖"));
		articleTypeCidMap.put(107, new ArticleType(107, "视频帖"));
		articleTypeCidMap.put(7, new ArticleType(7, "提问帖"));
		articleTypeCidMap.put(83, new ArticleType(83, "祝福帖"));
		articleTypeCidMap.put(5, new ArticleType(5, "隐藏帖"));
		articleTypeCidMap.put(4, new ArticleType(4, "投票帖"));
	}

	/**
	 * Parallel to article_type_id: the label at an index goes with the id at the same index, so
	 * index 0 pairs 游戏 with 102.
	 */
	public static String[] article_type = new String[] { "游戏", "软件", "视频", "音乐" };
	public static int[] article_type_id = new int[] { 102, 101, 107, 106 };

	/**
	 * Scans in list order and returns the first entry with a matching id, or null if there is
	 * none. With gameList, id 11 gives 经营策略 and id 10 gives null.
	 */
	public static Music getById(int id, List<Music> _list) {
		for (Music music : _list) {
			if (music.id == id) {
				return music;
			}
		}
		return null;
	}

	/**
	 * Lowercase extensions without dots, separated by pipes.
	 */
	public static String UpLoadFileType = "adp|amr|anall|apk|app|apt|axf|bada|bds|bmp|cab|cer|deb|divx|gif|gpk|hme|ifo|imy|install|ipa|jad|jar|jpeg|jpg|jra|lfm|m1v|m2v|m4a|m4r|mbm|med|medx|meg|met|mgs|mgx|mid|midi|mjp|mmf|mor|mpg|mpkg|mrp|mtf|mth|mtz|nes|n-gage|nol|nth|ogm|oth|pkg|png|pxl|sdt|sgs|sis|sisx|smt|ssfx|std|swf|thm|tsk|uct|utz|vob|wbmp|wgt|wgz|xap";

	/**
	 * Splits the string on every call and compares with equals. The suffix must have no dot and be
	 * lowercase: apk matches, but .apk and APK do not. A null suffix returns false.
	 */
	public static boolean canUpload(String suffix) {
		return Arrays.asList(UpLoadFileType.split("\\|")).contains(suffix);
	}

	/**
	 * Read once when the class loads, so later changes to storage are not reflected here.
	 */
	public static String sdcardDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	public static String rootDir = Environment.getRootDirectory()
			.getAbsolutePath();
	/**
	 * Mixes bare folder names such as log with absolute paths under /mnt.
	 */
	public static String[] filterDirs = new String[] { "log", "logs", "theme",
			"tencent", "tempdata", "images", "image", "camera", "dcim",
			"framework", "/mnt/obb", "/mnt/asec", "/mnt/secure",
			"/mnt/usbdrive" };
	public static String[] priorityDirs = new String[] { "/taoupdate",
			"/wandoujia/app", "/ucdownloads", "/download", "/pris/download",
			"/qcpicture/softupdate", "/qqbrowser/download",
			"/qyer/qyerguide/zip", "/tqpic/reload", "/samplecodownload" };
	public static List<String> priorityDirList;
	static {
		// Absolute forms of priorityDirs in the same order: each relative entry is appended to
		// sdcardDir, so /download becomes sdcardDir + "/download".
		priorityDirList = new ArrayList<String>();
		priorityDirList.add(sdcardDir + "/taoupdate");
		priorityDirList.add(sdcardDir + "/wandoujia/app");
		priorityDirList.add(sdcardDir + "/ucdownloads");
		priorityDirList.add(sdcardDir + "/download");
		priorityDirList.add(sdcardDir + "/pris/download");
		priorityDirList.add(sdcardDir + "/qcpicture/softupdate");
		priorityDirList.add(sdcardDir + "/qqbrowser/download");
		priorityDirList.add(sdcardDir + "/qyer/qyerguide/zip");
		priorityDirList.add(sdcardDir + "/tqpic/reload");
		priorityDirList.add(sdcardDir + "/samplecodownload");
	}
}
