/*
 * Shows Spmodel entries as item_home rows. For each row Glide loads the entry's image into the
 * rounded view iv, and its title goes into the title text view; all state is the list passed to
 * the constructor.
 */
package computer.aided.design.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import computer.aided.design.R;
import computer.aided.design.entity.Spmodel;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<Spmodel, BaseViewHolder> {


    public HomeAdapter(List<Spmodel> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Spmodel item) {
        Glide.with(getContext()).load(item.getImg()).into((QMUIRadiusImageView2) helper.getView(R.id.iv));
        helper.setText(R.id.title, item.getTitle());
    }
}
