/*
 * Process-wide, lazily created singleton holding the open activities in a stack: activities add
 * and remove themselves, and onAppExit finishes each one still running and empties the stack.
 */
package com.telrilor.lyfframework.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity的堆栈管理类
 */
public class AppManager {
    private static AppManager mInstance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * synchronized so two threads cannot each create an instance.
     */
    public static synchronized AppManager getAppManager() {
        if (mInstance == null) {
            mInstance = new AppManager();
        }
        return mInstance;
    }

    //添加activity到堆栈
    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    //从堆栈中移除activity
    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * 退出应用：结束堆栈里所有的activity。The process itself is left to the caller.
     */
    public void onAppExit(Context context) {
        // A copy, because each finished activity removes itself in onDestroy.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            // Activities already finishing are skipped, so finish is not called twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.clear();
    }
}
