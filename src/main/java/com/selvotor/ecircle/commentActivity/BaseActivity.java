/*
 * Shared base activity that screens extend for common chores: it registers itself with
 * MyApplication on create and unregisters on destroy, asks for the phone-state permission, tints
 * the status bar, and reports page start and end to Umeng analytics on resume and pause. Network
 * calls go through one lazily created Volley queue: requestMesseage folds all parameters into a
 * single encoded "params" field, upLoadImage sends multipart files, and both share errorListener.
 * Photo taking, picking and cropping chain through permission requests, retries in
 * onRequestPermissionsResult and routing in onActivityResult, leaving results in path, paths,
 * pathList or the getCropImageUri hook. ShareSDK sharing and login report back through this
 * class's PlatformActionListener callbacks, which post missing-WeChat errors to the main-thread
 * handler for a dialog.
 */
package com.selvotor.ecircle.commentActivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import anet.channel.util.Utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.requestUtils.MultipartRequest;
import com.selvotor.ecircle.requestUtils.NormalPostRequest;
import com.selvotor.ecircle.requestUtils.VolleyErrorHelper;
import com.selvotor.ecircle.utils.MD5Util;
import com.selvotor.ecircle.utils.PhoneUtils;
import com.selvotor.ecircle.utils.crop.CropCameraDialog;
import com.selvotor.ecircle.utils.crop.OnCropDialogClickListener;
import com.selvotor.ecircle.utils.dialog.MyShare_Dialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.soundcloud.android.crop.Crop;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.utils.ImageCaptureManager;

import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

public class BaseActivity extends FragmentActivity implements PlatformActionListener {
    /*
    base类，常用操作都封装在此类中
     */
    private Handler handler;
    /**
     * Created on the first call to requestMesseage or upLoadImage and reused for every later
     * request from this activity.
     */
    private RequestQueue mQueue;
    /**
     * Progress overlay built by loadPic; errorListener and the phone-state denial path both
     * dismiss it, so a failed request also clears the spinner.
     */
    public KProgressHUD mView;
    /**
     * Set by errorListener after each failed request to whether VolleyErrorHelper classed it as a
     * network problem; this class does not reset it on success.
     */
    public boolean isNetworkProblem;
    /**
     * Maximum number of picks passed to PhotoPicker by selectPhoto; it is set only through
     * camera(), so it stays 0 until camera() runs.
     */
    private int number;
    /**
     * Storage permission request code used by singeSelectPhoto, so that a grant retries the
     * single-photo picker.
     */
    protected static final int SINGEPHOTO = 6;
    /**
     * Storage permission request code for taking a photo; a grant re-enters takePhoto with the
     * saved takeRequestCode.
     */
    protected static final int WHRITESTORAGE = 8;
    /**
     * Permissions requested in onCreate; only the first entry is checked before the request is
     * made.
     */
    private static String[] PERMISSION = new String[]{
            Manifest.permission.READ_PHONE_STATE,// 读取手机状态信息
    };
    /**
     * Photos returned under PhotoPicker.REQUEST_CODE; each successful pick replaces the list
     * rather than appending to it.
     */
    protected List<String> pathList;
    /**
     * Used both as the activity result code for picking a photo to crop and as the storage
     * permission code for that pick.
     */
    protected static final int CROP_SELECT = 1000;
    /**
     * Camera result code whose capture is fed straight into the cropper instead of being added to
     * paths.
     */
    protected static final int CROP_TAKE = 1004;
    private ImageCaptureManager mMCaptureManager;
    /**
     * Serves as the default camera result code and also as the camera permission request code; the
     * two are told apart only by which callback receives them.
     */
    protected static final int TAKECAMERE = 2;
    /**
     * File path of the latest camera capture, set before the camera starts and read back in
     * onActivityResult for TAKECAMERE and CROP_TAKE.
     */
    protected String path = "";
    /**
     * Collects every successful TAKECAMERE capture; unlike pathList it is only appended to here,
     * never cleared.
     */
    protected List<String> paths = new ArrayList<>();
    /**
     * Aspect ratio for the cropper, stored by cropImage and read later by beginCrop once the photo
     * comes back.
     */
    private int cropX;
    private int cropY;
    /**
     * Result code of the last takePhoto call, kept so a permission grant resumes the same flow,
     * e.g. CROP_TAKE after the camera prompt.
     */
    private int takeRequestCode = TAKECAMERE;
    public String platforName = "";
    /**
     * Latest dialog built by the handler; sureAnzhung dismisses its tipsDialog after opening the
     * download page.
     */
    private TalentDialog anZhuangDialog;
    /**
     * Either "share" or "login", set by Sharing and login, so onError knows which missing-WeChat
     * message to post.
     */
    private String type;
    /**
     * Share dialog from the latest Sharing call; the platform callbacks dismiss it when they
     * finish.
     */
    private MyShare_Dialog tDialog;

