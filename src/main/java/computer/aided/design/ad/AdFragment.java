/*
 * Base fragment that starts a full-screen video ad through AdManager and continues its work in the
 * onAdClosed hook once the ad is done, skipped or failed. showAd records this class's name in
 * AdActivity.currentAdClassName, and AdManager then posts AdCloseEvent. adClose is subscribed on
 * the main thread between onCreate and onDestroy; it runs onAdClosed only when the recorded name
 * matches, then clears it.
 */
package computer.aided.design.ad;

import android.os.Bundle;

import computer.aided.design.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {

    private boolean adDialogShowing = false;

    protected void showAd() {
        if (AdConfig.adsBlocked) {
            // Called directly when ads are blocked, so code waiting on onAdClosed still continues.
            onAdClosed();
            return;
        }
        AdActivity.currentAdClassName = this.getClass().getName();
        AdManager manager = AdManager.getInstance();
        manager.setActivity(getActivity());
        manager.showVideoAd();
    }

    protected void onAdClosed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 订阅自己
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * adClose事件处理方法
     * MAIN： 主线程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (this.getClass().getName().equals(AdActivity.currentAdClassName)) {
            AdActivity.currentAdClassName = null;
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
