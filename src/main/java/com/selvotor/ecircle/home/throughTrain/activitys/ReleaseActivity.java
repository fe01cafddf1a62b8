/*
 * Lets the user write a post, pick one of four categories and attach up to three photos, then
 * publish it through two server calls. onCreate binds the views, restores a draft from Hawk
 * storage (text, image paths, category), requests the category list and attaches the text and grid
 * listeners. Publishing first uploads compressed copies of any images; mListener turns the
 * returned URLs into a pics string and calls commitDatas, while a post without images is committed
 * directly. mListener_release clears the draft on success and shows a dialog whose countdown
 * closes the screen. The draft is written back on cancel, on collapse and on every key release,
 * and isClick is shared across the flow to stop a second publish.
 */
package com.selvotor.ecircle.home.throughTrain.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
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
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.commentActivity.ShowbigpicActivity;
import com.selvotor.ecircle.home.throughTrain.beans.ReleaseTypeBean;
import com.selvotor.ecircle.my.adapter.ResponseAdapter;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.my.setting.activity.ChooseUserCityActivity;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.ImageCompressUtils;
import com.selvotor.ecircle.utils.PhotoBitmapUtils;
import com.selvotor.ecircle.utils.TTActivityUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.DeleteSuccessDialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import me.iwf.photopicker.PhotoPicker;

/**
 * 快车的 发布
 */
public class ReleaseActivity extends BaseActivity {

