/* Stand-in for QMUI arch's QMUISwipeBackActivityManager (com.qmuiteam.qmui.arch), which no registry serves: swipe-back is
   not rebuilt, so init only records the application. */
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
