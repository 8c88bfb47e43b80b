/* Stand-in for the Pangle ad SDK's TTSplashAd (com.bytedance.sdk.openadsdk), which no registry serves: a plain 广告 view that
   reports onAdShow once attached and onAdTimeOver 3000 ms later. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    private final TextView view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = new TextView(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                // Posted, so a listener set right after the view is added still hears both.
                post(() -> {
                    if (listener != null) listener.onAdShow(this, getInteractionType());
                });
                postDelayed(() -> {
                    if (listener != null) listener.onAdTimeOver();
                }, 3000);
            }
        };
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    /** Nothing is downloaded here, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
