/*
 * Decodes an image file at reduced size in two passes. A bounds-only decode reads its dimensions,
 * then a second decode uses a whole-number sample size chosen so the result lands near 480x800.
 */
package com.raltavik.hds.tinkkaoyan.utils.imagecompression;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按采样率解码图片, 得到约 480x800 以内的小图
 */
public class ImageCompression {
    private static final int REQ_WIDTH = 480;
    private static final int REQ_HEIGHT = 800;

    /**
     * 解码 filePath 的缩小图; 文件不存在或不是图片时返回 null
     */
    public static Bitmap getSmallBitmap(String filePath) {
        if (filePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // The bounds pass fills outWidth and outHeight. If the file cannot be decoded they are -1,
        // which gives sample size 1 and a null second decode.
        options.inSampleSize = calculateInSampleSize(options, REQ_WIDTH, REQ_HEIGHT);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // The smaller ratio is used so neither side drops below its target. For 3000x4000,
        // widthRatio is 6 (6.25 rounded) and heightRatio is 5, so the sample size is 5. The
        // decoder rounds 5 down to the power of two 4, which gives 750x1000.
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            // Guards ratios that round to 0. A 500x100 image gives heightRatio 0 and widthRatio 1,
            // so min is 0 and the sample size becomes 1.
            inSampleSize = Math.max(1, Math.min(heightRatio, widthRatio));
        }
        return inSampleSize;
    }
}
