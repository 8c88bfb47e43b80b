/*
 * Robolectric tests of media picking. Host carries TestFragment, and media() seeds the shared
 * MediaStore table with rows and real files. pick() clicks a fragment button, replays the started
 * request into a real PickerMediaActivity, taps rows, confirms, returns the result to the host and
 * reads the tip dialog. Other tests cover the picker's min and max messages,
 * PickerMediaContract.parseResult across result codes and missing data, and the options extra
 * surviving a parcel round trip. paths[i] is always the file written for rows[i].
 */
package computer.aided.design;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import computer.aided.design.activty.PickerMediaActivity;
import computer.aided.design.entity.MediaModel;
import computer.aided.design.entity.PickerMediaParameter;
import computer.aided.design.entity.PickerMediaResutl;
import computer.aided.design.fragment.TestFragment;
import computer.aided.design.view.PickerMediaContract;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TestFragment's four picks through PickerMediaActivity, over files listed in Robolectric's MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /** Nothing in the app hosts TestFragment, so this activity does, under the app's theme. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle state) {
            // Set before super.onCreate so it applies to every view inflated afterwards.
            setTheme(R.style.AppTheme);
            super.onCreate(state);
            // commitNow adds the fragment synchronously, so its buttons exist as soon as setup()
            // returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TestFragment()).commitNow();
        }
    }

    /**
     * The DATA path of each inserted row, by insertion index. Pick results are compared against
     * these.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Inserted row URIs, kept so the next media() call can delete them and the list holds only one
     * kind.
     */
    private final List<Uri> rows = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Flow.start();
    }

    /**
     * Fills Robolectric's MediaStore (one table for all kinds) with three usable rows of one kind, newest first, each
     * file written where the store puts it, and rows the loader drops: a file never written, a clip under a second.
     */
    private void media(String extension, String mime, int duration) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Removes the previous kind's rows. Otherwise, for example, images would still be listed
        // when videos are picked.
        for (Uri uri : rows) resolver.delete(uri, null, null);
        rows.clear();
        paths.clear();
        // Images get 4 rows, timed media 5. Row 3 never gets a file, and row 4 gets a 999 ms
        // duration. With 65000, rows 0 to 2 are 65000 ms clips with files, row 3 has no file and
        // row 4 is 999 ms, so only rows 0 to 2 should be listed.
        for (int i = 0; i < (duration > 0 ? 5 : 4); i++) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, i + "." + extension);
            row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
            // 10, 9, 8 and so on, so insertion order is newest first and list position i matches
            // paths[i].
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, 10 - i);
            row.put(MediaStore.MediaColumns.DURATION, i == 4 ? 999 : duration);
            rows.add(resolver.insert(MediaStore.Files.getContentUri("external"), row));
            try (Cursor c = resolver.query(rows.get(i), null, null, null, null)) {
                c.moveToFirst();
                // The store chooses the DATA path, and the file is created there so the loader
                // finds it on disk.
                File file = new File(c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                file.getParentFile().mkdirs();
                // Three bytes make a non-empty file. Row 3 is skipped, leaving a row with no file
                // behind it.
                if (i != 3) Files.write(file.toPath(), new byte[] {1, 2, 3});
                paths.add(file.getPath());
            }
        }
    }

    private static PickerMediaActivity openPicker(Intent request) {
        PickerMediaActivity picker = Robolectric.buildActivity(PickerMediaActivity.class, request).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerPickerMedia);
        // Waits for exactly three items, that is rows 0 to 2, after the loader has dropped the
        // missing file and the short clip.
        Flow.until(() -> list.getChildCount() == 3);
        return picker;
    }

    private static void tap(PickerMediaActivity picker, int... positions) {
        RecyclerView list = picker.findViewById(R.id.recyclerPickerMedia);
        for (int i : positions) list.getChildAt(i).performClick();
        // After the taps, presses the confirm icon.
        picker.findViewById(com.qmuiteam.qmui.R.id.qmui_dialog_edit_right_icon).performClick();
    }

    private static String tip() {
        // The tip is the first text found in the current dialog's window.
        return Flow.texts(Flow.dialog().getWindow().getDecorView()).get(0);
    }

    private String pick(Host host, int button, int... positions) {
        host.findViewById(button).performClick();
        // The fragment started the picker for a result. Its intent is replayed here into a real
        // PickerMediaActivity, since Robolectric does not launch it.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        PickerMediaActivity picker = openPicker(request);
        tap(picker, positions);
        assertTrue(picker.isFinishing());
        // 1000 is the code the picker finishes with on confirm, and the contract accepts picks
        // only with this code.
        assertEquals(1000, shadowOf(picker).getResultCode());
        // Hands the picker's result back to the host so the fragment's callback runs and shows its
        // tip.
        shadowOf(host).receiveResult(request, 1000, shadowOf(picker).getResultIntent());
        Flow.run(100);
        return tip();
    }

    @Test
    public void fragmentPicksEachKindAndShowsWhatCameBack() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        media("png", "image/png", 0);
        // Single choice: the second tap replaces the first.
        assertEquals(paths.get(1), pick(host, R.id.pickPicture, 0, 1));
        // Multi-pick tips give a count: two taps produce 选择了2张图片.
        assertEquals("选择了2张图片", pick(host, R.id.pickPictures, 0, 2));
        media("mp4", "video/mp4", 65000);
        // The 65000 ms clips pass the loader, so all three listed rows can be taken.
        assertEquals("选择了3个视频", pick(host, R.id.pickVideos, 0, 1, 2));
        media("mp3", "audio/mpeg", 1000);
        // 1000 ms is not under a second, so rows 0 to 2 are listed and only row 2 is picked.
        assertEquals("选择了1个音频", pick(host, R.id.pickAudios, 2));
    }

    @Test
    public void pickerHoldsCountBetweenMinAndMax() throws Exception {
        media("png", "image/png", 0);
        // The picker is started straight from the contract with min and max both 2, with no
        // fragment involved.
        Intent request = new PickerMediaContract().createIntent(RuntimeEnvironment.getApplication(),
                new PickerMediaParameter().picture().min(2).max(2));
        PickerMediaActivity picker = openPicker(request);
        // Confirming with nothing selected gives the 请选择图片 tip and does not finish.
        tap(picker);
        assertEquals("请选择图片", tip());
        // One selection is below min, so 最少2张图片 is shown. Row 0 stays selected.
        tap(picker, 0);
        assertEquals("最少2张图片", tip());
        RecyclerView list = picker.findViewById(R.id.recyclerPickerMedia);
        // Row 1 brings the count to max, and the tap on row 2 is refused with the max tip.
        list.getChildAt(1).performClick();
        list.getChildAt(2).performClick();
        assertEquals("最多2张图片", tip());
        tap(picker);
        // Only rows 0 and 1 come back, confirming the refused tap did not select row 2.
        assertEquals(List.of(paths.get(0), paths.get(1)), picked(picker));
    }

    private static List<String> picked(PickerMediaActivity picker) {
        List<String> paths = new ArrayList<>();
        // Reads the MediaModel list the picker put under the PickerMediaOptions key.
        for (MediaModel m : shadowOf(picker).getResultIntent().<MediaModel>getParcelableArrayListExtra("PickerMediaOptions")) paths.add(m.getPath());
        return paths;
    }

    @Test
    public void contractReturnsPicksOnlyForResult1000() {
        PickerMediaContract contract = new PickerMediaContract();
        // A fresh contract with no intent created reports request code 1001.
        assertEquals(1001, contract.parseResult(0, null).getRequestCode());
        // The intent is not used. The call makes the contract remember code 7, which every later
        // parseResult reports.
        contract.createIntent(RuntimeEnvironment.getApplication(), new PickerMediaParameter().requestCode(7));
        MediaModel model = new MediaModel();
        model.setPath("/sdcard/a.png");
        Intent result = new Intent().putExtra("PickerMediaOptions", new ArrayList<>(List.of(model)));
        PickerMediaResutl picked = contract.parseResult(1000, result);
        assertTrue(picked.isPicker());
        assertEquals(List.of(model), picked.getResultData());
        // A wrong result code, a missing extra or a null intent each give not picked with an empty
        // list, still under code 7.
        for (PickerMediaResutl none : List.of(contract.parseResult(0, result), contract.parseResult(1000, new Intent()), contract.parseResult(1000, null))) {
            assertFalse(none.isPicker());
            assertTrue(none.getResultData().isEmpty());
            assertEquals(7, none.getRequestCode());
        }
        assertEquals(7, picked.getRequestCode());
    }

    @Test
    public void optionsKeepRequestCodeAndPicksWhenTheIntentIsParcelled() {
        MediaModel model = new MediaModel();
        model.setPath("/sdcard/a.mp4");
        Intent request = new PickerMediaContract().createIntent(RuntimeEnvironment.getApplication(),
                new PickerMediaParameter().video().max(3).requestCode(7).pickerData(List.of(model)));
        // Round trip: write the intent, rewind to 0, then read a new Intent back from the same
        // bytes.
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // Lets the app's Parcelable classes be resolved when the extra is unmarshalled.
        received.setExtrasClassLoader(PickerMediaParameter.class.getClassLoader());
        PickerMediaParameter options = received.getParcelableExtra("PickerMediaOptions");
        // After video(), max(3) and requestCode(7), the options read back as type 2, max 3, code
        // 7.
        assertEquals(List.of(2, 3, 7), List.of(options.getType(), options.getMax(), options.getRequestCode()));
        assertEquals(List.of(model), options.getPickerData());
    }
}
