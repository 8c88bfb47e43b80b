/*
 * Application entry point that keeps a static reference to itself and sets up the permission,
 * LitePal database, swipe-back, HTTP and Umeng analytics libraries at startup. attachBaseContext
 * runs before onCreate, so MultiDex is installed before any of those libraries are touched.
 */
package computer.aided.design;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import computer.aided.design.ad.AdConfig;
import computer.aided.design.util.FileUtils;
import computer.aided.design.util.HttpInitializer;

import com.hjq.permissions.XXPermissions;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Assigned in onCreate, so getContext returns null before the application has been created.
     */
    private static App instance;

    public static App getContext() {
        return instance;
    }

    public String getDownloadPath() {
        // Builds the public Downloads folder plus the app name, for example
        // .../Download/<app_name>; ensureDirectory is called for its side effect, and its result
        // is only printed.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        path += "/" + getText(R.string.app_name);
        System.out.println(FileUtils.ensureDirectory(path));
        return path;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the library calls below, so any of them that reach App.getContext already get
        // this instance.
        instance = this;
        XXPermissions.setScopedStorage(true);
        LitePal.initialize(App.this);
        QMUISwipeBackActivityManager.init(this);
        // HttpInitializer 初始化
        HttpInitializer.init(this);
        UMConfigure.preInit(this, AdConfig.defaultAppId, getString(R.string.channel));
    }
}
