/*
 * Shrinks a photo before upload. decode reads the file in two passes, first only the bounds and
 * then a sampled bitmap whose longest side is at most the limit; getFile then writes it as a JPEG
 * at quality 80 in the cache directory.
 */
package com.selvotor.ecircle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片
 */
public class ImageCompressUtils {

    private static final int MAX_SIDE = 1280;

    /** 压缩后的 jpg 文件（缓存目录）；读不出图片时返回原文件 */
    public static File getFile(Context context, String path) {
        Bitmap bitmap = decode(path, MAX_SIDE);
        if (bitmap == null) {
            return new File(path);
        }
        // The name comes from the source path's hash, so the same path reuses and overwrites one
        // file.
        File file = new File(context.getCacheDir(), "upload_" + Math.abs(path.hashCode()) + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return new File(path);
        } finally {
            bitmap.recycle();
        }
        return file;
    }

    /** 按最长边不超过 maxSide 采样读取 */
    static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the longest side fits; for example, 4000x3000 with a maxSide of
        // 1280 gives 4000/2 = 2000 and then 4000/4 = 1000, so the sample is 4. If the bounds
        // cannot be read, the loop does not run and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
