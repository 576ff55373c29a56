/*
 * Three groups of helpers over a Context. Settings go to one private SharedPreferences file
 * reached through the application context. getImageAbsolutePath maps a Uri to a file path
 * according to its kind, using getDataColumn to read the DATA column from a provider where needed.
 * getTotalCacheSize and clearAllCache cover the internal cache folder and, when external storage
 * is mounted, the external one, through the recursive getFolderSize and deleteDir; getFormatSize
 * turns the byte total into text.
 */
package com.torvevik.android.tools;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.math.BigDecimal;

/**
 * Cached key/value settings (SharedPreferences), picked-image paths and the app's cache folders.
 */
public class CacheUtil {
    /**
     * Changing this name opens a new, empty store; values saved earlier stay in the file under the
     * old name.
     */
    private static final String PREFS_NAME = "torvevik_cache";

    private static SharedPreferences prefs(Context context) {
        // Any Context passed in reaches the same file, because the lookup goes through the
        // application context with this one name.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        // Throws ClassCastException if key holds a value of another type, such as one stored with
        // putString.
        return prefs(context).getInt(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory store at once, so a following getString sees the value, and
        // writes to disk in the background without reporting failure.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * File path of an image Uri: file://, content:// (MediaStore and other providers) and the
     * document Uris of the storage, downloads and media providers. Null when it cannot be found.
     */
    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        if (context == null || imageUri == null) {
            return null;
        }
        // DocumentsContract exists only from KITKAT on; older versions go straight to the scheme
        // checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, imageUri)) {
            String authority = imageUri.getAuthority();
            String docId = DocumentsContract.getDocumentId(imageUri);
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Example: docId "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg",
                // giving the external storage directory plus "/DCIM/a.jpg"; any other volume ends
                // in null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id carries the path after its four-character prefix. Any other id must
                // be a number, such as "1234", which is appended to the public_downloads content
                // Uri; a non-number gives null.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                Uri contentUri = null;
                // Example: "image:42" queries the external images table for _id 42; a type other
                // than image, video or audio gives null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null) {
                    return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                }
            }
            // A document Uri that the branches above do not resolve ends here and never reaches
            // the scheme checks below.
            return null;
        }
        String scheme = imageUri.getScheme();
        if ("content".equalsIgnoreCase(scheme)) {
            if ("com.google.android.apps.photos.content".equals(imageUri.getAuthority())) {
                // For this authority the last path segment is returned as it is, without a
                // provider query.
                return imageUri.getLastPathSegment();
            }
            return getDataColumn(context, imageUri, null, null);
        }
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            return imageUri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            // Only the DATA column of the first row is read. No cursor, no row, a missing column
            // or a thrown RuntimeException all give null, and any opened cursor is closed in
            // finally.
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Size of the internal and external cache folders, e.g. "0K", "12.35KB", "1.20MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can still return null here, which getFolderSize counts as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) throws Exception {
        // An exception from the internal folder stops the method before the external folder is
        // cleared.
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes the contents of dir and the folders below it; dir itself stays.
     */
    private static void deleteDir(File dir) throws Exception {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // Subfolders are emptied first so their own delete can succeed. A false delete is an
            // error only if the file still exists, and the first such file throws, leaving the
            // rest undeleted.
            if (!child.delete() && child.exists()) {
                throw new Exception("cannot delete " + child.getAbsolutePath());
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // Folders add nothing themselves, and an unreadable folder whose listFiles returns null
        // counts as 0.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Each step divides by 1024. Example: 1023 bytes gives 0.999 KB, so "0K" with no byte count;
     * 2048 bytes gives "2.00KB"; 3000000 bytes gives 2.861 MB, rounded half-up to "2.86MB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
