package computer.aided.design.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import computer.aided.design.R;
import computer.aided.design.entity.Cadmodel;

import java.util.List;

/**
 * Lists Cadmodel items in item_tab2, with the image taken from getImgpath; view iv must be a
 * QMUIRadiusImageView2.
 */
public class CadModelAdapter extends g.b.a.a.a.a<Cadmodel, BaseViewHolder> {


    public CadModelAdapter(List<Cadmodel> data) {
        super(R.layout.item_tab2, data);
    }

    @Override
    protected void i(BaseViewHolder helper, Cadmodel item) {
        com.bumptech.glide.b.t(getContext()).t(item.getImgpath()).o0((QMUIRadiusImageView2) helper.getView(R.id.iv));
        helper.setText(R.id.content, item.getTitle());
    }
}
