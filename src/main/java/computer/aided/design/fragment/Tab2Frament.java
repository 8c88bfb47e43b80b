/*
 * Topic tab that lists every stored Cadmodel row and, after an ad, opens the tapped row's title
 * and content in WebActivity. The rows are loaded off the main thread into courseList, which both
 * the adapter and onAdClosed read.
 */
package computer.aided.design.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import computer.aided.design.R;
import computer.aided.design.activty.WebActivity;
import computer.aided.design.ad.AdFragment;
import computer.aided.design.adapter.CadModelAdapter;
import computer.aided.design.entity.Cadmodel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * Starts with an empty list so the RecyclerView can be attached before the rows arrive.
     */
    CadModelAdapter courseAdapter = new CadModelAdapter(new ArrayList<>());
    private List<Cadmodel> courseList;
    private int selectedPosition = -1;

    /**
     * Each call spawns a new thread for the LitePal query, then posts setList to the list view so
     * the adapter is updated on the UI thread.
     */
    private void loadCourses() {
        new Thread() {
            @Override
            public void run() {
                courseList = LitePal.findAll(Cadmodel.class);
                list.post(() -> courseAdapter.setList(courseList));
            }
        }.start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("专题");
        topbar.setBackgroundResource(R.color.whiteno);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(courseAdapter);
        loadCourses();
        courseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position is held until onAdClosed, where it indexes courseList and is then
                // reset to -1.
                selectedPosition = position;
                showAd();
            }
        });
    }

    @Override
    protected void onAdClosed() {
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // Title and content come from courseList rather than the adapter, so both must
                // keep the same order; setList receives that very list.
                WebActivity.start(getActivity(), courseList.get(selectedPosition).getTitle(), courseList.get(selectedPosition).getContent());
                selectedPosition = -1;
            }
        });
    }
}
