/* Stand-in for NiceVieoPlayer's NiceVideoPlayer (com.xiao.nicevideoplayer), which no registry serves: a plain view holding
   the URL, its controller and a full-screen flag; no video is decoded. */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_NATIVE = 222;
    private static final int STATE_IDLE = 0, STATE_PLAYING = 1, STATE_RELEASED = 2;
    private String url;
    private int state = STATE_IDLE;
    private boolean fullScreen;
    private NiceVideoPlayerController controller;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** There is only the one plain player here, so the type is not kept. */
    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
    }

    public void setController(NiceVideoPlayerController controller) {
        removeView(this.controller);
        this.controller = controller;
        controller.player = this;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        state = STATE_PLAYING;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        fullScreen = true;
    }

    public boolean exitFullScreen() {
        if (!fullScreen) return false;
        fullScreen = false;
        return true;
    }

    void release() {
        fullScreen = false;
        state = STATE_RELEASED;
    }
}
