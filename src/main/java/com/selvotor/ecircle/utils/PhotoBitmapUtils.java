/*
 * Makes photos upright. readPictureDegree turns the EXIF orientation tag into 0, 90, 180 or 270,
 * and amendRotatePhoto decodes the image with its longest side at most 1600 pixels, rotates it by
 * that angle and saves a JPEG at quality 100 in the cache directory.
 */
package com.selvotor.ecircle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 照片旋转角度修正
 */
public class PhotoBitmapUtils {

    /** 读取照片 EXIF 旋转角度 */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Mirrored orientations, other values and unreadable files all give 0, so such photos are
        // saved without rotation.
        return 0;
    }

    /** 按 EXIF 角度转正后另存，返回新文件路径（失败时返回原路径） */
    public static String amendRotatePhoto(String path, Context context) {
        Bitmap bitmap = ImageCompressUtils.decode(path, 1600);
        if (bitmap == null) {
            return path;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(readPictureDegree(path));
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The name comes from the current time, so each call writes a new file, and earlier files
        // stay in the cache until it is cleared.
        File file = new File(context.getCacheDir(), "rotate_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
        return file.getAbsolutePath();
    }
}
