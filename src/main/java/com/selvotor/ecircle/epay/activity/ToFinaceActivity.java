/*
 * Collects what is needed for a finance application: one front photo, up to three back photos and
 * bank account text fields, then posts them to the server. A photo slot is filled by taking or
 * picking a picture, which is uploaded at once; the returned URL is kept in avatars or appended to
 * saveLists, and the three back slots are redrawn from that list. Tapping a filled slot opens a
 * viewer, and on return a stored delete flag decides whether that photo is dropped. The
 * isPositive, isBack and position fields, set by a click, tell onActivityResult which slot the
 * result belongs to. An intent carrying an existing application prefills everything and marks the
 * submission as a re-application.
 */
package com.selvotor.ecircle.epay.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.commentActivity.ShowSingleActivity;
import com.selvotor.ecircle.commentActivity.ShowbigpicActivity;
import com.selvotor.ecircle.epay.financing.activity.MyFinancingActivity;
import com.selvotor.ecircle.epay.financing.activity.OrderFormActivity;
import com.selvotor.ecircle.utils.ImageCompressUtils;
import com.selvotor.ecircle.utils.ImageUtils;
import com.selvotor.ecircle.utils.PhotoBitmapUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import me.iwf.photopicker.PhotoPicker;

/**
 * 去融资
 */
