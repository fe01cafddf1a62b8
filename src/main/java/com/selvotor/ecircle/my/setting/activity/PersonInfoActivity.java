/*
 * Shows and edits the signed-in user's profile: avatar, nickname, username, sex, district, phone
 * and third-party account bindings. initView fills the views from values kept in Hawk, then checks
 * the token with the server and refreshes from its reply. Each edit sends a request to
 * user/update_info through requestMesseage, and a Volley listener writes the new value back into
 * Hawk only when the reply status is "200". Several fields (thumb, sex, province, city, county)
 * carry a value from the click that starts a request to the listener that saves it. EventBus
 * messages tell other screens about avatar and sex changes, and they bring nickname, username and
 * phone changes back into this screen.
 */
package com.selvotor.ecircle.my.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.my.model.LoginBean;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.ImageCompressUtils;
import com.selvotor.ecircle.utils.PhotoBitmapUtils;
import com.selvotor.ecircle.utils.ToolUtil;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.LimitCityDialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.eventBus.EventMsg;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import me.iwf.photopicker.PhotoPicker;

/**
 * Description：个人资料
 */

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null before that
     * call and after unbind.
     */
    @Bind(R.id.personinfo_headimg)
    CircleImageView personinfoHeadimg;
    @Bind(R.id.personinfo_layout_headimg)
    LinearLayout personinfoLayoutHeadimg;
    @Bind(R.id.personinfo_nickname)
    TextView personinfoNickname;
    @Bind(R.id.personinfo_layout_nickname)
    LinearLayout personinfoLayoutNickname;
    @Bind(R.id.personinfo_username)
    TextView personinfoUsername;
    @Bind(R.id.personinfo_layout_username)
    LinearLayout personinfoLayoutUsername;
    @Bind(R.id.personinfo_sexboy)
    TextView personinfoSexboy;
    @Bind(R.id.personinfo_sexgirl)
    TextView personinfoSexgirl;
    @Bind(R.id.personinfo_district)
    TextView personinfoDistrict;
    @Bind(R.id.personinfo_layout_district)
    LinearLayout personinfoLayoutDistrict;
    @Bind(R.id.personinfo_QQBind)
    TextView personinfoQQBind;
    @Bind(R.id.personinfo_WeChatBind)
    TextView personinfoWeChatBind;
    @Bind(R.id.personinfo_WeiBoBind)
    TextView personinfoWeiBoBind;
    @Bind(R.id.personinfo_PhoneBind)
    TextView personinfoPhoneBind;
    @Bind(R.id.iv_district)
    ImageView ivDistrict;
    @Bind(R.id.personinfo_phone)
    TextView personinfoPhone;

    /**
     * Created anew on each avatar-row tap; the three avatar listeners dismiss whichever dialog was
     * created last.
     */
    private TalentDialog cameraDialog;

    /**
     * One shared endpoint for avatar, sex and district edits; only the map key differs between
     * changeHeadimg, changeSex and changeDistrict.
     */
    private String url = "user/update_info";
    /**
     * thumb holds the avatar path between the upload reply and listener_headimg; sex holds the
     * chosen value until listener_sex stores it.
     */
    private String thumb, sex;
    /**
     * Filled by the city dialog's listener and read again by listener_district, which saves them
     * to Hawk on success.
     */
    private String province, city, county;

    /**
     * Built once in initView with onClickListener as its confirm action.
     */
    private LimitCityDialog cityDialog;

    /**
     * setContentView has to come before ButterKnife.bind so that the ids can be found. The
     * EventBus registration is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_personinfo);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        initView();
    }

    /**
     * Local values from Hawk are shown at once; the server token check afterwards can send the
     * user to login or update the district label.
     */
    private void initView() {
        setTitle("个人资料");
        setStatusColor(Color.parseColor("#1da1f2"));

        cityDialog = new LimitCityDialog(this, onClickListener);

        // 手机号
        String phone = (String) Hawk.get("phone");
        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three and last four of eleven digits, e.g. "13812345678" becomes
            // "138****5678".
            String mymobile = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            personinfoPhone.setText(mymobile);
        }

        // 图片
        String avatar = (String) Hawk.get("avatar");
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.getInstance().displayImage(avatar, personinfoHeadimg);
        }
        // 性别
        String sex = Hawk.get("sex", "男");
        if (sex.equals("男")) {
            personinfoSexboy.setBackgroundResource(R.drawable.boy_select_down_my);
            personinfoSexboy.setTextColor(getResources().getColor(R.color.white));
            personinfoSexgirl.setBackgroundResource(R.drawable.girl_select_up);
            personinfoSexgirl.setTextColor(getResources().getColor(R.color.eight_six));
        } else if (sex.equals("女")) {
            personinfoSexboy.setBackgroundResource(R.drawable.boy_select_up_my);
            personinfoSexboy.setTextColor(getResources().getColor(R.color.eight_six));
            personinfoSexgirl.setBackgroundResource(R.drawable.girl_select_down);
            personinfoSexgirl.setTextColor(getResources().getColor(R.color.white));
        }

        // 地区
        String province = (String) Hawk.get("province");
        String city = (String) Hawk.get("city");
        String county = (String) Hawk.get("county");
        String cutProvince = ToolUtil.cutStrEl2(province, 10);
        String cutCity = ToolUtil.cutStrEl2(city, 10);
        String cutCounty = ToolUtil.cutStrEl2(county, 10);
        // The district is shown only when the province part is non-blank; in that case the arrow
        // is hidden, which also marks the district as fixed.
        if (cutProvince != null && !cutProvince.trim().equals("")) {
            personinfoDistrict.setText(cutProvince + " " + cutCity + " " + cutCounty);
            ivDistrict.setVisibility(View.GONE);
        }

        // 昵称
        String nickname = (String) Hawk.get("uname");
        if (!TextUtils.isEmpty(nickname)) {
            personinfoNickname.setText(nickname);
        }

        // 用户名
        String username = (String) Hawk.get("identifier");
        if (!TextUtils.isEmpty(username)) {
            personinfoUsername.setText(username);
        }

        // 绑定
        String qq = (String) Hawk.get("isbindqq");
        String wx = (String) Hawk.get("isbindwx");
        String sina = (String) Hawk.get("isbindsina");

        // Each stored flag sets up its bind button; isBind handles only "1" and "0".
        isBind(qq, personinfoQQBind);
        isBind(wx, personinfoWeChatBind);
        isBind(sina, personinfoWeiBoBind);



        // Token
        Map<String, String> codeMap = Utils.createMap(new String[]{""}, new Object[]{""});
        // Status "400" clears the stored login data (only if a token is stored) and opens login.
        // "200" saves the reply through Utils.saveMode. Any other status is ignored.
        requestMesseage("user/token_login", codeMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("status").equals("400")) {
                        if (Hawk.get("token") != null) {
                            Utils.cleanUm(PersonInfoActivity.this);
                        }
                        jump(LoginActivity.class,null,null,null);
                    } else if (jsonObject.getString("status").equals("200")) {
                        Utils.saveMode(jsonObject);

                        // 地区--刷新
                        String province = (String) Hawk.get("province");
                        String city = (String) Hawk.get("city");
                        String county = (String) Hawk.get("county");
                        String cutProvince = ToolUtil.cutStrEl2(province, 10);
                        String cutCity = ToolUtil.cutStrEl2(city, 10);
                        String cutCounty = ToolUtil.cutStrEl2(county, 10);
                        if (cutProvince != null && !cutProvince.trim().equals("")) {
                            personinfoDistrict.setText(cutProvince + " " + cutCity + " " + cutCounty);
                            ivDistrict.setVisibility(View.GONE);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unreadable reply is treated like an invalid token and opens login.
                    jump(LoginActivity.class,null,null,null);
                }
            }
        });
    }

    private void isBind(String isband, TextView textView) {
        if (isband.equals("1")) {
            textView.setText("已绑定");
            textView.setTextColor(getResources().getColor(R.color.onther_time));
            textView.setBackgroundResource(R.drawable.login_btn_stroke);
            textView.setEnabled(false);
        } else if (isband.equals("0")) {
            textView.setText("绑定");
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.login_btn_bg);
            textView.setEnabled(true);
            textView.setOnClickListener(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the activity gets no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({
            R.id.personinfo_layout_headimg,
            R.id.personinfo_layout_nickname,
            R.id.personinfo_layout_username,
            R.id.personinfo_sexboy,
            R.id.personinfo_sexgirl,
            R.id.personinfo_layout_district,
            R.id.personinfo_PhoneBind})
    @Override
    public void onClick(View v) {
        // Dispatches on the view id. The QQ, WeChat and Weibo cases are reached only through the
        // listener that isBind adds.
        switch (v.getId()) {
            case R.id.personinfo_layout_headimg:
                // The dialog gets the camera, album and default-avatar actions; each of them
                // dismisses it after acting.
                cameraDialog = new TalentDialog(PersonInfoActivity.this, camera, photo, defaultClick);
                break;

            case R.id.personinfo_layout_nickname:
                startActivity(ReviseNicknameActivity.class);
                break;

            case R.id.personinfo_layout_username:
                // The username can be edited only while the stored flag is exactly "0"; a missing
                // or any other value makes the tap do nothing.
                String ismodifyidentifier = (String) Hawk.get("ismodifyidentifier");
                if (!TextUtils.isEmpty(ismodifyidentifier)) {
                    if (ismodifyidentifier.equals("0")) {
                        startActivity(ReviseENameActivity.class);
                    }
                }
                break;

            case R.id.personinfo_sexboy:
                personinfoSexboy.setBackgroundResource(R.drawable.boy_select_down_my);
                personinfoSexboy.setTextColor(getResources().getColor(R.color.white));
                personinfoSexgirl.setBackgroundResource(R.drawable.girl_select_up);
                personinfoSexgirl.setTextColor(getResources().getColor(R.color.eight_six));
                // The stored sex is only read after the buttons are redrawn, and a missing value
                // counts as "男", as in initView. The server is called only when the value really changes. Tapping
                // the already selected button just redraws it.
                String Loginsex = Hawk.get("sex", "男");
                sex = "男";
                if (Loginsex.equals("女")) {
                    changeSex(new String[]{"男"});
                }
                break;

            case R.id.personinfo_sexgirl:
                personinfoSexboy.setBackgroundResource(R.drawable.boy_select_up_my);
                personinfoSexboy.setTextColor(getResources().getColor(R.color.eight_six));
                personinfoSexgirl.setBackgroundResource(R.drawable.girl_select_down);
                personinfoSexgirl.setTextColor(getResources().getColor(R.color.white));
                String Loginsex1 = Hawk.get("sex", "男");
                // The field is set before the request because listener_sex saves this field, not
                // the request value. As with the boy button, the server is called only when the
                // stored value was "男".
                sex = "女";
                if (Loginsex1.equals("男")) {
                    changeSex(new String[]{"女"});
                }
                break;

            case R.id.personinfo_layout_district:
                // Compared after trim, so a blank label and the default prompt both count as
                // unset. Once a district is set, it cannot be changed from here.
                String localDistrict = personinfoDistrict.getText().toString().trim();
                // 地区为空或尚未选择时才可选择
                if (localDistrict.equals("") || localDistrict.equals("点击选择")) {
                    // Request code 2288 matches the branch in onActivityResult that reloads the
                    // district from Hawk.
                    startActivityForResult(ChooseUserCityActivity.class, 2288);
                } else {
                    showToast("地区信息不可修改");
                }
                break;

            case R.id.personinfo_QQBind:
                // login hands off to the superclass; the result comes back in onComplete, which
                // performs the server-side binding.
                login(ShareSDK.getPlatform(QQ.NAME));
                break;

            case R.id.personinfo_WeChatBind:
                login(ShareSDK.getPlatform(Wechat.NAME));
                break;

            case R.id.personinfo_WeiBoBind:
                login(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;

            case R.id.personinfo_PhoneBind:
                startActivity(ChangePhoneFirstActivity.class);
                break;
        }
    }

    private View.OnClickListener camera = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Request code 2 matches the camera branch of onActivityResult, which reads the
            // captured photo from path.
            takePhoto(2);
            cameraDialog.dismiss1();
        }
    };

    private View.OnClickListener photo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            singeSelectPhoto();
            cameraDialog.dismiss1();
        }
    };

    private View.OnClickListener defaultClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // thumb is set before the request because listener_headimg builds the displayed and
            // stored avatar address from this field.
            thumb = "Uploads/ecircle/images/default/avatar/avatar_user.png";
            changeHeadimg(new String[]{thumb});
            cameraDialog.dismiss1();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three results are handled: an album pick, a camera photo (code 2) and a district choice
        // (code 2288). Both photo branches fix rotation when needed, compress, and upload with the
        // same parameters, and the reply goes to mListener.
        super.onActivityResult(requestCode, resultCode, data);

        File mFile = null;
        // 相册选择的照片--压缩后上传
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // When the photo has a nonzero stored rotation, the rotated copy is compressed
                // instead of the original file.
                int i = PhotoBitmapUtils.readPictureDegree(pathList.get(0));
                if (i != 0) {       // 有旋转角度时先校正
                    String rotate = PhotoBitmapUtils.amendRotatePhoto(pathList.get(0), PersonInfoActivity.this);
                    mFile = ImageCompressUtils.getFile(this, rotate);
                    List<File> files = new ArrayList<>();
                    files.add(mFile);
                    // The same four upload parameters are used for every avatar upload in this
                    // method.
                    Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb"}, new String[]{"ecircle", "avatar", "custom", "1"});
                    upLoadImage(map, mListener, files);
                } else {
                    mFile = ImageCompressUtils.getFile(this, pathList.get(0));
                    List<File> files = new ArrayList<>();
                    files.add(mFile);
                    Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb"}, new String[]{"ecircle", "avatar", "custom", "1"});
                    upLoadImage(map, mListener, files);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            int i = PhotoBitmapUtils.readPictureDegree(path);
            if (i != 0) {       // 有旋转角度时先校正
                String rotate = PhotoBitmapUtils.amendRotatePhoto(path, PersonInfoActivity.this);
                mFile = ImageCompressUtils.getFile(this, rotate);
                List<File> files = new ArrayList<>();
                files.add(mFile);
                Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb"}, new String[]{"ecircle", "avatar", "custom", "1"});
                upLoadImage(map, mListener, files);
            } else {
                mFile = ImageCompressUtils.getFile(this, path);
                List<File> files = new ArrayList<>();
                files.add(mFile);
                Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb"}, new String[]{"ecircle", "avatar", "custom", "1"});
                upLoadImage(map, mListener, files);
            }

        } else if (requestCode == 2288) {
            // 地区
            String province = (String) Hawk.get("province");
            String city = (String) Hawk.get("city");
            String county = (String) Hawk.get("county");
            String cutProvince = ToolUtil.cutStrEl2(province, 10);
            String cutCity = ToolUtil.cutStrEl2(city, 10);
            String cutCounty = ToolUtil.cutStrEl2(county, 10);

            if (cutProvince != null && !cutProvince.equals("")) {
                personinfoDistrict.setText(cutProvince + " " + cutCity + " " + cutCounty);
                ivDistrict.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On "200", thumb ends up as the last element's thumb; with a data array of two entries, the
     * second wins. That value is then sent as the new avatar through changeHeadimg.
     */
    private Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Toast.makeText(PersonInfoActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        thumb = jsonObject1.getString("thumb");
                    }
                    // Runs even when data is empty, and in that case sends whatever thumb already
                    // held.
                    changeHeadimg(new String[]{thumb});
                } else {
                    Toast.makeText(PersonInfoActivity.this, "图片上传失败!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Wraps the path under the "avatar" key; the listener relies on thumb, not on this argument.
     */
    private void changeHeadimg(String[] logo) {
        Map<String, String> map = Utils.createMap(new String[]{"avatar"}, logo);
        requestMesseage(url, map, listener_headimg);
    }

    private Response.Listener<JSONObject> listener_headimg = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("400")) {
                    Toast.makeText(PersonInfoActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getString("status").equals("200")) {

                    // The stored and displayed address is a fixed file-host prefix joined with the
                    // relative thumb. The "headimgInfo" event lets other subscribed screens
                    // refresh their avatar.
                    Hawk.put("avatar", "http://file.example/" + thumb);
                    ImageLoader.getInstance().displayImage("http://file.example/" + thumb, personinfoHeadimg);
                    EventBus.getDefault().post(new EventMsg("headimgInfo"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The parameter is the value sent to the server; the field of the same name is what
     * listener_sex saves.
     */
    private void changeSex(String[] sex) {
        Map<String, String> map = Utils.createMap(new String[]{"sex"}, sex);
        requestMesseage(url, map, listener_sex);
    }

    private Response.Listener<JSONObject> listener_sex = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("400")) {
                    Toast.makeText(PersonInfoActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getString("status").equals("200")) {
                    // Uses the field set in onClick, so a later tap before this reply arrives
                    // would change what is saved.
                    Hawk.put("sex", sex);
                    EventBus.getDefault().post(new EventMsg("sexInfo"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expects "province_city_county", e.g. "A_B_C" splits into three parts; any other
            // count, or empty text, only shows an error. The dialog is dismissed on every path.
            String province_city_county = cityDialog.getTxt();
            if (!TextUtils.isEmpty(province_city_county)) {
                List<String> strArray = ToolUtil.getStrArray(province_city_county, "_");
                if (strArray.size() == 3) {
                    province = strArray.get(0);
                    city = strArray.get(1);
                    county = strArray.get(2);
                    // The fields are set before the request, since listener_district saves them on
                    // success. The label is updated right away, before the server replies.
                    changeDistrict(new String[]{province, city, county});
                    String cutProvince = ToolUtil.cutStrEl2(province, 10);
                    String cutCity = ToolUtil.cutStrEl2(city, 10);
                    String cutCounty = ToolUtil.cutStrEl2(county, 10);
                    personinfoDistrict.setText(cutProvince + " " + cutCity + " " + cutCounty);

                } else {
                    Toast.makeText(PersonInfoActivity.this, "数据有误!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(PersonInfoActivity.this, "数据有误!", Toast.LENGTH_SHORT).show();
            }
            cityDialog.dismiss1();
        }
    };

    private void changeDistrict(String[] s) {
        // Maps the three values by position, so the array order has to be province, city, county.
        Map<String, String> map = Utils.createMap(new String[]{"province", "city", "county"}, s);
        requestMesseage(url, map, listener_district);
    }

    private Response.Listener<JSONObject> listener_district = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("400")) {
                    Toast.makeText(PersonInfoActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getString("status").equals("200")) {
                    // Hawk is written only on "200"; on "400" the server message is shown and Hawk
                    // keeps the old district.
                    Hawk.put("province", province);
                    Hawk.put("city", city);
                    Hawk.put("county", county);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    // EventBus--更改普通常规信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg eventMsg) {
        // Reads EventMsg.eventMsg through the class instead of the received object, so it acts on
        // whatever message that field holds when called.
        String msg = EventMsg.eventMsg;
        if (!TextUtils.isEmpty(msg)) {
            if (msg.equals("unameInfo")) {
                String uname = (String) Hawk.get("uname");
                personinfoNickname.setText(uname);
            } else if (msg.equals("identifierInfo")) {
                String username = (String) Hawk.get("identifier");
                personinfoUsername.setText(username);
            } else if (msg.equals("myphoneInfo")) {
                String phone = (String) Hawk.get("phone");
                // Same masking as in initView, e.g. "13812345678" becomes "138****5678".
                String mymobile = phone.substring(0, 3) + "****" + phone.substring(7, 11);
                personinfoPhone.setText(mymobile);
            }
        }
    }

    @Override
    public void login(Platform platform) {
        // Delegates entirely to BaseActivity; the override only marks the entry point used by the
        // three bind buttons.
        super.login(platform);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Only the user-info action is handled. The platform's user id is sent to user/bind_openid
        // with a short platform code.
        super.onComplete(platform, action, hashMap);
        PlatformDb db = platform.getDb();
        if (action == Platform.ACTION_USER_INFOR) {
            String userName = db.getUserName();
            String userIcon = db.getUserIcon();
            String userId = db.getUserId();
            Hawk.put("userName", userName);
            Hawk.put("userIcon", userIcon);
            Hawk.put("userId", userId);
            Log.e("AAA", "userName=" + userName + ",userIcon=" + userIcon + ",userId=" + userId);


            // Maps the platform name to the code the server expects; any other name leaves
            // platforName unchanged.
            if (platform.getDb().getPlatformNname().equals("QQ")) {
                platforName = "qq";
            } else if (platform.getDb().getPlatformNname().equals("Wechat")) {
                platforName = "wx";
            } else if (platform.getDb().getPlatformNname().equals("SinaWeibo")) {
                platforName = "sina";
            }
            Map<String, String> map_information = Utils.createMap(new String[]{"openid", "platform"}, new Object[]{userId, platforName});
            requestMesseage("user/bind_openid", map_information, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        if (jsonObject.getString("status").equals("400")) {
                            toast(jsonObject.getString("msg"));
                        } else if (jsonObject.getString("status").equals("200")) {
                            Gson gson = new Gson();
                            // The reply is parsed into LoginBean so the three bind flags can be
                            // saved and the buttons redrawn through isBind.
                            LoginBean gsonBean = gson.fromJson(jsonObject.toString(), LoginBean.class);
                            LoginBean.ContentBean content = gsonBean.getContent();
                            Hawk.put("isbindqq", content.getIsbindqq());
                            Hawk.put("isbindwx", content.getIsbindwx());
                            Hawk.put("isbindsina", content.getIsbindsina());
                            toast(jsonObject.getString("msg"));

                            isBind(content.getIsbindqq(), personinfoQQBind);
                            isBind(content.getIsbindwx(), personinfoWeChatBind);
                            isBind(content.getIsbindsina(), personinfoWeiBoBind);
                        } else if (jsonObject.getString("status").equals("300")) {
                            // Status "300" sends the user to login; any other status besides "400"
                            // and "200" is ignored.
                            jump(LoginActivity.class,null,null,null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
