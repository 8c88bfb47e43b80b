/* Stand-in for NiceVieoPlayer's NiceVideoPlayerController (com.xiao.nicevideoplayer), which no registry serves: the base of
   controller views, holding the player they belong to. */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer player;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }
}
