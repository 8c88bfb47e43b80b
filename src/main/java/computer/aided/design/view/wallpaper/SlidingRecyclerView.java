package computer.aided.design.view.wallpaper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list that snaps to one item per page, so full-width items page like a pager.
 */
public class SlidingRecyclerView extends RecyclerView {

    public SlidingRecyclerView(Context context) {
        this(context, null);
    }

    public SlidingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    /**
     * Jumps to the page at position without animating.
     */
    public void setCurrentItem(int position) {
        scrollToPosition(position);
    }
}
