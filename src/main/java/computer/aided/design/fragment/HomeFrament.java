/*
 * Home screen fragment that shows a two-column grid of Spmodel entries and seven shortcut buttons,
 * and puts an ad in front of every navigation. A tap only records the choice in selectedIndex,
 * selectedTitle and shouldOpenKclist, then calls showAd. onAdClosed later reads those fields to
 * pick the destination and resets them. Grid taps lead to SimplePlayer with the tapped entry's
 * title and path, while shortcut taps lead to KclistActivity with a title and an index.
 */
package computer.aided.design.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import computer.aided.design.R;
import computer.aided.design.activty.KclistActivity;
import computer.aided.design.activty.SimplePlayer;
import computer.aided.design.ad.AdFragment;
import computer.aided.design.adapter.HomeAdapter;
import computer.aided.design.entity.Spmodel;

/**
 * @desc 首页
 */
public class HomeFrament extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * -1 means nothing is pending; the field is shared between the click handlers and onAdClosed.
     */
    private int selectedIndex = -1;
    private String selectedTitle = "";
    /**
     * Chooses the destination in onAdClosed: true after a shortcut button, false after a grid
     * item.
     */
    private boolean shouldOpenKclist = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("首页");
        topbar.setBackgroundResource(R.color.whiteno);

        BaseQuickAdapter<Spmodel, BaseViewHolder> adapter = new HomeAdapter(Spmodel.getjdsp());
        list.setLayoutManager(new GridLayoutManager(getActivity(),2));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the index is set here; shouldOpenKclist stays false from its default or the
                // last reset, so the player path is taken.
                selectedIndex = position;
                showAd();
            }
        });
    }

    @Override
    protected void onAdClosed() {
        // Posting defers the navigation to the top bar's UI message queue instead of launching
        // from inside the callback.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (shouldOpenKclist) {
                    KclistActivity.companion.launch(getActivity(), selectedTitle, selectedIndex);
                } else {
                    SimplePlayer.start(getActivity(), Spmodel.getjdsp().get(selectedIndex).getTitle(), Spmodel.getjdsp().get(selectedIndex).getPath());
                }
                // Reset after use so a later grid tap is not mistaken for a shortcut tap.
                selectedTitle = "";
                selectedIndex = -1;
                shouldOpenKclist = false;
            }
        });
    }

    /**
     * Buttons 5 to 7 reuse indices 0 to 2, so only the title tells them apart; for example qibiv6
     * sets index 1 and title 进阶课程, and after the ad KclistActivity is launched with that pair.
     */
    @OnClick({R.id.qibiv1, R.id.qibiv2, R.id.qibiv3, R.id.qibiv4, R.id.qibiv5, R.id.qibiv6, R.id.qibiv7})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.qibiv1:
                selectedIndex = 0;
                selectedTitle = "最新课程";
                break;
            case R.id.qibiv2:
                selectedIndex = 1;
                selectedTitle = "最热课程";
                break;
            case R.id.qibiv3:
                selectedIndex = 2;
                selectedTitle = "精选课程";
                break;
            case R.id.qibiv4:
                selectedTitle = "经典课程";
                selectedIndex = 3;
                break;
            case R.id.qibiv5:
                selectedTitle = "入门课程";
                selectedIndex = 0;
                break;
            case R.id.qibiv6:
                selectedTitle = "进阶课程";
                selectedIndex = 1;
                break;
            case R.id.qibiv7:
                selectedTitle = "深入课程";
                selectedIndex = 2;
                break;
        }
        shouldOpenKclist = true;
        showAd();
    }



}
