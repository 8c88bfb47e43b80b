/* Stand-in for QMUI arch's QMUIActivity (com.qmuiteam.qmui.arch), which no registry serves: back presses go through
   doOnBackPressed; no swipe-back. */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        doOnBackPressed();
    }
}
