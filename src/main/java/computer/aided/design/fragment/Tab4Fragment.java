/*
 * Screen fragment with a top bar and a list, inflated from fragment_tab4 and given the title 语录
 * when its views are initialized.
 */
package computer.aided.design.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import computer.aided.design.R;
import computer.aided.design.ad.AdFragment;

public class Tab4Fragment extends AdFragment {

    @Override
    protected void onAdClosed() {

    }

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutResId() {
        // Layout that must contain the list and topbar ids the view binding looks up.
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("语录");
    }


}
