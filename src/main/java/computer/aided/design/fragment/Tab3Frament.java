/*
 * Works tab that shows the image URLs from DisplayUtils in a spaced two-column grid and, after an
 * ad, opens ImageDetailsActivity on the tapped image.
 */
package computer.aided.design.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import computer.aided.design.R;
import computer.aided.design.activty.ImageDetailsActivity;
import computer.aided.design.ad.AdFragment;
import computer.aided.design.adapter.BannerAdapter;
import computer.aided.design.util.DisplayUtils;
import computer.aided.design.view.wallpaper.GridSpacingDecoration;

/**
 * 首页第三个Fragment
 */
public class Tab3Frament extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private int selectedPosition = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("作品");
        topbar.setBackgroundResource(R.color.whiteno);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BannerAdapter(DisplayUtils.getImageUrls());
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Stored for onAdClosed, which reads it and resets it to -1.
                selectedPosition = position;
                showAd();
            }
        });

        // Span count 2 matches the GridLayoutManager; the 11 dp gap is converted to pixels for the
        // current display before use.
        list.addItemDecoration(new GridSpacingDecoration(getActivity(), 2, DisplayUtils.dpToPx(getActivity(), 11.0F), getActivity().getResources().getColor(R.color.whiteno)));
    }

    @Override
    protected void onAdClosed() {
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // Passes the whole URL list plus the tapped position, so the details screen gets
                // every image and not only the selected one.
                ImageDetailsActivity.Companion.start(getActivity(), selectedPosition, DisplayUtils.getImageUrls());
                selectedPosition = -1;
            }
        });
    }
}
