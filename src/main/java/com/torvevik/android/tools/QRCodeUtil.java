/*
 * Turns a string into a QR-code bitmap. ZXing encodes the content into a bit matrix, which is
 * copied pixel by pixel into an ARGB bitmap, and an optional logo is drawn over its centre.
 */
package com.torvevik.android.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeUtil {

    /**
     * A black-on-white QR code of content, width x height pixels, with logo (if any) drawn in the
     * middle at a fifth of the width. Null for empty content or a bad size.
     */
    public static Bitmap createQRImage(Context context, String content, int width, int height, Bitmap logo) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H lets about 30% of the code be lost and still decode, which leaves room for the
        // logo covering the middle.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of one module instead of the usual four lets the code fill more of the
        // bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // Row-major layout: pixel (x, y) sits at y * width + x, matching the stride width passed
        // to setPixels.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            int logoWidth = width / 5;
            // Keeps the logo's aspect ratio: for a 500 px code the logo is 100 wide, and a 200x100
            // logo becomes 100x50.
            int logoHeight = logoWidth * logo.getHeight() / logo.getWidth();
            // Math.max keeps a very wide logo from scaling to height 0, which createScaledBitmap
            // rejects.
            Bitmap scaled = Bitmap.createScaledBitmap(logo, logoWidth, Math.max(logoHeight, 1), true);
            Canvas canvas = new Canvas(bitmap);
            // Subtracting the scaled size and halving centres the logo: (500 - 100) / 2 puts it at
            // 200.
            canvas.drawBitmap(scaled, (width - scaled.getWidth()) / 2f, (height - scaled.getHeight()) / 2f, null);
        }
        return bitmap;
    }
}
