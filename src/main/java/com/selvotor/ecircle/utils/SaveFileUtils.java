package com.selvotor.ecircle.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to a file as PNG (MyThread saves the app's QR code with it).
 */
public class SaveFileUtils {

    private static SaveFileUtils instance;

    public static SaveFileUtils getInstence() {
        if (instance == null) instance = new SaveFileUtils();
        return instance;
    }

    public static void compressBmpToFile(Bitmap bitmap, File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
