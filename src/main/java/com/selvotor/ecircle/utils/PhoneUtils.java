/*
 * Places a phone call in two steps that share the static phoneNum: testCall stores the number and
 * then either calls at once or asks for permission, and callPhone dials whatever number was stored
 * last.
 */
package com.selvotor.ecircle.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 拨打电话；没有权限时先申请（请求码 1，页面授权后调用 callPhone）
 */
public class PhoneUtils {

    private static String phoneNum;

    public static void testCall(Context context, String num) {
        phoneNum = num;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // context must be an Activity here, or the cast throws ClassCastException.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            callPhone(context);
        }
    }

    public static void callPhone(Context context) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
    }
}
