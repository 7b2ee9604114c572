/*
 * Keeps a static registry of running activities keyed by name, so they can be finished together or
 * by name from anywhere. registerActivity adds an entry, and finishActivities finishes the
 * matching entries and drops them from the map. exitActivity releases the download task manager
 * before finishing the caller and every registered activity.
 */
package com.solrano.mtbz.util;

import android.app.Activity;
import android.text.TextUtils;

import com.solrano.download.manager.DownloadTaskManager;
import com.solrano.mtbz.bean.RuntimeActInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuntimeActManager {

    /**
     * Shared across the process; entries stay until they are finished through this class.
     */
    private static Map<String, RuntimeActInfo> activityMap = new HashMap<String, RuntimeActInfo>();

    public static void finishAll() {
        // A null name matches every entry.
        finishActivities(null);
    }


    public static void exitActivity(Activity act, int exitstyle) {
        DownloadTaskManager.release();
        act.finish();
        RuntimeActManager.finishAll();
    }

    /**
     * 退出多个Activity
     * 
     * @param actname
     */
    public static void finishActivities(String actname) {
        // Keys are collected and removed after the loop, because removing from the map while
        // iterating its key set would throw ConcurrentModificationException.
        List<String> remove = null;
        for (String key : activityMap.keySet()) {
            RuntimeActInfo runInfo = activityMap.get(key);
            // An entry matches when actname is null or empty, or equals the entry's stored
            // actname; an entry whose finish throws stays registered.
            if (runInfo != null && runInfo.act != null && (TextUtils.isEmpty(actname) || runInfo.actname.equals(actname))) {
                try {
                    runInfo.act.finish();
                    if (remove == null) {
                        remove = new ArrayList<String>();
                    }
                    remove.add(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (remove != null && remove.size() > 0) {
            for (String s : remove) {
                activityMap.remove(s);

            }
        }
    }

    public static void registerActivity(String name, Activity act) {
        // A name already present keeps its first activity, and later registrations under that name
        // are ignored.
        if (!activityMap.containsKey(name)) {
            activityMap.put(name, new RuntimeActInfo(name, act));
        }

    }
}
