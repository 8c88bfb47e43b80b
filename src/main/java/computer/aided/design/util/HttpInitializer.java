/*
 * Configures RxHttp at application start with an OkHttp client that keeps cookies in the external
 * cache directory and times out each phase after 10 seconds. It then turns on debug logging and
 * sets up the response cache.
 */
package computer.aided.design.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import okhttp3.OkHttpClient;

/**
 * 对http请求框架进行默认配置
 */
public class HttpInitializer {

    private static final OkHttpClient SIMPLE_OK_HTTP_CLIENT = new OkHttpClient.Builder().build();

    /**
     * 初始化方法
     */
    public static void init(Application application) {
        // 默认cookies目录
        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // The configured client is handed to RxHttp before the cache settings are applied.
        RxHttp.init(client);
        RxHttp.setDebug(true, true);
        // 设置缓存：缓存目录、缓存大小、缓存模式
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // A parameter named time is left out of the cache key, so requests that differ only in it
        // share one entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }

}
