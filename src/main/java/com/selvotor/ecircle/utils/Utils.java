/*
 * Static helpers shared across screens: login fields kept in Hawk under LOGIN_KEYS, which saveMode
 * writes, cleanMode deletes and getHeaderMap reads; device and version lookups; WebView and hint
 * setup; string checks; and a verification-code countdown. The countdown state is shared between
 * TimeThread on a background thread and tick on the main looper. start_thread sets the count to
 * 60, a Countdown overload binds and disables the button, and each new TimeThread posts one tick
 * per second until the count reaches zero or close_thread stops it.
 */
package com.selvotor.ecircle.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.orhanobut.hawk.Hawk;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UTrack;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 常用工具方法
 */
public class Utils {

    /** 登录返回 content 中保存到 Hawk 的字段（键名与字段名相同） */
    private static final String[] LOGIN_KEYS = {Domain.LoginUid, Domain.LoginToken, Domain.LoginUname,
            Domain.LoginPhone, Domain.LoginIdentifier, Domain.Loginismodify, Domain.Loginsex, Domain.LoginAvatar,
            Domain.LoginProvince, Domain.LoginCity, Domain.LoginCounty, Domain.LoginAuthstate, Domain.LoginResumeid,
            Domain.LoginIsbindqq, Domain.LoginIsbindwx, Domain.LoginIsbindsina, Domain.LoginUnreadNum,
            Domain.LoginEnterpriseid, Domain.LoginIspartner, "servicephone", "honservicephone", "honfactorphone",
            "hontechnicalphone", "stuservicephone", "stuserviceqq", "empservicephone", "empserviceqq"};

    /** 友盟别名回调 */
    public static UTrack.ICallBack UM_Call = new UTrack.ICallBack() {
        @Override
        public void onMessage(boolean isSuccess, String message) {
        }
    };

