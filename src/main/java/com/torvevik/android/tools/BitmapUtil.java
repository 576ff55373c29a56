/*
 * Bitmap helpers for encoding, decoding, shrinking, drawing, thumbnailing and saving images. The
 * three decode methods share a two-pass pattern: a bounds-only decode fills the options with the
 * image size, calculateInSampleSize picks a power-of-two reduction, and a second decode reads the
 * pixels at that reduction. compressBitmap and bitmapToBase64 encode through an in-memory JPEG
 * stream. saveBitmap writes a file, then passes its path to the media scanner and a listener.
 * Caught errors are logged with printStackTrace and become a null result or an onSaveImageFailed
 * call.
 */
package com.torvevik.android.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.util.Base64;

import com.torvevik.android.Interface.SaveImageInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class BitmapUtil {
    /** compressBitmap lowers the JPEG quality until the image is at most this many bytes. */
    private static final int MAX_COMPRESSED_BYTES = 200 * 1024;

    /**
     * JPEG (quality 100) bytes of bitmap as Base64 without line breaks; null for a null bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Largest power-of-two sample size that keeps the image at least reqWidth x reqHeight.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Example: 4000x3000 with a request of 1000x750 gives halves 2000 and 1500. Sizes 1 and 2
        // pass the loop test and 4 fails it (375 < 750), so the result is 4 and the decode is
        // 1000x750. A zero or negative request, or an image already within both bounds, keeps 1.
        if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromFile(Resources res, String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this set, decodeFile returns no bitmap and only fills outWidth and outHeight, so
        // this pass allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // The same options object is reused, so this must be cleared; left true, the second call
        // would also return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Null when the Uri cannot be opened.
     */
    public static Bitmap decodeSampledBitmapFromURI(Context context, Uri uri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            // The bounds pass has read from this stream, so it is closed here and the Uri is
            // opened again below rather than reused.
            closeQuietly(in);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            closeQuietly(in);
            return bitmap;
        } catch (IOException | RuntimeException e) {
            // A FileNotFoundException from openInputStream is an IOException, and provider errors
            // such as SecurityException are RuntimeExceptions; both end in null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Re-encodes bitmap as JPEG, lowering the quality in steps of 10 until it fits
     * MAX_COMPRESSED_BYTES (or quality 10 is reached). Null stays null.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // The quality runs 100, 90, down to 10, so there are at most ten encodings; at 10 the loop
        // stops even if the JPEG is still above 204800 bytes.
        while (out.size() > MAX_COMPRESSED_BYTES && quality > 10) {
            // Emptying the buffer makes out.size() measure only the newest encoding; without it,
            // each pass would add to the previous bytes.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The decoded result keeps the source's width and height, so it is not smaller in memory;
        // only the encoded bytes were limited.
        Bitmap result = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
        return result != null ? result : bitmap;
    }

    /**
     * First frame of the video at url (http(s) or a local path), cut to width x height. Null when
     * the video cannot be read.
     */
    public static Bitmap createVideoThumbnail(String url, int width, int height) {
        if (url == null) {
            return null;
        }
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Network URLs use the overload that takes a header map, here empty; the single-String
            // overload expects a local file path.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // Releasing in finally frees the retriever after a failure too; it has its own catch
            // because release declares IOException on newer API levels.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null && width > 0 && height > 0) {
            // extractThumbnail scales and centre-crops to exactly width x height, and
            // OPTIONS_RECYCLE_INPUT recycles the full frame, so only the returned bitmap may be
            // used afterwards.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The drawable's own bitmap is returned, not a copy, so recycling it also affects the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as a ColorDrawable, report -1; the max turns
        // that into 1 so createBitmap gets a valid size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        // Opaque drawables get RGB_565, which has no alpha and uses two bytes per pixel; any other
        // opacity keeps ARGB_8888 so transparency survives.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * True when path names an existing local file.
     */
    public static boolean isImageExist(String path) {
        // A directory gives false, and the file's content is not checked to be an image.
        return path != null && new File(path).isFile();
    }

    /**
     * Writes bitmap to dir/fileName (PNG for a ".png" name, JPEG otherwise), asks the media
     * scanner to add it to the gallery and reports the file's path.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String dir, String fileName, SaveImageInterface listener) {
        File folder = new File(dir);
        File file = new File(folder, fileName);
        String path = file.getAbsolutePath();
        // A null bitmap, or a folder that is missing and cannot be created, fails before any file
        // is opened, still reporting the computed path.
        if (bitmap == null || (!folder.isDirectory() && !folder.mkdirs())) {
            if (listener != null) {
                listener.onSaveImageFailed(path);
            }
            return;
        }
        // The extension test ignores case: "A.PNG" is written as PNG, while "a.jpg", "a.webp" or a
        // name without an extension all become JPEG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        boolean saved;
        try {
            out = new FileOutputStream(file);
            // compress returning false counts as a failure; the quality of 100 has no effect for
            // PNG, which is lossless.
            saved = bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        } finally {
            closeQuietly(out);
        }
        if (saved) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
        if (listener != null) {
            if (saved) {
                listener.onSaveImageSucceed(path);
            } else {
                listener.onSaveImageFailed(path);
            }
        }
    }

    /**
     * Null is skipped and a failing close is only logged, so callers can use this inside finally
     * without another try.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
