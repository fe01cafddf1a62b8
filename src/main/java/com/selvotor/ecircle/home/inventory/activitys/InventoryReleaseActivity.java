/*
 * Lets the user write an inventory post of text plus at most three photos and publish it. A draft
 * of the text and image paths is restored from Hawk when the screen opens, and saved back when the
 * user leaves through either title button or on any key release. Photos returned in
 * onActivityResult are corrected for rotation when needed and shown in the grid. Submitting text
 * of five or more characters either uploads the photos first, with mListener then sending the
 * returned URLs to "stock/issue", or sends the text alone. mListener_release handles the publish
 * reply, and isClick blocks repeat submits until a failure branch sets it back to true.
 */
package com.selvotor.ecircle.home.inventory.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.DeleteSuccessDialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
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

public class InventoryReleaseActivity extends BaseActivity {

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
	@Bind(R.id.right_title)
	TextView rightTitle;
	@Bind(R.id.left_title)
	TextView leftTitle;

	private ResponseAdapter responseAdapter;
	/**
	 * Holds local file paths, shared by the grid adapter, the upload, the draft save and the
	 * full-size viewer. The adapter is built on this same list object, so later adds only need
	 * notifyDataSetChanged.
	 */
	private List<String> imageUrls = new ArrayList<String>();
	private TalentDialog dialog;
    private DeleteSuccessDialog deleteSuccessDialog;
	private List<ReleaseTypeBean.ContentBean> contentBeanList;
    /**
     * Submit gate. Commit sets it to false, and only the failure branches of the two listeners set
     * it back to true. On success it stays false while the screen closes.
     */
    private boolean isClick = true;

