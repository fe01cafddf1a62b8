/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * the recursive sizes of both and formats the total, while clearAllCache deletes everything inside
 * both but keeps the directories.
 */
package com.selvotor.ecircle.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清除（内部及外部缓存目录）
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null, for example when external storage is unavailable;
        // getFolderSize counts null as 0 and deleteContent skips it.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContent(context.getCacheDir());
        deleteContent(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** 删除目录下的所有内容（保留目录本身） */
    private static void deleteContent(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied before they are deleted, because deleting a directory only
                // succeeds once it is empty.
                deleteContent(child);
                child.delete();
            }
        }
    }

    private static String getFormatSize(long size) {
        // Under 1024 bytes the result is "0K". Otherwise the value is divided by 1024 until it is
        // under 1024 or reaches GB; for example, 3,145,728 bytes gives 3072 KB, then "3.00MB".
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB"};
        int i = 0;
        while (kb >= 1024 && i < units.length - 1) {
            kb /= 1024;
            i++;
        }
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
