/*
 * Finds the top bar, the video player and the banner container by id under the given root and
 * stores them in SimplePlayer's fields as QMUITopBarLayout, NiceVideoPlayer and ViewGroup. unbind
 * is empty, so the fields keep these views afterwards.
 */
package computer.aided.design.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import computer.aided.design.R;

public class SimplePlayer_ViewBinding implements Unbinder {

    public SimplePlayer_ViewBinding(SimplePlayer player, View view) {
        player.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        player.videoPlayer = Utils.findRequiredViewAsType(view, R.id.video_player, "field 'videoPlayer'",
                NiceVideoPlayer.class);
        player.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