    /**
     * Subclasses must call super.onCreate so the handler exists before any ShareSDK error is
     * posted to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, keeping MyApplication's activity list in
        // step with live screens.
        MyApplication.getInstance().addActivity(this);
        PushAgent.getInstance(Utils.context).onAppStart();
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // what 0 means a login failed; when the error is one of the three
                    // missing-WeChat exceptions, a dialog offers the download page through
                    // sureAnzhung.
                    case 0: {
                        // 登录时未安装微信，提示下载安装
                        String expName = msg.obj.getClass().getSimpleName();
                        // The error is matched by its simple class name, so failures with any
                        // other cause fall through and show no dialog.
                        if ("WechatClientNotExistException".equals(expName)
                                || "WechatTimelineNotSupportedException".equals(expName)
                                || "WechatFavoriteNotSupportedException".equals(expName)) {
                            anZhuangDialog = new TalentDialog(BaseActivity.this, "提示", "您尚未安装微信，是否现在下载安装？", "确定", "取消", true, sureAnzhung);
                        }
                    }
                    break;
                    // what 1 means a share failed for the same reasons; only an informational
                    // dialog with a single confirm button is shown.
                    case 1: {
                        String shareName = msg.obj.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(shareName)
                                || "WechatTimelineNotSupportedException".equals(shareName)
                                || "WechatFavoriteNotSupportedException".equals(shareName)) {
                            anZhuangDialog = new TalentDialog(BaseActivity.this, "温馨提示", "您的设备没有安装微信", "", "确定", false, null);
                        }
                    }
                    break;
                    // what 2 expects a File in obj; the media-scan broadcast makes a saved image
                    // visible to gallery apps before the success toast.
                    case 2:
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile((File) msg.obj);
                        intent.setData(uri);
                        sendBroadcast(intent);
                        Toast.makeText(BaseActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                        break;

                }
            }
        };
        // Runtime permissions exist only from API 23, and the request is made only while the
        // phone-state permission is still missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            if (islacksOfPermission(PERMISSION[0])) {
                //权限还没有授权，申请权限
                ActivityCompat.requestPermissions(this, PERMISSION, 18);
            }
        }


        // Applies a fixed default status bar color on API 20 and above; screens can change it
        // afterwards with setStatusColor.
        if (Build.VERSION.SDK_INT > 19) {  // 4.4以上设置状态栏颜色
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#303F9F"));
        }
    }

    /**
     * Tints both the optional base_frameLayout view and the status bar itself, so layouts without
     * that view still get the bar colored.
     */
    public void setStatusColor(int color) {
        View mFrameLayout = findViewById(R.id.base_frameLayout);
        if (mFrameLayout != null) {
            mFrameLayout.setBackgroundColor(color);
        }
        StatusBarCompat.setStatusBarColor(this, color);
    }


