/*
 * Opens ImageDetailsActivity at position 1 of three image addresses served by a local HttpServer,
 * then checks the page shown, the blurred background from a tap, the download to the app's
 * download folder with its tips, and the storage-permission prompts. Every address returns the
 * same PNG read from the app's resources, so a saved file can be compared byte for byte. The
 * server handler first waits on the hold latch, which lets a test keep a download in flight while
 * it taps again. BlurUtils and PermissionUtils are also called directly for one case each.
 */
package computer.aided.design;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import computer.aided.design.activty.ImageDetailsActivity;
import computer.aided.design.util.BlurUtils;
import computer.aided.design.util.PermissionUtils;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** The image details screen as the works tab opens it, with images from a local server. */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailsTest {
    private HttpServer server;
    private byte[] png;
    /** The image server answers once this is down to zero. */
    private CountDownLatch hold = new CountDownLatch(0);

    @Before
    public void setUp() throws Exception {
        Flow.start();
        Flow.initAdSdk();
        png = Files.readAllBytes(new File(System.getProperty("user.dir"), "../src/main/res/mipmap-xxhdpi/back_white_icon.png").toPath());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img/", ex -> {
            try {
                // Blocks the server's thread, not the main looper, so the test can keep driving
                // the app while a request waits.
                hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private ImageDetailsActivity open() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/";
        // A plain host activity lets the start intent be read and built by Flow.next as the system
        // would.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 selects b.png, the file every download below expects.
        ImageDetailsActivity.Companion.start(host, 1, new ArrayList<>(List.of(base + "a.png", base + "b.png", base + "c.png")));
        ImageDetailsActivity screen = Flow.next(host);
        Flow.run(200);
        return screen;
    }

    private static List<String> tip() {
        return Flow.texts(Flow.dialog().getWindow().getDecorView());
    }

    @Test
    public void showsPositionBlursTappedImageAndDownloadsItOnce() throws Exception {
        ImageDetailsActivity screen = open();
        RecyclerView pages = screen.findViewById(R.id.imageRecycler);
        assertEquals(3, pages.getAdapter().getItemCount());
        // The first visible child sits at adapter position 1, showing the screen opened at the
        // given index.
        assertEquals(1, pages.getChildAdapterPosition(pages.getChildAt(0)));

        pages.getChildAt(0).performClick();
        ImageView background = screen.findViewById(R.id.imageBackground);
        Flow.until(() -> background.getDrawable() != null);
        // Robolectric's RenderScript shadow runs the blur without touching pixels: only the size is left to check.
        assertEquals(48, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());

        screen.findViewById(R.id.downloadButton).performClick();
        Flow.until(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        // The file is named after the last segment of the address, b.png.
        File saved = new File(App.getContext().getDownloadPath(), "b.png");
        assertEquals(Set.of(saved.getPath()), ShadowMediaScannerConnection.getSavedPaths());
        assertArrayEquals(png, Files.readAllBytes(saved.toPath()));
        assertEquals(List.of("下载成功~"), tip());

        Flow.run(1100); // the tip closes after a second
        // Replaces the file with one byte, so a second download would show up as a changed length.
        Files.write(saved.toPath(), new byte[1]);
        screen.findViewById(R.id.downloadButton).performClick();
        Flow.run(300);
        assertEquals(List.of("已下载！"), tip());
        // Still one byte: the existing file was kept and the tip reports it as already downloaded.
        assertEquals(1, saved.length());
    }

    @Test
    public void downloadWithoutStorageAccessAsksForIt() throws Exception {
        ImageDetailsActivity screen = open();
        // Setting the all-files app op to ignored makes the storage check fail.
        shadowOf(screen.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                screen.getApplicationInfo().uid, screen.getPackageName(), AppOpsManager.MODE_IGNORED);
        RecyclerView pages = screen.findViewById(R.id.imageRecycler);
        pages.getChildAt(0).performClick();
        screen.findViewById(R.id.downloadButton).performClick();
        Flow.run(300);
        assertEquals("未授予相关权限，功能无法正常使用，是否去授权？", tip().get(0));
        assertFalse(new File(App.getContext().getDownloadPath(), "b.png").exists());
    }

    @Test
    public void secondDownloadTapLeavesNoSpinnerBehind() throws Exception {
        ImageDetailsActivity screen = open();
        ((RecyclerView) screen.findViewById(R.id.imageRecycler)).getChildAt(0).performClick();
        // Set after open, so the page images are already loaded and only the download requests
        // stall.
        hold = new CountDownLatch(1);
        screen.findViewById(R.id.downloadButton).performClick();
        // The second tap lands while the first download is still waiting on the latch.
        screen.findViewById(R.id.downloadButton).performClick();
        hold.countDown();
        Flow.until(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        Flow.run(300);
        // Checks every dialog ever shown, not just the latest, since a spinner from either tap
        // could stay open beneath the success tip.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && Flow.texts(dialog.getWindow().getDecorView()).contains("正在下载..."));
        }
    }

    @Test
    public void blurLeavesAnImmutableSourceAlone() {
        // A bitmap built from a pixel array is immutable, so blur must return a new mutable bitmap
        // of the same 2-pixel size.
        Bitmap source = Bitmap.createBitmap(new int[] {0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000}, 2, 2, Bitmap.Config.ARGB_8888);
        Bitmap blurred = BlurUtils.blur(App.getContext(), source);
        assertNotSame(source, blurred);
        assertTrue(blurred.isMutable());
        assertEquals(2, blurred.getHeight());
    }

    @Test
    public void partialGrantOffersSettingsForTheDeniedPermission() throws Exception {
        ImageDetailsActivity screen = open();
        // One permission granted and one denied, so the prompt concerns only the denied one.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(screen.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                screen.getApplicationInfo().uid, screen.getPackageName(), AppOpsManager.MODE_IGNORED);
        PermissionUtils.requestPermissions(screen, null, Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Flow.run(100);
        List<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text containing the string, ignoring case, so the loop
        // below keeps exact matches only.
        Flow.dialog().getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, "是", View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) if ("是".contentEquals(((TextView) view).getText())) view.performClick();
        // The yes button must open the system page for all-files access, started for a result.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }
}
