package com.torvevik.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws its image as a circle: the image is scaled to cover the largest centred circle inside the
 * padding and cropped to it. Drawables that are not plain bitmaps (placeholders, Glide's own
 * drawables, cross-fades) are painted into an off-screen bitmap on every draw so their animation
 * still shows.
 */
public class RoundImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private Bitmap buffer;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int w = getWidth() - left - getPaddingRight();
        int h = getHeight() - top - getPaddingBottom();
        if (d == null || w <= 0 || h <= 0) {
            return;
        }
        Bitmap source = toBitmap(d, w, h);
        if (source == null) {
            return;
        }
        float diameter = Math.min(w, h);
        float scale = Math.max(diameter / source.getWidth(), diameter / source.getHeight());
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(left + (w - source.getWidth() * scale) / 2f,
                top + (h - source.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        canvas.drawCircle(left + w / 2f, top + h / 2f, diameter / 2f, paint);
    }

    private Bitmap toBitmap(Drawable d, int w, int h) {
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            return ((BitmapDrawable) d).getBitmap();
        }
        int bw = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : w;
        int bh = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : h;
        if (buffer == null || buffer.getWidth() != bw || buffer.getHeight() != bh) {
            buffer = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        }
        buffer.eraseColor(Color.TRANSPARENT);
        Rect oldBounds = d.copyBounds();
        d.setBounds(0, 0, bw, bh);
        d.draw(new Canvas(buffer));
        d.setBounds(oldBounds);
        return buffer;
    }
}
