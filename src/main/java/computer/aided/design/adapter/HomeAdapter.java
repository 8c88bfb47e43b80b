package computer.aided.design.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import computer.aided.design.R;
import computer.aided.design.entity.Spmodel;

import java.util.List;

/**
 * Lists Spmodel items in item_home; the view with id iv must be a QMUIRadiusImageView2, or the
 * cast below throws.
 */
public class HomeAdapter extends g.b.a.a.a.a<Spmodel, BaseViewHolder> {


    public HomeAdapter(List<Spmodel> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void i(BaseViewHolder helper, Spmodel item) {
        com.bumptech.glide.b.t(getContext()).t(item.getImg()).o0((QMUIRadiusImageView2) helper.getView(R.id.iv));
        helper.setText(R.id.title, item.getTitle());
    }
}
