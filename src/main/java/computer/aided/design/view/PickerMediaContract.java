/*
 * Turns a PickerMediaParameter into an Intent for PickerMediaActivity and turns that activity's
 * reply into a PickerMediaResutl tagged with the launch's request code. createIntent must run
 * before parseResult, since the code is kept in an instance field between the two calls.
 */
package computer.aided.design.view;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import computer.aided.design.activty.PickerMediaActivity;
import computer.aided.design.entity.MediaModel;
import computer.aided.design.entity.PickerMediaParameter;
import computer.aided.design.entity.PickerMediaResutl;

import java.util.ArrayList;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {

    /**
     * Holds the code from the latest createIntent; null options leave the previous value in place,
     * which starts as the default.
     */
    private int requestCode = PickerMediaParameter.DEFAULT_REQUEST_CODE;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter options) {
        Intent intent = new Intent(context, PickerMediaActivity.class);
        if (options != null) {
            requestCode = options.getRequestCode();
            intent.putExtra("PickerMediaOptions", options);
            intent.putExtra("PickerMedia", options.getPickerData());
        }
        return intent;
    }

    @Override
    public PickerMediaResutl parseResult(int resultCode, Intent intent) {
        PickerMediaResutl result = new PickerMediaResutl(requestCode);
        // Only result code RESULT_OK with an intent carries data. Otherwise the result is empty but
        // still holds the request code.
        if (resultCode == PickerMediaParameter.RESULT_OK && intent != null) {
            // Items are read from the PickerMediaOptions extra; a missing or empty list adds
            // nothing.
            ArrayList<MediaModel> list = intent.getParcelableArrayListExtra("PickerMediaOptions");
            if (list != null && list.size() > 0) {
                result.addData(list);
            }
        }
        return result;
    }
}
