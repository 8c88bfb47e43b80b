package computer.aided.design.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import computer.aided.design.R;
import computer.aided.design.activty.FeedbackActivity;
import computer.aided.design.activty.PrivacyActivity;
import computer.aided.design.ad.AdFragment;

import kotlin.Pair;

import java.util.HashMap;

import org.jetbrains.anko.internals.AnkoInternals;

public final class MineFragment extends AdFragment {

    private HashMap viewCache;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void lazyLoad() {
        ((QMUIAlphaImageButton) findCachedView(R.id.feedback)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Fragment fragment = MineFragment.this;
                Pair[] extras = new Pair[0];
                FragmentActivity requireActivity = fragment.requireActivity();
                AnkoInternals.internalStartActivity(requireActivity, FeedbackActivity.class, extras);
            }
        });

        ((QMUIAlphaImageButton) findCachedView(R.id.privacy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PrivacyActivity.start(MineFragment.this.getActivity(), 0);
            }
        });
        ((QMUIAlphaImageButton) findCachedView(R.id.policy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PrivacyActivity.start(MineFragment.this.getActivity(),1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            View findViewById = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
