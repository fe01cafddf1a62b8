/*
 * Shows one talent's resume and lets the viewer collect it or contact the talent. On create it
 * reads a resume id from the launching intent and asks the server for resume/other_info. The reply
 * is parsed with Gson into a PersonResumeModel content bean, and setData fills the header, job,
 * education and certificate views from it. Clicks route through onClick: save toggles collection
 * through resume/collection and mListener_collect, while message opens a dialog whose QQ or phone
 * choice ends in a resume/contact_record request. isCollection tracks the current collect state
 * and defaultCollectoin the state at the last load; back() compares them to tell the caller
 * whether it changed, and onActivityResult reloads everything.
 */
package com.selvotor.ecircle.home.Talent.etalent;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.adapters.ResumeEducAdapter;
import com.selvotor.ecircle.home.Talent.adapters.ResumeWorkAdapter;
import com.selvotor.ecircle.home.Talent.adapters.lrcAdapter;
import com.selvotor.ecircle.home.Talent.model.PersonResumeModel;
import com.selvotor.ecircle.my.activity.CollectionActivity;
import com.selvotor.ecircle.my.activity.CompanyAuthenticationActivity;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.MyListView;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import net.wujingchao.android.view.SimpleTagImageView;

import org.json.JSONObject;

public class PersonResumeActivity extends BaseActivity {
    /**
     * These fields are package-private because the generated binder assigns them directly. They
     * are null before ButterKnife.bind runs and after unbind.
     */
    @Bind(R.id.rltSave)
    RelativeLayout rltSave;
    @Bind(R.id.rltMesseage)
    RelativeLayout rltMesseage;
    @Bind(R.id.stiv)
    SimpleTagImageView stiv;
    @Bind(R.id.theway)
    TextView theway;
    @Bind(R.id.llScholl)
    LinearLayout llScholl;
    @Bind(R.id.llAll)
    LinearLayout llAll;
    @Bind(R.id.rltChoose)
    RelativeLayout rltChoose;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.conversation_title)
    TextView conversationTitle;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.backImg)
    ImageView backImg;
    @Bind(R.id.conversation_back)
    RelativeLayout conversationBack;
    @Bind(R.id.head_map)
    TextView headMap;
    @Bind(R.id.head_Rela)
    LinearLayout headRela;
    @Bind(R.id.order_topbar_collect)
    ImageView orderTopbarCollect;
    @Bind(R.id.order_topbar_share)
    ImageView orderTopbarShare;
    @Bind(R.id.right_image)
    LinearLayout rightImage;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.llNext)
    LinearLayout llNext;
    @Bind(R.id.llChoose)
    LinearLayout llChoose;
    @Bind(R.id.base_frameLayout)
    FrameLayout baseFrameLayout;
    @Bind(R.id.sexImg)
    ImageView sexImg;
    @Bind(R.id.avatar)
    CircleImageView avatar;
    @Bind(R.id.dirseWork)
    TextView dirseWork;
    @Bind(R.id.dirseWorkName)
    TextView dirseWorkName;
    @Bind(R.id.lastWork)
    TextView lastWork;
    @Bind(R.id.lastWorkName)
    TextView lastWorkName;
    @Bind(R.id.lastCompany)
    TextView lastCompany;
    @Bind(R.id.workState)
    TextView workState;
    @Bind(R.id.workTime)
    TextView workTime;
    @Bind(R.id.imgtime)
    ImageView imgtime;
    @Bind(R.id.adress)
    TextView adress;
    @Bind(R.id.imgadress)
    ImageView imgadress;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.schoolpeople)
    TextView schoolpeople;
    @Bind(R.id.experience)
    TextView experience;
    @Bind(R.id.hascertauth)
    TextView hascertauth;
    @Bind(R.id.saveImg)
    ImageView saveImg;
    @Bind(R.id.messeageImg)
    ImageView messeageImg;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.eduListView)
    MyListView eduListView;
    @Bind(R.id.introduction)
    TextView introduction;
    @Bind(R.id.lrclistview)
    MyListView lrclistview;

    /**
     * Content of the last successful resume/other_info reply. It is null until the first reply
     * arrives and is replaced on each reload.
     */
    private PersonResumeModel.ContentBean bean;
    /**
     * Raw collect flag from the server. Only "0" and "1" are handled; any other value leaves the
     * icon and both booleans unchanged.
     */
    private String mIsCollected;
    private String mPhone;
    private String mQq;
    /**
     * Resume id from the intent extra "id". It is sent as resumeid in every request this screen
     * makes.
     */
    private String id;
    /**
     * Each dialog is kept in a field so its button listeners can dismiss it later. Opening the
     * dialog again replaces the field with a new instance.
     */
    private TalentDialog saveDialog;
    private TalentDialog gotoDialog;
    private TalentDialog callDialog;
    private TalentDialog sureCallDialog;
    /**
     * isCollection follows the current state after each collect or uncollect reply.
     * defaultCollectoin holds the state from the last load, and back() compares the two.
     */
    private boolean isCollection;
    /**
     * Set from the "flag" extra; back() checks whether it is empty.
     */
    private String Collectflag;
    private boolean defaultCollectoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personresume_activity);
        // Binding must follow setContentView, since every lookup is required and would fail before
        // the layout is set.
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("个人简历");
        // initListener has no body, so listeners come only from the ButterKnife bindings and from
        // initData.
        initListener();
        initData();
    }

    private void initData() {
        loadPic();
        // The contact QQ and phone come from Hawk storage, not from the resume. They fill the
        // contact dialog and the chat and call targets.
        mQq = Hawk.get("empserviceqq");
        mPhone = Hawk.get("empservicephone");
        id = getIntent().getStringExtra("id");
        Collectflag = getIntent().getStringExtra("flag");
        Map<String, String> map = Utils.createMap(
                new String[]{"resumeid"},
                new Object[]{id});
        // The listener runs when the reply arrives. Until then bean is null and the views keep
        // their layout defaults.
        requestMesseage("resume/other_info", map, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    // Only status "200" is parsed; any other status shows the server's msg. A
                    // missing key, or an exception thrown inside setData, is caught and printed,
                    // and views already set before the failure keep their new values.
                    if (jsonObject.getString("status").equals("200")) {
                        PersonResumeModel model = new Gson().fromJson(jsonObject.toString(), PersonResumeModel.class);
                        bean = model.getContent();
                        setData();
                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after the try/catch, so mView is dismissed on success, on other
                // statuses and on caught errors alike.
                mView.dismiss();
            }
        });
        // Replaces the debounced listener ButterKnife put on conversation_back. The effect is
        // still back() followed by finish().
        findViewById(R.id.conversation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
                finish();
            }
        });
    }

    /**
     * Copies bean into the views. It needs bean to be set and its strings to be non-null, since
     * several of them are called with endsWith or equals directly.
     */
    private void setData() {
        //获取数据
        name.setText(bean.getName());
        dirseWorkName.setText(bean.getPosition());
        // The label is "现任" when isonjob ends with "1" and "曾任" otherwise. For example, "1" gives
        // "现任" and "0" gives "曾任".
        lastWork.setText(bean.getIsonjob().endsWith("1") ? "现任" : "曾任");
        // The first job entry fills the last-job fields; with an empty list they are left as they are.
        if (!bean.getJobs().isEmpty()) {
            lastWorkName.setText(bean.getJobs().get(0).getPosition());
            lastCompany.setText(bean.getJobs().get(0).getEnterprise());
        }
        workState.setText(bean.getJobstatus());
        workTime.setText(bean.getWorkyears());
        // The address is city and county joined by one space, so city "A" with county "B" shows "A
        // B". A null or empty county shows the city alone.
        if (bean.getCounty() != null && !bean.getCounty().equals("")) {
            adress.setText(bean.getCity() + " " + bean.getCounty());
        } else {
            adress.setText(bean.getCity());
        }
        // The salary range joins the two bounds with a k suffix: min "5" and max "8" show "5k-8k".
        money.setText(bean.getMinsalary() + "k-" + bean.getMaxsalary() + "k");
        ImageLoader.getInstance().displayImage(bean.getAvatar(), avatar);
        // "男" picks the men drawable; any other value, including an empty one, picks women.
        sexImg.setBackgroundResource(bean.getSex().equals("男") ? R.drawable.men : R.drawable.women);
        /**
         * 判断是否显示标签
         */
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Certified resumes show stiv and llScholl and indent the name 23dp, while others hide
        // both and indent it 13dp. The top margin is 10dp in both cases, and these params replace
        // name's current layout params.
        if (bean.getHascertauth().equals("1")) {
            hascertauth.setText("已认证");
            stiv.setVisibility(View.VISIBLE);
            llScholl.setVisibility(View.VISIBLE);
            params.leftMargin = Utils.dip2px(this, 23);
            params.topMargin = Utils.dip2px(this, 10);
        } else {
            hascertauth.setText("未认证");
            params.leftMargin = Utils.dip2px(this, 13);
            params.topMargin = Utils.dip2px(this, 10);
            stiv.setVisibility(View.GONE);
            llScholl.setVisibility(View.GONE);
        }
        name.setLayoutParams(params);
        // Each list gets a fresh adapter on every setData call. A reload after onActivityResult
        // therefore rebuilds the job, education and certificate lists from the new bean.
        listView.setAdapter(new ResumeWorkAdapter(this, bean.getJobs()));
        eduListView.setAdapter(new ResumeEducAdapter(this, bean.getEducations()));
        introduction.setText(bean.getIntroduction());
        lrclistview.setAdapter(new lrcAdapter(this, bean.getCerts()));
        // Both flags are reset from the server on each load. After a reload, back() compares
        // against the reloaded state.
        mIsCollected = bean.getIscollected();
        if (mIsCollected.equals("0")) {
            saveImg.setImageResource(R.mipmap.collect);
            isCollection = false;
            defaultCollectoin = false;
        } else if (mIsCollected.equals("1")) {
            saveImg.setImageResource(R.mipmap.collect_success);
            isCollection = true;
            defaultCollectoin = true;
        }
    }

    private void initListener() {
    }

    /**
     * One handler covers the four ids. The binder calls it with the clicked view, and the switch
     * acts on that view's id.
     */
    @OnClick({R.id.conversation_back, R.id.rltSave, R.id.rltMesseage, R.id.theway})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.conversation_back:
                back();
                finish();
                break;
            case R.id.rltSave:
                // The same call both collects and uncollects. When the reply arrives,
                // mListener_collect decides which happened by checking isCollection.
                Utils.collection(this, "resume/collection", id, mListener_collect);
                break;
            case R.id.rltMesseage:
                // callClickListener leads to the phone path and qqClickListener to the QQ path.
                // The dialog's QQ and phone texts are filled right after it is created.
                callDialog = new TalentDialog(PersonResumeActivity.this, callClickListener, qqClickListener);
                callDialog.mQq.setText("QQ:" + mQq);
                callDialog.mPhone.setText("电话:" + mPhone);
                break;
            case R.id.theway:
                Intent intent = new Intent(this, HowToGetActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Handles the back key on release: back() sets the result and finish() closes the screen.
     * Returning true keeps the default back handling from also running.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Sets the result the caller receives after finish(), so it has to be called before finish().
     */
    public void back() {
        if (!TextUtils.isEmpty(Collectflag)) {
            setResult(1);
        }
        Intent intent = new Intent();
        // Compares the string forms of the two booleans, which tells whether the collect state
        // differs from the last load. Loaded as "0" and collected once gives "false" against
        // "true", so the extra is "true". Collected and then uncollected gives "false" on both
        // sides, so the extra is "false".
        if (!(defaultCollectoin + "").equals("" + isCollection)) {
            intent.putExtra("isCollection", "true");
        } else {
            //未作任何修改
            intent.putExtra("isCollection", "false");
        }
        // -1 is Activity.RESULT_OK, sent together with the isCollection extra.
        setResult(-1, intent);
    }

    /**
     * Reply handler for resume/collection. With status "200" it branches on isCollection: if
     * already collected, it toasts msg, shows the plain collect icon and clears the flag;
     * otherwise it opens saveDialog, shows the success icon and sets the flag. Status "400" shows
     * msg, and any other status changes nothing.
     */
    private Response.Listener<JSONObject> mListener_collect = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    if (isCollection) {
                        toast(jsonObject.getString("msg"));
                        saveImg.setImageResource(R.mipmap.collect);
                        isCollection = false;
                    } else {
                        saveDialog = new TalentDialog(PersonResumeActivity.this, sureClick, "收藏成功！",
                                "是否前往我的收藏", "继续浏览", "我的收藏");
                        saveImg.setImageResource(R.mipmap.collect_success);
                        isCollection = true;
                    }
                } else if (jsonObject.getString("status").equals("400")) {
                    toast(jsonObject.getString("msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener sureGoToClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            jump(CompanyAuthenticationActivity.class, null, null, null);
            gotoDialog.dismiss1();
        }
    };

    /**
     * Passed to saveDialog. It opens CollectionActivity through jump with 1003 and dismisses the
     * dialog; when the user returns, onActivityResult reloads the resume.
     */
    private View.OnClickListener sureClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            jump(CollectionActivity.class, null, null, 1003);
            saveDialog.dismiss1();
        }
    };

    /**
     * Closes the contact dialog and opens a second dialog showing mPhone. Its confirm action is
     * sureCallClick.
     */
    private View.OnClickListener callClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callDialog.dismiss1();
            sureCallDialog = new TalentDialog(PersonResumeActivity.this, sureCallClick,
                    "联系人才", mPhone, "取消", "拨打");
        }
    };
    private View.OnClickListener qqClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isApkInstalled(PersonResumeActivity.this, "com.tencent.mobileqq")) {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mQq;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else {
                Utils.showToast(PersonResumeActivity.this, "请先下载QQ");
            }
            callDialog.dismiss1();
            requestMesseage("resume/contact_record",
                    Utils.createMap(new String[]{"resumeid"},
                            new Object[]{id}),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                        }
                    });
        }
    };
    /**
     * Places the call only when CALL_PHONE is already granted. Otherwise the click does nothing:
     * no call, no dismiss, no contact record and no permission request.
     */
    private View.OnClickListener sureCallClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhone));
            //权限判断
            if (ActivityCompat.checkSelfPermission(PersonResumeActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
                sureCallDialog.dismiss1();
                requestMesseage("resume/contact_record",
                        Utils.createMap(new String[]{"resumeid"},
                                new Object[]{id}),
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                            }
                        });
            }
        }
    };

    /**
     * Reloads the resume on any return, whatever the requestCode or resultCode. Collection changes
     * made on another screen then show up here, and the collect flags are reset from the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Map<String, String> map = Utils.createMap(
                new String[]{"resumeid"},
                new Object[]{id});
        requestMesseage("resume/other_info", map, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    if (jsonObject.getString("status").equals("200")) {
                        PersonResumeModel model = new Gson().fromJson(jsonObject.toString(), PersonResumeModel.class);
                        bean = model.getContent();
                        setData();
                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mView.dismiss();
            }
        });
    }
}
