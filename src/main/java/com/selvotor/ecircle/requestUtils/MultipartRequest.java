/*
 * Sends text fields and image files to a server in one Volley POST and hands back the JSON reply.
 * The constructor only stores its inputs and turns off caching. Volley then calls getHeaders,
 * getBodyContentType and getBody, where getBody writes every text field first and then each file
 * under the one shared field name. The reply is decoded with the charset named in its headers and
 * parsed into a JSONObject for the listener; decode or parse failures become a ParseError.
 */
package com.selvotor.ecircle.requestUtils;

import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传：multipart/form-data，文本字段 + 文件（同一个字段名），返回 JSON
 */
public class MultipartRequest extends Request<JSONObject> {

    /**
     * Fixed once, when the class is loaded, so every request in the process shares it; the same
     * value must appear in the content type and in every delimiter in the body.
     */
    private static final String BOUNDARY = "----ecircle" + System.currentTimeMillis();

    private Response.Listener<JSONObject> mListener;

    private String fileName;

    private List<File> files;

    private Map<String, String> params;

    private String verName;

    private String deviceId;

    public MultipartRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
            String fileName, List<File> files, Map<String, String> params, String verName, String deviceId) {
        super(Method.POST, url, errorListener);
        this.mListener = listener;
        this.fileName = fileName;
        this.files = files;
        this.params = params;
        this.verName = verName;
        this.deviceId = deviceId;
        // With caching off, a repeated upload is never answered from a stored reply.
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Sends a User-Agent built from package name, version name, Android release and device id,
        // joined by slashes, and no other headers.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent",
                "com.selvotor.ecircle" + "/" + verName + "/" + "android" + "/" + Build.VERSION.RELEASE + "/" + deviceId);
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // params and files are iterated without null checks, so both must be non-null; if both are
        // empty, the body is just the closing delimiter.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n");
            }
            for (File file : files) {
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileName
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n");
                // Each file is labelled image/jpeg whatever its real type and is copied in 8 KB
                // chunks into the in-memory body, so the whole upload is held in memory at once.
                InputStream in = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                write(out, "\r\n");
            }
            // The boundary followed by two dashes closes the multipart body.
            write(out, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            // A read failure is rethrown as AuthFailureError, which getBody's signature allows, so
            // the request fails instead of sending a partial body.
            throw new AuthFailureError("upload file", e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }
}
