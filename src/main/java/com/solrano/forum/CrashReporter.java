/*
 * Uncaught exception handler that turns a crash into a report, writes it to a log file and
 * restarts the app. The device, OS, app version and model details are gathered once, when the
 * single instance is built, and reused for each crash. Only the stack trace is filled in per
 * crash.
 */
package com.solrano.forum;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.solrano.crash.report.CrashInfo;
import com.solrano.crash.report.CrashLogWriter;
import com.solrano.parts.util.CommonUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
	private static CrashReporter instance;
	private Context context;
	private CrashInfo reportInfo;

	/**
	 * Creates the single instance lazily, so the Context from the first call is kept and later
	 * arguments are ignored. It is synchronized so that two threads cannot build two instances.
	 */
	public static synchronized CrashReporter getInstance(Context context) {
		if(instance == null)
			instance = new CrashReporter(context);
		return instance;
	}
	
	private CrashReporter(Context context) {
		reportInfo = null;
		this.context = context;
		this.reportInfo = new CrashInfo();
		// Each gathered value below is replaced by an empty string when the platform returns null,
		// so none of these report fields holds null.
		this.reportInfo.clientType = 12;
		this.reportInfo.deviceId = "";
		TelephonyManager telManger = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		this.reportInfo.deviceId = telManger.getDeviceId();
		if(this.reportInfo.deviceId == null)
			this.reportInfo.deviceId = "";
		this.reportInfo.osVersion = Build.VERSION.RELEASE;
		if(this.reportInfo.osVersion == null)
			this.reportInfo.osVersion = "";
		this.reportInfo.appVersion = getVersionName(context);
		if(this.reportInfo.appVersion == null)
			this.reportInfo.appVersion = "";
		this.reportInfo.model = Build.MODEL;
		if(this.reportInfo.model == null)
			this.reportInfo.model = "";
	}

   
    /**
     * Returns the installed versionName, or an empty string when the package lookup throws
     * NameNotFoundException.
     */
    private String getVersionName(Context context){
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        String versionName="";
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
    }

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			StringWriter sWriter = new StringWriter();
			ex.printStackTrace(new PrintWriter(sWriter));
			this.reportInfo.stackTrace = sWriter.toString();
			Log.e("error", this.reportInfo.stackTrace);
			CrashLogWriter.writeLog(CommonUtils.getSolranoDir(this.context), "solrano_error.log", this.reportInfo);
			CommonUtils.restartApp(this.context);
		} catch(Exception ex1) {
			ex1.printStackTrace();
		}
	}
}
