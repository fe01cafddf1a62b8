/*
 * Decodes the bundled QR code image and writes it to eCircle/qrCode.png on external storage
 * through SaveFileUtils. It then sends the handler a message with what=2 and the File.
 */
package com.selvotor.ecircle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.selvotor.ecircle.R;

import java.io.File;

public class MyThread implements Runnable{
	
	private Handler handler;
	private Context mContext;
	public  MyThread(Context context,Handler mHandler){
		this.mContext=context;
		handler=mHandler;
	}
	@Override
	public void run() {
		File vFile = new File(Environment.getExternalStorageDirectory()
                + "/eCircle/qrCode.png");
		 Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_qr_code);
		 SaveFileUtils.getInstence();
		 SaveFileUtils.compressBmpToFile(bitmap, vFile);
         // The message is sent only after the compress call returns, so the receiver gets the File
         // after the write has run.
         Message msg = handler.obtainMessage();
         msg.what=2;
         msg.obj = vFile;
         handler.sendMessage(msg);
	}
}
