package com.lorlelin.juju.base.xxbase;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first. The base activities add themselves when created and remove
 * themselves when destroyed.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void add(Activity activity) {
        addActivity(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void remove(Activity activity) {
        removeActivity(activity);
    }

    /** Finishes every open activity except keep. */
    public void finishOthers(Activity keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep) {
                activity.finish();
            }
        }
    }

    /** Finishes every open activity that is not of the given class. */
    public void finishAllExcept(Class<?> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != keep) {
                activity.finish();
            }
        }
    }

    /** Finishes every open activity, which ends the app. */
    public void exitApp() {
        finishOthers(null);
    }
}