    /**
     * LinkedHashMap keeps the keys in the order given; pairing stops at the shorter array, and
     * null values become "". e.g. keys {"id","page"} with values {5, null} give {id=5, page=""}.
     */
    public static Map<String, String> createMap(String[] keys, Object[] values) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (int i = 0; i < keys.length && i < values.length; i++) {
            map.put(keys[i], values[i] == null ? "" : values[i].toString());
        }
        return map;
    }

    public static Map<String, String> createNullMap() {
        return new HashMap<String, String>();
    }

    /** Base64（UTF-8，不换行） */
    public static String getBase64(String str) {
        // NO_WRAP keeps the result on one line, so it can be placed in a header value.
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /** 设备号；读不到时用 ANDROID_ID */
    public static String getDevicedId(Context context) {
        // callers may pass a fragment's getActivity(), null until the fragment is attached (lazyLoad)
        if (context == null) context = com.selvotor.ecircle.commentActivity.MyApplication.getInstance();
        // getDeviceId can throw without phone-state permission; both that exception and an empty
        // id fall through to ANDROID_ID.
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        } catch (Exception e) {
            // 没有电话权限或系统不允许读取
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVerName(Context context) {
        // A null context falls back to the application instance, as in getDevicedId.
        if (context == null) context = com.selvotor.ecircle.commentActivity.MyApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 网页请求头：与接口请求相同的身份信息 */
    public static Map<String, String> getHeaderMap(Context context) {
        Map<String, String> map = new HashMap<String, String>();
        Object uid = Hawk.get(Domain.LoginUid);
        Object token = Hawk.get(Domain.LoginToken);
        // When both uid and token are stored, the header is Base64 of "uid:token"; e.g. uid 12 and
        // token abc encode "12:abc". Otherwise it is the literal "0:", not encoded.
        map.put("AUTH-USER", uid != null && token != null ? getBase64(uid + ":" + token) : "0:");
        return map;
    }

    /** 保存登录信息 */
    public static void saveMode(JSONObject jsonObject) {
        // Only keys present in content are overwritten, always as strings; keys absent from this
        // response keep their earlier values.
        JSONObject content = jsonObject.optJSONObject("content");
        if (content != null) {
            for (String key : LOGIN_KEYS) {
                if (content.has(key)) {
                    Hawk.put(key, content.optString(key));
                }
            }
        }
        // Runs even without a content object, so the unread count always has a value after a save.
        if (!Hawk.contains(Domain.LoginUnreadNum)) {
            Hawk.put(Domain.LoginUnreadNum, "0");
        }
    }

    /** 退出登录：清除登录信息 */
    public static void cleanMode() {
        // Removes every key saveMode can write, plus the stored cookie, so no request carries the
        // old identity.
        for (String key : LOGIN_KEYS) {
            Hawk.delete(key);
        }
        Hawk.delete("HTTP_COOKIE");
    }

    /** 退出友盟统计账号 */
    public static void cleanUm(Context context) {
        MobclickAgent.onProfileSignOff();
    }

    /** 清除直通车/库存宝发布草稿 */
    public static void clearTTDatas() {
        Hawk.delete(Domain.TT_CONTENT);
        Hawk.delete(Domain.TT_IMAGE);
        Hawk.delete(Domain.TT_TYPE);
    }

    /** 收藏/取消收藏 */
    public static void collection(BaseActivity activity, String url, String id,
            Response.Listener<JSONObject> listener) {
        // Sends the id as the only parameter; whether it collects or un-collects depends on the
        // url the caller passes.
        activity.requestMesseage(url, createMap(new String[]{"id"}, new Object[]{id}), listener);
    }

    public static void initWebview(Activity activity, WebView webView) {
        initWebview2(activity, webView);
    }

    public static void initWebview2(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        // JavaScript, DOM storage and file access are all enabled for every page opened here.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // With a WebViewClient set, links load inside this WebView rather than being handed to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
    }

    public static void setTextHint(TextView textView, String hint) {
        SpannableString ss = new SpannableString(hint);
        // The hint is always 14dp, whatever size the field's own text uses.
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setHint(ss);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static String getPicString(List<String> pics) {
        return TextUtils.join(",", pics);
    }

    /** type "index" 取第一个 sep，否则取最后一个；part "front" 取前段，否则取后段 */
    public static String spliteString(String str, String sep, String type, String part) {
        // e.g. "a/b/c" with sep "/": "index" with "front" gives "a", any other type with any other
        // part gives "c"; with no sep present, str comes back whole.
        int i = "index".equals(type) ? str.indexOf(sep) : str.lastIndexOf(sep);
        if (i < 0) {
            return str;
        }
        return "front".equals(part) ? str.substring(0, i) : str.substring(i + sep.length());
    }

    public static boolean isMobileNO(String mobile) {
        // Exactly 11 digits: a 1, then 3 to 9, then nine more digits.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    public static boolean isChineseChar(String str) {
        // find() returns true if any one character lies in the range, not only when the whole
        // string is Chinese.
        return Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
    }

    public static boolean isApkInstalled(Context context, String packageName) {
        try {
            // Any installed package resolves; only NameNotFoundException means it is absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 用地图应用查看地址 */
    public static void navigation(Activity activity, String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
        // Checks for a handler first, because startActivity with no matching app would throw
        // instead of showing the toast.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            showToast(activity, "请先安装地图应用");
        }
    }

    /* ---------------- 获取验证码倒计时 ---------------- */

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Both thread and main looper read running, seconds and generation, so they are volatile.
     */
    private static volatile boolean running;

    private static volatile int seconds;

    /**
     * Raised by each new TimeThread; older threads and their already-posted ticks compare against
     * it and stop.
     */
    private static volatile int generation;

    /**
     * Set by startCountdown and cleared by close_thread, so later ticks leave a departed screen's
     * button alone.
     */
    private static Button codeButton;

    /** 标记倒计时开始（60秒） */
    public static void start_thread() {
        running = true;
        // Call before a Countdown overload, since startCountdown shows the current value of
        // seconds.
        seconds = 60;
    }

    /** 停止倒计时 */
    public static void close_thread() {
        running = false;
        codeButton = null;
    }

    /** 验证码按钮恢复初始状态 */
    public static void getCodeNum(Button button) {
        button.setText("获取验证码");
        button.setClickable(true);
    }

    public static void Countdown(Activity activity, String url, Button button, EditText phone) {
        startCountdown(button);
    }

    public static void Countdown(Activity activity, String url, Button button, String phone) {
        startCountdown(button);
    }

    public static void Countdown(Activity activity, String url, Button button, EditText phone, String loginPhone) {
        startCountdown(button);
    }

    private static void startCountdown(Button button) {
        codeButton = button;
        button.setClickable(false);
        // The first label is whatever start_thread set, e.g. "60s"; ticks lower it from there.
        button.setText(seconds + "s");
    }

    /** 每秒刷新一次按钮，新开的线程让旧线程停止 */
    public static class TimeThread implements Runnable {
        /**
         * Taken at construction, so creating a second TimeThread ends the first thread's loop even
         * before it runs.
         */
        private final int gen = ++generation;

        @Override
        public void run() {
            while (running && gen == generation && seconds > 0) {
                // Only sleeps and posts; seconds is changed on the main looper in tick, so the
                // button is touched from one thread only.
                SystemClock.sleep(1000);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tick(gen);
                    }
                });
            }
        }
    }

    private static void tick(int gen) {
        // Drops ticks posted by a stopped or superseded thread.
        if (!running || gen != generation) {
            return;
        }
        seconds--;
        // e.g. seconds 1 becomes 0, running turns false so extra posted ticks return early, and
        // the button reads "重新获取" and becomes clickable again.
        if (seconds <= 0) {
            running = false;
        }
        if (codeButton != null) {
            codeButton.setText(seconds > 0 ? seconds + "s" : "重新获取");
            codeButton.setClickable(seconds <= 0);
        }
    }
}
