/*
 * Process-wide entry point that builds request objects and adds them to one shared Volley queue.
 * Plain requests get their parameters packed into a single encoded params field; image uploads go
 * out as multipart requests. The first call creates the queue and keeps the Context that the
 * shared error listener uses for toasts. setLoadView registers a progress view, which the error
 * listener hides on failure. Successful replies go straight to the caller's listener.
 */
package com.selvotor.ecircle.requestUtils;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.selvotor.ecircle.utils.Domain;
import com.selvotor.ecircle.utils.MD5Util;
import com.selvotor.ecircle.utils.Utils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RequestUtils {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile RequestUtils instance;

    private RequestUtils() {

    }

    public static RequestUtils getInstance() {
        if (instance == null) {
            synchronized (RequestUtils.class) {
                if (instance == null) {
                    instance = new RequestUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Only the latest view set is kept, and only the error listener dismisses it.
     */
    private KProgressHUD mView;

    /**
     * Created on the first request and shared by every later one.
     */
    private RequestQueue mQueue;

    /**
     * Set from the first caller's Context and never replaced; the shared error listener shows its
     * toasts with it.
     */
    private Context context;

    public void setLoadView(KProgressHUD mView) {
        this.mView = mView;
    }

    public void requestMesseage(Context mContext, String url, Map<String, String> map,
            Response.Listener<JSONObject> mListener) {
        try {
            if (context == null) {
                context = mContext;
            }
            if (mQueue == null) {
                mQueue = Volley.newRequestQueue(mContext);
            }
            if (map == null) {
                map = Utils.createNullMap();
            }
            String str = "";
            // Builds key=value& pairs in the map's iteration order; for {a=1, b=2} this gives
            // "a=1&b=2&" before the signature. A null value throws a NullPointerException, which
            // is caught below, and the request is never sent.
            for (Object object : map.keySet()) {
                String s = object.toString() + "=" + map.get(object).toString() + "&";
                str = str + s;
            }
            // The signature is always the last pair.
            str += "signature=" + MD5Util.getSign("ecircle");
            String encode = Utils.getBase64(str);
            // move the first 3 and last 6 characters around before encoding again
            String str1 = encode.substring(0, 3);
            // Example: "ABCDEFGHIJKL" gives str1 "ABC", str2 "GHIJKL" and middle "DEF", so the
            // result is "GHIJKLDEFABC". A string shorter than 9 characters makes these substring
            // calls throw.
            String str2 = encode.substring(encode.length() - 6, encode.length());
            encode = encode.substring(3, encode.length() - 6);
            encode = str2 + encode + str1;
            // The body carries one field, params, whose value is Base64 of the rearranged text, so
            // the original keys do not appear in the body by name.
            map = Utils.createMap(new String[] { "params" },
                    new Object[] { Utils.getBase64(encode) });
            // url is relative and is appended to TESTURL.
            NormalPostRequest normalPostRequest = new NormalPostRequest(Domain.TESTURL + url,
                    map, mListener, errorListener, Utils.getVerName(mContext), Utils.getDevicedId(mContext), mContext);
            // A 10 second timeout, one retry and a backoff multiplier of 1 keep the retry at 10
            // seconds too, so a failure can take about 20 seconds to reach errorListener.
            normalPostRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10 * 1000, 1, 1f));
            // Returns at once; the result arrives later on the main thread through mListener or
            // errorListener.
            mQueue.add(normalPostRequest);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void upLoadImage(Context mContext, Map<String, String> map, Response.Listener<JSONObject> mListener,
            List<File> files) {
        try {
            if (context == null) {
                context = mContext;
            }
            if (mQueue == null) {
                mQueue = Volley.newRequestQueue(mContext);
            }
            if (map == null) {
                map = Utils.createNullMap();
            }
            // Unlike requestMesseage, map goes to MultipartRequest as is, without the params
            // wrapping. The files go under the field name photo[] to the absolute IMAGEURL.
            MultipartRequest multipartRequest = new MultipartRequest(Domain.IMAGEURL,
                    mListener, errorListener, "photo[]", files, map, Utils.getVerName(mContext),
                    Utils.getDevicedId(mContext));
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10 * 1000, 1, 1f));
            mQueue.add(multipartRequest);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by every request; it uses the stored context, not the Context of the request that
     * failed.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            Toast.makeText(context, VolleyErrorHelper.getMessage(volleyError, context), Toast.LENGTH_SHORT).show();
            dismiss();
        }
    };

    /**
     * Does nothing when no view was registered.
     */
    private void dismiss() {
        if (mView != null) {
            mView.dismiss();
        }
    }
}
