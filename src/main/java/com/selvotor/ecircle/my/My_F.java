/*
 * Drives the profile tab. onCreateView binds the views, registers with EventBus and fills the
 * header from values cached in Hawk. One onClick dispatches by view id: it opens other screens,
 * shows dialogs, or starts the QR scanner once camera and storage permissions are granted.
 * onActivityResult uploads a picked or camera photo, and mListener then sends a second request
 * that sets the avatar. listener_headimg caches the new avatar and posts an event. Scan results
 * are opened as links or passed on. onEventMsg refreshes the header when profile values change.
 */
package com.selvotor.ecircle.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.my.activity.CollectionActivity;
import com.selvotor.ecircle.my.activity.CompanyAuthenticationActivity;
import com.selvotor.ecircle.my.activity.CompanyAuthenticationActivity2;
import com.selvotor.ecircle.my.activity.SuggestionActivity;
import com.selvotor.ecircle.my.activity.MyJob;
import com.selvotor.ecircle.my.activity.MyQuestionActivity;
import com.selvotor.ecircle.my.activity.MyTraining;
import com.selvotor.ecircle.my.findwork.ContinueActivity;
import com.selvotor.ecircle.my.findwork.MyFindWorkActivity;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.my.setting.activity.PersonInfoActivity;
import com.selvotor.ecircle.my.setting.activity.SettingActivity;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.ImageCompressUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.DeleteSuccessDialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.eventBus.EventMsg;
import com.selvotor.ecircle.utils.zxing.MyCaptureActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import me.iwf.photopicker.PhotoPicker;

/**
 * mine类
 */
