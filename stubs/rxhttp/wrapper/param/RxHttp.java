/* Stand-in for RxHttp's generated entry class (rxhttp.wrapper.param.RxHttp, RxJava3 mode), which no registry serves: static setup and request factories. */
package rxhttp.wrapper.param;

import android.util.Log;

import computer.aided.design.entity.ApiConfig;

import okhttp3.OkHttpClient;

public class RxHttp {
    static OkHttpClient client = new OkHttpClient();
    private static boolean debug, segmentPrint;

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
        RxHttp.segmentPrint = segmentPrint;
    }

    public static RxHttpFormParam postForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(url(url, formatArgs));
    }

    public static RxHttpNoBodyParam get(String url, Object... formatArgs) {
        return new RxHttpNoBodyParam(url(url, formatArgs));
    }

    /** A relative url is joined to the default domain. */
    private static String url(String url, Object... formatArgs) {
        if (formatArgs != null && formatArgs.length > 0) url = String.format(url, formatArgs);
        if (url.startsWith("http")) return url;
        return ApiConfig.baseUrl.replaceAll("/+$", "") + "/" + url.replaceAll("^/+", "");
    }

    static void log(String msg) {
        if (!debug) return;
        int step = segmentPrint ? 3000 : Math.max(msg.length(), 1);
        for (int i = 0; i < msg.length(); i += step) {
            Log.d("RxHttp", msg.substring(i, Math.min(msg.length(), i + step)));
        }
    }
}
