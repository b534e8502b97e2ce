/*
 * Bitmap helpers for decoding large photos: a power-of-two sample size, Exif rotation lookup,
 * rotation and recycling.
 */
package sense.support.v1.Tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 图片工具类
 */
public class ImageObject {

    /**
     * 计算采样率：2的幂，使图片较长的一边缩小后不小于指定尺寸
     *
     * @param options 已用 inJustDecodeBounds 取得宽高的参数
     * @param reqSize 指定尺寸
     * @return
     */
    public static int CalculateInSampleSize(BitmapFactory.Options options, int reqSize) {
        // Only the longer side counts: a 4000x3000 image with reqSize 1000 doubles to 2 (2000) and
        // then 4 (1000), and stops there since 500 < 1000, giving 4.
        int maxSide = Math.max(options.outWidth, options.outHeight);
        int inSampleSize = 1;
        // Doubling stops before the divided side would fall below reqSize, so an image already
        // smaller than reqSize keeps 1.
        while (maxSide / (inSampleSize * 2) >= reqSize) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 回收图片
     *
     * @param bitmap
     */
    public static void DestoryBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 读取照片文件Exif中记录的旋转角度
     *
     * @param path 文件路径
     * @return 0、90、180或270
     */
    public static int GetDegree(String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag defaults to normal; flipped and transposed orientations also give 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file is treated as unrotated.
            return 0;
        }
    }

    /**
     * 旋转图片
     *
     * @param degree 角度
     * @param bitmap
     * @return 旋转后的图片，角度为0时为原图片
     */
    public static Bitmap Rotate(int degree, Bitmap bitmap) {
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // For 90 or 270 degrees the width and height swap, and the filter flag smooths the result.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may hand back the source itself, which must not be recycled; otherwise the
        // source is recycled, so callers must not use the passed bitmap after a rotation.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