public class ToFinaceActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.base_frameLayout)
    FrameLayout baseFrameLayout;

    /**
     * Shows the character count of whichever watched text field changed last, since all five
     * fields share one TextWatcher.
     */
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.addPostive)
    ImageView addPostive;
    /**
     * addBackground, backSecond and backSecond2 are the three back photo slots, drawn from
     * saveLists indexes 0, 1 and 2; the slot after the last filled one shows the add placeholder.
     */
    @Bind(R.id.addBackground)
    ImageView addBackground;
    @Bind(R.id.backSecond)
    ImageView backSecond;
    @Bind(R.id.backSecond2)
    ImageView backSecond2;
    /**
     * Row holding the second and third back slots; it is hidden only when a delete empties
     * saveLists.
     */
    @Bind(R.id.llSecond)
    LinearLayout llSecond;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.bankname)
    EditText bankname;
    @Bind(R.id.banknum)
    EditText banknum;
    @Bind(R.id.banknamenum)
    EditText banknamenum;
    @Bind(R.id.remark)
    EditText remark;
    /**
     * Submit button whose look chageColor switches between active and grey.
     */
    @Bind(R.id.nexts)
    TextView nexts;
    @Bind(R.id.iv_example1)
    ImageView ivExample1;
    @Bind(R.id.iv_example2)
    ImageView ivExample2;
    /**
     * Which kind of photo the last slot tap was for; each slot click sets one of these to true and
     * the other to false, so at most one is ever true.
     */
    private boolean isPositive = false;
    private boolean isBack = false;
    /**
     * True when the screen was opened with an existing application, which changes where the
     * success dialog sends the user.
     */
    private boolean overWrite = false;
    /**
     * Server URL of the uploaded front photo; the empty string means no front photo, and both the
     * submit check and chageColor test for it.
     */
    private String avatars = "";
    private String backPhoto0 = "";
    /**
     * Server URLs of the back photos in slot order, at most three as drawn; replaced wholesale by
     * the intent list when prefilling.
     */
    private List<String> saveLists = new ArrayList<>();
    /**
     * Index in saveLists of the back slot last tapped (0, 1 or 2), used to pick the entry removed
     * after the viewer reports a delete.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tofince);
        // Binding must come before initListener, which registers watchers on and writes text into
        // the bound EditTexts.
        ButterKnife.bind(this);
        initListener();
        initData();

    }

    private void initData() {
        setStatusColor(Color.parseColor("#fd5b13"));
        setTitle("我要融资");
    }

    /**
     * Watchers are added before the prefill, so each setText below also refreshes num and the
     * button state.
     */
    private void initListener() {
        remark.addTextChangedListener(this);
        name.addTextChangedListener(this);
        bankname.addTextChangedListener(this);
        banknamenum.addTextChangedListener(this);
        banknum.addTextChangedListener(this);

        //是否是覆盖重新申请
        if (getIntent().getStringExtra("accountname") != null) {
            overWrite = true;
            name.setText(getIntent().getStringExtra("accountname"));
            bankname.setText(getIntent().getStringExtra("bank"));
            banknum.setText(getIntent().getStringExtra("account"));
            remark.setText(getIntent().getStringExtra("remarks"));
            banknamenum.setText(getIntent().getStringExtra("bankcode"));
            String posPic = getIntent().getStringExtra("frontpic");
            // The prefilled list becomes the working list, so later uploads append to it and
            // deletes remove from it.
            saveLists = (List<String>) getIntent().getSerializableExtra("reversepics");
            // Example: two prefilled URLs fill addBackground and backSecond, put the placeholder
            // in backSecond2 and show the whole second row.
            if (saveLists.size() == 1) {
                ImageUtils.getInstance().loadPic(saveLists.get(0), addBackground);
                ImageLoader.getInstance().displayImage("drawable://2130837883", backSecond);
                llSecond.setVisibility(View.VISIBLE);
                backSecond2.setVisibility(View.INVISIBLE);
            } else if (saveLists.size() == 2) {
                ImageUtils.getInstance().loadPic(saveLists.get(0), addBackground);
                ImageUtils.getInstance().loadPic(saveLists.get(1), backSecond);
                ImageLoader.getInstance().displayImage("drawable://2130837883", backSecond2);
                llSecond.setVisibility(View.VISIBLE);
                backSecond2.setVisibility(View.VISIBLE);
            } else if (saveLists.size() == 3) {
                ImageUtils.getInstance().loadPic(saveLists.get(0), addBackground);
                ImageUtils.getInstance().loadPic(saveLists.get(1), backSecond);
                ImageUtils.getInstance().loadPic(saveLists.get(2), backSecond2);
                llSecond.setVisibility(View.VISIBLE);
                backSecond2.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().displayImage(posPic, addPostive);
            avatars = posPic;
            // Needed again because the watcher calls made during setText ran while avatars was
            // still empty, leaving the button grey.
            chageColor();
        }
    }

    @OnClick({R.id.nexts, R.id.addPostive, R.id.iv_example1, R.id.addBackground, R.id.iv_example2, R.id.llCalculator, R.id.backSecond, R.id.backSecond2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nexts:
                // Submitting needs at least one back photo, a front photo URL, and non-empty name,
                // bank name and account number; the remark and bank code may be empty here,
                // otherwise the tap does nothing.
                if (saveLists.size() != 0 && (avatars != null && !avatars.equals("")) && !TextUtils.isEmpty(name.getText()) && !TextUtils.isEmpty(bankname.getText())  && !TextUtils.isEmpty(banknum.getText())) {
                    backPhoto0 = "";
                    // Each URL is appended with a trailing comma. For ["a","b","c"] this builds
                    // "a,b,c,", in slot order.
                    for (int i = 0; i < saveLists.size(); i++) {
                        backPhoto0 = backPhoto0 + saveLists.get(i) + ",";
                    }
                    // Called before the request; every response path ends by dismissing mView.
                    loadPic();
                    // Keys pair with the values in obj by position, so both arrays must keep the
                    // same order and length.
                    String[] arr = {"frontpic", "reversepics", "accountname", "account", "bank", "remarks", "bankcode"};
                    // substring drops the final comma, giving "a,b,c". The size check above keeps
                    // the string non-empty.
                    Object[] obj = {avatars, backPhoto0.substring(0, backPhoto0.length() - 1), getText(name), getText(banknum), getText(bankname), getText(remark), getText(banknamenum)};
                    Map<String, String> map = Utils.createMap(arr, obj);
                    requestMesseage("honour/finance", map, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                // The status is compared as a string, so a numeric 200 in the JSON
                                // still matches only if getString renders it as "200".
                                if (jsonObject.getString("status").equals("200")) {
                                    TalentDialog dialog = new TalentDialog("申请成功!融资正在审核中。", ToFinaceActivity.this, sureclick);
                                    // Touching outside cannot close the dialog, so the user must
                                    // press its button, which runs sureclick.
                                    dialog.tipsDialog.setCanceledOnTouchOutside(false);
                                } else {
                                    toast(jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after success, after a server error and after a parse exception
                            // alike, so the loading view never stays open.
                            mView.dismiss();
                        }
                    });
                }
                break;
            case R.id.iv_example1:
                showBigImage(R.drawable.positive);
                break;
            case R.id.iv_example2:
                showBigImage(R.drawable.backbank);
                break;
            // A filled front slot opens the viewer with request 1003 so the photo can be deleted;
            // an empty one starts a new capture.
            case R.id.addPostive:
                isPositive = true;
                isBack = false;
                if (avatars != null && !avatars.equals("")) {
                    jump(ShowSingleActivity.class, new String[]{"url"}, new Object[]{avatars}, 1003);
                } else {
                    camera(1, "");
                }
                break;
            // The first back slot always refers to index 0; if the list has any entry it is
            // viewed, otherwise a new capture starts.
            case R.id.addBackground:
                isBack = true;
                isPositive = false;
                position = 0;
                if (saveLists.size() == 1) {
                    jump(ShowSingleActivity.class, new String[]{"url","position"}, new Object[]{saveLists.get(0),"0"}, 1001);
                } else if (saveLists.size() == 2) {
                    jump(ShowSingleActivity.class, new String[]{"url","position"}, new Object[]{saveLists.get(0),"0"}, 1001);
                } else if (saveLists.size() == 3) {
                    jump(ShowSingleActivity.class, new String[]{"url","position"}, new Object[]{saveLists.get(0),"0"}, 1001);
                } else {
                    camera(3, "");
                }
                break;
            // With one back photo this slot shows the placeholder, so the tap captures a new
            // photo; with two or three it opens the viewer on index 1; with none it does nothing.
            case R.id.backSecond:
                isBack = true;
                isPositive = false;
                position = 1;
                if (saveLists.size() == 1) {
                    camera(2, "");
                } else if (saveLists.size() == 2) {
                    jump(ShowSingleActivity.class, new String[]{"url","position"}, new Object[]{saveLists.get(1),"1"}, 1001);
                } else if (saveLists.size() == 3) {
                    jump(ShowSingleActivity.class, new String[]{"url","position"}, new Object[]{saveLists.get(1),"1"}, 1001);
                }
                break;
            // This slot reacts only when it is visible, with two entries capturing and with three
            // viewing index 2.
            case R.id.backSecond2:
                isBack = true;
                isPositive = false;
                position = 2;
                if (saveLists.size() == 2) {
                    camera(1, "");
                } else if (saveLists.size() == 3) {
                    jump(ShowSingleActivity.class, new String[]{"url","position"}, new Object[]{saveLists.get(2),"2"}, 1001);
                }
                break;
        }
    }

    /**
     * 展示大图
     */

    private void showBigImage(int res) {
        List<String> listPics = new ArrayList<>();
        listPics.add("drawable://" + res);
        Intent intent = new Intent(this, ShowbigpicActivity.class);
        intent.putExtra("showlist", (Serializable) listPics);
        intent.putExtra("position",0);
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * s is the text of whichever watched field changed, so num reflects only that field's length.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        num.setText(s.length() + "");
        chageColor();
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Routes each result by request code: 2 is a camera shot, PhotoPicker.REQUEST_CODE a gallery
     * pick, 1003 the front viewer and 1001 a back viewer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // path is the camera output file from the base activity; a photo with a nonzero stored
        // rotation is rewritten upright before upload.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (PhotoBitmapUtils.readPictureDegree(path) != 0) {
                String filepath = PhotoBitmapUtils.amendRotatePhoto(path, this);
                updateAndShowPhoto(filepath);
            } else {
                updateAndShowPhoto(path);
            }
        } else if (requestCode == PhotoPicker.REQUEST_CODE && data != null) {
            loadPic();
            List<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < pathList.size(); i++) {
                if (PhotoBitmapUtils.readPictureDegree(pathList.get(i)) != 0) {
                    String filepath = PhotoBitmapUtils.amendRotatePhoto(pathList.get(i), this);
                    imageUrls.add(filepath);
                } else {
                    imageUrls.add(pathList.get(i));
                }
            }
            // Same upload parameters as updateAndShowPhoto, so camera and gallery photos are
            // stored alike.
            Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb", "wm_name"}, new String[]{"ecircle", "draft", "custom", "1", "wm-2"});
            List<File> files = new ArrayList<>();
            for (int i = 0; i < imageUrls.size(); i++) {
                File file = ImageCompressUtils.getFile(this, imageUrls.get(i));
                files.add(file);
            }
            // Because at most one flag is true, checking isBack before isPositive gives the same
            // route as the opposite order in updateAndShowPhoto.
            if (isBack) {
                upLoadImage(map , new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            if (jsonObject.getString("status").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Every returned URL is appended; for example one stored photo
                                // plus two picked gives three, filling all slots.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    saveLists.add(jsonArray.getJSONObject(i).getString("url"));
                                }
                                if (saveLists.size() == 1) {
                                    ImageUtils.getInstance().loadPic(saveLists.get(0), addBackground);
                                    ImageLoader.getInstance().displayImage("drawable://2130837883", backSecond);
                                    llSecond.setVisibility(View.VISIBLE);
                                    backSecond2.setVisibility(View.INVISIBLE);
                                } else if (saveLists.size() == 2) {
                                    ImageUtils.getInstance().loadPic(saveLists.get(0), addBackground);
                                    ImageUtils.getInstance().loadPic(saveLists.get(1), backSecond);
                                    ImageLoader.getInstance().displayImage("drawable://2130837883", backSecond2);
                                    llSecond.setVisibility(View.VISIBLE);
                                    backSecond2.setVisibility(View.VISIBLE);
                                } else if (saveLists.size() == 3) {
                                    ImageUtils.getInstance().loadPic(saveLists.get(0), addBackground);
                                    ImageUtils.getInstance().loadPic(saveLists.get(1), backSecond);
                                    ImageUtils.getInstance().loadPic(saveLists.get(2), backSecond2);
                                    llSecond.setVisibility(View.VISIBLE);
                                    backSecond2.setVisibility(View.VISIBLE);
                                }
                                chageColor();
                            } else {
                                toast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mView.dismiss();
                    }
                }, files);
            } else if (isPositive) {
                upLoadImage(map , new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            if (jsonObject.getString("status").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Only the first returned URL is used for the front photo, even if
                                // several files were picked.
                                avatars = jsonArray.getJSONObject(0).getString("url");
                                ImageUtils.getInstance().loadPic(avatars, addPostive);
                                chageColor();
                            } else {
                                toast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mView.dismiss();
                    }
                }, files);
            }
        } else if (requestCode == 1003) {
            // The delete flag is reset first so a later return from the viewer does not delete
            // again.
            if (Hawk.get("ToFinaceIsDelete", false)) {
                Hawk.put("ToFinaceIsDelete", false);
                // Resets the front slot to its add image; clearing avatars also blocks submit
                // until a new front photo is uploaded.
                ImageLoader.getInstance().displayImage("drawable://2130837882", addPostive);
                avatars = "";
                chageColor();
            }
        } else if (requestCode == 1001){
            // Example: with three photos and position 1, entry 1 is removed, leaving two; the
            // slots are redrawn as old entries 0 and 2 followed by the placeholder.
            if (Hawk.get("ToFinaceIsDelete", false)) {
                Hawk.put("ToFinaceIsDelete", false);
                if (saveLists.size() == 1) {
                    saveLists.remove(position);
                    ImageLoader.getInstance().displayImage("drawable://2130837883", addBackground);
                    llSecond.setVisibility(View.GONE);
                } else if (saveLists.size() == 2) {
                    saveLists.remove(position);
                    ImageUtils.getInstance().loadPic(saveLists.get(0), addBackground);
                    ImageLoader.getInstance().displayImage("drawable://2130837883", backSecond);
                    llSecond.setVisibility(View.VISIBLE);
                    backSecond2.setVisibility(View.INVISIBLE);
                } else if (saveLists.size() == 3) {
                    saveLists.remove(position);
                    ImageUtils.getInstance().loadPic(saveLists.get(0), addBackground);
                    ImageUtils.getInstance().loadPic(saveLists.get(1), backSecond);
                    ImageLoader.getInstance().displayImage("drawable://2130837883", backSecond2);
                    llSecond.setVisibility(View.VISIBLE);
                    backSecond2.setVisibility(View.VISIBLE);
                }
                chageColor();
            }
        }
    }

    /**
     * After a successful submit, a re-application goes to the in-progress orders list and a new
     * one to the financing list; finish closes this form in both cases.
     */
    private View.OnClickListener sureclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (overWrite) {
                jump(OrderFormActivity.class, new String[]{"title"}, new Object[]{"进行中订单"}, null);
            } else {
                jump(MyFinancingActivity.class, null, null, null);
            }
            finish();

        }
    };


    /**
     * Uploads one straightened camera photo and sends the returned URL to the front or back slot
     * according to the flags; any exception while preparing the file is printed and nothing is
     * uploaded.
     */
    private void updateAndShowPhoto(String filepath) {
        try {
            Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb", "wm_name"}, new String[]{"ecircle", "draft", "custom", "1", "wm-2"});
            File file = ImageCompressUtils.getFile(this, filepath);
            List<File> files = new ArrayList<>();
            files.add(file);
            // Called only after the file is prepared, so a failure in ImageCompressUtils.getFile
            // leaves no loading view open.
            loadPic();
            if (isPositive) {
                upLoadImage(map , new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            if (jsonObject.getString("status").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                avatars = jsonArray.getJSONObject(0).getString("url");
                                ImageUtils.getInstance().loadPic(avatars, addPostive);
                                chageColor();
                            } else {
                                toast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mView.dismiss();
                    }
                }, files);
            } else if (isBack) {
                upLoadImage(map , new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            if (jsonObject.getString("status").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                String photo = jsonArray.getJSONObject(0).getString("url");
                                // The new URL goes to the end of the list, so it appears in the
                                // first empty slot, the one that showed the placeholder.
                                saveLists.add(photo);
                                if (saveLists.size() == 1) {
                                    ImageUtils.getInstance().loadPic(photo, addBackground);
                                    ImageLoader.getInstance().displayImage("drawable://2130837883", backSecond);
                                    llSecond.setVisibility(View.VISIBLE);
                                    backSecond2.setVisibility(View.INVISIBLE);
                                } else if (saveLists.size() == 2) {
                                    ImageUtils.getInstance().loadPic(saveLists.get(0), addBackground);
                                    ImageUtils.getInstance().loadPic(saveLists.get(1), backSecond);
                                    ImageLoader.getInstance().displayImage("drawable://2130837883", backSecond2);
                                    llSecond.setVisibility(View.VISIBLE);
                                    backSecond2.setVisibility(View.VISIBLE);
                                } else if (saveLists.size() == 3) {
                                    ImageUtils.getInstance().loadPic(saveLists.get(0), addBackground);
                                    ImageUtils.getInstance().loadPic(saveLists.get(1), backSecond);
                                    ImageUtils.getInstance().loadPic(saveLists.get(2), backSecond2);
                                    llSecond.setVisibility(View.VISIBLE);
                                    backSecond2.setVisibility(View.VISIBLE);
                                }
                                chageColor();
                            } else {
                                toast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mView.dismiss();
                    }
                }, files);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button looks active only when ifNull is false for name, bankname, banknum and
     * banknamenum, avatars is non-empty and at least one back photo URL is stored.
     */
    private void chageColor() {
        if (!ifNull(name) && !ifNull(bankname) && !ifNull(banknum) && !avatars.equals("") && saveLists.size() != 0 && !ifNull(banknamenum)) {
            nexts.setBackgroundResource(R.drawable.order_btn_bg);
            nexts.setTextColor(Color.parseColor("#ffffff"));
        } else {
            nexts.setBackgroundResource(R.drawable.ashape_f8f8_solid);
            nexts.setTextColor(Color.parseColor("#b4b4b4"));
        }
    }

}
