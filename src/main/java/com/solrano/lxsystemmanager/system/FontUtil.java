/*
 * Backs up and replaces Android system font files. getFontDir supplies a fonts folder on external
 * storage, and replaceSystemFont builds a root shell script that remounts /system and copies a
 * font into or out of /system/fonts. installDefaultFont uses replaceSystemFont to save the stock
 * fallback font into that folder under a fixed name. Scripts run through RootShell, and a copy
 * onto a named system font is passed to AppRescanner.
 */
package com.solrano.lxsystemmanager.system;

import android.os.Environment;

import com.solrano.lxsystemmanager.appmanager.AppRescanner;
import com.solrano.parts.util.FileUtil;

import java.io.File;

public class FontUtil {
	
	
	/**
	 * Wraps the argument in single quotes and turns each inner quote into '\'', e.g. a'b becomes
	 * 'a'\''b'; null becomes 'null'.
	 */
	private static String quoteShellArg(String arg){
		return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
	}

	/**
	 * Returns true only when the copy out of /system, the copy to the final name and the removal
	 * of the temporary defalt.ttf all succeed; a missing storage folder gives false.
	 */
	public static boolean installDefaultFont(){
		boolean result = false;
		String fontPath = FontUtil.getFontDir();
		if(fontPath != null){
			boolean changeResult = FontUtil.replaceSystemFont(fontPath+"/defalt.ttf",4);
			if(changeResult){
				File origin = new File(fontPath+"/defalt.ttf");
				File newFile = new File(fontPath+"/"+"安卓手机出厂字体"+".ttf");
				if(FileUtil.copyFile(origin, newFile)){
					if(origin.delete()){
						result = true;
					}
				}
			}
		}
		return result;
	}
	/**
	 * 字体安装
	 * @param FontPath:字体路径
	 */
	public static boolean replaceSystemFont(String FontPath, int where){
		
		boolean result = false;
		String modifyTarget = null;
		if(FontPath != null && !FontPath.equals("")){
			String shell = null;
			// Cases 0 to 3 overwrite one named system font and record it for rescanning. Case 4
			// copies the fallback font out with plain file I/O and no root. Cases 5 to 7 copy a
			// system font out to FontPath, and 8 copies FontPath into the fonts folder. Any other
			// value leaves shell null, so the result stays false.
			switch(where){
			case 0:
				modifyTarget = "/system/fonts/DroidSansFallback.ttf";
				shell = "mount -o remount /system\n"+"cp -r "+quoteShellArg(FontPath)+" /system/fonts/DroidSansFallback.ttf"+"\nexit";
			break;
			
			case 1:
				modifyTarget = "/system/fonts/Roboto-Regular.ttf";
				shell = "mount -o remount /system\n"+"cp -r "+quoteShellArg(FontPath)+" /system/fonts/Roboto-Regular.ttf"+"\nexit";
			break;
			
			case 2:
				modifyTarget = "/system/fonts/DroidSans.ttf";
				shell = "mount -o remount /system\n"+"cp -r "+quoteShellArg(FontPath)+" /system/fonts/DroidSans.ttf"+"\nexit";
			break;
			
			case 3:
				modifyTarget = "/system/fonts/DroidSans-Bold.ttf";
				shell = "mount -o remount /system\n"+"cp -r "+quoteShellArg(FontPath)+" /system/fonts/DroidSans-Bold.ttf"+"\nexit";
			break;
			
			case 4:
				File origin = new File("/system/fonts/DroidSansFallback.ttf");
				File destnet = new File(FontPath);
				if(FileUtil.copyFile(origin, destnet)){
					result = true;
				}else{
					result = false;
				}
				return result;
			
			case 5:
				shell = "mount -o remount /system\n"+"cp -r "+"/system/fonts/Roboto-Regular.ttf "+quoteShellArg(FontPath)+"\nexit" ;
			break;
			
			case 6:
				shell = "mount -o remount /system\n"+"cp -r "+"/system/fonts/DroidSans.ttf "+quoteShellArg(FontPath)+"\nexit" ;
			break;
			
			case 7:
				shell = "mount -o remount /system\n"+"cp -r "+"/system/fonts/DroidSans-Bold.ttf "+quoteShellArg(FontPath)+"\nexit" ;
			break;
			
			case 8:
				shell = "mount -o remount /system\n"+"cp -r "+quoteShellArg(FontPath)+" /system/fonts\n" + "exit";
			break;
			}
			
			if(shell!=null && RootShell.hasRoot()){
				int resultCode = RootShell.exec(shell);
				// Any exit code other than -1 counts as success.
				if(resultCode != -1){
					if(modifyTarget != null){
						AppRescanner.rescanFile(modifyTarget);
					}
					result = true;
				}
			}
		}
		return result;
	}
	
	public static String getFontDir(){
		String fontDir = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			fontDir = Environment.getExternalStorageDirectory().getPath()+"/solrano/mtbz/fonts";
			File file = new File(fontDir);
			if(!file.exists()){
				file.mkdirs();
			}
		}
		return fontDir;
	}	
}
