/*
 * Keeps a process-wide list of live activities by listening to lifecycle callbacks. Each activity
 * is added when it is created and removed when it is destroyed, and every created activity is also
 * locked to portrait. The list is a static synchronized LinkedList, so any code can read it
 * without holding the tracker. register hooks the single Holder instance into the application, and
 * callbacks on any instance update the same static list.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Each single call is synchronized, but iterating over the list still needs a synchronized
     * block on the list itself.
     */
    public static List<Activity> activities = Collections.synchronizedList(new LinkedList<Activity>());

    public ActivityTracker() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.addActivity(activity);
        // This runs at creation, so activities launched later are forced to portrait as well.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only a tracked activity is removed; an activity created before register was called is
        // never in the list.
        if (ActivityTracker.activities != null && !ActivityTracker.activities.isEmpty() && ActivityTracker.activities.contains(activity)) {
            this.removeActivity(activity);
        }
    }

    public void register(Application application) {
        // Registers the shared instance rather than this object, so calling register on a new
        // ActivityTracker still installs the singleton.
        application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static ActivityTracker getInstance() {
        return Holder.getInstance();
    }

    public static class Holder {
        /**
         * Created eagerly when Holder is first loaded, which happens on the first getInstance
         * call.
         */
        public static ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }
}
