/*
 * Shows Spmodel entries as item_kc rows. For each row Glide loads the entry's image into the
 * rounded view iv_ic, and its title goes into tv_tltle; all state is the list passed to the
 * constructor.
 */
package computer.aided.design.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import computer.aided.design.R;
import computer.aided.design.entity.Spmodel;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<Spmodel, BaseViewHolder> {


    public CourseAdapter(List<Spmodel> data) {
        super(R.layout.item_kc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Spmodel item) {
        Glide.with(getContext()).load(item.getImg()).into((QMUIRadiusImageView2) helper.getView(R.id.iv_ic));
        helper.setText(R.id.tv_tltle, item.getTitle());
    }
}
