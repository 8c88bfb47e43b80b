/*
 * Queries the system media store for audio, image and video files on a background thread, then
 * hands the filtered list to a listener on the UI thread. Each loader reads rows newest-modified
 * first and drops rows whose file is missing or empty on disk. It fills a MediaModel using
 * FileUtils for the size and formatDuration for the length, and tags it with flag 1 for audio, 0
 * for images or 2 for video. Image queries are limited to the listed MIME types. scanFile asks the
 * system scanner to index a file and rebroadcasts its content URI.
 */
package computer.aided.design.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import computer.aided.design.entity.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 加载系统内的多媒体信息(Audio、Image、Video)
 */
public class MediaLoader {

    /**
     * Each entry is bound to one placeholder of the selection built from this array, so the array
     * is passed both to buildMimeSelection and as the selection arguments.
     */
    private static final String[] IMAGE_MIME_TYPES = new String[] {
        "image/jpeg",
        "image/png",
        "image/jpg",
        "image/bmp",
        "image/webp"
    };

    /**
     * Called on the UI thread with the complete list once a query finishes; it is not called when
     * the query returns no cursor.
     */
    public interface OnMediaLoadedListener {

        /**
         * 当媒体信息加载完成后回调
         */
        void onLoaded(ArrayList<MediaModel> mediaModels);

    }

    /**
     * MIME媒体类型筛选
     */
    private static String buildMimeSelection(String[] mimeTypes) {
        // Writes one MIME_TYPE=? term per entry, joined by or. For example, five types give four
        // loop passes plus the closing term, for five placeholders in all.
        StringBuilder selection = new StringBuilder();
        selection.append(MediaStore.Files.FileColumns.MIME_TYPE);

        for (int i = 0; i < mimeTypes.length - 1; ++i) {
            selection.append("=? or ").append(MediaStore.Files.FileColumns.MIME_TYPE);
        }

        selection.append("=?");
        return selection.toString();
    }

