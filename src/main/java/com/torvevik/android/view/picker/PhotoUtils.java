/*
 * Chains up to three activity requests: the camera or gallery, then the system crop screen, then
 * the result. The caller's onActivityResult must go through onActivityResultForBig on the same
 * instance, because captureUri and cropUri carry the file locations from one request to the next.
 * Failures found along the way, such as no folder, no handling app or no picked Uri, are reported
 * through onPhotoCancel.
 */
package com.torvevik.android.view.picker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.torvevik.android.constant.SPConstant;
import com.torvevik.android.tools.CacheUtil;

import java.io.File;

/**
 * Takes a photo or picks one from the gallery, has the system crop it to a square file under
 * SPConstant.PHOTO_DIR and hands back the file:// Uri of the crop. The caller forwards its
 * onActivityResult for request codes 2 (camera), 3 (gallery) and 4 (crop).
 */
public class PhotoUtils {
    /**
     * Request codes the caller routes back; with RESULT_OK, any other code is ignored.
     */
    private static final int INTENT_TAKE = 2;
    private static final int INTENT_SELECT = 3;
    private static final int INTENT_CROP = 4;
    /**
     * The crop is asked for 320 by 320 pixels.
     */
    private static final int CROP_SIZE = 320;

    private final OnPhotoResultListener listener;
    /**
     * The camera writes to this file, and the result Intent is not read for a capture.
     */
    private Uri captureUri;
    private Uri cropUri;

    public interface OnPhotoResultListener {
        void onPhotoResult(Uri uri);

        void onPhotoCancel();
    }

    public PhotoUtils(OnPhotoResultListener listener) {
        this.listener = listener;
    }

    public void takePicture(Activity activity) {
        File file = newPhotoFile("photo_");
        // With no usable photo folder the camera is not started and a cancel is reported instead.
        if (file == null) {
            listener.onPhotoCancel();
            return;
        }
        captureUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        try {
            activity.startActivityForResult(intent, INTENT_TAKE);
        } catch (ActivityNotFoundException e) {
            listener.onPhotoCancel();
        }
    }

    public void selectPicture(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, INTENT_SELECT);
        } catch (ActivityNotFoundException e) {
            listener.onPhotoCancel();
        }
    }

    /**
     * "ForBig": the crop is written to a file (EXTRA_OUTPUT) rather than returned in the Intent,
     * so large images do not pass through the binder.
     */
    public void onActivityResultForBig(Activity activity, int requestCode, int resultCode, Intent data) {
        // Any non-OK result reports a cancel, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            listener.onPhotoCancel();
            return;
        }
        switch (requestCode) {
            case INTENT_TAKE:
                if (captureUri == null) {
                    listener.onPhotoCancel();
                } else {
                    startCrop(activity, captureUri);
                }
                break;
            case INTENT_SELECT:
                // The gallery's reply carries the picked image as its data; a missing Intent or
                // Uri cancels.
                Uri picked = data != null ? data.getData() : null;
                if (picked == null) {
                    listener.onPhotoCancel();
                } else {
                    startCrop(activity, picked);
                }
                break;
            case INTENT_CROP:
                if (cropUri == null) {
                    listener.onPhotoCancel();
                } else {
                    listener.onPhotoResult(cropUri);
                }
                break;
            default:
                break;
        }
    }

    private void startCrop(Activity activity, Uri source) {
        File file = newPhotoFile("crop_");
        if (file == null) {
            listener.onPhotoCancel();
            return;
        }
        cropUri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // Lets the crop app read a gallery content Uri and write its output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        // With return-data false, the crop goes to the file named by EXTRA_OUTPUT, which is
        // cropUri.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        try {
            activity.startActivityForResult(intent, INTENT_CROP);
        } catch (ActivityNotFoundException e) {
            // No crop screen on this device: hand back the image uncropped, as a file Uri.
            if ("file".equals(source.getScheme())) {
                listener.onPhotoResult(source);
            } else {
                // A content Uri is turned into a file path when CacheUtil resolves one; otherwise
                // the Uri is passed on as it is.
                String path = CacheUtil.getImageAbsolutePath(activity, source);
                listener.onPhotoResult(path != null ? Uri.fromFile(new File(path)) : source);
            }
        }
    }

    private static File newPhotoFile(String prefix) {
        File dir = new File(SPConstant.PHOTO_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // The file is only named here; the camera or crop app creates it.
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }
}
