package computer.aided.design.activty;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import computer.aided.design.R;
import computer.aided.design.ViewIds;
import computer.aided.design.ad.AdActivity;
import computer.aided.design.adapter.CourseAdapter;
import computer.aided.design.base.BaseActivity;
import computer.aided.design.entity.Spmodel;

import g.b.a.a.a.c.d_2;

import i.n;
import i.y.d.g_2;
import i.y.d.j_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Course list screen. The "data" extra chooses one of four lists, and tapping a row opens
 * SimplePlayer with that row's title and path.
 */
public final class KclistActivity extends AdActivity {

    private CourseAdapter adapter;
    private ArrayList<Spmodel> items;
    /**
     * Entry point for opening this screen; see Launcher.launch for the extras it sets.
     */
    public static final KclistActivity.Launcher companion = new KclistActivity.Launcher((g_2)null);

    private final void loadData() {
        String expression;
        // Values 0 to 3 pick a list, and a missing extra counts as 0. Any other value keeps the
        // empty list from the constructor, so the screen shows no rows.
        switch(this.getIntent().getIntExtra("data", 0)) {
            case 0:
                this.items = Spmodel.getrmsp();
                expression = "Spmodel.getrmsp()";
                j_2.d(this.items, expression);
                break;
            case 1:
                this.items = Spmodel.getjjsp();
                expression = "Spmodel.getjjsp()";
                j_2.d(this.items, expression);
                break;
            case 2:
                this.items = Spmodel.getsrsp();
                expression = "Spmodel.getsrsp()";
                j_2.d(this.items, expression);
                break;
            case 3:
                this.items = Spmodel.getjdsp();
                expression = "Spmodel.getjdsp()";
                j_2.d(this.items, expression);
        }

        // The click handler indexes items by position, so the adapter must be given this same
        // list.
        this.adapter.J(this.items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kclist;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout)this.getViewById(ViewIds.topBar)).p().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                KclistActivity.this.finish();
            }
        });
        // The key "titl" must match the one written in Launcher.launch.
        String title = this.getIntent().getStringExtra("titl");
        ((QMUITopBarLayout)this.getViewById(ViewIds.topBar)).v(title).setTextColor(this.getResources().getColor(R.color.white));
        RecyclerView listView = (RecyclerView)this.getViewById(ViewIds.list);
        j_2.d(listView, "list");
        listView.setLayoutManager(new LinearLayoutManager(this.activity));
        listView = (RecyclerView)this.getViewById(ViewIds.list);
        j_2.d(listView, "list");
        listView.setAdapter(this.adapter);
        // The list is loaded only after the RecyclerView has its layout manager and adapter.
        this.loadData();
        this.adapter.N(new d_2() {
            @Override
            public final void c(g.b.a.a.a.a<?, ?> adapter, View view, int position) {
                j_2.e(adapter, "adapter");
                j_2.e(view, "view");
                BaseActivity baseActivity = KclistActivity.getBaseActivity(KclistActivity.this);
                // The position indexes items, the same list handed to the adapter in loadData.
                Spmodel titleItem = KclistActivity.this.getItems().get(position);
                j_2.d(titleItem, "data.get(position)");
                String itemTitle = titleItem.getTitle();
                Spmodel pathItem = KclistActivity.this.getItems().get(position);
                j_2.d(pathItem, "data.get(position)");
                SimplePlayer.start(baseActivity, itemTitle, pathItem.getPath());
            }
        });
    }

    public View getViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * The adapter starts with its own empty list, which loadData replaces.
     */
    public KclistActivity() {
        this.adapter = new CourseAdapter(new ArrayList());
        this.items = new ArrayList();
    }

    public final ArrayList<Spmodel> getItems() {
        return this.items;
    }

    private HashMap viewCache;

    public static final BaseActivity getBaseActivity(KclistActivity object){
        return object.activity;
    }

    public static final class Launcher {
        public final void launch(Context context, String title, int type) {
            j_2.e(title, "title");
            // A null context makes launch do nothing.
            if (context != null) {
                // The extras go under "data" (list type 0 to 3) and "titl", the keys read in
                // loadData and initData.
                org.jetbrains.anko.c.a.c(context, KclistActivity.class, new i.j_2[]{n.a("data", type), n.a("titl", title)});
            }

        }

        private Launcher() {
        }

        /**
         * The parameter is ignored. It only forwards to the private constructor, and companion
         * passes null.
         */
        public Launcher(g_2 marker) {
            this();
        }
    }
}
