/*
 * Lets the user write a question with an optional description and up to three pictures, then
 * submits it. Pictures come back through onActivityResult, are turned upright when their stored
 * orientation says so, and are shown in a grid by ResponseAdapter, which shares the imageUrls
 * list. Submitting needs a title of at least five characters. Without pictures the question is
 * posted directly; otherwise the pictures are uploaded first and mListener posts the question with
 * the returned URLs. The isCommit flag blocks repeated submits while a request is outstanding, and
 * a successful post broadcasts a refresh event and closes the screen.
 */
package com.selvotor.ecircle.home.BaiWen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.commentActivity.ShowbigpicActivity;
import com.selvotor.ecircle.my.adapter.ResponseAdapter;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.ImageCompressUtils;
import com.selvotor.ecircle.utils.PhotoBitmapUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.HintDialog;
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

public class BaiWenQuizActivity extends BaseActivity implements View.OnClickListener, TextWatcher {


    private InputMethodManager inputMethodManager;
    private FrameLayout base_frameLayout;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.conversation_back)
    RelativeLayout conversationBack;
    @Bind(R.id.quiz_input)
    EditText quizInput;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.nums)
    TextView nums;
    @Bind(R.id.quiz_camera)
    ImageView quizCamera;
    @Bind(R.id.quiz_gridview)
    GridView quizGridview;
    private ResponseAdapter responseAdapter;
    @Bind(R.id.quiz_describle)
    EditText quizDescrible;

    /**
     * Local paths of the chosen pictures, in the order picked. The adapter holds this same list,
     * so changes appear after notifyDataSetChanged.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * True while no submission is in flight. onClick clears it before sending, and the response
     * listeners set it back on error so the user can retry.
     */
    private boolean isCommit = true;
    private HintDialog tiJiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_baiwen_quiz);
        // Fills the @Bind fields, which every step below reads, so it must come right after
        // setContentView.
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("提问");
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        initData();
        initListener();

    }

    private void initListener() {
        rightTitle.setOnClickListener(this);
        leftTitle.setOnClickListener(this);
        quizInput.addTextChangedListener(this);
        quizCamera.setOnClickListener(this);
        quizGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    list.add("file://" + imageUrls.get(i));
                }
                Intent intent = new Intent(BaiWenQuizActivity.this, ShowbigpicActivity.class);
                intent.putExtra("showlist", (Serializable) list);
                intent.putExtra("position", position);

                startActivity(intent);
            }
        });
        responseAdapter.setDeleteImageListener(new ResponseAdapter.DeleteImageListener() {
            @Override
            public void onImageDelete() {
            }
        });
    }

    private void initData() {
        // Built before initListener registers its delete listener, so onCreate must call initData
        // before initListener.
        responseAdapter = new ResponseAdapter(this, imageUrls);
        quizGridview.setAdapter(responseAdapter);
    }

    private void initView() {
        base_frameLayout = (FrameLayout) findViewById(R.id.base_frameLayout);
        base_frameLayout.setBackgroundColor(getResources().getColor(R.color.bluecolor));
        conversationBack.setVisibility(View.GONE);
        leftTitle.setVisibility(View.VISIBLE);
        leftTitle.setText("取消");
        leftTitle.setTextColor(Color.WHITE);
        leftTitle.setTextSize(15);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("提交");
        rightTitle.setTextColor(getResources().getColor(R.color.response_comment));
        rightTitle.setTextSize(15);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quiz_camera:
                // Focus moves off the input to the camera button before the keyboard is hidden
                // through the focused view's window token.
                if (inputMethodManager.isActive(quizInput)) {
                    quizCamera.requestFocus();
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // Only the free slots are requested: with one picture already chosen, camera is
                // asked for 3 - 1 = 2.
                if (imageUrls.size() < 3) {
                    camera(3 - imageUrls.size(), "");
                } else {
                    Toast.makeText(this, "最多添加3张图片", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.right_title:
                // The trimmed title must be at least five characters long; shorter input makes the
                // button do nothing.
                if (!TextUtils.isEmpty(quizInput.getText().toString()) && quizInput.getText().toString().trim().length() >= 5) {
                    if (isCommit) {
                        isCommit = false;
                        // Without pictures the question is posted at once with an empty pics
                        // value. With pictures, upImage runs first and the post follows in
                        // mListener.
                        if (imageUrls == null || imageUrls.size() == 0) {
                            initNewData(new String[]{quizInput.getText().toString().trim(), quizDescrible.getText().toString().trim(), ""}, mListener_newData);
                        } else {

                            upImage();
                        }
                    }
                }
                break;
            case R.id.left_title:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the untrimmed length. 提交 turns white from five characters on and grey
        // below that.
        num.setText(String.valueOf(quizInput.getText().toString().length()));
        if (quizInput.getText().toString().length() >= 5) {

            rightTitle.setTextColor(Color.WHITE);
        } else {
            rightTitle.setTextColor(getResources().getColor(R.color.response_comment));
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended to the pictures already chosen rather than replacing them,
        // and the grid is refreshed once after the whole list is handled.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null) {

            pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            for (int i = 0; i < pathList.size(); i++) {
                int degree = PhotoBitmapUtils.readPictureDegree(pathList.get(i));
                //如果旋转了就把纠正后的图片存入本地然后取出路径否则直接取出路径
                if (degree != 0) {
                    //把图片旋转为正的方向
                    String filepath = PhotoBitmapUtils.amendRotatePhoto(pathList.get(i), this);
                    imageUrls.add(filepath);
                } else {
                    imageUrls.add(pathList.get(i));

                }
            }
            refreshView();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            int degree = PhotoBitmapUtils.readPictureDegree(path);
            //如果旋转了就把纠正后的图片存入本地然后取出路径否则直接取出路径
            if (degree != 0) {
                //把图片旋转为正的方向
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
     * initData normally sets responseAdapter already, so this usually just redraws the grid from
     * imageUrls.
     */
    private void refreshView() {
        if (responseAdapter == null) {
            responseAdapter = new ResponseAdapter(this, imageUrls);
            quizGridview.setAdapter(responseAdapter);
        } else {
            responseAdapter.notifyDataSetChanged();
        }
    }


    private void upImage() {
        // One File per chosen path, built in the order of imageUrls.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            File file = ImageCompressUtils.getFile(this, imageUrls.get(i));
            files.add(file);
        }
        // Upload parameters, paired by position: project=ecircle, path=other, rule=custom,
        // thumb=1.
        Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb"}, new String[]{"ecircle", "other", "custom", "1"});
        upLoadImage(map, mListener, files);
    }

    private Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // On status "200", each element of data must hold a url. Utils.getPicString turns
                // those URLs into the pics value, and the question is then posted. Any other
                // status shows msg and re-enables submitting, and so does a parse error.
                if (jsonObject.getString("status").equals("200")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject ccjsonArray = jsonArray.getJSONObject(i);
                        String url = ccjsonArray.getString("url");
                        list.add(url);
                    }
                    String string = Utils.getPicString(list);
                    initNewData(new String[]{quizInput.getText().toString().trim(), quizDescrible.getText().toString().trim(), string}, mListener_newData);
                } else {
                    Toast.makeText(BaiWenQuizActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    isCommit = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                isCommit = true;
            }
        }
    };


    /**
     * infoData is matched to content, description and pics in that order, so callers must pass
     * exactly three values. A post without pictures passes the empty string as pics.
     */
    private void initNewData(String[] infoData, Response.Listener<JSONObject> mListener) {
        String[] keys = new String[]{"content", "description", "pics"};
        Map<String, String> map = Utils.createMap(keys, infoData);
        RequestUtils.getInstance().requestMesseage(this, "ask/ask", map, mListener);
    }


    private Response.Listener<JSONObject> mListener_newData = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // On "200" a refresh_question event is posted on the default EventBus so
                // subscribers can reload, and then the screen closes. On "400" the server's msg is
                // shown and submitting is enabled again.
                if (jsonObject.getString("status").equals("200")) {
                    EventBus.getDefault().post(new EventMsg("refresh_question"));
                    finish();
                } else if (jsonObject.getString("status").equals("400")) {
                    Toast.makeText(BaiWenQuizActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    isCommit = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                isCommit = true;
            }

        }
    };
}
