/*
 * Grid picker for images and audio, with a selection limited to maxCount. Each tap goes to this
 * adapter's own onItemClick, which adds or removes the MediaModel in selectedItems and redraws the
 * affected rows. convert then sets each checkbox from that list. A flag of 1 marks audio, shown as
 * a fixed icon with its duration. A flag of 0 hides the duration, and Glide loads the item's path
 * as a thumbnail.
 */
package computer.aided.design.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import computer.aided.design.R;
import computer.aided.design.entity.MediaModel;

import java.util.ArrayList;
import java.util.List;

public class MediaPickerAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {
    private final int maxCount;

    /**
     * Selection order is kept; membership tests use MediaModel.equals, so an equal but distinct
     * instance counts as selected.
     */
    private final ArrayList<MediaModel> selectedItems = new ArrayList<>();
    private SelectLimitListener selectLimitListener;

    public MediaPickerAdapter(List<MediaModel> data, int maxCount) {
        super(R.layout.item_picker_media, data);
        // The adapter handles its own item clicks; replacing this listener from outside turns off
        // selection.
        setOnItemClickListener(this);
        this.maxCount = maxCount;
    }

    public MediaPickerAdapter(List<MediaModel> data, int maxCount, ArrayList<MediaModel> selectedItems) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);
        this.maxCount = maxCount;
        this.selectedItems.clear();
        // Copies the caller's list, so a pre-selection can be restored without the two lists
        // staying linked.
        this.selectedItems.addAll(selectedItems);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        QMUIRadiusImageView2 imageView = helper.getView(R.id.qiv2_item);
        // Flag 1 is drawn as the audio icon without loading the path; any other flag loads the
        // path through Glide.
        if (item.getFlag() == 1) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.drawable.icon_audio);
        }else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(item.getPath()).into(imageView);
        }
        CheckBox checkBox = helper.getView(R.id.cb_item);
        checkBox.clearFocus();
        // Rows are recycled, so the checked state must be set on every bind from selectedItems.
        checkBox.setChecked(selectedItems.contains(item));

        TextView textView = helper.getView(R.id.tv_item);
        // Only flag 0 hides the duration text, so flag 1 and any other non-zero flag show it.
        if (item.getFlag() == 0) {
            textView.setVisibility(View.GONE);
        }else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getDuration());
        }
    }

    public ArrayList<MediaModel> getSelectedItems() {
        // Returns the live list, so changes made by the caller affect what convert draws.
        return selectedItems;
    }

    public void setSelectLimitListener(SelectLimitListener selectLimitListener) {
        this.selectLimitListener = selectLimitListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MediaModel selectedItem = getItem(position);
        // Tapping a selected item always removes it, even when the limit is reached.
        if (selectedItems.contains(selectedItem)) {
            // 如果该项存在于已选择项中
            selectedItems.remove(selectedItem);
        } else {
            // Example: with maxCount 1 and item A selected, tapping B clears A, redraws A's row,
            // then adds B. With maxCount 3 and three items selected, a fourth tap only calls
            // onLimitReached and changes nothing; with maxCount 0 every new tap ends there.
            if (maxCount == 1 && selectedItems.size() == maxCount) {
                // 单选模式下替换原选中项
                int oldSelectIndex = getItemPosition(selectedItems.get(0));
                selectedItems.clear();

                notifyItemChanged(oldSelectIndex);
            } else if (selectedItems.size() == maxCount) {
                if (selectLimitListener != null) {
                    selectLimitListener.onLimitReached();
                }
                // Returning here skips the add and the redraw of the tapped row.
                return;
            }
            selectedItems.add(selectedItem);
        }
        notifyItemChanged(position);
    }

    public interface SelectLimitListener {
        void onLimitReached();
    }
}
