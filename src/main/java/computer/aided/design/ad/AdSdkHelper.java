/*
 * Initialises the ad SDK once, with settings from AdConfig, and hands out its manager.
 * getAdManager throws until init has been called.
 */
package computer.aided.design.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import computer.aided.design.App;

public class AdSdkHelper {
    private static boolean initialized;

    private static TTAdConfig buildConfig() {
        // Reads AdConfig.getAppId() at this moment, so setAppId must be called before init.
        return new TTAdConfig.Builder().appId(AdConfig.getAppId())
                .directDownloadNetworkType(4, 1)
                .useTextureView(true) //使用TextureView控件播放视频
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false)
                .supportMultiProcess(false) //是否支持多进程，true支持
                .needClearTaskReset()
                .build();
    }

    private static void initSdk(TTAdSdk.InitCallback callback) {
        if (!initialized) {
            TTAdSdk.init(App.getContext(), buildConfig(), callback);
            // Set right after the init call rather than in the callback, so getAdManager works
            // before initialisation reports back. Later init calls and their callbacks are
            // ignored.
            initialized = true;
        }
    }

    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        initSdk(callback);
    }
}