    /**
     * Lets content draw under the status bar: on 5.0+ through layout flags and a transparent bar
     * color, on 4.4 through the translucent-status flag; earlier versions are left unchanged.
     */
    protected void fullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0版本状态栏全透明的实现方法
                Window window = getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                //4.4版本的状态栏全透明的实现方法
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * 设置头部文字，并绑定返回按钮
     */
    public void setTitle(String string) {
        // The layout must contain conversation_back; an empty or null title leaves the current
        // title text as it is.
        findViewById(R.id.conversation_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        if (!TextUtils.isEmpty(string)) {
            ((TextView) findViewById(R.id.conversation_title)).setText(string);
        }

    }

    /**
     * Posts to url relative to the API host with every parameter folded into one encoded "params"
     * field; success goes to mlistener and failures to errorListener, while setup exceptions are
     * swallowed except for the phone-state denial.
     */
    public void requestMesseage(String url, Map<String, String> map, Response.Listener<JSONObject> mlistener) {
        try {
            if (mQueue == null) {
                mQueue = Volley.newRequestQueue(this);
            }
            // A null map is replaced by an empty one, so the loop below always has something to
            // iterate.
            if (map == null) {
                map = com.selvotor.ecircle.utils.Utils.createNullMap();
            }
            String sign = "";
            // Builds key=value& pairs in the map's iteration order; a null value throws here and
            // ends in the catch below.
            for (Object e : map.keySet()) {
                sign += e.toString() + "=" + map.get(e).toString() + "&";
            }
            // Reading the device id needs the phone-state permission; the catch below detects a
            // denial by the text READ_PHONE_STATE in the exception.
            String deviceId = com.selvotor.ecircle.utils.Utils.getDevicedId(this);
            // The signature from MD5Util is appended as the last pair, then the whole string is
            // Base64-encoded.
            sign += "signature=" + MD5Util.getSign("YOUR_SIGN_KEY");
            sign = com.selvotor.ecircle.utils.Utils.getBase64(sign);
            // 把Base64串的前3位和后6位对调后再编码一次
            String one = sign.substring(0, 3);
            // Example: for abcdefghijkl, one is abc, two is def, thre is ghijkl and newstr becomes
            // ghijkldefabc; the encoded string must be at least 9 characters long for these
            // substrings.
            String two = sign.substring(3, sign.length() - 6);
            String thre = sign.substring(sign.length() - 6, sign.length());
            String newstr = thre + two + one;
            // The original pairs are replaced entirely; the server receives only this
            // double-encoded params value.
            map = com.selvotor.ecircle.utils.Utils.createMap(new String[]{"params"}, new Object[]{com.selvotor.ecircle.utils.Utils.getBase64(newstr)});
            // The app version name and device id travel to NormalPostRequest separately from the
            // encoded params.
            Request<JSONObject> request = new NormalPostRequest("http://api.sample-host.example/" + url, map, mlistener, errorListener, com.selvotor.ecircle.utils.Utils.getVerName(this), deviceId, this);
            // 10-second initial timeout and one retry; with a backoff multiplier of 1 Volley
            // doubles the timeout, so the retry waits up to 20 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(1000 * 10, 1, 1f));
            mQueue.add(request);
        } catch (Exception e) {
            // Only the phone-state denial is reported, by hiding the spinner and showing a dialog
            // that points to the system settings; any other setup exception ends with no callback.
            if (e.toString().contains("READ_PHONE_STATE")) {
                if (mView != null) {
                    mView.dismiss();
                }
                new TalentDialog("您拒绝了授权，如要开启该功能，请到设置->应用->管理->电圈子->权限->开启电话", this);
            }
        }

    }

    /**
     * Shared by both request types: it hides the spinner, toasts a readable message from
     * VolleyErrorHelper and records whether the failure was network related.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        public void onErrorResponse(VolleyError error) {
            if (mView != null) {
                mView.dismiss();
            }
            toast(VolleyErrorHelper.getMessage(error, BaseActivity.this));
            isNetworkProblem = VolleyErrorHelper.isNetworkProblem(error);
        }

    };

    /**
     * Sends files under the multipart field name "photo[]" with map as extra form fields to the
     * file host, using the same retry policy and error listener as requestMesseage.
     */
    public void upLoadImage(Map<String, String> map, Response.Listener<JSONObject> mlistener, List<File> files) {
        try {
            if (mQueue == null) {
                mQueue = Volley.newRequestQueue(this);
            }
            if (map == null) {
                map = com.selvotor.ecircle.utils.Utils.createNullMap();
            }
            MultipartRequest request = new MultipartRequest("http://file.sample-files.example/image/upload", mlistener, errorListener, "photo[]", files, map, com.selvotor.ecircle.utils.Utils.getVerName(this), com.selvotor.ecircle.utils.Utils.getDevicedId(this));
            request.setRetryPolicy(new DefaultRetryPolicy(1000 * 10, 1, 1f));
            mQueue.add(request);
        } catch (Exception e) {
            // Unlike requestMesseage, any setup failure is turned into a VolleyError and passed to
            // errorListener, so the caller sees the usual toast.
            e.printStackTrace();
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    /**
     * Fills fresh metrics from the default display on each call; sizes are in pixels.
     */
    public DisplayMetrics getWindows() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        return dm;
    }


    /**
     * startactivityforresult
     */
    protected void startActivityForResult(Class<?> c, int requestCode) {
        Intent intent = new Intent(this, c);
        startActivityForResult(intent, requestCode);
    }

    protected void startActivity(Class<?> c) {
        Intent intent = new Intent(this, c);
        startActivity(intent);
    }

    /**
     * Every value is passed as a String extra via toString; all extras are skipped when either
     * array is null or their lengths differ, and a null requestCode means a plain start with no
     * result.
     */
    protected void jump(Class<?> c, String[] key, Object[] value, Integer requestCode) {

        Intent intent = new Intent(this, c);
        if (key != null && value != null && (key.length == value.length)) {
            for (int i = 0; i < key.length; i++) {
                intent.putExtra(key[i], value[i].toString());
            }
        }
        if (requestCode == null) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same extras handling as jump, but the target is started first and Utils.cleanMode and
     * MyApplication.exit are called afterwards.
     */
    protected void jumpLoginAct(Class<?> c, String[] key, Object[] value, Integer requestCode) {

        Intent intent = new Intent(this, c);
        if (key != null && value != null && (key.length == value.length)) {
            for (int i = 0; i < key.length; i++) {
                intent.putExtra(key[i], value[i].toString());
            }
        }
        if (requestCode == null) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
        com.selvotor.ecircle.utils.Utils.cleanMode();
        MyApplication.getInstance().exit();
    }

    public void toast(String messager) {
        Toast.makeText(this, messager, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a share dialog and binds one click handler per target; each handler fills ShareParams
     * from the four strings and registers context as listener, so onComplete, onError and onCancel
     * receive the outcome. type is set to "share" so onError posts the share variant of the
     * message.
     */
    public void Sharing(final String sharetitle, final String sharecontent, final String shareaddress, final String sharepic, final BaseActivity context, Boolean flag) {
        type = "share";
        tDialog = new MyShare_Dialog(context, flag);
        tDialog.setWechatClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // WeChat friends gets a webpage card built from URL, title, text and image.
                SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                sp.setUrl(shareaddress);
                sp.setTitle(sharetitle);
                sp.setText(sharecontent);
                sp.setImageUrl(sharepic);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform weixin = ShareSDK.getPlatform(context, Wechat.NAME);
                weixin.setPlatformActionListener(context);
                weixin.share(sp);
                tDialog.OnDialogDismiss();
            }
        });

        tDialog.setSinaClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
                weibo.SSOSetting(true);
                SinaWeibo.ShareParams sp4 = new SinaWeibo.ShareParams();
                sp4.setImageUrl(sharepic);
                // Weibo gets no separate title or link field here, so title, content and address
                // are joined into the text.
                sp4.setText(sharetitle + sharecontent + shareaddress);
                weibo.setPlatformActionListener(context);
                weibo.share(sp4);
                tDialog.OnDialogDismiss();
            }
        });

