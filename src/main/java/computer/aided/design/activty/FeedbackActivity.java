/*
 * Feedback form that accepts input only when at least ten characters have been typed. It then
 * shows a success toast and closes; otherwise it shows a tip. The text is only measured by its
 * length here. Views are looked up through a small per-activity cache.
 */
package computer.aided.design.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import computer.aided.design.R;
import computer.aided.design.base.BaseActivity;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {

    /**
     * Static helper that shows a text tip anchored to the given view.
     */
    public static final void showError(FeedbackActivity activity, View view, String message) {
        activity.showTextTip(view, message);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        this.getViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FeedbackActivity.this.finish();
            }
        });
        this.getViewById(R.id.submitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // length() counts characters, so nine characters fail and any ten pass, spaces
                // included.
                if (((EditText)FeedbackActivity.this.getViewById(R.id.feedbackInput)).length() >= 10) {
                    Toast.makeText(FeedbackActivity.this, "提交成功！", Toast.LENGTH_SHORT).show();
                    FeedbackActivity.this.finish();
                } else {
                    // The error tip is anchored to the back button view.
                    FeedbackActivity.showError(FeedbackActivity.this, FeedbackActivity.this.getViewById(R.id.backButton), "请输入不少于10个字的描述");
                }

            }
        });
    }

    public View getViewById(int id) {
        // The map is created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        // An id that resolves to null is stored as null and looked up again on the next call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    private HashMap<Integer, View> viewCache;

}
