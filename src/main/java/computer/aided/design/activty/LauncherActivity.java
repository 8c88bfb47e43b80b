/*
 * Runs the launch sequence: it fetches remote configuration, decides whether ads are blocked, sets
 * up analytics and the ad SDK when they are allowed, shows a splash ad, and then opens
 * MainActivity and closes. initData resets the ad counters and calls requestAdConfig. A response,
 * or a third failed request, calls startAdFlow, which calls initAdSdk one second later. initAdSdk
 * either loads the splash ad or goes straight to startMainActivity. The steps share state through
 * static AdConfig fields (adsBlocked, the code ids and the ad intervals), which requestAdConfig
 * writes and the later steps read. Skipping, finishing, failing or timing out the splash ad all
 * call startMainActivity, which also finishes this activity.
 */
package computer.aided.design.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import computer.aided.design.MainActivity;
import computer.aided.design.R;
import computer.aided.design.ad.AdConfig;
import computer.aided.design.ad.AdSdkHelper;
import computer.aided.design.base.BaseActivity;
import computer.aided.design.entity.AdConfigModel;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import io.reactivex.rxjava3.observers.DisposableObserver;

public class LauncherActivity extends BaseActivity {
    /**
     * Holds the splash ad's view once it loads, and is made visible only then.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Created in loadSplashAd from the ad manager and bound to this activity.
     */
    private TTAdNative adNative;
    /**
     * Counts config requests sent so far. It starts at 1, and onError retries while the count is
     * at most 2, so the request goes out up to three times before the flow goes on without remote
     * config.
     */
    private int retryCount = 1;

    /**
     * Opens the main screen and closes this one; the finish override below removes the exit
     * animation.
     */
    private void startMainActivity() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    /**
     * Uses AdConfig.defaultAppId as the analytics key and the build's channel string resource as
     * the channel, and turns on automatic page collection.
     */
    private void initUmengAnalytics() {
        UMConfigure.init(this, AdConfig.defaultAppId, getString(R.string.channel),
                UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Runs only from startAdFlow. If ads are not blocked, it starts analytics and then loads the
     * splash ad, either at once when the SDK already reports it is initialized or after
     * AdSdkHelper.init succeeds. If ads are blocked, analytics and the SDK are left alone and the
     * main screen opens.
     */
    private void initAdSdk() {
        if (!AdConfig.adsBlocked) {
            initUmengAnalytics();
            Log.i("广告TAG", "开始初始化");
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdSdkHelper.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String message) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed init sets the shared AdConfig flag, not just a local one, so
                        // anything that reads adsBlocked afterwards sees ads as blocked.
                        AdConfig.adsBlocked = true;
                        startMainActivity();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        } else {
            startMainActivity();
        }
    }

    /**
     * Requests a single 1080x1920 splash image under the interstitial code id, which
     * requestAdConfig fills from the config key "huawei". The 3000 passed at the end is the load
     * timeout.
     */
    private void loadSplashAd() {
        adNative = AdSdkHelper.getAdManager().createAdNative(this);
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialCodeId())
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求开屏广告，超时时间3000毫秒
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                startMainActivity();
            }

