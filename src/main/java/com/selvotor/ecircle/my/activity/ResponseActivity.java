/*
 * Lets the user write a reply of text plus up to three photos, uploads any photos first, then
 * sends the text together with the returned image URLs. The "tag" extra picks one of four modes.
 * An empty tag means answering a question; "throughTrain", "inventory" and "agency" each bring
 * their own styling and endpoint, and the last two also set their own upload folder. Picked or
 * photographed images are collected in imageUrls and shown in the grid, and the submit label's
 * colour tracks whether there is text or an image to send. Submitting runs commitContent, then
 * upImage and mListener when images exist, then initNewData and mListener_newData. The isClick
 * flag allows only one submission at a time until a failure re-enables it; on success the screen
 * posts a refresh event, sets a result for the caller and closes after a one-second timer.
 */
package com.selvotor.ecircle.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.commentActivity.ShowbigpicActivity;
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
import com.selvotor.ecircle.utils.eventBus.EventMsg;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import me.iwf.photopicker.PhotoPicker;

public class ResponseActivity extends BaseActivity implements View.OnClickListener{

    private static final int SELECTPHOTO = 0x01;
    /**
     * Request code matched in onActivityResult for a camera photo; gallery picks arrive under
     * PhotoPicker.REQUEST_CODE instead.
     */
    private static final int TAKECAMERE = 0x02;
     private String question;
    //回答内容
    private EditText quiz_input;
    //字数
    private TextView num;
    //限制字数
    private TextView nums;
    //相机图标
    private ImageView quiz_camera;
    //左标题
    private TextView leftTitle;
    //右标题
    private TextView rightTitle;
    //问题
    private TextView textView_question;
    //问题id
    private String id;
    //照片
    private GridView response_gridview;
    //回复中的照片
    private List<String> imageUrls = new ArrayList<>();


    private InputMethodManager inputMethodManager;
    private DeleteSuccessDialog responseDialog;
    /**
     * Built in initData from imageUrls; refreshView calls notifyDataSetChanged on it after images
     * are added.
     */
    private ResponseAdapter responseAdapter;
    /**
     * Submit guard. It is cleared before sending and set back to true when a failure allows a retry.
     */
    private boolean isClick = true;
    private LinearLayout include_response;

