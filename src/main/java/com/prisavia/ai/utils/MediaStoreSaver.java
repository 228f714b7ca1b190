/*
 * Copies a stream into a new MediaStore row whose collection and column names come from a type
 * constant. getMediaSpec turns the constant into a MediaSpec, which gives the collection Uri and
 * the name and pending columns. saveToMediaStore inserts a row with the file name, and on Android
 * 10 and later sets the pending column to 1. It then copies the stream through a file descriptor
 * opened on that row, removes the row if the copy fails, and on Android 10 and later writes 0 into
 * a resolved column afterwards. saveFileToMediaStore only opens a file and hands its stream over,
 * and saveToMediaStore closes that stream in every case.
 */
package com.prisavia.ai.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.file.Files;

import androidx.annotation.RequiresApi;
import app.AppContext;
import app.text.StringResolver;

public class MediaStoreSaver {

    // 定义类型常量
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_FILE = 4;
    /**
     * Before Android 10, TYPE_DOWNLOAD is served by FileSpec, as getMediaSpec shows.
     */
    public static final int TYPE_DOWNLOAD = 5;

    /**
     * The annotation has SOURCE retention and lists no values, so nothing checks at compile time
     * or run time that an argument is one of the TYPE_ constants; getMediaSpec rejects any other
     * value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaMarker {
    }

    /**
     * 将文件保存到 MediaStore
     * @param type 文件类型
     * @param inputStream 输入流
     * @param fileName 文件名
     * @throws Exception 如果保存失败
     */
    public static void saveToMediaStore(@MediaMarker int type, InputStream inputStream, String fileName) throws Exception {
        // The resolver comes from the application context, so the method needs no Activity and can
        // run on any thread that may do I/O.
        ContentResolver resolver = AppContext.get().getApplicationContext().getContentResolver();

        // 根据类型获取URI和字段名
        MediaSpec spec = getMediaSpec(type);

        Uri uri = spec.getContentUri();

        ContentValues values = new ContentValues();
        values.put(spec.getNameColumn(), fileName);
        // The same SDK check at the end writes 0, so on Android 10 and later the row is completed
        // only after a successful copy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(spec.getPendingColumn(), 1);
        }

        // From here on the row exists, so every failure below has to remove it again.
        Uri itemUri = resolver.insert(uri, values);
        // Resources close in reverse order. The caller's stream is closed here too, so callers
        // must not read it afterwards.
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(itemUri, StringResolver.resolve("", ""), null);
             OutputStream outputStream = new FileOutputStream(pfd.getFileDescriptor());
             InputStream inputStreamAutoClose = inputStream) {

            byte[] buffer = new byte[8192];
            int bytesRead;

            // The loop stops when read returns -1, or 0, with chunks of up to 8192 bytes.
            while ((bytesRead = inputStreamAutoClose.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } catch (Exception e) {
            // a half-written entry is taken out again
            if (itemUri != null) {
                // The row is deleted before the exception is rethrown, so the caller sees the
                // original failure and no leftover entry.
                resolver.delete(itemUri, null, null);
            }
            throw e;
        }

        // This is reached only after the copy succeeded, because the catch above always rethrows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear();
            values.put(StringResolver.resolve("", ""), 0);
            resolver.update(itemUri, values, null, null);
        }
    }

    // 获取媒体规格
    public static MediaSpec getMediaSpec(@MediaMarker int type) {
        switch (type) {
            case TYPE_IMAGE:
                return new ImageSpec();
            case TYPE_VIDEO:
                return new VideoSpec();
            case TYPE_AUDIO:
                return new AudioSpec();
            case TYPE_FILE:
                return new FileSpec();
            case TYPE_DOWNLOAD:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return new DownloadSpec();
                } else {
                    // Android 10 以下 没有公共下载目录,只能使用FILE
                    return new FileSpec();
                }
            default:
                // Any value outside 1 to 5 fails here, for example 0 or 6, and the message ends
                // with the value.
                throw new IllegalArgumentException(StringResolver.resolve("", "") + type);
        }
    }

    // 定义接口规范媒体插入
    public interface MediaSpec {
        /**
         * Each implementation returns the Uri of its MediaStore collection and the column names
         * used for the inserted values.
         */
        Uri getContentUri();
        String getNameColumn();
        String getPendingColumn();
    }

    // 图片规范
    public static class ImageSpec implements MediaSpec {
        @Override
        public Uri getContentUri() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 and later take the collection Uri for a resolved volume name, while
                // older versions use the fixed external-content Uri.
                return MediaStore.Images.Media.getContentUri(StringResolver.resolve("", ""));
            } else {
                return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
        }

        @Override
        public String getNameColumn() {
            return StringResolver.resolve("", "");
        }

        @Override
        public String getPendingColumn() {
            return StringResolver.resolve("", "");
        }
    }

    // 视频规范
    public static class VideoSpec implements MediaSpec {
        @Override
        public Uri getContentUri() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return MediaStore.Video.Media.getContentUri(StringResolver.resolve("", ""));
            } else {
                return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
        }

        @Override
        public String getNameColumn() {
            return StringResolver.resolve("", "");
        }

        @Override
        public String getPendingColumn() {
            return StringResolver.resolve("", "");
        }
    }

    // 音频规范
    public static class AudioSpec implements MediaSpec {
        @Override
        public Uri getContentUri() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return MediaStore.Audio.Media.getContentUri(StringResolver.resolve("", ""));
            } else {
                return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
        }

        @Override
        public String getNameColumn() {
            return StringResolver.resolve("", "");
        }

        @Override
        public String getPendingColumn() {
            return StringResolver.resolve("", "");
        }
    }

    // 文件规范
    public static class FileSpec implements MediaSpec {
        @Override
        public Uri getContentUri() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return MediaStore.Files.getContentUri(StringResolver.resolve("", ""));
            } else {
                // Both branches make the same call, so the result does not depend on the SDK
                // level.
                return MediaStore.Files.getContentUri(StringResolver.resolve("", ""));
            }
        }

        @Override
        public String getNameColumn() {
            return StringResolver.resolve("", "");
        }

        @Override
        public String getPendingColumn() {
            return StringResolver.resolve("", "");
        }
    }

    public static class DownloadSpec implements MediaSpec {

        /**
         * getMediaSpec creates DownloadSpec only under the Android 10 check, which keeps this call
         * within its required API level.
         */
        @RequiresApi(api = Build.VERSION_CODES.Q)
        @Override
        public Uri getContentUri() {
            return MediaStore.Downloads.getContentUri(StringResolver.resolve("", ""));
        }

        @Override
        public String getNameColumn() {
            return StringResolver.resolve("", "");
        }

        @Override
        public String getPendingColumn() {
            return StringResolver.resolve("", "");
        }
    }

    /**
     * On Android 8 and later the stream comes from Files.newInputStream, otherwise from
     * FileInputStream. If opening the file fails, the exception is thrown before any row is
     * inserted.
     */
    public static void saveFileToMediaStore(int type, File file, String fileName) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            saveToMediaStore(type, Files.newInputStream(file.toPath()), fileName);
        } else {
            saveToMediaStore(type, new FileInputStream(file), fileName);
        }
    }
}