        tDialog.setQQClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // QQ carries the link through setTitleUrl rather than setUrl.
                SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                sp.setTitle(sharetitle);
                sp.setImageUrl(sharepic);
                sp.setTitleUrl(shareaddress);
                sp.setText(sharecontent);
                Platform weixin = ShareSDK.getPlatform(context, QQ.NAME);
                weixin.setPlatformActionListener(context);
                weixin.share(sp);
                tDialog.OnDialogDismiss();
            }
        });

        tDialog.setFriendClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Moments swaps the roles, with content as title and title as text; this handler
                // leaves the dialog open, and onComplete dismisses it after a Moments share
                // succeeds.
                SinaWeibo.ShareParams wechatMoments = new SinaWeibo.ShareParams();
                wechatMoments.setImageUrl(sharepic);
                wechatMoments.setUrl(shareaddress);
                wechatMoments.setTitle(sharecontent);
                wechatMoments.setText(sharetitle);
                wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechatMoment = ShareSDK.getPlatform(context, WechatMoments.NAME);
                wechatMoment.setPlatformActionListener(context);
                wechatMoment.share(wechatMoments);


            }
        });

        tDialog.setCancel(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 取消分享
                tDialog.OnDialogDismiss();
            }
        });
    }

    /**
     * Opens the multi-photo picker capped at number once storage access is granted; otherwise it
     * asks with PhotoPicker.REQUEST_CODE, whose grant re-enters this method, and the picks land in
     * pathList.
     */
    protected void selectPhoto() {
        int hasStoragePermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
            PhotoPicker.builder()
                    .setPhotoCount(number)
                    .setShowCamera(false)
                    .setShowGif(false)
                    .setPreviewEnabled(false)
                    .start(this, PhotoPicker.REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PhotoPicker.REQUEST_CODE);
        }
    }


    /**
     * Same permission gate for a one-photo pick; the result also arrives under
     * PhotoPicker.REQUEST_CODE, so it fills pathList too.
     */
    protected void singeSelectPhoto() {
        int hasStoragePermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
            choosePhoto();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    SINGEPHOTO);
        }
    }


    /**
     * Needs storage first, then camera: each missing permission is requested with its own code,
     * and each grant calls back here with the saved takeRequestCode until both are held and the
     * camera starts.
     */
    protected void takePhoto(int requestCode) {
        try {
            takeRequestCode = requestCode;
            int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
            int hasStoragePermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
                if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                    Intent openCameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // Names the file <external storage>/myimage/<current millis>.jpg, so each
                    // capture gets its own file.
                    File vFile = new File(Environment.getExternalStorageDirectory()
                            + "/myimage/"
                            + System.currentTimeMillis()
                            + ".jpg");

                    // Creates the myimage folder on first use; an existing file of the same name
                    // is deleted so the camera writes a fresh one.
                    if (!vFile.exists()) {
                        File vDirPath = vFile.getParentFile();
                        vDirPath.mkdirs();
                    } else {
                        if (vFile.exists()) {
                            vFile.delete();
                        }
                    }
                    // Saved before launching because the camera result carries no path;
                    // onActivityResult reads it back.
                    path = vFile.getPath();
                    Uri cameraUri = Uri.fromFile(vFile);
                    // EXTRA_OUTPUT asks the camera app to write the full-size image to this file
                    // URI.
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(openCameraIntent, requestCode);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                            TAKECAMERE);
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WHRITESTORAGE);
            }
        } catch (Exception e) {
            // Any failure while preparing or launching the camera ends in a centered toast instead
            // of a crash.
            showToast("无法打开相机");
        }
    }

    /**
     * Routes results by request code: picker selections replace pathList, plain camera shots
     * append path to paths, and both crop sources start the cropper. Crop results are passed on
     * whatever their result code, so handleCrop can report errors too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE
                && data != null) {
            pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
        } else if (requestCode == TAKECAMERE && resultCode == RESULT_OK) {
            paths.add(path);
        } else if (requestCode == CROP_SELECT && resultCode == RESULT_OK) {
            if (data != null) {
                // Only the first selected photo is cropped; the picker for this code is limited to
                // one.
                List<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                String photoPath = paths.get(0);
                File file = new File(photoPath);
                beginCrop(Uri.fromFile(file));
            }
        } else if (requestCode == CROP_TAKE && resultCode == RESULT_OK) {
            // Relies on path still holding the capture location set by takePhoto.
            beginCrop(Uri.fromFile(new File(path)));
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        }
    }

    /**
     * Whether every requested permission was granted.
     */
    protected static boolean allGranted(int[] grantResults) {
        // An empty array counts as all granted, because the loop never meets a refusal.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each grant re-runs the action that asked for it; refusals pass silently except for code 1,
     * which toasts. Most branches also check permissions[0], so a result whose first permission
     * differs is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera and storage branches both call takePhoto with the saved code, which rechecks
        // both permissions and asks for the next missing one.
        if (requestCode == TAKECAMERE) { //摄像头权限申请
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto(takeRequestCode);
            }
        } else if (requestCode == PhotoPicker.REQUEST_CODE) {
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPhoto();
            }
        } else if (requestCode == SINGEPHOTO) {
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                singeSelectPhoto();
            }
        } else if (requestCode == 1) { //拨打电话权限申请
            // Code 1 is not requested in this class; a grant under it goes straight to
            // PhoneUtils.callPhone.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                PhoneUtils.callPhone(this);
            } else {
                Toast.makeText(this, "您拒绝了授权", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == WHRITESTORAGE) {
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto(takeRequestCode);
            }
        } else if (requestCode == CROP_SELECT) {
            // Resumes the crop-pick flow through the same listener that first asked for the
            // permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onCropDialogClickListener.onSelectPhoto();
            }
        }
    }

    /**
     * Centered variant of toast, used for the camera failure message.
     */
    protected void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * 裁剪照片
     */
    protected void cropImage(int x, int y, String path) {
        // The aspect ratio is kept in fields because the crop starts only after the photo returns
        // in onActivityResult; the dialog sends its choices to onCropDialogClickListener.
        cropX = x;
        cropY = y;
        CropCameraDialog cropCameraDialog = new CropCameraDialog(this, path);
        cropCameraDialog.setOnCropDialogClickListener(onCropDialogClickListener);
    }

    /**
     * Crop variant of the photo dialog: taking uses CROP_TAKE and picking uses CROP_SELECT, so
     * onActivityResult sends either result to beginCrop instead of paths or pathList.
     */
    private OnCropDialogClickListener onCropDialogClickListener = new OnCropDialogClickListener() {
        @Override
        public void onTakePhoto() {
            takePhoto(CROP_TAKE);
        }

        @Override
        public void onSelectPhoto() {
            int hasStoragePermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(false)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .start(BaseActivity.this, CROP_SELECT);
            } else {
                ActivityCompat.requestPermissions(BaseActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        CROP_SELECT);
            }
        }
    };

    /**
     * Writes the cropped image to a new timestamped file in the app cache and starts the Crop
     * activity with the stored cropX:cropY aspect; its result returns as Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg"));
        Crop.of(source, destination).withAspect(cropX, cropY).start(this);
    }

    /**
     * Success hands the output Uri to getCropImageUri, an error shows its message, and a cancelled
     * crop does nothing.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            getCropImageUri(Crop.getOutput(result));
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty hook that subclasses override to receive the cropped image Uri.
     */
    protected void getCropImageUri(Uri uri) {

    }

    /**
     * 用于拍照和选图片
     */
    protected void camera(int number, String tag) {
        // Stores the pick limit that selectPhoto uses later; tag is handed to the dialog and not
        // used here.
        this.number = number;
        CropCameraDialog cameraDialog = new CropCameraDialog(this, tag);
        cameraDialog.setOnCropDialogClickListener(cropDialogClickListener);
    }

    /**
     * Plain variant: camera results go to paths and picks go to pathList.
     */
    private OnCropDialogClickListener cropDialogClickListener = new OnCropDialogClickListener() {
        @Override
        public void onTakePhoto() {
            takePhoto(TAKECAMERE);
        }

        @Override
        public void onSelectPhoto() {
            selectPhoto();
        }
    };

    /**
     * 选择照片
     */
    public void choosePhoto() {
        // Always a single photo under PhotoPicker.REQUEST_CODE, so the pick replaces pathList.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(false)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * Clears any stored authorization first so the user authorizes again, then fetches the profile
     * with showUser; the outcome arrives in onComplete or onError with type set to "login".
     */
    public void login(Platform platform) {
        type = "login";
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(this);
        platform.showUser(null);
    }

    /**
     * Only a Moments completion is acknowledged here, with a toast and dialog dismissal; other
     * platforms, login included, are left to subclasses that override this.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        platform.getDb();
        if (platform.getName().equals("WechatMoments")) {
            Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
            if (tDialog != null) {
                tDialog.OnDialogDismiss();
            }

        }

    }

    /**
     * Only WeChat errors, and Moments errors when sharing, are posted to the handler with the
     * Throwable so it can test for a missing client; the stored account is removed in every case.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (type.equals("login")) {
            if (platform.getDb().getPlatformNname().equals("Wechat")) {
                // Posted rather than shown directly because this callback may not run on the UI
                // thread.
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.arg1 = i;
                msg.obj = throwable;
                handler.sendMessage(msg);
            }
        } else {
            if (platform.getDb().getPlatformNname().equals("Wechat") || platform.getDb().getPlatformNname().equals("WechatMoments")) {
                Message msg = handler.obtainMessage();// 空的消息
                // 告诉主线程执行任务
                msg.what = 1;
                msg.arg1 = i;
                msg.obj = throwable;
                handler.sendMessage(msg);
                if (tDialog != null) {
                    tDialog.OnDialogDismiss();
                }
            }
        }
        platform.removeAccount(true);
    }

    /**
     * Cancelling clears the stored account and closes any open share dialog.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        platform.removeAccount(true);
        if (tDialog != null) {
            tDialog.OnDialogDismiss();
        }
    }


    /**
     * Builds a new spinner on every call and stores it in mView, so dismiss and the error paths
     * hide the latest one.
     */
    public void loadPic() {
        mView = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
        if (mView != null && !mView.isShowing()) {
            mView.show();
        }
    }


    public void dismiss() {
        if (mView != null) {
            mView.dismiss();
        }
    }

    /**
     * True for text that is empty or only whitespace, and for a null view, since getText returns
     * an empty string for null.
     */
    public boolean ifNull(TextView tv) {
        if (getText(tv).trim().equals("")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * On API 20+ makes the status bar translucent and pads mStatusBar down by the bar height so
     * its content sits below the bar.
     */
    @TargetApi(19)
    public void initAfterSetContentView(Activity activity, View mStatusBar) {
        if (activity != null && Build.VERSION.SDK_INT > 19) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //获取状态栏高度
            if (mStatusBar != null) {
                int statusBarHeight = getStatusBarHeight(activity);
                mStatusBar.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    /**
     * 获得状态栏高度
     */
    private int getStatusBarHeight(Context context) {
        // Reads the system dimen status_bar_height; returns 0 when that resource is not found.
        int result = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    /**
     * A null view yields an empty string instead of throwing.
     */
    public String getText(TextView edit) {
        if (edit == null) {
            return "";
        }

        return edit.getText().toString();
    }


    /**
     * 判断是否缺少权限
     */
    private boolean islacksOfPermission(String permission) {
        // Always false below API 23, where permissions are granted at install time.
        return android.os.Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Shows the clear icon only while the field holds text.
     */
    public void etDelete(EditText et, ImageView iv) {
        if (et.getText().length() == 0) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts characters 32 to 122 as width 1 and all others as 2, cutting before the character
     * that pushes past 12. Example: ten ASCII letters plus two Chinese characters count 10, then
     * 12, then 14, so the text keeps the letters and the first Chinese character.
     */
    public void etClean(EditText mEditText) {
        //按字符宽度把EditText中的内容限制在12个英文字符宽度以内
        Editable editable = mEditText.getText();
        String str = editable.toString().trim();//得到editText的字符串
        int selEndIndex = Selection.getSelectionEnd(editable);//得到光标地址
        int mTextMaxlenght = 0; //记录已累计的字符宽度

        for (int i = 0; i < str.length(); i++) {
            char itr = str.charAt(i);// 取出每一个字符
            if (itr >= 32 && itr <= 122) {//判断是否是英文字符
                ++mTextMaxlenght;
            } else {//中文
                mTextMaxlenght += 2;
            }
            //中文或者特殊符号的宽度按英文的两倍计算
            if (mTextMaxlenght > 12) {
                // The cut string comes from the trimmed text, so leading and trailing spaces are
                // dropped as well.
                String newStr = str.substring(0, i);//截取满足要求的字符串
                //改变光标值
                mEditText.setText(newStr);
                editable = mEditText.getText();
                int newLen = editable.length();
                // The old cursor position is clamped to the new length so setSelection stays in
                // range.
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                Selection.setSelection(editable, selEndIndex);
                // Only the first overflow matters; the loop stops once the text has been cut.
                break;
            }
        }

    }

    /**
     * Reports the page under the concrete subclass name; onPause ends it with the same name, so
     * the two calls stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());            //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Counterpart of the addActivity call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
    }

    /**
     * Confirm action of the install prompt: opens the WeChat site in a browser and dismisses the
     * dialog the handler built, so it runs only after anZhuangDialog is set.
     */
    private View.OnClickListener sureAnzhung = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Uri uri = Uri.parse("http://weixin.qq.com/");

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(intent);

            anZhuangDialog.tipsDialog.dismiss();
        }
    };


}
