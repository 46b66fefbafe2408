/*
 * Makes a smaller upload copy of an image. It decodes a downsampled bitmap, rotates it upright
 * from the EXIF orientation tag, and writes it as JPEG at quality 40 into the temp directory. It
 * returns the new file's absolute path. readPictureDegree maps only the three plain rotation tags
 * to degrees; flipped or missing tags count as 0.
 */
package com.raltavik.hds.tinkkaoyan.utils.img_up;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.raltavik.hds.tinkkaoyan.utils.imagecompression.ImageCompression;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片: 缩小、按拍摄方向转正、存成 JPEG, 返回新文件的路径
 */
public class PictureUtil1 {
    private static final int QUALITY = 40;

    /**
     * 压缩 filePath 的图片, 返回压缩后文件的路径; 读不出图片或写不了文件时抛出异常
     */
    public static String bitmapToPath(String filePath) throws IOException {
        // getSmallBitmap returns null for a missing or undecodable file. That case is turned into
        // FileNotFoundException, so callers only have to handle IOException.
        Bitmap bitmap = ImageCompression.getSmallBitmap(filePath);
        if (bitmap == null) {
            throw new FileNotFoundException("not a picture: " + filePath);
        }
        int degree = readPictureDegree(filePath);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // createBitmap may hand back the same instance. The source is therefore recycled only
            // when a different bitmap came back.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        // java.io.tmpdir 在 Android 上是应用的缓存目录
        String tmp = System.getProperty("java.io.tmpdir");
        File source = new File(filePath);
        // Falls back to the source file's own folder when the property is unset.
        File dir = tmp != null ? new File(tmp) : source.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names that start with a dot whole: ".nomedia" stays as it is. "IMG_1.png"
        // becomes "IMG_1" and is written as small_IMG_1.jpg.
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        File out = new File(dir, "small_" + name + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            fos.flush();
        } finally {
            // Closing the stream and recycling the bitmap both run even if compress throws. The
            // path is returned only after both have run.
            fos.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /**
     * Any IOException while reading EXIF, such as an unreadable file, yields 0, meaning no
     * rotation.
     */
    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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
            return 0;
        }
    }
}
