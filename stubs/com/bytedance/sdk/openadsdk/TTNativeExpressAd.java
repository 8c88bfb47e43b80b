/* Stand-in for the Pangle ad SDK's TTNativeExpressAd (com.bytedance.sdk.openadsdk), which no registry serves: a plain 广告
   banner view; a click on it opens the dislike dialog set on it. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final TextView view;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
    }

    /** There is a single slide, so the interval is not used. */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo();
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        view.setOnClickListener(v -> dialog.show());
    }

    public void render() {
        if (listener != null) listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
