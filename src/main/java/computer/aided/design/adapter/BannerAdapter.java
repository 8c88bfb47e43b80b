/*
 * Binds a list of image address strings to item_tab3 rows; each row's string is loaded through
 * Glide into the rounded image view with id ivimg, and the adapter keeps no state of its own.
 */
package computer.aided.design.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import computer.aided.design.R;

import java.util.List;

public class BannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public BannerAdapter(List<String> data) {
        super(R.layout.item_tab3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(getContext()).load(item).into((QMUIRadiusImageView2) helper.getView(R.id.ivimg));
    }
}