    /**
     * These fields are filled by the binder in onCreate before initView touches them. The four
     * category buttons are highlighted to mirror the current value of type.
     */
    @Bind(R.id.tv_tt_cooperation)
    TextView tvTtCooperation;
    @Bind(R.id.tv_tt_info)
    TextView tvTtInfo;
    @Bind(R.id.tv_tt_people)
    TextView tvTtPeople;
    @Bind(R.id.tv_tt_headquarters)
    TextView tvTtHeadquarters;
    @Bind(R.id.ll_select)
    LinearLayout tlSelect;
    @Bind(R.id.tv_write)
    TextView tvWrite;
    @Bind(R.id.quiz_input)
    EditText quizInput;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.nums)
    TextView nums;
    @Bind(R.id.rl_response)
    RelativeLayout rlResponse;
    @Bind(R.id.quiz_camera)
    ImageView quizCamera;
    @Bind(R.id.response_gridview)
    GridView responseGridview;
    @Bind(R.id.ll_images)
    LinearLayout llImages;
    @Bind(R.id.quiz_commit)
    TextView quizCommit;
    @Bind(R.id.ll_commit)
    LinearLayout llCommit;
    @Bind(R.id.activity_release)
    LinearLayout llactivityRelease;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.left_title)
    TextView leftTitle;
    /**
     * Used only to hide the soft keyboard before the photo picker opens.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Created lazily by refreshView from imageUrls, then only notified of changes.
     */
    private ResponseAdapter responseAdapter;
    /**
     * Local file paths of the attached photos. The camera button keeps it at three or fewer, and
     * initView may replace it with the draft list before refreshView first builds the adapter from
     * it.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Category id sent as the post type. The values "5" to "8" are the ones initView's switch maps
     * to the four buttons, and the default "5" matches the first button.
     */
    private String type = "5"; //类型
    /**
     * Stays null until the category-list response arrives. While it is null, tapping a category
     * highlights that button but leaves type unchanged.
     */
    private List<ReleaseTypeBean.ContentBean> contentBeanList; //帖子的类型
    /**
     * Set to false before the first publish request so repeated taps don't send twice. The upload
     * and release listeners set it back to true whenever a publish attempt does not succeed.
     */
    private boolean isClick = true;
    /**
     * Order matters. The binder must run after setContentView, and initView must restore the draft
     * type before initData's request can return. The text watcher is attached last, which is why
     * initView sets the character counter itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        ButterKnife.bind(this);
        // Registers this screen with TTActivityUtils. onDestroy removes it again.
        TTActivityUtils.getInstance().addActivity(this);
        setStatusColor(Color.parseColor("#3baa80"));
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        setTitle("发布");
        // These look up the same two ids the binder already stored, so the fields keep pointing at
        // the title views.
        rightTitle = (TextView) findViewById(R.id.right_title);
        leftTitle = (TextView) findViewById(R.id.left_title);
        findViewById(R.id.conversation_back).setVisibility(View.GONE);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("收起");
        rightTitle.setTextColor(Color.WHITE);
        rightTitle.setTextSize(15);
        leftTitle.setVisibility(View.VISIBLE);
        leftTitle.setText("取消");
        leftTitle.setTextColor(Color.WHITE);
        leftTitle.setTextSize(15);

        // These read the keys that saveDatas writes. The casts assume the stored values are a
        // String, a List<String> and a String.
        String ttContent = (String) Hawk.get("ttContent");
        List<String> images = (List<String>) Hawk.get("ttImage");
        String saveType = (String) Hawk.get("ttType");
        if (!TextUtils.isEmpty(ttContent)) {
            quizInput.setText(ttContent);
            // The counter is set by hand because the text watcher that normally keeps it in sync
            // is not attached yet.
            num.setText(String.valueOf(ttContent.length()));
        }
        if (images != null && images.size() != 0) {
            imageUrls = images;
            refreshView();
        }
        // A saved type becomes the current type and highlights its button. For example, a saved
        // "7" turns tvTtPeople green and white and makes type "7". A saved value outside "5" to
        // "8" still becomes type but highlights no button.
        if(!TextUtils.isEmpty(saveType)){
            type = saveType;
            switch (saveType) {
                case "5":
                    tvTtCooperation.setBackgroundResource(R.drawable.login_btn_bg_green);
                    tvTtCooperation.setTextColor(Color.WHITE);
                    break;
                case "6":
                    tvTtInfo.setBackgroundResource(R.drawable.login_btn_bg_green);
                    tvTtInfo.setTextColor(Color.WHITE);
                    break;
                case "7":
                    tvTtPeople.setBackgroundResource(R.drawable.login_btn_bg_green);
                    tvTtPeople.setTextColor(Color.WHITE);
                    break;
                case "8":
                    tvTtHeadquarters.setBackgroundResource(R.drawable.login_btn_bg_green);
                    tvTtHeadquarters.setTextColor(Color.WHITE);
                    break;
            }

        }else{
            // With no draft type, the first button is highlighted to match the default type "5".
            tvTtCooperation.setBackgroundResource(R.drawable.login_btn_bg_green);
            tvTtCooperation.setTextColor(Color.WHITE);

        }
    }

    /**
     * Fetches the category list. The labels and the default type are applied in
     * mListener_release_type.
     */
    private void initData() {
        getDatas(mListener_release_type);
    }

    private void initListener() {
        quizInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the raw length, including spaces, while publishing checks the trimmed
                // text. For example, "  abc  " shows 7 here but counts as 3 at commit.
                num.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        responseGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    list.add("file://" + imageUrls.get(i));
                }
                Intent intent = new Intent(ReleaseActivity.this, ShowbigpicActivity.class);
                intent.putExtra("showlist", (Serializable) list);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

    }

    @OnClick({R.id.quiz_camera, R.id.quiz_commit,R.id.right_title,R.id.left_title,
    R.id.tv_tt_cooperation,R.id.tv_tt_info,R.id.tv_tt_people,R.id.tv_tt_headquarters})
    public void onClick(View view) {
        // A single handler serves every view the binder attached a click listener to, and tells
        // them apart by view id.
        switch (view.getId()) {
            case R.id.quiz_camera:
                // Moves focus to the camera icon, then hides the keyboard using the window token
                // of the currently focused view.
                if (inputMethodManager.isActive(quizInput)) {
                    quizCamera.requestFocus();
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                }

                // Asks only for the free slots. For example, with one image attached camera is
                // called with 2, and with three attached only the toast is shown.
                if (imageUrls.size() < 3) {
                    camera(3 - imageUrls.size(),"throughTrain");
                } else {
                    Toast.makeText(this, "最多添加3张图片", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.quiz_commit:
                // The text is trimmed before both checks, and an empty text and a text shorter
                // than five characters get the same message.
                String content = quizInput.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    toast("发布描述不能少于5个字");
                    return;
                }
                if (content.length() < 5) {
                    toast("发布描述不能少于5个字");
                    return;
                }
                // Only the first tap sends anything. With images, the text and type are read again
                // in mListener when the upload returns, so edits made during the upload are what
                // get published.
                if(isClick) {
                    isClick = false;
                    if (imageUrls != null && imageUrls.size() != 0) {
                        upImage();
                    } else {
                        // A post without images is committed directly with an empty pics value, in
                        // the key order content, type, pics.
                        Object[] values = {content, type, ""};
                        commitDatas(values, mListener_release);
                    }
                }
                // This runs whenever the text passes validation, whether or not the tap started a
                // publish.
                loadPic();


                break;
            // Both title actions save the draft before closing. Only this one also sets a custom
            // exit animation.
            case R.id.right_title://收起
                saveDatas();
                finish();
                overridePendingTransition(R.anim.ttactivityout,R.anim.zoomout);
                break;
            case R.id.left_title://取消
                saveDatas();
                finish();
                break;

            // Each category case highlights its own button and greys the other three, then takes
            // its type from the matching index of the server list: 0 to 3 in button order.
            case R.id.tv_tt_cooperation://合作
                tvTtCooperation.setBackgroundResource(R.drawable.login_btn_bg_green);
                tvTtInfo.setBackgroundResource(R.drawable.login_btn_unbg_red);
                tvTtPeople.setBackgroundResource(R.drawable.login_btn_unbg_red);
                tvTtHeadquarters.setBackgroundResource(R.drawable.login_btn_unbg_red);

                tvTtCooperation.setTextColor(Color.WHITE);
                tvTtInfo.setTextColor(Color.parseColor("#666666"));
                tvTtPeople.setTextColor(Color.parseColor("#666666"));
                tvTtHeadquarters.setTextColor(Color.parseColor("#666666"));
                // The type comes from the server list when it has loaded. Otherwise the previous
                // value stays. Indices 0 to 3 used by these buttons require that many entries.
                if (contentBeanList != null && contentBeanList.size() != 0) {
                    type = String.valueOf(contentBeanList.get(0).getType());
                }
                break;
            case R.id.tv_tt_info://资讯
                tvTtCooperation.setBackgroundResource(R.drawable.login_btn_unbg_red);
                tvTtInfo.setBackgroundResource(R.drawable.login_btn_bg_green);
                tvTtPeople.setBackgroundResource(R.drawable.login_btn_unbg_red);
                tvTtHeadquarters.setBackgroundResource(R.drawable.login_btn_unbg_red);

                tvTtCooperation.setTextColor(Color.parseColor("#666666"));
                tvTtInfo.setTextColor(Color.WHITE);
                tvTtPeople.setTextColor(Color.parseColor("#666666"));
                tvTtHeadquarters.setTextColor(Color.parseColor("#666666"));
                if (contentBeanList != null && contentBeanList.size() != 0) {
                    type = String.valueOf(contentBeanList.get(1).getType());
                }

                break;
            case R.id.tv_tt_people://人物
                tvTtCooperation.setBackgroundResource(R.drawable.login_btn_unbg_red);
                tvTtInfo.setBackgroundResource(R.drawable.login_btn_unbg_red);
                tvTtPeople.setBackgroundResource(R.drawable.login_btn_bg_green);
                tvTtHeadquarters.setBackgroundResource(R.drawable.login_btn_unbg_red);

                tvTtCooperation.setTextColor(Color.parseColor("#666666"));
                tvTtInfo.setTextColor(Color.parseColor("#666666"));
                tvTtPeople.setTextColor(Color.WHITE);
                tvTtHeadquarters.setTextColor(Color.parseColor("#666666"));
                if (contentBeanList != null && contentBeanList.size() != 0) {
                    type = String.valueOf(contentBeanList.get(2).getType());
                }

                break;
            case R.id.tv_tt_headquarters://总部
                tvTtCooperation.setBackgroundResource(R.drawable.login_btn_unbg_red);
                tvTtInfo.setBackgroundResource(R.drawable.login_btn_unbg_red);
                tvTtPeople.setBackgroundResource(R.drawable.login_btn_unbg_red);
                tvTtHeadquarters.setBackgroundResource(R.drawable.login_btn_bg_green);

                tvTtCooperation.setTextColor(Color.parseColor("#666666"));
                tvTtInfo.setTextColor(Color.parseColor("#666666"));
                tvTtPeople.setTextColor(Color.parseColor("#666666"));
                tvTtHeadquarters.setTextColor(Color.WHITE);
                if (contentBeanList != null && contentBeanList.size() != 0) {
                    type = String.valueOf(contentBeanList.get(3).getType());
                }
                break;
        }
    }
    /**
     * Saves the draft on every key release, including the back key, before the default handling
     * runs.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        saveDatas();
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Handles two results. The photo picker returns a list of paths, and request code 2 returns
     * the camera photo at the inherited path field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null) {

            // pathList is an inherited field that receives the picker's selected paths.
            pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            for (int i = 0; i < pathList.size(); i++) {
                // A photo whose stored orientation is not zero is replaced by the rotated copy
                // that amendRotatePhoto returns, so the upload sends an upright image.
                int degree = PhotoBitmapUtils.readPictureDegree(pathList.get(i));
                //旋转图片
                if (degree != 0) {
                    String filepath = PhotoBitmapUtils.amendRotatePhoto(pathList.get(i), this);
                    imageUrls.add(filepath);
                } else {
                    imageUrls.add(pathList.get(i));
                }

            }

            refreshView();
        } else if (resultCode == RESULT_OK && requestCode == 2) {//camera


            int degree = PhotoBitmapUtils.readPictureDegree(path);

            //旋转图片
            if (degree != 0) {
                String filepath = PhotoBitmapUtils.amendRotatePhoto(path, this);
                imageUrls.add(filepath);
                refreshView();
            } else {
                imageUrls.add(path);
                refreshView();
            }
        }

    }

    /**
     * The first call binds a new adapter to the grid, and later calls only tell it that imageUrls
     * changed.
     */
    private void refreshView() {
        if (responseAdapter == null) {
            responseAdapter = new ResponseAdapter(this, imageUrls);
            responseGridview.setAdapter(responseAdapter);
        } else {
            responseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Compresses each attached path into a File in list order and uploads them all in one request,
     * with the result handled by mListener.
     */
    private void upImage() {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            File file = ImageCompressUtils.getFile(this,imageUrls.get(i));
            files.add(file);
        }
        // createMap pairs the two arrays by position, for example project→ecircle and thumb→1.
        Map<String, String> params = Utils.createMap(new String[]{"project", "path", "rule", "thumb"},
                new String[]{"ecircle", "other", "custom", "1"});

        upLoadImage(params, mListener, files);
    }

    private TalentDialog dialog;
    /**
     * The category request sends an empty parameter map.
     */
    private void getDatas(final Response.Listener<JSONObject> mListener) {
            String[] keys={};
            String[] values={};
            Map<String, String> map = Utils.createMap(keys, values);
            RequestUtils.getInstance().requestMesseage(this, "partner/release_type", map, mListener);



    }
    /**
     * The three values must be given in the same order as the keys: content, type, pics.
     */
    private void commitDatas(Object[] value,final Response.Listener<JSONObject> mListener) {
        String[] keys={"content", "type", "pics"};
        Map<String, String> map = Utils.createMap(keys,value);
        RequestUtils.getInstance().requestMesseage(this, "partner/release", map, mListener);

    }
    /**
     * An empty text or an empty image list is not written, so a value stored earlier under that
     * key stays in place, and initView restores it next time. The type is always written.
     */
    private void saveDatas() {
        String ttContent = quizInput.getText().toString();
        if (!TextUtils.isEmpty(ttContent)) {
            Hawk.put("ttContent", ttContent);
        }
        if (imageUrls != null && imageUrls.size() != 0) {
            Hawk.put("ttImage", imageUrls);
        }
        Hawk.put("ttType",type);

    }

    /**发布广场类型*/
    private Response.Listener<JSONObject> mListener_release_type = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            Log.e("======","jsonObject="+jsonObject);
            try {
                // Only status "200" fills the category list and "400" shows the server message.
                // Any other status leaves the list null.
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    ReleaseTypeBean releaseTypeBean =   gson.fromJson(jsonObject.toString(), ReleaseTypeBean.class);
                    contentBeanList = releaseTypeBean.getContent();
                    // Reads entries 0 and 3, so a non-empty list must have at least four. A saved
                    // draft type takes priority over the server's first type.
                    if (contentBeanList != null && contentBeanList.size() != 0) {
                        // Only the first and fourth button labels are set from the server. The two
                        // middle buttons keep their layout text.
                        tvTtCooperation.setText(contentBeanList.get(0).getType_name());
                        tvTtHeadquarters.setText(contentBeanList.get(3).getType_name());
                        String saveType = (String) Hawk.get("ttType");
                        if (TextUtils.isEmpty(saveType)) {
                            type = String.valueOf(contentBeanList.get(0).getType());
                        }
                    }
                } else if (jsonObject.getString("status").equals("400")) {
                    Toast.makeText(ReleaseActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 图片提交
     */
    private Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {

            try {
                // Collects each data item's url in response order and joins them with
                // Utils.getPicString to form the pics value for the post.
                if (jsonObject.getString("status").equals("200")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String url = jsonArray.getJSONObject(i).getString("url");
                        images.add(url);
                    }
                    String pics = Utils.getPicString(images);
                    String[] values = {quizInput.getText().toString().trim(),type,pics};
                    commitDatas(values,mListener_release);
                } else if (jsonObject.getString("status").equals("300")) {
                    isClick = true;
                    jump(LoginActivity.class, null, null, null);
                    dismiss();
                } else {
                    isClick = true;
                    Toast.makeText(ReleaseActivity.this, "图片上传失败!", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 内容提交
     */
    private Response.Listener<JSONObject> mListener_release = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // On success the Hawk draft is cleared and isClick stays false, so no further
                // publish can start. The dialog receives countDownTimer, whose onFinish closes
                // this screen.
                if (jsonObject.getString("status").equals("200")) {
                    Utils.clearTTDatas();
                    deleteSuccessDialog = new DeleteSuccessDialog(ReleaseActivity.this, "ttPublish", countDownTimer);
                    dismiss();

                } else if (jsonObject.getString("status").equals("400")) {
                    isClick=true;
                    Toast.makeText(ReleaseActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    dismiss();
                }else if (jsonObject.getString("status").equals("401")) {
                    isClick=true;
                    dialog = new TalentDialog(ReleaseActivity.this, sureClick,0);
                    dismiss();
                } else {
                    isClick=true;
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private DeleteSuccessDialog deleteSuccessDialog;
    private FrameLayout base_frameLayout;

    /**
     * Opens the city chooser and closes the dialog. dialog is assigned in the "401" branch before
     * this listener can fire.
     */
    private View.OnClickListener sureClick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
           startActivity(ChooseUserCityActivity.class);
            dialog.dismiss1();
        }
    };

    /**
     * Total duration and tick interval are both one second, so once started it calls onFinish
     * about a second later, with no meaningful ticks in between.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
        /***
         * 倒计时过程
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        /*** 倒计时完成 */
        @Override
        public void onFinish() {
            // Closes the success dialog, sets result code 1205 for the caller and finishes the
            // screen.
            deleteSuccessDialog.dismissDialog();
            setResult(1205);
            finish();
        }
    };
    /**
     * Unbinding nulls the view fields, and the screen is removed from TTActivityUtils to mirror
     * the add in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        TTActivityUtils.getInstance().removeActivity(this);
    }

}