public class My_F extends BaseFragment {
    @Bind(R.id.setting)
    RelativeLayout setting;
    @Bind(R.id.headimg)
    CircleImageView headimg;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.sex)
    ImageView sex;
    @Bind(R.id.ll_collection)
    LinearLayout llCollection;
    @Bind(R.id.ll_baiwen)
    LinearLayout llBaiwen;
    @Bind(R.id.ll_train)
    LinearLayout llTrain;
    @Bind(R.id.jobwanted)
    ImageView jobwanted;
    @Bind(R.id.ll_suggestion_feedback)
    LinearLayout llSuggestionFeedback;
    @Bind(R.id.ll_renzheng)
    LinearLayout llRenzheng;
    @Bind(R.id.ll_jobwanted)
    LinearLayout llJobwanted;
    @Bind(R.id.ll_jobinvited)
    LinearLayout llJobinvited;
    @Bind(R.id.callPhone)
    TextView callPhone;
    @Bind(R.id.my_ziliao_ll)
    LinearLayout myZiliaoLl;
    @Bind(R.id.jobinvited)
    ImageView jobinvited;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.rl_myHeader)
    RelativeLayout rlMyHeader;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.zxing)
    RelativeLayout zxing;
    /**
     * Created in the ll_jobwanted case of onClick and dismissed by sureClick, so sureClick depends
     * on that case having run first.
     */
    private TalentDialog finishDialog;
    /**
     * Read from Hawk in initData and reused by the service-line dialog. It is null when no number
     * is cached.
     */
    private String phone;
    /**
     * Endpoint path handed to RequestUtils in changeHeadimg for the avatar update.
     */
    private String url = "user/update_info";
    /**
     * Shared between the two chained requests. mListener writes it and listener_headimg builds the
     * avatar URL from it.
     */
    private String thumb;
    /**
     * Request code for the scanner activity. onActivityResult tests it only after the picker and
     * camera branches.
     */
    public static final int REQUEST_CODE = 111;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so container is not used and the root's layout attributes are
        // not resolved against it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.my_fragment, null);
        // Binding has to happen before initData, because initData writes to the bound views.
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so a second onCreateView must follow that teardown.
        EventBus.getDefault().register(this);//注册
        initData();
        return view;
    }

    private void initData() {
        String avatar = Hawk.get("avatar");
        // Each cached value is applied only when present, so an empty cache leaves the layout's
        // defaults in place.
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.getInstance().displayImage(avatar, headimg);
        }
        // Defaults to the male marker, so the male icon shows when nothing is stored. Any value
        // other than the two markers leaves the icon unchanged.
        String loginsex = Hawk.get("sex", "男");
        if (loginsex.equals("男")) {
            sex.setImageResource(R.mipmap.my_man);
        } else if (loginsex.equals("女")) {
            sex.setImageResource(R.mipmap.my_woman);
        }
        String nickname = Hawk.get("uname");
        if (!TextUtils.isEmpty(nickname)) {
            name.setText(nickname);
        }

        // Stored in the field rather than a local so the callPhone case can pass it to the dialog
        // later.
        phone = Hawk.get("servicephone");
        if (!TextUtils.isEmpty(phone)) {
            callPhone.setText("服务热线：" + phone);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Unregistering right after stops onEventMsg from running
        // against those null fields.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);//注销
    }

    @OnClick({R.id.ll_share, R.id.rl_myHeader, R.id.zxing, R.id.setting, R.id.ll_collection, R.id.ll_baiwen, R.id.ll_train, R.id.ll_jobwanted, R.id.ll_jobinvited, R.id.ll_renzheng, R.id.ll_suggestion_feedback, R.id.callPhone})
    public void onClick(View view) {
        // Only the twelve ids in the annotation reach here, through the binder's listeners. Each
        // case either starts a screen or runs a local flow.
        switch (view.getId()) {
            //个人信息修改
            case R.id.rl_myHeader:
                // Passes no extra keys, no values and no request code.
                jump(getContext(), PersonInfoActivity.class, null, null, null);
                break;
            //扫一扫
            case R.id.zxing:
                takeCamera();
                break;
            //设置拉
            case R.id.setting:
                startActivity(SettingActivity.class);
                break;
            //收藏
            case R.id.ll_collection:
                startActivity(CollectionActivity.class);
                break;
            //我的百问
            case R.id.ll_baiwen:
                startActivity(MyQuestionActivity.class);
                break;
            //我的培训
            case R.id.ll_train:
                startActivity(MyTraining.class);
                break;
            //我要求职
            case R.id.ll_jobwanted:
                // A null, "0" or empty resumeid all count as having no resume. In that case the
                // dialog's confirm button leads to MyFindWorkActivity through sureClick. Any other
                // value, such as "15", opens ContinueActivity directly.
                if (Hawk.get("resumeid") == null || Hawk.get("resumeid").equals("0") || Hawk.get("resumeid").equals("")) {
                    // The dialog is kept in finishDialog so sureClick can dismiss it after
                    // starting the next screen.
                    finishDialog = new TalentDialog(getContext(), sureClick, "zz");
                } else {
                    jump(getContext(), ContinueActivity.class, null, null, null);
                }
                break;
            //招聘邀请
            case R.id.ll_jobinvited:
                startActivity(MyJob.class);
                break;
            //企业认证
            case R.id.ll_renzheng:
                // An authstate of "0" opens the first authentication screen. Any other value opens
                // CompanyAuthenticationActivity2.
                if (Hawk.get("authstate").equals("0")) {
                    startActivity(CompanyAuthenticationActivity.class);
                } else {
                    startActivity(CompanyAuthenticationActivity2.class);
                }
                break;
            //意见反馈
            case R.id.ll_suggestion_feedback:
                startActivity(SuggestionActivity.class);
                break;
            //服务热线
            case R.id.callPhone:
                // Uses the number cached by initData, which may be null if Hawk held none.
                new TalentDialog(getActivity(), phone);
                break;
            //分享
            case R.id.ll_share:
                Sharing("电圈子", "国内领先的电行业综合服务平台", "http://a.app.qq.com/o/simple.jsp?pkgname=com.selvotor.ecircle", "http://files.example/Uploads/ecircle/images/default/logo/logo_app.png", getContext(), false);
                break;
        }
    }

    //扫一扫
    private void takeCamera() {
        // Both camera and storage permissions must be granted before the scanner starts. If either
        // is missing, both are requested together under code 1026.
        int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity().getApplication(),
                Manifest.permission.CAMERA);
        int hasStoragePermission = ContextCompat.checkSelfPermission(getActivity().getApplication(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED && hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(getActivity(), MyCaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            // Requesting through the fragment delivers the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 1026);
        }
    }

    /**
     * 权限请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1026) {
            // Android returns empty arrays when the request is interrupted, so that case ends here
            // without a message.
            if (permissions.length == 0) {
                return;
            }
            // These checks depend on the arrays keeping the order requested in takeCamera: camera
            // first, storage second.
            if (permissions[0].equals(Manifest.permission.CAMERA) && permissions[1].equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // takeCamera re-checks the permissions, and this time it starts the scanner.
                takeCamera();
            } else {
                // Reached when either permission is denied. The user must enable both in the
                // system settings.
                toast("请在权限管理中开启权限—电圈子-使用照相和读取内存卡存储权限");
            }

        }
    }

    //点完确定后操作
    private View.OnClickListener sureClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Starts the job-search screen first, then closes the prompt opened for a missing
            // resume.
            startActivity(MyFindWorkActivity.class);
            finishDialog.dismiss1();
        }
    };

    /**
     * 上传图片
     */
    private Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // On status "200" the server message is shown and thumb is taken from the data
                // array. Each element overwrites thumb, so with two items the second item's thumb
                // is used. With an empty array, thumb keeps its earlier value.
                if (jsonObject.getString("status").equals("200")) {
                    Toast.makeText(getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        thumb = object.getString("thumb");
                    }
                    changeHeadimg(new String[]{thumb});
                } else if (jsonObject.getString("status").equals("300")) {
                    jump(getContext(), LoginActivity.class, null, null, null);
                } else {
                    Toast.makeText(getContext(), "图片上传失败!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Missing keys or non-string values throw JSONException, which lands here and is
                // only printed.
                e.printStackTrace();
            }
        }
    };

    //修改头像
    private void changeHeadimg(String[] strings) {
        // Pairs the key array with the value array, here the single key "avatar" with the uploaded
        // thumb path.
        Map<String, String> map = Utils.createMap(new String[]{"avatar"}, strings);
        // The response is handled by listener_headimg.
        RequestUtils.getInstance().requestMesseage(getContext(), url, map, listener_headimg);
    }

    /**
     * Handles the avatar-update response. Status "400" shows the server message, "200" applies the
     * new avatar, "300" opens login, and other statuses are ignored.
     */
    private Response.Listener<JSONObject> listener_headimg = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("400")) {
                    Toast.makeText(getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getString("status").equals("200")) {
                    // Stores the full URL, host prefix plus thumb, because initData and onEventMsg
                    // read it back and display it as is.
                    Hawk.put("avatar", "http://files.example/" + thumb);
                    ImageLoader.getInstance().displayImage("http://files.example/" + thumb, headimg);
                    // Every registered subscriber receives this event, including this fragment,
                    // whose onEventMsg reloads the same image from Hawk.
                    EventBus.getDefault().post(new EventMsg("headimgInfo"));//发送事件
                } else if (jsonObject.getString("status").equals("300")) {
                    jump(getContext(), LoginActivity.class, null, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Delivered on the main thread because every branch writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg msg) {
        // Branches on the static EventMsg.eventMsg rather than on anything read from msg.
        String msg1 = EventMsg.eventMsg;
        if (!TextUtils.isEmpty(msg1)) {
            if (msg1.equals("headimgInfo")) {
                String imgUrl = Hawk.get("avatar");
                ImageLoader.getInstance().displayImage(imgUrl, headimg);
            } else if (msg1.equals("sexInfo")) {
                String sexInfo = Hawk.get("sex");
                // Matches the same two markers as initData. Any other value leaves the icon as it
                // is.
                if (sexInfo.equals("男")) {
                    sex.setImageResource(R.mipmap.my_man);
                } else if (sexInfo.equals("女")) {
                    sex.setImageResource(R.mipmap.my_woman);
                }
            } else if (msg1.equals("unameInfo")) {
                String uname = Hawk.get("uname");
                // Unlike initData there is no emptiness check, so a cleared name clears the view.
                name.setText(uname);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches are tested in order: picker result, camera result under code 2, scanner result,
        // and the return from the scan result page.
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {//图库图片
                // Only the first selected path is compressed and uploaded.
                pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                File file = ImageCompressUtils.getFile(getContext(), pathList.get(0));
                List<File> filelist = new ArrayList<>();
                filelist.add(file);
                // The picker and camera branches send the same upload parameters.
                Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb"},
                        new String[]{"ecircle", "avatar", "custom", "1"});
                // The response goes to mListener, which chains the avatar-update request.
                RequestUtils.getInstance().upLoadImage(getContext(), map, mListener, filelist);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            //相机照片
            File file = ImageCompressUtils.getFile(getContext(), path);
            List<File> filelist = new ArrayList<>();
            filelist.add(file);
            Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb"},
                    new String[]{"ecircle", "avatar", "custom", "1"});
            RequestUtils.getInstance().upLoadImage(getContext(), map, mListener, filelist);
        } else if (requestCode == REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries decoded text in result_string. Type 2 shows a
                // recognition-failure toast. Any other type does nothing.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    Log.e("========", "====result==>" + result);
                    if (result.contains("http://") || result.contains("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(result));
                        startActivity(intent);
                    } else if (result.contains("ecircle")) {
                        // Takes everything after the first "=". For example, "ecircle?code=42"
                        // gives "42". With no "=", indexOf returns -1, the substring starts at 0,
                        // and the whole string is used.
                        String code = result.substring(result.indexOf("=") + 1, result.length());
                        // Request code 1204 pairs with the branch below, which restarts scanning
                        // when that screen returns result code 1205.
                        jump(getActivity(), ZXingActivity.class, new String[]{"code"}, new Object[]{code}, 1204);
                    } else {
                        // The dialog is stored in the field so countDownTimer can close it when it
                        // finishes.
                        deleteSuccessDialog = new DeleteSuccessDialog(getContext(), "zxFail", "扫码失败", countDownTimer);
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    Log.e("========", "====无法识别，请确认二维码是否有误==>");
                    toast("无法识别，请确认二维码是否有误");
                }

            }
        } else if (requestCode == 1204 && resultCode == 1205) {
            //扫码结果页返回后继续扫码
            int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity().getApplication(),
                    Manifest.permission.CAMERA);
            // Repeats the check that takeCamera also performs. On denial, this branch requests
            // permissions through ActivityCompat on the hosting activity rather than through the
            // fragment.
            int hasStoragePermission = ContextCompat.checkSelfPermission(getActivity().getApplication(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasCameraPermission == PackageManager.PERMISSION_GRANTED && hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
                takeCamera();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 1026);
            }
        }
    }

    /**
     * Holds the most recent scan-failure dialog, which countDownTimer's onFinish dismisses.
     */
    private DeleteSuccessDialog deleteSuccessDialog;
    /**
     * Runs for 2000 ms in 1000 ms ticks. onTick does nothing, so the only effect is closing the
     * dialog two seconds after the timer starts.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            deleteSuccessDialog.dismissDialog();
        }
    };
}