            @Override
            public void onTimeout() {
                startMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The splash view is shown only when the ad returned one, the container is bound
                // and the activity is not already finishing. Otherwise the main screen opens right
                // away.
                if (view != null && mSplashContainer != null && !isFinishing()) {
                    // Clearing the container first keeps at most one splash view in it.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // When adsBlocked is set, both the container and the splash view are made
                    // non-clickable and disabled, so the ad is displayed but taps do nothing.
                    if (AdConfig.adsBlocked) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else startMainActivity();
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // Clicks and impressions only log. Skipping the ad or letting its countdown
                    // end are the two cases that leave the splash.
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        startMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        startMainActivity();
                    }
                });
                //设置SplashView的下载监听器
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean downloadActive = false;

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!downloadActive) {
                                downloadActive = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }

                        @Override
                        public void onIdle() {

                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * Posts the form field key to api/queryConfigByKey and parses the reply into AdConfigModel.
     * RxLife.toMain delivers the result on the main thread and ties the subscription to this
     * activity's lifecycle.
     */
    private void requestAdConfig() {
        RxHttpFormParam param = RxHttp.postForm("api/queryConfigByKey");
        param.add("key", "computer.aided.design");
        param.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {

                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        // Code ids and intervals are updated only for a success code with a
                        // non-null map. In every other case only adsBlocked changes, set to
                        // whether closeAd equals 1.
                        if (adConfigModel.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> configMap = adConfigModel.getObj();
                            if (configMap != null) {
                                // The map keys are read as stored: "appName" gives the app id, and
                                // "huawei", "vivo", "xiaomi" and "oppo" give the interstitial,
                                // full-screen, popup and banner code ids.
                                AdConfig.setAppId(configMap.get("appName"));
                                AdConfig.setInterstitialCodeId(configMap.get("huawei"));
                                AdConfig.setFullScreenCodeId(configMap.get("vivo"));
                                AdConfig.setPopupCodeId(configMap.get("xiaomi"));
                                AdConfig.setBannerCodeId(configMap.get("oppo"));
                                String channel = getString(R.string.channel);
                                //非必要渠道控制广告是否显示
                                if (adConfigModel.getCloseAd() == -1 || !"huawei".equals(channel) && !"vivo".equals(channel)) {
                                    // Ads are blocked only if that value equals "1.1", ignoring
                                    // case. A missing value leaves them unblocked, because
                                    // equalsIgnoreCase(null) returns false.
                                    AdConfig.adsBlocked = "1.1".equalsIgnoreCase(configMap.get(channel));
                                } else {
                                    AdConfig.adsBlocked = adConfigModel.getCloseAd() == 1;
                                }
                                // The intervals come from the keys "meizu" and "baidu". A missing
                                // or empty value, or text that is not an integer, leaves the
                                // current AdConfig interval unchanged.
                                String videoInterval = configMap.get("meizu");
                                if (!TextUtils.isEmpty(videoInterval)) {
                                    try {
                                        AdConfig.videoAdInterval = Integer.parseInt(videoInterval);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String fullScreenInterval = configMap.get("baidu");
                                if (!TextUtils.isEmpty(fullScreenInterval)) {
                                    try {
                                        AdConfig.fullScreenAdInterval = Integer.parseInt(fullScreenInterval);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adsBlocked = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adsBlocked = adConfigModel.getCloseAd() == 1;
                        }
                        // Each response reaches this call whatever its code, so the ad flow goes
                        // on even when the config was refused.
                        startAdFlow();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Tracing failures: the first moves retryCount from 1 to 2 and retries,
                        // the second moves it from 2 to 3 and retries, and the third finds 3 > 2
                        // and starts the flow with whatever AdConfig already holds.
                        if (retryCount > 2) {
                            startAdFlow();
                        } else {
                            retryCount++;
                            requestAdConfig();
                        }
                    }
                });
    }

    /**
     * An empty interstitial code id leaves no splash slot to request, so ads are blocked. The
     * Handler binds to the calling thread's looper, and initAdSdk runs 1 s later unless the user has
     * left the splash by then.
     */
    private void startAdFlow() {
        if (TextUtils.isEmpty(AdConfig.getInterstitialCodeId())) {
            AdConfig.adsBlocked = true;
        }
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (!isFinishing()) {
                initAdSdk();
            }
        }, 1000);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward, so this new
        // instance closes without running the config request and ads a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        //清空广告次数计数
        AdConfig.videoAdCounter = 0;
        AdConfig.fullScreenAdCounter = 0;
        //请求云端配置
        requestAdConfig();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so the no-title and
        // fullscreen flags go in before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaches the splash ad's view from the container before the activity is torn down.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
