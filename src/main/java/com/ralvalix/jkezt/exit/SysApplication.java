/*
 * Keeps one lazily created instance of an Application subclass and requests garbage collection
 * when the system reports low memory.
 */
package com.ralvalix.jkezt.exit;

import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class SysApplication extends Application {
    private static List activities = new LinkedList();
    private static SysApplication instance;

    private SysApplication() {
        super();
    }

    public static void exitApp() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SysApplication getInstance() {
        if(SysApplication.instance == null) {
            SysApplication.instance = new SysApplication();
        }

        return SysApplication.instance;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }
}
