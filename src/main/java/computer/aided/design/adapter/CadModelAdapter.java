/*
 * Shows Cadmodel entries as item_tab2 rows. For each row Glide loads the entry's image path into
 * the rounded view iv, and its title is set on the content text view; all state is the list passed
 * to the constructor.
 */
package computer.aided.design.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import computer.aided.design.R;
import computer.aided.design.entity.Cadmodel;

import java.util.List;

public class CadModelAdapter extends BaseQuickAdapter<Cadmodel, BaseViewHolder> {


    public CadModelAdapter(List<Cadmodel> data) {
        super(R.layout.item_tab2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Cadmodel item) {
        Glide.with(getContext()).load(item.getImgpath()).into((QMUIRadiusImageView2) helper.getView(R.id.iv));
        helper.setText(R.id.content, item.getTitle());
    }
}
