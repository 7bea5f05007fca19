/*
 * Keeps a registry of live activities. BaseActivity and BaseIndexActivity add themselves at the
 * end of onCreate and remove themselves in onDestroy. finishAll walks that list to close every
 * registered page except IndexActivity instances.
 */
package com.dorrivio.shoppingguide.ui.activity.base;

import android.app.Activity;

import com.dorrivio.shoppingguide.ui.activity.IndexActivity;
import com.dorrivio.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {

    /**
     * Keeps insertion order, and the same activity can appear more than once because add does no
     * check.
     */
    public static List<Activity> activities = new ArrayList<>() ;

    public static void finishAll(){
        for (Activity activity : activities) {
            // Activities that are already finishing are skipped; IndexActivity instances are
            // logged but left open, so the index page survives finishAll.
            if (!activity.isFinishing()) {
                LogUtil.log("ActivityCollector_finishAll---->" + activity);
                if(!(activity instanceof IndexActivity)){
                    activity.finish();
                }
            }
        }
    }

    public static void addActivity(Activity activity){
        activities.add(activity);
        LogUtil.log("ActivityCollector_addActivity---->" + activity);
    }

    public static void removeActivity(Activity activity){
        // List.remove(Object) drops only the first entry equal to the activity.
        activities.remove(activity);
        LogUtil.log("ActivityCollector_removeActivity---->" + activity);
    }
}
