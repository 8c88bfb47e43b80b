/*
 * Singleton that loads and shows ads through the SDK's TTAdNative: full-screen video ads, an
 * interstitial taken from the popup slot, and banners placed into a caller's container. Callers
 * set the hosting Activity with setActivity first, because every show and the dislike dialog use
 * that field. Video and interstitial requests are throttled by the counters in AdConfig and report
 * back only through EventBus. After a video ad closes, the next one is preloaded into
 * cachedFullScreenAd so a later showVideoAd can play it without waiting.
 */
package computer.aided.design.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import computer.aided.design.App;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {

    private TTAdNative adNative;
    private Activity activity;
    private static AdManager instance;
    /**
     * Filled by loadFullScreenAd(false) and cleared when that ad closes, so the next request loads
     * or uses a fresh ad.
     */
    private TTFullScreenVideoAd cachedFullScreenAd;

    private AdManager() {
        // Goes through AdSdkHelper.getAdManager, which throws if AdSdkHelper.init has not run, so
        // the SDK must be initialised before the first getInstance.
        adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    /**
     * Lazily creates the single instance. If adNative is still null, it tries again to build it,
     * so a later call can recover a missing loader.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }

        if (instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
        }

        return instance;
    }

    /**
     * Plays the preloaded ad when there is one; otherwise it loads a fresh ad and shows it as soon
     * as it arrives.
     */
    private void showCachedFullScreenAd() {
        if (cachedFullScreenAd == null) {
            loadFullScreenAd(true);
        } else {
            cachedFullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // Cleared first so nothing reached from the close event can replay this
                    // finished ad; then a replacement is preloaded without being shown.
                    cachedFullScreenAd = null;
                    postAdCloseEvent();
                    loadFullScreenAd(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            cachedFullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Shows a full-screen video ad from the popup slot on one of every fullScreenAdInterval + 1
     * calls. On the other calls, or when the loader is missing or ads are off, it only posts
     * AdDialogCloseEvent. A loaded ad is shown at once, and load errors are only logged.
     */
    public void loadInterstitialAd() {
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsBlocked) {
            postAdDialogCloseEvent();
            return;
        }

        // A counter of 0 means this call is due an ad. Incrementing it here makes the following
        // calls skip until the reset below.
        if (AdConfig.fullScreenAdCounter == 0) {
            AdConfig.fullScreenAdCounter++;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfig.getPopupCodeId())
                    .setDownloadType(0)
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .build();

            adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                }

                // 弹出广告，
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    ad.showFullScreenVideoAd(activity);
                }

                @Override
                public void onFullScreenVideoCached() {

                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                }
            });
        } else {
            AdConfig.fullScreenAdCounter++;

            // With interval 3, the counter reaches 4 on the third skipped call and wraps to 0, so
            // the next call shows an ad again.
            if (AdConfig.fullScreenAdCounter == AdConfig.fullScreenAdInterval + 1) {
                AdConfig.fullScreenAdCounter = 0;
            }
            postAdDialogCloseEvent();
        }
    }

    /**
     * 加载全屏视频广告
     */
    public void loadFullScreenAd(boolean showOnLoad) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenCodeId())
                .setDownloadType(0)
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                if (showOnLoad) {
                    postAdCloseEvent();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (!showOnLoad) {
                    cachedFullScreenAd = ad;
                } else {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            postAdCloseEvent();
                            loadFullScreenAd(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * Stores the Activity used to show ads and the dislike dialog, and returns this for chaining.
     * Call it before each show so the ad appears on the current screen.
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * 显示Banner广告
     *
     * @param container 广告容器
     */
    public void showBannerAd(ViewGroup container) {
        if (!AdConfig.adsEnabled || AdConfig.adsBlocked) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setDownloadType(0)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600f, 90f)
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads.get(0) == null) {
                    return;
                }

                TTNativeExpressAd ad = ads.get(0);
                ad.setSlideIntervalTime(15 * 1000);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        //展示广告，并传入广告展示的view
                        if (container != null) {
                            // Cleared first so repeated renders leave one ad view instead of
                            // stacking them.
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });

                DislikeInfo info = ad.getDislikeInfo();
                if (info == null ||
                        info.getFilterWords() == null ||
                        info.getFilterWords().isEmpty()) {
                    //不需要dislike弹窗
                } else {
                    DislikeDialog dialog = new DislikeDialog(activity, info);
                    dialog.setListener(new DislikeDialog.FilterWordListener() {
                        @Override
                        public void onFilterWordSelected(FilterWord word) {
                            container.removeAllViews();
                        }
                    });
                    dialog.setDislikeCallback(new DislikeDialog.DislikeDialogCallback() {
                    });

                    ad.setDislikeDialog(dialog);
                }
                // Called last so the render callbacks and the dislike dialog are already in place
                // when rendering reports back.
                ad.render();
            }
        });
    }

    /**
     * 显示视频广告
     */
    public void showVideoAd() {
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsBlocked) {
            postAdCloseEvent();
            return;
        }
        if (AdConfig.videoAdCounter == 0) {
            AdConfig.videoAdCounter++;
            showCachedFullScreenAd();
        } else {
            AdConfig.videoAdCounter++;

            if (AdConfig.videoAdCounter == AdConfig.videoAdInterval + 1) {
                AdConfig.videoAdCounter = 0;
            }
            postAdCloseEvent();
        }
    }

    /**
     * 发送ad close事件
     */
    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }
}
