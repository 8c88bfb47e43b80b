/*
 * Demo screen whose four buttons each launch the media picker with different options and a request
 * code from 1 to 4. When a result comes back, a tip dialog describes it. The launcher is
 * registered in onAttach and shared by all buttons, and its callback picks the message by request
 * code. Views are looked up through a per-fragment id cache, which is emptied in onDestroyView.
 */
package computer.aided.design.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import computer.aided.design.R;
import computer.aided.design.base.BaseFragment;
import computer.aided.design.entity.PickerMediaParameter;
import computer.aided.design.entity.PickerMediaResutl;
import computer.aided.design.view.PickerMediaContract;

import java.util.HashMap;

public final class TestFragment extends BaseFragment {

    /**
     * Id-to-view cache, built lazily by findCachedView and emptied when the fragment's view is
     * destroyed.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Set in onAttach and null until then, which is why every click handler checks it before
     * launching.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void lazyLoad() {
        // Lookups go through the cache, so each id is searched in the root view once and then
        // reused.
        QMUITopBarLayout topBar = (QMUITopBarLayout) findCachedView(R.id.topbar);
        topBar.setTitle(R.string.app_name);
        //图片选择
        Button button1 = (Button) findCachedView(R.id.pickPicture);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher launcher = getPickerLauncher(TestFragment.this);
                if (launcher != null) {
                    // Request code 1 tags a single-picture pick; the callback answers it with the
                    // path of the first returned item.
                    launcher.launch(new PickerMediaParameter()
                            .picture()//图片模式
                            .requestCode(1));
                }
            }
        });
        //多张图片选择
        Button button2 = (Button) findCachedView(R.id.pickPictures);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher launcher = getPickerLauncher(TestFragment.this);
                if (launcher != null) {
                    // With code 2 the callback reports a count: for example, 3 chosen pictures
                    // give 选择了3张图片.
                    launcher.launch(new PickerMediaParameter()
                            .picture()//图片模式
                            .max(9)//最多选择9张
                            .requestCode(2));
                }
            }
        });
        //视频选择
        Button button3 = (Button) findCachedView(R.id.pickVideos);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher launcher = getPickerLauncher(TestFragment.this);
                if (launcher != null) {
                    launcher.launch(new PickerMediaParameter()
                            .video()//视频模式
                            .max(9)//最多选择9个
                            .requestCode(3));
                }
            }
        });
        //音频选择
        Button button4 = (Button) findCachedView(R.id.pickAudios);
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher launcher = getPickerLauncher(TestFragment.this);
                if (launcher != null) {
                    launcher.launch(new PickerMediaParameter()
                            .audio()//音频模式
                            .max(9)//最多选择9个
                            .requestCode(4));
                }
            }
        });
    }

    /**
     * Static accessor used by the anonymous listeners; it returns null if onAttach has not run
     * yet.
     */
    public static final ActivityResultLauncher getPickerLauncher(TestFragment fragment) {
        return fragment.pickerLauncher;
    }

    /**
     * Forwards to the inherited showTipDialog with the top bar view and the message text.
     */
    public static final void showResult(TestFragment fragment, View view, String text) {
        fragment.showTipDialog(view, text);
    }


    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns the cached view for id, or else searches the current root and caches the result.
     * With no root view it returns null without caching. A null from findViewById is stored, but
     * get then yields null, so the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            View found = root.findViewById(id);
            this.viewCache.put(id, found);
            return found;
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach because registerForActivityResult must be called before the
        // fragment is created; one launcher and contract serve all four buttons.
        this.pickerLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResutl>() {
            @Override
            public final void onActivityResult(PickerMediaResutl it) {
                QMUITopBarLayout topBar;
                if (it.isPicker()) {
                    String text;
                    // The request code comes from the contract, which remembers the code of its
                    // latest launch; unknown codes return without showing a dialog.
                    switch (it.getRequestCode()) {
                        case 1:
                            topBar = (QMUITopBarLayout) findCachedView(R.id.topbar);
                            text = it.getResultData().get(0).getPath();
                            break;
                        case 2:
                            topBar = (QMUITopBarLayout) findCachedView(R.id.topbar);
                            text = "选择了" + it.getResultData().size() + "张图片";
                            break;
                        case 3:
                            topBar = (QMUITopBarLayout) findCachedView(R.id.topbar);
                            text = "选择了" + it.getResultData().size() + "个视频";
                            break;
                        case 4:
                            topBar = (QMUITopBarLayout) findCachedView(R.id.topbar);
                            text = "选择了" + it.getResultData().size() + "个音频";
                            break;
                        default:
                            return;
                    }
                    showResult(TestFragment.this, topBar, text);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy, so a recreated view is searched afresh instead
        // of returning stale views.
        clearViewCache();
    }
}
