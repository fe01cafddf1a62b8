/*
 * Collects company verification details (license number, name, a province/city/county region and a
 * license photo) and sends them to the user/auth request. The form is prefilled from intent extras
 * when the stored authstate is "2", or from the user/auth_enterprise response after the license
 * number field loses focus. A picked or captured photo is rotation-corrected when needed,
 * compressed and uploaded, and the upload response supplies licensepic. Edits, region picks and
 * uploads all lead to changeCommite restyling the submit button, and submit sends only when all
 * four values are non-empty. Both the back key and the back button open a confirm dialog instead
 * of finishing at once.
 */
package com.selvotor.ecircle.my.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.my.model.AuthDataModel;
import com.selvotor.ecircle.my.model.AuthModel;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import me.iwf.photopicker.PhotoPicker;

public class CompanyAuthenticationActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    @Bind(R.id.getcertificate_code)
    EditText getcertificateCode;
    @Bind(R.id.getcertificate_name)
    EditText getcertificateName;
    @Bind(R.id.getcertificate_place)
    TextView getcertificatePlace;
    @Bind(R.id.textView_photo2)
    TextView textViewPhoto2;
    @Bind(R.id.textView_example)
    TextView textViewExample;
    @Bind(R.id.getcertificate_license)
    ImageView getcertificateLicense;
    @Bind(R.id.getcertificate_license_button)
    ImageView getcertificateLicenseButton;
    @Bind(R.id.getcertificate_commite)
    Button getcertificateCommite;
    @Bind(R.id.linearLayout_code)
    LinearLayout linearLayoutCode;
    @Bind(R.id.conversation_back)
    RelativeLayout ConversationBack;
    @Bind(R.id.linearLayout_authentication)
    LinearLayout LinearLayoutAuthentication;
    /**
     * Holds the thumb value of the last element in the upload response's data array; with an empty
     * array it keeps its earlier value.
     */
    private String thumb;
    /**
     * Set by intent extras, by the upload response or by the enterprise lookup; while it is empty,
     * changeCommite shows the inactive style and submit sends nothing.
     */
    private String licensepic;//营业执照图片
    /**
     * Full region names that are sent on submit; the place text view may show shortened versions,
     * so upData reads these fields rather than the view.
     */
    private String province, city, county;//省、市、区
    /**
     * Created in initData with onClickListener as its confirm callback; its isReady flag controls
     * whether the place click opens it.
     */
    private LimitCityDialog cityDialog;//选择地区

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_authentication);
        // Binding has to come before initData and initListener, because both dereference the bound
        // view fields.
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        // initData runs before initListener, so the setText calls made while prefilling do not
        // reach the text watcher yet.
        initData();
        initListener();
    }

    private void initListener() {
        ConversationBack.setOnClickListener(this);
        getcertificateCommite.setOnClickListener(this);
        getcertificateLicenseButton.setOnClickListener(this);
        getcertificatePlace.setOnClickListener(this);
        // The activity itself is the single TextWatcher for all three fields, so a change in any
        // one of them re-checks the whole form.
        getcertificateCode.addTextChangedListener(this);
        getcertificateName.addTextChangedListener(this);
        getcertificatePlace.addTextChangedListener(this);
        // When the code field loses focus with non-blank text, that text is used to look up an
        // existing record; blank text sends no request.
        getcertificateCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String code = getcertificateCode.getText().toString().trim();
                    if (!TextUtils.isEmpty(code)) {
                        String[] valus = new String[1];
                        valus[0] = code;
                        getData(valus);
                    }
                }
            }
        });
        // Touching the container makes it focusable and gives it focus, which takes focus from the
        // code field and so fires the lookup above; returning false lets the touch still reach the
        // children.
        linearLayoutCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                linearLayoutCode.setFocusable(true);
                // 使控件支持设置焦点
                linearLayoutCode.setFocusableInTouchMode(true);
                linearLayoutCode.requestFocus();
                return false;
            }
        });
    }

    private void initData() {
        setTitle("企业认证");
        // Prefill path for state "2": the region here is shown at full length, unlike the
        // shortened text set by the region picker.
        if (Hawk.get("authstate").equals("2")) {//回显
            Intent intent = getIntent();
            String licensenum = intent.getStringExtra("licensenum");
            String name = intent.getStringExtra("name");
            licensepic = intent.getStringExtra("licensepic");
            province = intent.getStringExtra("province");
            city = intent.getStringExtra("city");
            county = intent.getStringExtra("county");
            getcertificateCode.setText(licensenum);
            getcertificateName.setText(name);
            getcertificatePlace.setText(province + " " + city + " " + county);
            ImageLoader.getInstance().displayImage(licensepic, getcertificateLicenseButton);
            // Styled by hand because the text watchers are not attached yet, so changeCommite
            // would not run from the setText calls above.
            getcertificateCommite.setBackgroundResource(R.drawable.login_btn_bg);
            getcertificateCommite.setTextColor(Color.parseColor("#ffffffff"));
        }
        // Created after the optional prefill, whatever the stored state is.
        cityDialog = new LimitCityDialog(this, onClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getcertificate_place://选择地址
                // Clicks made before the dialog reports ready are ignored without any message.
                if (cityDialog != null && cityDialog.isReady) {
                    cityDialog.show1();
                    // Clearing focus from the code field fires its focus listener, which starts
                    // the lookup if the field holds text.
                    getcertificateCode.clearFocus();//编辑框清除焦点
                }
                break;
            case R.id.getcertificate_license_button://营业执照
                camera(1, "");
                getcertificateCode.clearFocus();//编辑框清除焦点
                break;
            case R.id.getcertificate_commite://提交
                String code = getcertificateCode.getText().toString().trim();
                String name = getcertificateName.getText().toString().trim();
                String place = getcertificatePlace.getText().toString().toString().trim();
                // The same four conditions as changeCommite; if any fails, the click does nothing
                // and shows no message.
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(place) && !TextUtils.isEmpty(licensepic)) {
                    // Order must match the keys in upData: code to licensenum, name to name, then
                    // licensepic, province, city and county.
                    String value[] = new String[]{code, name, licensepic, province, city, county};
                    upData(value);
                }
                break;
            case R.id.conversation_back://返回
                finishDialog();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {//监听编辑框的改变事件,改变提交按钮样式
        changeCommite();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 点击拍照回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: only the first selected path is used. A non-zero rotation first produces a
        // corrected copy, and that copy is compressed instead of the original.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && null != data) {//获取相册图片
            pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            int degree = PhotoBitmapUtils.readPictureDegree(pathList.get(0));
            if (degree != 0) {
                String paths = PhotoBitmapUtils.amendRotatePhoto(pathList.get(0), this);//修正旋转角度
                File files = ImageCompressUtils.getFile(this,paths);
                List<File> fileMaps = new ArrayList<>();
                fileMaps.add(files);
                // The same upload parameters appear in all four branches, so any change to them
                // must be made in each branch.
                Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb", "wm_name"}, new String[]{"ecircle", "auth", "custom", "1", "wm-3"});
                this.upLoadImage(map, mListener, fileMaps);
            } else {
                File files = ImageCompressUtils.getFile(this,pathList.get(0));
                List<File> fileMaps = new ArrayList<>();
                fileMaps.add(files);
                Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb", "wm_name"}, new String[]{"ecircle", "auth", "custom", "1", "wm-3"});
                this.upLoadImage(map, mListener, fileMaps);
            }

        } else if (resultCode == RESULT_OK && requestCode == 2) {//拍照图片
            int degree = PhotoBitmapUtils.readPictureDegree(path);
            if (degree != 0) {
                String paths = PhotoBitmapUtils.amendRotatePhoto(path, this);//修正旋转角度
                File files = ImageCompressUtils.getFile(this,paths);
                List<File> fileMaps = new ArrayList<>();
                fileMaps.add(files);
                Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb", "wm_name"}, new String[]{"ecircle", "auth", "custom", "1", "wm-3"});
                this.upLoadImage(map, mListener, fileMaps);
            } else {
                File files = ImageCompressUtils.getFile(this,path);
                List<File> fileMaps = new ArrayList<>();
                fileMaps.add(files);
                Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb", "wm_name"}, new String[]{"ecircle", "auth", "custom", "1", "wm-3"});
                this.upLoadImage(map, mListener, fileMaps);
            }
        }
    }
    /**
     * Upload callback: status "200" sets licensepic from the thumb value, shows the image and
     * restyles the button; "300" opens the login screen; any other status shows the server msg. A
     * JSON error is only printed, leaving the form as it was.
     */
    private Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getString("status").equals("200")) {
                    JSONArray array = response.getJSONArray("data");
                    // Each pass overwrites thumb, so with two elements in data only the second
                    // one's thumb is kept.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        thumb = object.getString("thumb");
                    }
                    // licensepic becomes a fixed file host prefix followed by thumb.
                    licensepic = "http://files.example/" + thumb;
                    ImageLoader.getInstance().displayImage(licensepic, getcertificateLicenseButton);
                    // Called explicitly because setting licensepic changes no text field, so no
                    // watcher would fire.
                    changeCommite();
                } else if (response.getString("status").equals("300")) {
                    jump(LoginActivity.class, null, null, null);
                } else {
                    Toast.makeText(CompanyAuthenticationActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    //改变提交按钮样式
    private void changeCommite() {
        if (getcertificateCode.getText().toString().trim().equals("") ||
                getcertificateName.getText().toString().trim().equals("") ||
                getcertificatePlace.getText().toString().toString().trim().equals("")
                || TextUtils.isEmpty(licensepic)) {
            getcertificateCommite.setBackgroundResource(R.drawable.login_btn);
            getcertificateCommite.setTextColor(Color.parseColor("#B4B4B4"));
        } else {
            getcertificateCommite.setBackgroundResource(R.drawable.login_btn_bg);
            getcertificateCommite.setTextColor(Color.parseColor("#ffffffff"));
        }
    }

    /**
     * 地区三级联动回调
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String region = cityDialog.getTxt();
            if (!TextUtils.isEmpty(region)) {
                List<String> list = ToolUtil.getStrArray(region, "_");
                if (list.size() == 3) {
                    province = list.get(0);
                    city = list.get(1);
                    county = list.get(2);
                    // Only the displayed text is shortened with cutStrEl to length 8; the full
                    // names stay in the fields that are submitted.
                    String p = ToolUtil.cutStrEl(province, 8);
                    String c = ToolUtil.cutStrEl(city, 8);
                    String y = ToolUtil.cutStrEl(county, 8);
                    // Setting this text fires the place field's watcher, which restyles the submit
                    // button.
                    getcertificatePlace.setText(p + " " + c + " " + y);
                } else {
                    Toast.makeText(CompanyAuthenticationActivity.this, "数据有误!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(CompanyAuthenticationActivity.this, "数据有误!", Toast.LENGTH_SHORT).show();
            }
            // The dialog is dismissed on every path, including the error paths.
            cityDialog.dismiss1();
        }
    };

    /**
     * Shows a dialog with the RenzhengDialogStyle theme and the renzheng_dialog layout; the dialog
     * is not kept in any field.
     */
    private void initDialog() {
        final Dialog dlg = new Dialog(this, R.style.RenzhengDialogStyle);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.renzheng_dialog, null);
        dlg.setContentView(layout);
        dlg.show();
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the default back handling does not run;
        // every other key returns false without calling super.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishDialog();
            handled = true;
        }
        return handled;
    }

    /**
     * Kept in a field so that sureClick can dismiss the dialog after finishing.
     */
    private TalentDialog finishDialog;

    /**
     * 关闭
     */
    private void finishDialog() {
        // A new dialog is built on each call, with sureClick as its confirm action and the title,
        // message, cancel and confirm texts passed in order.
        finishDialog = new TalentDialog(this, sureClick, "温馨提示！", "认证还未完成，您确定要离开吗？", "取消", "确定");
        finishDialog.setDialogListener(new TalentDialog.DialogListener() {
            @Override
            public void setDialogText(TextView first_text, TextView second_text, TextView yes, TextView no) {
                // First text in red at size 20, second text at 16, and both buttons at 18.
                first_text.setTextColor(0xffff0000);
                first_text.setTextSize(20);
                second_text.setTextSize(16);
                yes.setTextSize(18);
                no.setTextSize(18);
            }
        });
    }

    private View.OnClickListener sureClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The activity finishes first, then the stored dialog is dismissed.
            finish();
            finishDialog.dismiss1();
        }
    };

    /**
     * 上传认证信息
     *
     * @param value
     */
    private void upData(String[] value) {
        // The values must list licensenum, name, licensepic, province, city and county in this
        // order so that they line up with these keys.
        String[] keys = {"licensenum", "name", "licensepic", "province", "city", "county"};
        Map<String, String> map = Utils.createMap(keys, value);
        this.requestMesseage("user/auth", map, mListener_auth);
    }

    /**
     * Submit callback: on "200" the new authstate is stored in Hawk (initData reads it next time),
     * an "authMsg" event is posted, the follow-up screen opens and this one finishes. "300" opens
     * login, "400" shows msg, and other statuses are ignored.
     */
    private Response.Listener<JSONObject> mListener_auth = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    AuthModel authModel = gson.fromJson(response.toString(), AuthModel.class);
                    Hawk.put("authstate", authModel.getContent().getAuthstate());
                    EventBus.getDefault().post(new EventMsg("authMsg"));
                    jump(CompanyAuthenticationActivity2.class, null, null, null);
                    finish();
                    toast("您的认证申请提交成功，请耐心等待审核");
                } else if (response.getString("status").equals("300")) {
                    jump(LoginActivity.class, null, null, null);
                } else if (response.getString("status").equals("400")) {
                    toast(response.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends the entered license number to user/auth_enterprise; value must hold exactly that one
     * string to match the single key.
     */
    private void getData(String[] value) {
        String[] keys = {"licensenum"};
        Map<String, String> map = Utils.createMap(keys, value);
        this.requestMesseage("user/auth_enterprise", map, mListener_auth_enterprise);
    }

    /**
     * Lookup callback: on "200" the form and the region fields are filled from the returned
     * content; "300" opens login; "400" and other statuses change nothing.
     */
    private Response.Listener<JSONObject> mListener_auth_enterprise = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    AuthDataModel dataModel = gson.fromJson(response.toString(), AuthDataModel.class);
                    String licensenum = dataModel.getContent().getLicensenum();
                    String name = dataModel.getContent().getName();
                    // licensepic is set before the setText calls below, so the changeCommite calls
                    // those calls trigger already see the new photo.
                    licensepic = dataModel.getContent().getLicensepic();
                    province = dataModel.getContent().getProvince();
                    city = dataModel.getContent().getCity();
                    county = dataModel.getContent().getCounty();
                    getcertificateCode.setText(licensenum);
                    getcertificateName.setText(name);
                    // The region is shown unshortened here, while the full names are also kept in
                    // the fields used for submit.
                    getcertificatePlace.setText(province + " " + city + " " + county);
                    ImageLoader.getInstance().displayImage(licensepic,getcertificateLicenseButton);
                    // Only the background is set here; the text color comes from the changeCommite
                    // calls triggered by the setText calls above.
                    getcertificateCommite.setBackgroundResource(R.drawable.login_btn_bg);
                } else if (response.getString("status").equals("300")) {
                    jump(LoginActivity.class, null, null, null);
                } else if (response.getString("status").equals("400")) {
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
