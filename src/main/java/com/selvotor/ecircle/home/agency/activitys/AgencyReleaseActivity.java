/*
 * Lets the user compose and publish a listing with a title, one category, a product description, a
 * commission and one to three cropped images. The text watchers and the crop callback each call
 * checkSubmitBtn, which recolours the commit button to show whether the form is complete.
 * Submitting runs two network steps in order. upImage uploads the image files to mListener; on
 * status 200 that listener gathers the returned urls and the selected category, then calls
 * getDatas to post the listing to mListener_release. A release success shows a dialog tied to
 * countDownTimer, whose onFinish closes the screen with result 3001. The isClick flag blocks a
 * second upload while one is pending.
 */
package com.selvotor.ecircle.home.agency.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.selvotor.ecircle.home.agency.adapters.AgencyReleaseAdapter;
import com.selvotor.ecircle.home.agency.beans.CategoryBean;
import com.selvotor.ecircle.my.adapter.ResponseAdapter;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.my.setting.activity.ChooseUserCityActivity;
import com.selvotor.ecircle.utils.ImageCompressUtils;
import com.selvotor.ecircle.utils.ToolUtil;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.DeleteSuccessDialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentRecyclerAdapter;
import com.selvotor.ecircle.utils.recyclerview.utils.RecyclerViewUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgencyReleaseActivity extends BaseActivity implements CommentRecyclerAdapter.OnItemClickListener {

    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.conversation_back)
    RelativeLayout conversationBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.et_product)
    EditText etProduct;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.nums)
    TextView nums;
    @Bind(R.id.iv_camera)
    ImageView ivCamera;
    @Bind(R.id.gv_image)
    GridView gvImage;
    @Bind(R.id.et_commission)
    EditText etCommission;
    @Bind(R.id.num2)
    TextView num2;
    @Bind(R.id.nums2)
    TextView nums2;
    @Bind(R.id.tv_commit)
    TextView tvCommit;

    private AgencyReleaseAdapter agencyReleaseAdapter;
    /**
     * This list holds the six fixed categories. initView and onItemClick keep exactly one of them
     * selected.
     */
    private List<CategoryBean> categoryDatas;
    /**
     * These are local file paths from the crop callback, in the order added. The same list object
     * feeds the image grid, the preview intent and the upload.
     */
    private List<String> imageUrls = new ArrayList<>();
    private ResponseAdapter responseAdapter;
    /**
     * isClick is true when no upload is pending. It is cleared at submit and set back by the
     * non-200 upload statuses and after a release response is parsed.
     */
    private boolean isClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_release);
        ButterKnife.bind(this);
        setTitle("发布");
        setStatusColor(Color.parseColor("#1da1f2"));
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        ToolUtil.etAndScrollConflict(etProduct);
        ToolUtil.etAndScrollConflict(etCommission);
        etProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the untrimmed length, while checkSubmitBtn trims. For example,
                // typing two spaces shows 2, but the button stays grey.
                num.setText(String.valueOf(s.length()));
                checkSubmitBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etCommission.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                num2.setText(String.valueOf(s.length()));
                checkSubmitBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The title has no counter; it only re-evaluates the button.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkSubmitBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    list.add("file://" + imageUrls.get(i));
                }
                Intent intent = new Intent(AgencyReleaseActivity.this, ShowbigpicActivity.class);
                intent.putExtra("showlist", (Serializable) list);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        conversationBack.setVisibility(View.GONE);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("收起");
        rightTitle.setTextColor(Color.WHITE);
        rightTitle.setTextSize(15);
        leftTitle.setVisibility(View.VISIBLE);
        leftTitle.setText("取消");
        leftTitle.setTextColor(Color.WHITE);
        leftTitle.setTextSize(15);
        // The category list goes into a grid with the value 4 passed to the shared helper.
        RecyclerViewUtils.getInstance().setGridManager(mRecyclerView, this, 4);
        categoryDatas = new ArrayList<>();
        // The first category starts selected, so the upload listener finds a category id even if
        // the user never taps one.
        categoryDatas.add(new CategoryBean("变压器", "1", true));
        categoryDatas.add(new CategoryBean("元器件", "2", false));
        categoryDatas.add(new CategoryBean("充电桩", "3", false));
        categoryDatas.add(new CategoryBean("成套电气", "4", false));
        categoryDatas.add(new CategoryBean("母线", "5", false));
        categoryDatas.add(new CategoryBean("绝缘子", "6", false));

        agencyReleaseAdapter = new AgencyReleaseAdapter(this, categoryDatas, R.layout.item_one_text);
        mRecyclerView.setAdapter(agencyReleaseAdapter);
        agencyReleaseAdapter.setOnItemClickListener(this);
    }

    private void initData() {

    }

    /**
     * Besides the ButterKnife annotation, the generated binder also forwards taps on these four
     * ids here.
     */
    @OnClick({R.id.iv_camera, R.id.tv_commit, R.id.right_title,R.id.left_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_camera:
                // The limit counts images already added. With two stored, a third crop is allowed;
                // at three, only the toast appears.
                if (imageUrls.size() < 3) {
                    cropImage(750, 300, "");
                } else {
                    Toast.makeText(this, "最多添加3张图片", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_commit:
                String title = etTitle.getText().toString().trim();
                String product = etProduct.getText().toString().trim();
                String commission = etCommission.getText().toString().trim();
                // If any trimmed field is empty, the tap does nothing, because the button's grey
                // colour is only visual and never disables it.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(product) && !TextUtils.isEmpty(commission)) {
                    if (imageUrls == null || imageUrls.size() == 0) {
                        toast("请至少上传一张图片");
                    } else {
                        // Only the first tap starts an upload. Further taps are ignored until a
                        // response resets isClick.
                        if (isClick) {
                            isClick = false;
                            upImage();
                        }
                        // loadPic runs on every valid tap, including those where isClick blocks a
                        // new upload.
                        loadPic();
                    }
                }
                break;
            case R.id.right_title:
                finish();
                // The right title also closes the screen, but with a custom exit animation. The
                // left title uses the default one.
                overridePendingTransition(R.anim.ttactivityout, R.anim.zoomout);
                break;
            case R.id.left_title:
                finish();
                break;
        }
    }


    /**
     * This keeps single selection: all categories are cleared, then the tapped position is set and
     * the whole list is redrawn.
     */
    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        for (int i = 0; i < categoryDatas.size(); i++) {
            categoryDatas.get(i).setSelect(false);
        }
        categoryDatas.get(position).setSelect(true);
        agencyReleaseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getCropImageUri(Uri imageUri) {
        super.getCropImageUri(imageUri);
        imageUrls.add(imageUri.getPath());
        refreshView();
        checkSubmitBtn();
    }

    private void checkSubmitBtn() {
        String title = etTitle.getText().toString().trim();
        String product = etProduct.getText().toString().trim();
        String commission = etCommission.getText().toString().trim();
        // These are the same conditions the submit branch checks, so the blue button means a tap
        // will proceed to upload.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(product) && !TextUtils.isEmpty(commission) && imageUrls != null && imageUrls.size() != 0) {
            tvCommit.setTextColor(Color.WHITE);
            tvCommit.setBackgroundResource(R.drawable.login_btn_bg_blue);
        } else {
            tvCommit.setTextColor(Color.GRAY);
            tvCommit.setBackgroundResource(R.drawable.login_btn_unbg_red);
        }
    }

    /**
     * 刷新
     */
    private void refreshView() {
        // The adapter is created on the first image over the same imageUrls list. Later additions
        // then only need notifyDataSetChanged.
        if (responseAdapter == null) {
            responseAdapter = new ResponseAdapter(this, imageUrls);
            gvImage.setAdapter(responseAdapter);
        } else {
            responseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This handles the image-upload response. A status of 200 continues to the release request;
     * 300 sends the user to login; any other status reports failure. All except 200 restore
     * isClick.
     */
    private Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            Log.e("====", "jsonObject=" + jsonObject.toString());
            try {
                if (jsonObject.getString("status").equals("200")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The urls are collected in the order of the returned data array. That
                        // joined result becomes the picture value.
                        JSONObject js = jsonArray.getJSONObject((i));
                        String url = js.getString("url");
                        images.add(url);
                    }
                    String pics = Utils.getPicString(images);
                    // categoryId stays null only if no category is selected, which the
                    // single-selection handling prevents.
                    String categoryId = null;
                    for (int i = 0; i < categoryDatas.size(); i++) {
                        if (categoryDatas.get(i).isSelect()) {
                            categoryId = categoryDatas.get(i).getCategoryid();
                            break;
                        }
                    }
                    // The order of these values must match the keys in getDatas: title,
                    // categoryid, product, picture, commission.
                    String[] values = {etTitle.getText().toString().trim(), categoryId, etProduct.getText().toString().trim(), pics, etCommission.getText().toString().trim()};
                    getDatas(values, mListener_release);
                } else if (jsonObject.getString("status").equals("300")) {
                    isClick = true;
                    jump(LoginActivity.class, null, null, null);
                    dismiss();
                } else {
                    isClick = true;
                    Toast.makeText(AgencyReleaseActivity.this, "图片上传失败!", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private TalentDialog dialog;
    /**
     * This handles the release response. Each status branch dismisses the progress UI.
     */
    private Response.Listener<JSONObject> mListener_release = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            Log.e("======", "jsonObject=" + jsonObject);
            try {
                if (jsonObject.getString("status").equals("200")) {
                    // The success dialog is given countDownTimer, whose onFinish dismisses this
                    // dialog and closes the screen. The field must be set here before that runs.
                    deleteSuccessDialog = new DeleteSuccessDialog(AgencyReleaseActivity.this, "ttPublish", countDownTimer);
                    dismiss();
                } else if (jsonObject.getString("status").equals("400")) {
                    Toast.makeText(AgencyReleaseActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    dismiss();
                } else if (jsonObject.getString("status").equals("401")) {
                    // Status 401 shows a dialog whose confirm action is sureClick. It is kept in a
                    // field so sureClick can dismiss it.
                    dialog = new TalentDialog(AgencyReleaseActivity.this, sureClick, 0);
                    dismiss();
                } else {
                    Toast.makeText(AgencyReleaseActivity.this, jsonObject.optString("msg", "发布失败"), Toast.LENGTH_SHORT).show();
                    dismiss();
                }
                // isClick is reset for every status that parses, including success.
                isClick = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private View.OnClickListener sureClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This opens the city chooser and then dismisses the dialog created for status 401.
            startActivity(ChooseUserCityActivity.class);
            dialog.dismiss1();
        }
    };
    private DeleteSuccessDialog deleteSuccessDialog;
    /**
     * The timer is a single one-second interval. onTick does nothing, so only onFinish matters. It
     * relies on deleteSuccessDialog having been assigned by the release listener.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            deleteSuccessDialog.dismissDialog();
            // Result code 3001 is what the calling screen receives after a successful release.
            setResult(3001);
            AgencyReleaseActivity.this.finish();
        }
    };


    /**
     * getDatas pairs each key with the value at the same index in value, then posts the map to
     * proxy/issue. The mListener parameter shadows the field of the same name.
     */
    private void getDatas(Object[] value, Response.Listener<JSONObject> mListener) {
        String[] keys = {"title", "categoryid", "product", "picture", "commission"};
        Map<String, String> map = Utils.createMap(keys, value);
        requestMesseage("proxy/issue", map, mListener);
    }

    /**
     * 图片上传
     */
    private void upImage() {
        // One File is obtained per stored path through ImageCompressUtils, so the file order
        // follows imageUrls.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            File file = ImageCompressUtils.getFile(this, imageUrls.get(i));
            files.add(file);
        }
        // These four tag names are paired by index with the four values to form the upload's form
        // parameters.
        String[] tags = {"project", "path", "rule", "thumb"};
        String[] params = {"ecircle", "dailiba", "custom", "1"};
        Map<String, String> mMap = Utils.createMap(tags, params);
        upLoadImage(mMap, mListener, files);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the bound view fields through the generated
        // binder.
        ButterKnife.unbind(this);
    }

}
