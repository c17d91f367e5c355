/*
 * Keeps a static list of live Activities that callers add and remove themselves; finishAll
 * finishes each one not already finishing and then empties the list.
 */
package com.hg.fruitstar.ws;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理器：YBaseActivity创建时加入，销毁时移除；
 * 退出登录、切换门店时finishAll关闭所有页面。
 */
public class ActivityCollector {

    private static List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有Activity。遍历副本，因为finish后onDestroy会从列表中移除。
     */
    public static void finishAll() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared as well, so entries whose onDestroy has not run yet are not kept.
        activities.clear();
    }
}
