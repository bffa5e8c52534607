package com.ralvilia.sobrietycounter.SoberityCounter.Utils;

import android.app.Application;

/**
 * The instance is set in onCreate, before any activity, fragment or receiver of the app runs.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
