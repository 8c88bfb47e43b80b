/*
 * Course list screen. The launcher starts it with a category index and a title, loadData picks the
 * matching Spmodel list, and tapping a row hands that item's title and path to SimplePlayer. The
 * adapter and the items list are created empty in the constructor, before initData attaches the
 * adapter and fills it. Row positions index into items.
 */
package computer.aided.design.activty;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import computer.aided.design.R;
import computer.aided.design.ad.AdActivity;
import computer.aided.design.adapter.CourseAdapter;
import computer.aided.design.base.BaseActivity;
import computer.aided.design.entity.Spmodel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.anko.internals.AnkoInternals;

public final class KclistActivity extends AdActivity {

    private CourseAdapter adapter;
    private ArrayList<Spmodel> items;
    /**
     * Static entry point; no other Launcher is created in this code because its constructor is
     * private.
     */
    public static final KclistActivity.Launcher companion = new KclistActivity.Launcher();

    private final void loadData() {
        // The "data" extra defaults to 0 when absent, so a missing extra loads the first list.
        switch(this.getIntent().getIntExtra("data", 0)) {
            case 0:
                this.items = Spmodel.getrmsp();
                break;
            case 1:
                this.items = Spmodel.getjjsp();
                break;
            case 2:
                this.items = Spmodel.getsrsp();
                break;
            case 3:
                this.items = Spmodel.getjdsp();
        }

        // Also reached when the type matches no case, and then items is still the empty list from
        // the constructor.
        this.adapter.setList(this.items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kclist;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout)this.getViewById(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                KclistActivity.this.finish();
            }
        });
        // The key "titl" must match the one Launcher.launch writes.
        String title = this.getIntent().getStringExtra("titl");
        ((QMUITopBarLayout)this.getViewById(R.id.topbar)).setTitle(title).setTextColor(this.getResources().getColor(R.color.white));
        RecyclerView listView = (RecyclerView)this.getViewById(R.id.list);
        // The inherited activity field is used as the layout manager's context.
        listView.setLayoutManager(new LinearLayoutManager(this.activity));
        listView.setAdapter(this.adapter);
        // The adapter is attached before loading, so setList fills a list that is already on
        // screen.
        this.loadData();
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BaseActivity baseActivity = KclistActivity.getBaseActivity(KclistActivity.this);
                // The position indexes items, the same list that loadData handed to the adapter.
                Spmodel item = KclistActivity.this.getItems().get(position);
                SimplePlayer.start(baseActivity, item.getTitle(), item.getPath());
            }
        });
    }

    /**
     * Caches findViewById results by id; a null result is stored and looked up again on the next
     * call.
     */
    public View getViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public KclistActivity() {
        this.adapter = new CourseAdapter(new ArrayList<>());
        this.items = new ArrayList<>();
    }

    public final ArrayList<Spmodel> getItems() {
        return this.items;
    }

    private HashMap<Integer, View> viewCache;

    /**
     * Static accessor for the inherited activity field, used from the click listener.
     */
    public static final BaseActivity getBaseActivity(KclistActivity object){
        return object.activity;
    }

    public static final class Launcher {
        public final void launch(Context context, String title, int type) {
            // A null context makes launch do nothing.
            if (context != null) {
                // Starts the screen with the extras "data" = type and "titl" = title, which
                // loadData and initData read back.
                AnkoInternals.internalStartActivity(context, KclistActivity.class, new Pair[]{TuplesKt.to("data", type), TuplesKt.to("titl", title)});
            }

        }

        private Launcher() {
        }
    }
}
