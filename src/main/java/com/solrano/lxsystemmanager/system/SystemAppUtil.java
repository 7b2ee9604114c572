/*
 * Handles system apps on a rooted device. It reads package info from an APK file, provides backup
 * folders on external storage, and installs or deletes APKs under /system/app through RootShell
 * scripts that remount /system first. Paths are single-quoted by quoteShellArg before they go into
 * a script.
 */
package com.solrano.lxsystemmanager.system;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.solrano.lxsystemmanager.appmanager.AppRescanner;

import java.io.File;

public class SystemAppUtil {
	
	private static String quoteShellArg(String arg){
		return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
	}

	/**
	 * Returns null for a null or empty path without calling the package manager.
	 */
	public static PackageInfo getApkPackageInfo(PackageManager pm, String filePath){
		PackageInfo pkginfo = null;
		if(filePath != null && !filePath.equals("")){
			pkginfo = pm.getPackageArchiveInfo(filePath,PackageManager.GET_ACTIVITIES);
		}
		return pkginfo;
        }
		
	/**
	 * Null when external storage is not mounted; otherwise the folder is created if missing, and
	 * its path is returned without checking whether mkdirs succeeded.
	 */
	public static String getSystemAppBackupDir(){
		String systemAppBackupDir = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			systemAppBackupDir = Environment.getExternalStorageDirectory().getPath()+"/solrano/mtbz/appmanage/backup/system/apps";
			File file = new File(systemAppBackupDir);
			if(!file.exists()){
				file.mkdirs();
			}
		}
		return systemAppBackupDir;
	}
		
	/**
	 * 安装系统程序
	 */
	public static boolean installSystemApp(String filePath){
		boolean result = false;
		if(filePath != null && !filePath.equals("")){
			File file = new File(filePath);
			// Copies into /system/app under the file's own name, which is why the rescan uses
			// file.getName(); success means RootShell.exec did not return -1.
			String shell = "mount -o remount /system\n"+"cp "+quoteShellArg(filePath) +" /system/app\n"+"exit";
			if(RootShell.hasRoot()){
				int resultCode = RootShell.exec(shell);
				if(resultCode != -1){
					result = true;
					AppRescanner.rescanFile("/system/app/"+file.getName());
				}
			}
		}
		return result;
	}
	
	public static String getPhoneAppBackupDir(){
		String phoneAppBackupDir = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			phoneAppBackupDir = Environment.getExternalStorageDirectory().getPath()+"/solrano/mtbz/appmanage/backup/phone/apps";
			File file = new File(phoneAppBackupDir);
			if(!file.exists()){
				file.mkdirs();
			}
		}
		return phoneAppBackupDir;
	}
	

	/**
	 * 删除系统程序
	 */
	public static boolean deleteSystemApp(String filePath){
		boolean result = false;
		String shell = "mount -o remount /system\n"+"rm "+ quoteShellArg(filePath) +"\n" + "exit" ;
		if(RootShell.hasRoot()){
			int resultCode = RootShell.exec(shell);
			if(resultCode != -1){
				result = true;
			}
		}
		return result;
	}
}
