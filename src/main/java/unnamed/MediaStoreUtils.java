/*
 * Copies image and video files into the shared media store and returns the path where each file
 * ends up. insertImage, and insertVideo from Android Q on, create a new media row and hand it to
 * copyToUri. copyToUri streams the file into that row, deletes the original on success, resolves
 * the row's DATA path and asks the scanner to index it. Below Q, insertVideo leaves the file in
 * place and only broadcasts a scan request.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MediaStoreUtils {

    public static void scanFile(Context context, String filePath) {
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
    }

    /**
     * Reads the DATA column of the first row and closes the cursor. The query must return a cursor
     * with at least one row.
     */
    public static String getPathFromUri(Uri uri, ContentResolver resolver) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cur = resolver.query(uri, projection, null, null, null);

        cur.moveToFirst();
        String filePath = cur.getString(cur.getColumnIndex(projection[0]));
        cur.close();
        return filePath;
    }

    public static String insertImage(Context context, String filePath) {
        String fileName = new File(filePath).getName();

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // The MIME type is always image/jpeg, whatever the file holds.
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return copyToUri(context, resolver, filePath, uri);
    }

    public static String insertVideo(Context context, String filePath) {
        // Before Android Q the file keeps its path, and the scanner is asked to index it there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {   //Android Q
            scanFile(context, filePath);
            return filePath;
        }

        //Android Q
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filePath);
        // Each value must be present and numeric, or parseInt throws.
        int width = Integer.parseInt(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.parseInt(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int duration = Integer.parseInt(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // DATE_TAKEN is stored in milliseconds and DATE_MODIFIED in seconds, e.g. 5,500 ms becomes
        // 5 s.
        long nowMs = System.currentTimeMillis();
        File file = new File(filePath);

        // 往媒体库添加 文件属性
        ContentValues values = new ContentValues(9);
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_TAKEN, nowMs);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, nowMs / 1000);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.VideoColumns.DATA, filePath);
        values.put(MediaStore.Video.VideoColumns.WIDTH, width);
        values.put(MediaStore.Video.VideoColumns.HEIGHT, height);
        // Stored as text, e.g. a width of 1920 and a height of 1080 give 1920x1080.
        values.put(MediaStore.Video.VideoColumns.RESOLUTION,
                Integer.toString(width) + "x" + Integer.toString(height));
        // The size is read before copyToUri deletes the original.
        values.put(MediaStore.Video.VideoColumns.SIZE, new File(filePath).length());
        values.put(MediaStore.Video.VideoColumns.DURATION, duration);

        ContentResolver resolver = context.getContentResolver();
        // A null row URI makes copyToUri copy nothing and return the original path.
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return copyToUri(context, resolver, filePath, uri);
    }

    /**
     * Copies in 4 KB chunks. IOExceptions are printed, not rethrown. When nothing was copied (no
     * row, no stream or a failed copy) the file stays where it is and its own path is returned.
     */
    public static String copyToUri(Context context, ContentResolver resolver, String filePath, Uri uri) {
        BufferedInputStream in = null;
        OutputStream out = null;
        boolean copied = false;
        try {
            in = new BufferedInputStream(new FileInputStream(filePath));
            // The input is opened first, so a missing file fails as an IOException before any
            // output is opened.
            if (uri != null) {
                out = resolver.openOutputStream(uri);
            }

            if (out != null) {
                byte[] buf = new byte[4096];
                int length = 0;
                // Writes only the bytes each read returned, e.g. a 10,000-byte file goes out as
                // 4096, 4096 and 1808 bytes.
                while ((length = in.read(buf)) != -1) {
                    out.write(buf, 0, length);
                }
                out.flush();
                // Only reached when the whole file was copied into the new row.
                new File(filePath).delete();
                copied = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not the copy succeeded.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!copied) {
            return filePath;
        }

        // Callers get back the path stored for the new row, and that path is sent to the scanner
        // to be indexed.
        String path = getPathFromUri(uri, resolver);
        scanFile(context, path);
        DebugLog.debug("path: " + path);
        return path;
    }
}
