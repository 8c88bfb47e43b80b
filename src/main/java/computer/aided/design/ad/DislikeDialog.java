/*
 * Custom dislike dialog for a banner ad. It flattens the ad's nested filter words into one list
 * and shows each word's name as a row in the list view from its layout. On a tap it dismisses
 * itself and passes the chosen word to the listener set with setListener. The layout and list view
 * ids are supplied through overrides of the SDK base class.
 */
package computer.aided.design.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import computer.aided.design.R;

import java.util.ArrayList;
import java.util.List;

/**
 * dislike 弹窗
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;


    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // Computed once here. The constructor dereferences dislikeInfo, so it must not be null.
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * 扁平化过滤词
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWordsList) {
        List<FilterWord> filterWords = new ArrayList<>();
        if (filterWordsList != null) {
            for (FilterWord word : filterWordsList) {
                if (word.hasSecondOptions()) {
                    filterWords.addAll(flattenFilterWords(word.getOptions()));
                } else {
                    filterWords.add(word);
                }
            }
        }
        return filterWords;
    }


    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before the listener is notified. A failed item lookup or cast is
                // caught, and the listener gets null instead of the click crashing.
                dismiss();
                if (filterListener != null) {
                    FilterWord word;
                    try {
                        word = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable e) {
                        word = null;
                    }
                    filterListener.onFilterWordSelected(word);
                }
            }
        });
    }

    /************************ listener ***********************/

    private FilterWordListener filterListener;

    public void setListener(FilterWordListener listener) {
        this.filterListener = listener;
    }

    public void setDislikeCallback(DislikeDialogCallback listener) {
    }

    /**
     * 选择的点击回调
     */
    public interface FilterWordListener {
        void onFilterWordSelected(FilterWord filterWord);
    }

    public interface DislikeDialogCallback {
    }

    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int i) {
            return filterWords == null ? null : filterWords.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id.
            return i;
        }

        /**
         * Builds a new TextView for every row and ignores the recycled view, so the row is styled
         * here instead of in a layout: 40 px padding and black centred text showing the word's
         * name.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FilterWord filterWord = (FilterWord) getItem(i);

            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());
            view = textView;

            return view;
        }
    }
}
