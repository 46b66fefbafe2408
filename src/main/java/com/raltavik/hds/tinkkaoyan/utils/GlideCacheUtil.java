/*
 * Reports how much space Glide's default internal disk cache folder takes, as a readable string,
 * and clears both Glide caches. The size is the sum of every file length found by walking the
 * folder recursively. The byte total is then formatted in KB, MB or GB with one decimal place.
 */
package com.raltavik.hds.tinkkaoyan.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Glide 图片缓存: 算磁盘缓存的大小, 清除磁盘和内存缓存
 */
public class GlideCacheUtil {

    /**
     * Glide 磁盘缓存目录的大小, 如 "0.0KB"、"1.2MB"
     */
    public String getCacheSize(Context context) {
        // This is the default Glide disk cache folder inside the app's cache directory.
        File dir = new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
        return getFormatSize(getFolderSize(dir));
    }

    /**
     * 清除磁盘缓存 (在后台线程) 和内存缓存 (在主线程)
     */
    public void clearImageAllCache(Context context) {
        final Context app = context.getApplicationContext();
        // Glide requires clearDiskCache to run off the main thread and clearMemory to run on it,
        // so each call is sent to the right thread depending on where this method is called from.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(app).clearDiskCache();
                }
            }).start();
            Glide.get(app).clearMemory();
        } else {
            Glide.get(app).clearDiskCache();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Glide.get(app).clearMemory();
                }
            });
        }
    }

    /**
     * A missing path counts as zero. listFiles returns null for a directory it cannot read, and
     * such a directory adds nothing.
     */
    private long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Values under 1024 KB stay in KB even when below one KB; for example, 512 bytes gives
     * "0.5KB", while 1572864 bytes is 1536 KB and so gives "1.5MB".
     */
    private String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1024) {
            return new BigDecimal(kb).setScale(1, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return new BigDecimal(mb).setScale(1, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        double gb = mb / 1024;
        return new BigDecimal(gb).setScale(1, RoundingMode.HALF_UP).toPlainString() + "GB";
    }
}