	private InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inventory_release);
		// Binding has to happen before initView and initListener, because both of them read the
		// bound fields.
		ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#ae7bfa"));
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		initView();
		initData();
		initListener();
	}

	private void initView() {
        setTitle("发布");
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

		String ttContent = Hawk.get("ttContent");
		List<String> images = (List<String>) Hawk.get("ttImage");
		if (!TextUtils.isEmpty(ttContent)) {
			quizInput.setText(ttContent);
			// The counter is set by hand here because initListener, which adds the TextWatcher,
			// runs only after initView, so this setText does not update it.
			num.setText(String.valueOf(ttContent.length()));
		}
		if (images != null && images.size() != 0) {
			// The field is replaced by the stored list before any adapter exists, so refreshView
			// builds the adapter on this list.
			imageUrls = images;
			refreshView();
		}
	}

	private void initData() {
	}

	private void initListener() {
		quizInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Counts raw characters, spaces included, while the commit check counts the
				// trimmed text.
				num.setText(String.valueOf(s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
				Intent intent = new Intent(InventoryReleaseActivity.this, ShowbigpicActivity.class);
				intent.putExtra("showlist", (Serializable) list);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
	}

	@OnClick({R.id.quiz_camera, R.id.quiz_commit, R.id.right_title, R.id.left_title})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.quiz_camera:
				// Moves focus to the camera view and hides the keyboard before the photo picker
				// opens.
				if (inputMethodManager.isActive(quizInput)) {
					quizCamera.requestFocus();
					inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				if (imageUrls.size() < 3) {
					// Asks only for the free slots. With one photo attached, for example, it
					// requests 3 - 1 = 2.
					camera(3 - imageUrls.size(), "inventory");
				} else {
					Toast.makeText(this, "最多添加3张图片", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.quiz_commit:
				String content = quizInput.getText().toString().trim();
				// Empty text and short text show the same message. For example, " abcd " trims to
				// "abcd", which has length 4 and is rejected.
				if (TextUtils.isEmpty(content)) {
					toast("发布描述不能少于5个字");
				}else if(content.length() < 5){
                    toast("发布描述不能少于5个字");
                } else {
					if(isClick){
						isClick = false;
						// With photos attached, publishing waits for the upload reply in
						// mListener. Without photos, the text is sent at once with an empty
						// picture value.
						if (imageUrls != null && imageUrls.size() != 0) {
							upImage();
						} else {
							Object[] values = new Object[]{content, ""};
							getDatas(values, mListener_release);
						}
					}
					loadPic();
				}
				break;
            case R.id.right_title:
                // Both title buttons save the draft and close the screen. This one also plays its
                // own exit animation.
                saveDatas();
                finish();
                overridePendingTransition(R.anim.ttactivityout, R.anim.zoomout);
                break;
            case R.id.left_title:
                saveDatas();
                finish();
                break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Saves the draft on every key release, then hands the event to the default handling, such
		// as Back.
		saveDatas();
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each picked path whose readPictureDegree is nonzero is replaced by the path that
		// amendRotatePhoto returns. Other paths are added as they are.
		if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null) {
			pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
			for (int i = 0; i < pathList.size(); i++) {
				int degree = PhotoBitmapUtils.readPictureDegree(pathList.get(i));
				if(degree != 0){
					String filepath = PhotoBitmapUtils.amendRotatePhoto(pathList.get(i), this);
					imageUrls.add(filepath);
				}else{
					imageUrls.add(pathList.get(i));
				}
			}
			refreshView();
		} else if (resultCode == RESULT_OK && requestCode == 2) {
			int degree = PhotoBitmapUtils.readPictureDegree(path);
			if(degree != 0){
				String filepath = PhotoBitmapUtils.amendRotatePhoto(path, this);
				imageUrls.add(filepath);
				refreshView();
			}else{
				imageUrls.add(path);
				refreshView();
			}
		}
	}

	// 刷新View
	private void refreshView() {
		// The adapter is created on the first refresh. Later refreshes reuse it.
		if (responseAdapter == null) {
			responseAdapter = new ResponseAdapter(this, imageUrls);
			responseGridview.setAdapter(responseAdapter);
		} else {
			responseAdapter.notifyDataSetChanged();
		}
	}

    /**
     * 上传图片，取得返回的图片url的集合
     */
    private void upImage() {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            // Each path is turned into a File by ImageCompressUtils, and all of them are uploaded
            // together with the fixed parameters below.
            File file = ImageCompressUtils.getFile(this, imageUrls.get(i));
            files.add(file);
        }
        Map<String, String> params = Utils.createMap(new String[]{"project", "path", "rule", "thumb"}, new String[]{"ecircle", "kucunbao", "custom", "1"});
        upLoadImage(params, mListener, files);
    }

    private Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // On "200" it collects data[i].url from every entry, joins them with
                // Utils.getPicString, and publishes them with the input text as it reads at reply
                // time.
                if (jsonObject.getString("status").equals("200")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String url = jsonArray.getJSONObject(i).getString("url");
                        images.add(url);
                    }
                    String pics = Utils.getPicString(images);
                    Object[] values = new Object[]{quizInput.getText().toString().trim(), pics};
                    getDatas(values, mListener_release);
                } else if(jsonObject.getString("status").equals("300")){
                    isClick = true;
                    jump(LoginActivity.class, null, null, null);
                    dismiss();
                } else {
                    isClick= true;
                    Toast.makeText(InventoryReleaseActivity.this, "图片上传失败!", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

	/**
	 * 给网络发送数据,发布内容
	 */
	private void getDatas(Object[] value, Response.Listener<JSONObject> mListener) {
		// The keys line up by position with the values array: content first, then picture.
		String[] keys = new String[]{"content", "picture"};
		Map<String, String> map = Utils.createMap(keys, value);
		RequestUtils.getInstance().requestMesseage(this, "stock/issue", map, mListener);
	}

	/**
	 * 保存用户输入的内容
	 */
	private void saveDatas() {
		// Saves the untrimmed text. If the text is empty or no photos are attached, the earlier
		// stored value for that key is left as it was.
		String ttContent = quizInput.getText().toString();
		if (!TextUtils.isEmpty(ttContent)) {
			Hawk.put("ttContent", ttContent);
		}
		if (imageUrls != null && imageUrls.size() != 0) {
			Hawk.put("ttImage", imageUrls);
		}
	}

    private Response.Listener<JSONObject> mListener_release = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    // On success it clears the stored draft data and shows the success dialog,
                    // which is given countDownTimer.
                    Utils.clearTTDatas();
                    deleteSuccessDialog = new DeleteSuccessDialog(InventoryReleaseActivity.this, "ttPublish", countDownTimer);
                    dismiss();
                }else if(jsonObject.getString("status").equals("400")){
                    isClick = true;
                    Toast.makeText(InventoryReleaseActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    dismiss();
                }else if(jsonObject.getString("status").equals("401")){
                    isClick = true;
                    dialog = new TalentDialog(InventoryReleaseActivity.this, sureClick, 0);
                    dismiss();
                }else{
                    isClick = true;
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Uses the dialog field, which is set in the "401" branch before this listener can be clicked.
     */
    private View.OnClickListener sureClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(ChooseUserCityActivity.class);
            dialog.dismiss1();
        }
    };

    /**
     * A single 1000 ms countdown whose ticks do nothing. When it finishes, it closes the success
     * dialog, returns result code 1205 to the caller and closes the screen.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            deleteSuccessDialog.dismissDialog();
            setResult(1205);
            finish();
        }
    };

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy and sets the bound view fields to null.
		ButterKnife.unbind(this);
	}
}
