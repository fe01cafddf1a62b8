/*
 * Maps a Volley error to a Chinese message for the user, checking timeouts first, then network
 * failures, then server and auth errors, with a general network message for anything else.
 */
package com.selvotor.ecircle.requestUtils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * 把 Volley 错误转成提示文字
 */
public class VolleyErrorHelper {

    /**
     * context is not used, because the messages are fixed strings.
     */
    public static String getMessage(VolleyError error, Context context) {
        if (error instanceof TimeoutError) {
            return "连接超时，请稍后重试";
        } else if (isNetworkProblem(error)) {
            return "网络连接失败，请检查网络";
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            return "服务器异常，请稍后重试";
        }
        return "网络异常，请稍后重试";
    }

    /** 无网络或连接失败（NoConnectionError 是 NetworkError 的子类） */
    public static boolean isNetworkProblem(VolleyError error) {
        return error instanceof NetworkError;
    }
}
