/*
 * Application entry point. For every process, it sets up logging metadata, the device id and an
 * SDK, and installs a crash handler unless debugMode is set. In the main process only, it then
 * starts the message service, a receiver for two error actions, the map SDK, the location service
 * and a background init thread. It also holds process-wide static flags and the optional extras
 * Bundle that attachExtras copies into intents, plus static helpers that register and unregister a
 * wallpaper-exit receiver on appContext.
 */
package com.solrano.forum;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.baidu.mapapi.SDKInitializer;
import com.solrano.common.config.AppConfig;
import com.solrano.common.log.LogUtil;
import com.solrano.common.util.DeviceInfo;
import com.solrano.common.util.NetConfig;
import com.solrano.message.lexunframeservice.control.ProcessUtil;
import com.solrano.message.location.LocationService;
import com.solrano.message.service.MessageService;
import com.solrano.mtbz.receiver.WallPaperExitBroadcastReciver;
import com.solrano.parts.FleamarketApplication;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.core.SdkSetup;

public class BaseApplication extends FleamarketApplication {
    private MessageService messageService;
    public static int startMode = 0;
    public static boolean initialized = false;


    public static Bundle extras = null;

    /**
     * Copies extras into the intent only when extras is set, and returns the same intent so calls
     * can be chained.
     */
    public static Intent attachExtras(Intent intent) {
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public static boolean uncaughtHandlerEnabled = true;
    /**
     * BaseActivity.onResume resets this to false on every resume.
     */
    public static boolean debugFlag = false;
    public static boolean networkFlag = false;
    AppNetworkReceiver errorReceiver;

    private static WallPaperExitBroadcastReciver wallPaperReceiver;

    /**
     * Keeps the receiver in a static field so unregisterWallPaperReceiver can find it; failures
     * are printed, not rethrown.
     */
    public static void registerWallPaperReceiver() {
        try {
            wallPaperReceiver = new WallPaperExitBroadcastReciver();
            IntentFilter myIntentFilter = new IntentFilter("com.solrano.action.sjgs.exitwallpaper");
            appContext.registerReceiver(wallPaperReceiver, myIntentFilter);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static int appState = 0;

    private void startWorker() {
        new Thread(new AppInitRunnable(this)).start();
    }

    /**
     * Listens for the two custom action strings; the receiver is given this application instance.
     */
    private void registerErrorReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("network error");
        filter.addAction("permission check error");
        errorReceiver = new AppNetworkReceiver(this);
        registerReceiver(errorReceiver, filter);
    }

    public static int sessionCount = 0;

    @Override
    public void onCreate() {
        // The channel is set before super.onCreate so logging during the parent's setup already
        // carries it, and set again below from the application context.
        LogUtil.setChannel(CommonUtils.getChannelId(this) + "");
        super.onCreate();
        try {
            SdkSetup.init(1);
            NetConfig.enabled = false;
            AppConfig.setDeviceId(DeviceInfo.getDeviceId(this));
            // A null device id is stored as an empty string, so later readers never get null.
            if (AppConfig.getDeviceId() == null)
                AppConfig.setDeviceId("");
            // Bundle.getInt gives 0 when SOLRANO_SID is absent. If the application has no
            // meta-data at all, this line throws, and the catch below then skips init and the
            // crash handler.
            int sid = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("SOLRANO_SID");
            LogUtil.setSid(sid + "");
            LogUtil.setVersionCode(CommonUtils.getVersionCode(getApplicationContext()) + "");
            LogUtil.setChannel(CommonUtils.getChannelId(getApplicationContext()) + "");

            init(getApplicationContext());
            // With debugMode set, the default uncaught-exception handler stays in place.
            if (!debugMode) {
                Thread.setDefaultUncaughtExceptionHandler(CrashReporter.getInstance(getApplicationContext()));
            }


        } catch (Exception e) {

            e.printStackTrace();
        }

        // Only the main process starts the message, map and location services
        try {
            // All steps share one try, so a failure in any of them skips the ones after it.
            String proName = ProcessUtil.getCurrentProcessName(this);
            if (getPackageName().equals(proName)) {
                messageService = MessageService.getInstance(getApplicationContext());
                messageService.start();
                registerErrorReceiver();
                SDKInitializer.initialize(getApplicationContext());;
                LocationService.getInstance(getApplicationContext()).start();
                startWorker();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Nulls the field after unregistering, so a second call does nothing; exceptions and
     * OutOfMemoryError are both printed and swallowed.
     */
    public static void unregisterWallPaperReceiver() {
        try {
            if (wallPaperReceiver != null) {
                appContext.unregisterReceiver(wallPaperReceiver);
                wallPaperReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