    /**
     * 加载音频列表
     */
    public static void loadAudio(Activity activity, OnMediaLoadedListener listener) {
        // A null activity or listener returns before any thread is started.
        if (activity == null || listener == null) {
            return;
        }

        // The query and the disk checks run off the UI thread because each row touches the file
        // system.
        new Thread(() -> {
            ArrayList<MediaModel> mediaModels = new ArrayList<>();

            Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Files.FileColumns.MIME_TYPE
            };

            ContentResolver contentResolver = activity.getContentResolver();
            // An empty selection with no arguments returns every audio row.
            Cursor cursor = contentResolver.query(contentUri, projection, "", new String[]{}, MediaStore.Files.FileColumns.DATE_MODIFIED + " desc");

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    File file = new File(path);
                    // Rows whose file is gone or has no bytes are skipped, so the listener only
                    // receives files that exist and are not empty.
                    if (!file.exists()) {
                        continue;
                    }

                    long size = FileUtils.getFileSize(file);
                    if (size <= 0) {
                        continue;
                    }

                    // 获取音频播放时长
                    long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                    if (duration <= 0) {
                        continue;
                    }

                    String durationStr = MediaLoader.formatDuration(duration);
                    // Durations under one second format as 00:00 and are dropped too. For example,
                    // 800 ms passes the check above but gives 0 minutes and 0 seconds.
                    if (durationStr.equals("00:00")) {
                        continue;
                    }

                    MediaModel mediaModel = new MediaModel();
                    mediaModel.setPath(path);
                    mediaModel.setName(file.getName());
                    mediaModel.setSizeV(size);
                    mediaModel.setSize(FileUtils.formatSize(size));
                    // Both the raw milliseconds and the mm:ss text are stored.
                    mediaModel.setDuration(duration, durationStr);
                    mediaModel.setMimeType(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)));
                    // 音频
                    mediaModel.setFlag(1);
                    mediaModels.add(mediaModel);
                }
                cursor.close();

                // The list is handed over only after the cursor is closed, and posting through the
                // activity puts the callback on the UI thread.
                activity.runOnUiThread(() -> listener.onLoaded(mediaModels));
            }
        }).start();
    }

    /**
     * 加载图片列表
     */
    public static void loadImages(Activity activity, OnMediaLoadedListener listener) {
        if (activity == null || listener == null) {
            return;
        }

        new Thread(() -> {
            ArrayList<MediaModel> mediaModels = new ArrayList<>();

            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT
            };
            ContentResolver contentResolver = activity.getContentResolver();

            // Only rows whose MIME type matches one of the listed image types come back; other
            // image formats are not queried.
            Cursor cursor = contentResolver.query(contentUri, projection, MediaLoader.buildMimeSelection(MediaLoader.IMAGE_MIME_TYPES),
                    MediaLoader.IMAGE_MIME_TYPES, MediaStore.Files.FileColumns.DATE_MODIFIED + " desc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    File file = new File(path);
                    if (!file.exists()) {
                        continue;
                    }

                    long size = FileUtils.getFileSize(file);
                    // Images have no duration check, so every existing, non-empty file that
                    // matches is kept.
                    if (size <= 0) {
                        continue;
                    }

                    MediaModel mediaModel = new MediaModel();
                    mediaModel.setPath(path);
                    mediaModel.setName(file.getName());
                    mediaModel.setSizeV(size);
                    mediaModel.setSize(FileUtils.formatSize(size));
                    mediaModel.setMimeType(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)));
                    // Width and height are taken as stored in the media store; the file itself is
                    // not decoded.
                    mediaModel.setWidth(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)));
                    mediaModel.setHeight(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)));
                    // 图片
                    mediaModel.setFlag(0);
                    mediaModels.add(mediaModel);
                }
                cursor.close();

                activity.runOnUiThread(() -> listener.onLoaded(mediaModels));
            }
        }).start();
    }

    /**
     * 加载视频列表
     */
    public static void loadVideos(Activity activity, OnMediaLoadedListener listener) {
        if (activity == null || listener == null) {
            return;
        }

        new Thread(() -> {
            ArrayList<MediaModel> mediaModels = new ArrayList<>();

            Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT
            };

            ContentResolver contentResolver = activity.getContentResolver();
            // As with audio, an empty selection returns every video row, and the same duration
            // rules apply below.
            Cursor cursor = contentResolver.query(contentUri, projection, "", new String[]{}, MediaStore.Files.FileColumns.DATE_MODIFIED + " desc");

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    File file = new File(path);
                    if (!file.exists()) {
                        continue;
                    }

                    long size = FileUtils.getFileSize(file);
                    if (size <= 0) {
                        continue;
                    }

                    long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    if (duration <= 0) {
                        continue;
                    }

                    String durationStr = MediaLoader.formatDuration(duration);
                    if (durationStr.equals("00:00")) {
                        continue;
                    }

                    MediaModel mediaModel = new MediaModel();
                    mediaModel.setPath(path);
                    mediaModel.setName(file.getName());
                    mediaModel.setSizeV(size);
                    mediaModel.setSize(FileUtils.formatSize(size));
                    mediaModel.setDuration(duration, durationStr);
                    mediaModel.setMimeType(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)));
                    mediaModel.setWidth(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)));
                    mediaModel.setHeight(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)));
                    // 视频
                    mediaModel.setFlag(2);
                    mediaModels.add(mediaModel);
                }
                cursor.close();

                activity.runOnUiThread(() -> listener.onLoaded(mediaModels));
            }
        }).start();
    }

    /**
     * 通知系统文件有更新
     */
    public static void scanFile(Context context, String filePath) {
        // A null or empty path returns without contacting the scanner.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // When the scanner finishes, the URI it reports is broadcast with the scan-file action so
        // that other receivers learn of the file.
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, (path, uri) -> {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(uri);
            context.sendBroadcast(mediaScanIntent);
        });
    }

    /**
     * 格式化音视频播放时长
     */
    public static String formatDuration(long millisecond) {
        // Integer division drops the leftover milliseconds, and minutes are never folded into
        // hours. For example, 3725000 ms gives 3725 s, which is 62 min and 5 s, printed as 62:05.
        long second = millisecond / 1000L;
        long min = second / 60L;
        second = second % 60L;
        return String.format(Locale.CHINA, "%02d:%02d", min, second);
    }

}
