/*
 * Keeps a static handle to the Application and a list of every activity between its creation and
 * destruction, so exitApp can finish them all together. onCreate sets the handle, installs the
 * lifecycle callbacks and starts the analytics and push SDKs only when the stored agreement flag
 * equals 1.
 */
package com.nordeza;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import com.nordeza.util.SharedPreUtils;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

/**
 * Application: keeps the open activities so exitApp can close them all.
 */
public class MyApp extends Application {
    private static MyApp instance;
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Returns null until onCreate has run.
     */
    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are kept in creation order, and each leaves the list when its
                // onActivityDestroyed arrives.
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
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
        });
        // The SDKs start only once the user has accepted the agreement (LoginActivity stores
        // "app_agreement_pop" = 1 and starts them the first time).
        if (SharedPreUtils.getInt(this, "app_agreement_pop") == 1) {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
            JPushInterface.init(this);
        }
    }

    /**
     * 退出应用：关闭所有打开的页面
     */
    public void exitApp() {
        // Iterates over a copy so that a removal during the loop cannot disturb the iteration.
        // After clear, later destroy callbacks find nothing to remove.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