    /**
     * Optional list position from the caller; when present, successBack returns it with result
     * code 1116.
     */
    private String position;
    /**
     * Selects the mode; null or empty means answering a question. It is read from the intent
     * before initView, which branches on it.
     */
    private String tag;
    private LinearLayout ll_commit;
    private TextView quiz_commit;
    /**
     * Folder name sent as the "path" upload parameter; it stays "other" unless initView switches
     * it for inventory or agency.
     */
    private String uploadPath ="other";
    /**
     * Created on status 401; sureClick closes it through dismiss1.
     */
    private TalentDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_response);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        Intent intent = getIntent();
        question = intent.getStringExtra("question");
        id = intent.getStringExtra("id");
        position = intent.getStringExtra("position");
        tag = intent.getStringExtra("tag");

        // Order matters: initView needs tag, initData creates responseAdapter, and initListener
        // attaches the delete listener to that adapter, so running initListener before initData
        // would dereference null.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        quiz_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the raw length including spaces, while the submit checks use
                // the trimmed text.
                num.setText(String.valueOf(s.length()));
                // The label turns white once there is text and goes back to the muted colour only
                // when both text and images are empty; for example, clearing the text with one
                // image attached leaves it white.
                if (s.length() > 0){
                    rightTitle.setTextColor(Color.WHITE);
                }else if (s.length()== 0 && imageUrls.size() == 0){
                    rightTitle.setTextColor(getResources().getColor(R.color.response_comment));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rightTitle.setOnClickListener(this);
        leftTitle.setOnClickListener(this);
        quiz_camera.setOnClickListener(this);

        response_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list = new ArrayList<>();
                for (int i =0;i<imageUrls.size();i++){
                    String filePath = "file://"+imageUrls.get(i);
                    list.add(filePath);
                }
                Intent intent =new Intent(ResponseActivity.this,ShowbigpicActivity.class);
                intent.putExtra("showlist", (Serializable) list);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        // Called by the adapter when an image is deleted; dims the submit label if nothing is left
        // to send.
        responseAdapter.setDeleteImageListener(new ResponseAdapter.DeleteImageListener() {
            @Override
            public void onImageDelete() {
                if (TextUtils.isEmpty(quiz_input.getText().toString().trim()) && imageUrls.size() == 0){
                    rightTitle.setTextColor(getResources().getColor(R.color.response_comment));
                }
            }
        });
    }

    private void initData() {
        textView_question.setText(question);
        responseAdapter = new ResponseAdapter(this,imageUrls);
        response_gridview.setAdapter(responseAdapter);
    }

    private void initView() {
        textView_question = (TextView) findViewById(R.id.textView_question);
        quiz_input = (EditText) findViewById(R.id.quiz_input);
        num = (TextView) findViewById(R.id.num);
        nums = (TextView) findViewById(R.id.nums);
        include_response = (LinearLayout) findViewById(R.id.include_response);
        quiz_camera = (ImageView) findViewById(R.id.quiz_camera);
        response_gridview = (GridView) findViewById(R.id.response_gridview);
        rightTitle = (TextView) findViewById(R.id.right_title);
        leftTitle = (TextView) findViewById(R.id.left_title);
        ll_commit = (LinearLayout) findViewById(R.id.ll_commit);
        quiz_commit = (TextView) findViewById(R.id.quiz_commit);

        // Answer mode hides the back arrow in favour of a Cancel (取消) left title and a Submit (提交)
        // right title that starts muted.
        if (TextUtils.isEmpty(tag)){
            setTitle("回答");
            findViewById(R.id.conversation_back).setVisibility(View.GONE);
            FrameLayout base_frameLayout = (FrameLayout) findViewById(R.id.base_frameLayout);
            base_frameLayout.setBackgroundColor(getResources().getColor(R.color.bluecolor));

            setStatusColor(Color.parseColor("#1da1f2"));

            rightTitle.setVisibility(View.VISIBLE);
            rightTitle.setText("提交");
            rightTitle.setTextColor(getResources().getColor(R.color.response_comment));
            rightTitle.setTextSize(15f);

            leftTitle.setVisibility(View.VISIBLE);
            leftTitle.setText("取消");
            leftTitle.setTextColor(Color.WHITE);
            leftTitle.setTextSize(15f);
        }else {
            // The three tagged modes submit with the bottom quiz_commit button instead of the
            // right title and cap input at 300 characters. They differ in colours, icons and
            // upload folder.
            if ("throughTrain".equals(tag)){
                // Registers with TTActivityUtils; onDestroy removes it under the same tag check.
                TTActivityUtils.getInstance().addActivity(this);
                setStatusColor(Color.parseColor("#3baa80"));

                setTitle("我要回复");

                quiz_input.setHint("添加回复");
                quiz_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
                nums.setText("/300");
                num.setTextColor(Color.parseColor("#cccccc"));
                nums.setTextColor(Color.parseColor("#cccccc"));
                ll_commit.setVisibility(View.VISIBLE);
                quiz_commit.setOnClickListener(this);
                quiz_commit.setBackground(getResources().getDrawable(R.drawable.login_btn_bg_green));
                quiz_camera.setImageResource(R.mipmap.camera_green);
            }else if ("inventory".equals(tag)){
                setStatusColor(Color.parseColor("#ae7bfa"));

                setTitle("我要回复");

                quiz_input.setHint("添加回复");
                quiz_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
                nums.setText("/300");
                num.setTextColor(Color.parseColor("#cccccc"));
                nums.setTextColor(Color.parseColor("#cccccc"));
                ll_commit.setVisibility(View.VISIBLE);
                quiz_commit.setOnClickListener(this);
                quiz_commit.setBackground(getResources().getDrawable(R.drawable.login_btn_bg_purple));
                quiz_camera.setImageResource(R.mipmap.camera_purple);
                uploadPath ="kucunbao";
            }else if ("agency".equals(tag)){
                setStatusColor(Color.parseColor("#1da1f2"));
                setTitle("我要回复");
                quiz_input.setHint("添加回复");
                quiz_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
                nums.setText("/300");
                num.setTextColor(Color.parseColor("#cccccc"));
                nums.setTextColor(Color.parseColor("#cccccc"));
                findViewById(R.id.conversation_back).setVisibility(View.GONE);
                leftTitle.setVisibility(View.VISIBLE);
                leftTitle.setText("取消");
                leftTitle.setTextColor(Color.WHITE);
                leftTitle.setTextSize(15f);
                // Agency mode hides the question text and, like answer mode, swaps the back arrow
                // for a Cancel title.
                textView_question.setVisibility(View.GONE);
                ll_commit.setVisibility(View.VISIBLE);
                quiz_commit.setOnClickListener(this);
                quiz_commit.setBackground(getResources().getDrawable(R.drawable.login_btn_bg_blue));
                quiz_camera.setImageResource(R.mipmap.camera);
                uploadPath ="dailiba";
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.quiz_camera:
                // When the keyboard is attached to the input, focus moves to the camera icon
                // before the keyboard is hidden.
                if (inputMethodManager.isActive(quiz_input)){
                    quiz_camera.requestFocus();
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Caps attachments at three: with one image already attached, camera is asked for
                // up to 3 - 1 = 2 more.
                if (imageUrls.size() <3){
                    camera(3 - imageUrls.size(),tag);
                }else {
                    Toast.makeText(this,"最多添加3张图片",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.quiz_commit:
                 commitContent();
                break;
            case R.id.right_title:
                commitContent();
                break;
            case R.id.left_title:
                finish();
                break;
        }
    }

    private void commitContent() {
        // With nothing to send, the tagged modes show 回复不能为空 (reply cannot be empty) and answer
        // mode stays silent.
        if (TextUtils.isEmpty(quiz_input.getText().toString().trim()) && (imageUrls == null || imageUrls.size() == 0)){
            if (!TextUtils.isEmpty(tag)){
                toast("回复不能为空!");
            }
        }else {
            // isClick is cleared before any request, so repeated taps send nothing until a failure
            // branch sets it back.
            if (isClick){
                isClick = false;
                // With images, upload them first and let mListener send the reply; otherwise send
                // at once with an empty pics value.
                if ( imageUrls != null && imageUrls.size() != 0){
                    upImage();
                }else {
                    String [] values = new String[]{id,quiz_input.getText().toString().trim(),""};
                    initNewData(values,mListener_newData);
                }
            }
            // Runs whenever there is content, even when isClick blocked a new submission.
            loadPic();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera branch checks that path is non-empty.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null){
            // For each selected path, when readPictureDegree reports a non-zero angle, the path
            // returned by amendRotatePhoto is stored instead of the original.
            pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            for (int i =0;i<pathList.size();i++){
               int degree = PhotoBitmapUtils.readPictureDegree(pathList.get(i));
                if (degree != 0){
                    String filepath = PhotoBitmapUtils.amendRotatePhoto(pathList.get(i),this);
                    imageUrls.add(filepath);
                }else {
                    imageUrls.add(pathList.get(i));
                }
            }
            //更新界面
            refreshView();
        }else if (resultCode == RESULT_OK && requestCode == TAKECAMERE && path != null && !path.equals("")){
            //相机拍照
          int degree = PhotoBitmapUtils.readPictureDegree(path);
            if (degree != 0){
                //旋转图片
                String filepath = PhotoBitmapUtils.amendRotatePhoto(path,this);
                imageUrls.add(filepath);
                refreshView();
            }else {
                imageUrls.add(path);
                refreshView();
            }
        }
    }


    /**
     * Any image makes the submit label white. This method never dims it, because the shown callers
     * only add images.
     */
    private void refreshView() {
        if (imageUrls.size()>0){
            rightTitle.setTextColor(Color.WHITE);
        }
        if (responseAdapter == null){
            responseAdapter = new ResponseAdapter(this,imageUrls);
            response_gridview.setAdapter(responseAdapter);
        }else {
            responseAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Each path becomes a File through ImageCompressUtils.getFile, in imageUrls order. All files
     * go in one upload with the project, the mode's uploadPath, rule and thumb parameters.
     */
    private void upImage() {
        List<File> files = new ArrayList<>();
        for (int i = 0;i<imageUrls.size();i++){
            File file = ImageCompressUtils.getFile(this, imageUrls.get(i));
            files.add(file);
        }
        Map<String,String> params = Utils.createMap(new String[]{"project","path","rule","thumb"},new String[]{"ecircle",uploadPath,"custom","1"});
        upLoadImage(params,mListener,files);
    }
    /**
     * Handles the image upload result. Status 200 gathers each data[i].url, joins them with
     * Utils.getPicString and sends the reply; 300 opens login; any other status reports the upload
     * as failed. Both failure branches set isClick back so the user can retry.
     */
    private Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")){
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<String> images = new ArrayList<>();
                    for (int i =0;i<jsonArray.length();i++){
                        String url = jsonArray.getJSONObject(i).getString("url");
                        images.add(url);
                    }
                    String pics = Utils.getPicString(images);
                    String [] values = new String[]{id,quiz_input.getText().toString().trim(),pics};
                    initNewData(values,mListener_newData);
                }else if (jsonObject.getString("status").equals("300")){
                    isClick = true;
                    jump(LoginActivity.class,null,null,null);
                    dismiss();
                }else {
                    isClick = true;
                    Toast.makeText(ResponseActivity.this,"图片上传失败!",Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Every caller passes values as {id, content, pics}. The mode picks the endpoint and the names
     * those three are sent under; for example, inventory sends them as id, content and picture to
     * stock/stock_reply. A non-empty tag other than the three named ones sends nothing.
     */
    private void initNewData(String[] values, final Response.Listener<JSONObject> mListener) {
        if (TextUtils.isEmpty(tag)) {
            String [] keys = new String[]{"questionid","content","pics"};
            Map<String,String> map = Utils.createMap(keys,values);
            RequestUtils.getInstance().requestMesseage(this, "ask/answer",map,mListener);
        }else {
            if ("throughTrain".equals(tag)){
                String [] keys = new String[]{"releaseid","content","pics"};
                Map<String,String> map = Utils.createMap(keys,values);
                RequestUtils.getInstance().requestMesseage(this, "partner/comment",map,mListener);
            }else if ("inventory".equals(tag)){
                String [] keys = new String[]{"id","content","picture"};
                Map<String,String> map = Utils.createMap(keys,values);
                RequestUtils.getInstance().requestMesseage(this, "stock/stock_reply",map,mListener);
            }else if ("agency".equals(tag)){
                String[] keys = new String[]{"cid","content","picture"};
                Map<String,String> map = Utils.createMap(keys,values);
                RequestUtils.getInstance().requestMesseage(this, "proxy/proxy_reply",map,mListener);
            }
        }

    }
    /**
     * Handles the reply result. Status 200 posts refresh_response on the default EventBus, sets
     * the caller's result and creates the success dialog tied to countDownTimer. Status 400 shows
     * the server's msg, and 401 creates a TalentDialog whose confirm opens city selection. Every
     * non-200 status sets isClick back to true.
     */
    private Response.Listener<JSONObject> mListener_newData = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")){
                    EventBus.getDefault().post(new EventMsg("refresh_response"));
                    dismiss();
                    successBack();
                    responseDialog = new DeleteSuccessDialog(ResponseActivity.this,"ttResponse",countDownTimer);
                }else if (jsonObject.getString("status").equals("400")){
                    isClick = true;
                    Toast.makeText(ResponseActivity.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    dismiss();
                }else if (jsonObject.getString("status").equals("401")){
                    isClick = true;
                    dialog = new TalentDialog(ResponseActivity.this,sureClick,0);
                    dismiss();
                }else {
                    isClick = true;
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Opens city selection, then closes the 401 dialog held in the dialog field.
     */
    private View.OnClickListener sureClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(ChooseUserCityActivity.class);
            dialog.dismiss1();
        }
    };
    /**
     * Runs 1000 ms with a single tick interval. onFinish dismisses responseDialog, which must
     * already exist from the 200 branch, and then closes the screen.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            responseDialog.dismissDialog();
            finish();
        }
    };
    /**
     * Result code 1116 carries the position extra back when one was passed in; otherwise the
     * caller gets 1203 with no data.
     */
    private void successBack(){
        if (!TextUtils.isEmpty(position)){
            Intent intent = new Intent();
            intent.putExtra("position",position);
            setResult(1116,intent);
        }else {
            setResult(1203);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in initView, so only throughTrain instances are removed.
        if ("throughTrain".equals(tag)){
            TTActivityUtils.getInstance().removeActivity(this);
        }
    }
}
