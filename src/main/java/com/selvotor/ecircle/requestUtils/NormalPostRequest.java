/*
 * Sends a Volley request with the given map as form parameters and a fixed set of headers, parses
 * the reply body as a single JSON object, and filters two status codes before the caller sees the
 * result. Volley calls getHeaders and getParams when sending, parseNetworkResponse on a worker
 * thread, and deliverResponse on the main thread. parseNetworkResponse saves the session cookie in
 * Hawk, and getHeaders of later requests reads it back. All instances therefore share one cookie
 * and one stored login.
 */
package com.selvotor.ecircle.requestUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.selvotor.ecircle.commentActivity.MyApplication;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.utils.Domain;
import com.selvotor.ecircle.utils.TTActivityUtils;
import com.selvotor.ecircle.utils.Utils;
import com.orhanobut.hawk.Hawk;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalPostRequest extends Request<JSONObject> {

    /**
     * Receives only replies whose status is neither 300 nor 305; transport and parse failures go
     * to the error listener given to super.
     */
    private Response.Listener<JSONObject> mListener;

    private String verName;

    private String deviceId;

    private Map<String, String> map;

    private Context mContext;

    public NormalPostRequest(String url, Map<String, String> map, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener, String verName, String deviceId, Context mContext) {
        // This Volley constructor takes no method, so Volley sends POST when getParams returns a
        // non-empty map and GET when it returns null or an empty one.
        super(url, errorListener);
        this.verName = verName;
        this.map = map;
        this.deviceId = deviceId;
        mListener = listener;
        this.mContext = mContext;
    }


    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        // Returned as given; Volley form-encodes these pairs into the body, so a null key or value
        // makes encoding fail.
        return map;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        // Sent as plain text when no login is stored. Only the uid:token form below is
        // Base64-encoded; for example, uid 42 and token abc give Base64 of "42:abc".
        String headerText = "0:";
        headers.put("Charset", "UTF-8");
        // Both keys must be present; a uid without a token, or the reverse, still sends "0:".
        if (Hawk.get(Domain.LoginUid) != null && Hawk.get(Domain.LoginToken) != null) {
            headerText = String.valueOf((Object) Hawk.get(Domain.LoginUid)) + ":"
                    + String.valueOf((Object) Hawk.get(Domain.LoginToken));
            headerText = Utils.getBase64(headerText);
        }
        headers.put("AUTH-USER", headerText);
        headers.put("User-Agent",
                "com.selvotor.ecircle" + "/" + verName + "/" + "android" + "/" + Build.VERSION.RELEASE + "/" + deviceId);
        // Written by parseNetworkResponse of an earlier request, so a request made before any
        // cookie was received goes without a Cookie header.
        String cookie = (String) Hawk.get("HTTP_COOKIE");
        if (!TextUtils.isEmpty(cookie)) {
            headers.put("Cookie", cookie);
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> response1;
        try {
            // parseCharset falls back to ISO-8859-1 when the Content-Type header names no charset.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // response.headers is a map with one value per name, so at most one Set-Cookie value
            // is seen here.
            String cookies = response.headers.get("Set-Cookie");
            if (!TextUtils.isEmpty(cookies)) {
                // keep only the name=value part of the cookie
                int end = cookies.indexOf(";");
                // For example, "sid=abc; Path=/; HttpOnly" becomes "sid=abc"; a value with no
                // semicolon is kept whole.
                String cookie = end >= 0 ? cookies.substring(0, end) : cookies;
                // Overwrites any earlier cookie, so only the latest one is ever sent.
                Hawk.put("HTTP_COOKIE", cookie);
            }
            // A body that is empty or not a JSON object throws JSONException and becomes a
            // ParseError for the error listener.
            response1 = Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        }
        catch (UnsupportedEncodingException e) {
            response1 = Response.error(new ParseError(e));
        }
        catch (JSONException je) {
            response1 = Response.error(new ParseError(je));
        }
        return response1;
    }

    @Override
    protected void deliverResponse(JSONObject jsonObject) {
        try {
            // Android's getString turns a numeric status into text, so both 300 and "300" match. A
            // missing status throws and is caught below, so that reply reaches neither listener.
            if (jsonObject.getString("status").equals("300")) {
                // Status 300 clears the stored session and opens the login screen, and mListener
                // is not called.
                Utils.cleanUm(mContext);
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                Utils.cleanMode();
                MyApplication.getInstance().exit();
                Toast.makeText(mContext, "您的账号在异地登录!请检查您的账号。", Toast.LENGTH_SHORT).show();
            } else if (jsonObject.getString("status").equals("305")) {
                // Status 305 stores the partner flag as the string "false" and closes the
                // activities tracked by TTActivityUtils; mListener is not called.
                Hawk.put(Domain.LoginIspartner, "false");
                TTActivityUtils.getInstance().removeAllActivity();
            } else {
                mListener.onResponse(jsonObject);
            }
        }
        catch (Exception e) {
            // Also catches exceptions thrown inside mListener, which are only printed.
            e.printStackTrace();
        }
    }
}
