/*
 * Fragment whose three entries open the feedback screen and the privacy screen in two modes. Views
 * are found through a small id-to-view cache that is filled on demand and emptied when the
 * fragment's view is destroyed.
 */
package computer.aided.design.fragment;

import android.view.View;

import computer.aided.design.R;
import computer.aided.design.activty.FeedbackActivity;
import computer.aided.design.activty.PrivacyActivity;
import computer.aided.design.ad.AdFragment;

import kotlin.Pair;

import java.util.HashMap;

import org.jetbrains.anko.internals.AnkoInternals;

public final class MineFragment extends AdFragment {

    /**
     * Created lazily by findCachedView; holds one view per layout id for the current view
     * hierarchy only.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void lazyLoad() {
        findCachedView(R.id.feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Starts FeedbackActivity with no extras, hence the empty Pair array.
                AnkoInternals.internalStartActivity(requireActivity(), FeedbackActivity.class, new Pair[0]);
            }
        });

        findCachedView(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The privacy and policy entries both open PrivacyActivity and differ only in the
                // 0 or 1 argument.
                PrivacyActivity.start(MineFragment.this.getActivity(), 0);
            }
        });
        findCachedView(R.id.policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PrivacyActivity.start(MineFragment.this.getActivity(),1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing keeps them from being returned
        // after the view is recreated.
        clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns null without caching when the fragment has no view yet. A lookup that found nothing
     * is cached as null, but a null entry reads as a miss, so it is searched again next time.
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
}
