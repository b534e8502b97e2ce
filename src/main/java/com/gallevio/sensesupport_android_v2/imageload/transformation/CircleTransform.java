/*
 * Crops a bitmap to a circle with Glide's circleCrop and, when the border width is positive,
 * strokes a ring of the given colour just inside the circle's edge. equals, hashCode and
 * updateDiskCacheKey all derive from the same class id plus borderWidth and borderColor, so Glide
 * treats instances with equal values as one transformation in its memory and disk caches.
 */
package com.gallevio.sensesupport_android_v2.imageload.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆形图片加圆形边框
 */
public class CircleTransform extends BitmapTransformation {
    private static final String ID = "com.gallevio.sensesupport_android_v2.imageload.transformation.CircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final int borderWidth;
    private final int borderColor;

    /**
     * @param borderWidth 边框宽度（px）
     * @param borderColor 边框颜色
     */
    public CircleTransform(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // A zero or negative width returns the plain circular crop without drawing anything.
        if (borderWidth <= 0) {
            return circle;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        // A stroke is centred on its path, so the circle is drawn half a width inside the radius
        // to keep the whole ring in the bitmap: 100×100 with width 4 gives radius 50, path at 48,
        // ring from 46 to 50.
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidth / 2f, paint);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CircleTransform)) {
            return false;
        }
        CircleTransform other = (CircleTransform) o;
        return borderWidth == other.borderWidth && borderColor == other.borderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + borderWidth * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Two 4-byte ints fill the 8-byte buffer; any new field that changes the output must be
        // added here and in equals and hashCode.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }
}
