/*
 * Consent dialog for the user agreement and the privacy policy, shown by showIfFirstLaunch while
 * the LuckyPrivacy preference flag first is still true. Agreeing dismisses it and writes false, so
 * later calls show nothing. Refusing or pressing back only dismisses it, so the dialog appears
 * again on the next call. The message has two tappable ranges that open PrivacyActivity with
 * different arguments.
 */
package computer.aided.design.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import computer.aided.design.R;
import computer.aided.design.activty.PrivacyActivity;

public class PrivacyDialog extends Dialog {


    public PrivacyDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    private QMUIAlphaImageButton negativeButton;
    private QMUIAlphaImageButton positiveButton;
    private TextView messageView;
    /**
     * Optional; both callbacks are skipped when it is null.
     */
    public PrivacyDialogListener listener;

    private void bindClickListeners() {
        positiveButton.setOnClickListener((view) -> onPositiveClick(view));
        negativeButton.setOnClickListener((view) -> onNegativeClick(view));
    }

    private void onPositiveClick(View view) {
        dismiss();
        // Clearing the flag here, before the callback runs, is what stops showIfFirstLaunch from
        // showing the dialog again.
        getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();
        if (listener != null) {
            listener.onPositive();
        }
    }

    private void onNegativeClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onNegative();
        }
    }

    private void bindViews() {
        negativeButton = findViewById(R.id.negative);
        positiveButton = findViewById(R.id.positive);
        messageView = findViewById(R.id.message);
    }

    /**
     * Returns true when the dialog was shown, for example on a fresh install where first is absent
     * and defaults to true; callers can then wait for the listener.
     */
    public static boolean showIfFirstLaunch(Context context, PrivacyDialogListener listener) {
        boolean first = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true);
        if (first) {
            PrivacyDialog dialog = new PrivacyDialog(context);
            dialog.setListener(listener);
            dialog.show();
        }
        return first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // The dialog cannot be dismissed by tapping outside it; the back key counts as 不同意.
        setCanceledOnTouchOutside(false);
        // Cancelling also runs the negative path, passing null because that handler does not use
        // the view.
        setOnCancelListener(dialog -> onNegativeClick(null));
        bindViews();
        setupPrivacyText();
        bindClickListeners();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show has created and bound the views, so the message text is rebuilt on
        // every show.
        setupPrivacyText();
    }

    private void setupPrivacyText() {
        //用户协议或隐私协议模块
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");
        ClickableSpan userAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
        };
        // The offsets index the fixed text: chars 9 to 12 are 用户协议 and chars 16 to 19 are 隐私政策,
        // with exclusive ends. Any edit to the text means recounting them.
        builder.setSpan(userAgreement, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacy, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(builder);
        ForegroundColorSpan privacyColor = new ForegroundColorSpan(Color.parseColor("#416FB6"));
        ForegroundColorSpan userAgreementColor = new ForegroundColorSpan(Color.parseColor("#416FB6"));
        builder.setSpan(userAgreementColor, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyColor, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets taps reach the ClickableSpans; the final setText applies the
        // builder carrying both click and color spans.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(builder);
    }

    public PrivacyDialog setListener(PrivacyDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface PrivacyDialogListener {
        void onPositive();

        void onNegative();
    }
}
