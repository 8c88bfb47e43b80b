/*
 * Base activity that asks the shared AdManager for interstitial and banner ads and receives the
 * two close events from the default EventBus. It receives them only between onCreate and
 * onDestroy, and always on the main thread. adClose runs the onAdClosed hook only when the static
 * currentAdClassName equals this class's name, and clears that name so a later event does not fire
 * it again. adDialogClose clears the adDialogShowing flag that showAd sets.
 */
package computer.aided.design.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import computer.aided.design.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity {

    protected boolean adDialogShowing = false;
    public static String currentAdClassName;

    /**
     * 显示连屏广告
     */
    protected void showAd() {
        if (AdConfig.adsBlocked) {
            return;
        }
        // Set before the request. AdManager posts AdDialogCloseEvent when the interstitial is
        // skipped or ads are off, and that event resets the flag.
        adDialogShowing = true;
        AdManager manager = AdManager.getInstance();
        manager.setActivity(this);
        manager.loadInterstitialAd();
    }

    /**
     * 显示Banner广告
     *
     * @param container 广告容器
     */
    protected void showBannerAd(ViewGroup container) {
        if (AdConfig.adsBlocked) {
            return;
        }
        AdManager manager = AdManager.getInstance();
        manager.setActivity(this);
        manager.showBannerAd(container);
    }

    protected void onAdClosed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 订阅自己
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * adClose事件处理方法
     * MAIN： 主线程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (this.getClass().getName().equals(currentAdClassName)) {
            currentAdClassName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }
}
