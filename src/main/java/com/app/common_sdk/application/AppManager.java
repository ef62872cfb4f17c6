/*
 * Keeps the list of activities that callers add, and can finish one of them or all of them.
 */
package com.app.common_sdk.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Activity栈管理 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        // Activities that are already finishing are only removed from the list, so finish is not
        // called on them a second time.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Walks a copy of the list because finishActivity removes entries from the original.
        for (Activity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
    }
}
