/*
 * Shows the user's own resume and lets them edit its parts. onCreate binds the views, then
 * initView wires the visibility switch and the first-run guide, then initData requests the resume
 * and the option lists from the server. setData fills the header and certification label, then
 * builds one tappable row per job and per education entry. Rows and onClick open editor screens
 * with request code 1001, and any 1001 result reloads everything through initData. Request 1003
 * only refreshes the certification label. initView must run before initData because setData drives
 * the switch that initView looks up.
 */
package com.selvotor.ecircle.my.findwork;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.ActivityCollector;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.activitys.TalentActivity;
import com.selvotor.ecircle.home.Talent.etalent.MyPersonResumeActivity;
import com.selvotor.ecircle.my.model.ResumeInfo;
import com.selvotor.ecircle.my.model.ResumeModel;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.ToolUtil;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.togglebutton.ToggleButton;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的简历编辑
 */
public class ContinueActivity extends BaseActivity {

    /**
     * Filled by the generated ViewBinder when ButterKnife.bind runs in onCreate. These fields are
     * null before that and after unbind.
     */
    @Bind(R.id.conversation_back)
    RelativeLayout conversationBack;
    @Bind(R.id.avatar)
    CircleImageView avatar;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.write)
    TextView write;
    @Bind(R.id.state)
    TextView state;
    @Bind(R.id.rltManager)
    RelativeLayout rltManager;
    @Bind(R.id.approve)
    TextView approve;
    @Bind(R.id.rltApprove)
    RelativeLayout rltApprove;
    @Bind(R.id.rltAddWork)
    RelativeLayout rltAddWork;
    @Bind(R.id.llWork)
    LinearLayout llWork;
    @Bind(R.id.rltAddEducation)
    RelativeLayout rltAddEducation;
    @Bind(R.id.llEducation)
    LinearLayout llEducation;
    @Bind(R.id.llAll)
    LinearLayout llAll;
    @Bind(R.id.screenCompany)
    RelativeLayout screenCompany;
    @Bind(R.id.closeResume)
    RelativeLayout closeResume;
    @Bind(R.id.saveImg)
    ImageView saveImg;
    @Bind(R.id.background)
    ImageView background;
    @Bind(R.id.rltLook)
    RelativeLayout rltLook;
    @Bind(R.id.rltMy)
    RelativeLayout rltMy;
    @Bind(R.id.messeageImg)
    ImageView messeageImg;
    @Bind(R.id.rltTotalent)
    RelativeLayout rltTotalent;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.toApprove)
    TextView toApprove;
    @Bind(R.id.addWork)
    LinearLayout addWork;
    @Bind(R.id.addEdu)
    LinearLayout addEdu;
    /**
     * Created only on the first run, when Hawk has no "runguidetime" entry.
     */
    private TalentDialog mGuideDialog;
    private int count = 0;
    /**
     * Null until the first resume/info response succeeds, so handlers in onClick that read it
     * check for null first.
     */
    private ResumeInfo.ContentBean content;
    /**
     * Enterprise list from the latest resume, sent to ScreenCompanyActivity as a Serializable
     * extra. Gson fills List fields with ArrayList, which makes that cast valid.
     */
    private List<ResumeInfo.ContentBean.EnterModel> mEnters;
    /**
     * "0" selects the not-certified branch everywhere. It starts empty, so tapping rltApprove does
     * nothing before data arrives.
     */
    private String mApproveState = "";
    /**
     * Request parameters for the latest switch change, rebuilt on every toggle.
     */
    private Map<String, String> isshowMap;
    /**
     * 开关按钮
     */
    private ToggleButton toggleButton;
    //存放学历列表
    private List<String> edcations;
    /**
     * These option lists are recreated on each initData call, so a reload does not append
     * duplicates to old entries.
     */
    private List<String> workState;
    private ArrayList<ResumeModel.ContentBean.IndustryBean> industry;
    private List<ResumeModel.ContentBean.WorkyearsBean> workTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue);
        // Build.VERSION.SDK holds the API level as a string. For example, "21" parses to 21, which
        // passes the check, so the translucent status bar applies from level 20 upward.
        if (Integer.parseInt(Build.VERSION.SDK) > 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must follow setContentView, or the ids cannot be found and binding throws.
        ButterKnife.bind(this);
        ActivityCollector.finishAll();
        // initView assigns toggleButton, which setData uses when the resume arrives, so this order
        // matters.
        initView();
        initData();
    }


    private void initData() {
        loadPic();
        // 简历信息
        Map<String, String> map = Utils.createMap(new String[0], new Object[0]);
        // The status is compared as the string "200". Any other status shows the server's msg.
        // Parse failures are only printed, and the inherited mView is dismissed in all three
        // cases.
        requestMesseage("resume/info", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("status").equals("200")) {
                        ResumeInfo info = new Gson().fromJson(jsonObject.toString(), ResumeInfo.class);
                        setData(info);
                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mView.dismiss();
            }
        });
        // New lists are created before the options request, so the Hawk keys are overwritten with
        // fresh contents on every load.
        edcations = new ArrayList<>();
        workTimes = new ArrayList<>();
        workState = new ArrayList<>();
        industry = new ArrayList<>();
        Map<String, String> mapss = Utils.createMap(new String[]{""}, new Object[]{""});
        requestMesseage("resume/options", mapss, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("status").equals("200")) {
                        ResumeModel model = new Gson().fromJson(jsonObject.toString(), ResumeModel.class);
                        // A missing content or list here throws. The catch below absorbs it, and
                        // the caches are left unwritten because the Hawk writes come after the
                        // loops.
                        List<ResumeModel.ContentBean.DegreeBean> edus = model.getContent().getDegree();
                        List<ResumeModel.ContentBean.WorkyearsBean> workyears = model.getContent().getWorkyears();
                        List<ResumeModel.ContentBean.JobstatusBean> workStates = model.getContent().getJobstatus();
                        for (int i = 0; i < edus.size(); i++) {
                            edcations.add(edus.get(i).getCodename());
                        }
                        for (int i = 0; i < workyears.size(); i++) {
                            workTimes.add(workyears.get(i));
                        }
                        for (int i = 0; i < workStates.size(); i++) {
                            workState.add(workStates.get(i).getCodename());
                        }
                        List<ResumeModel.ContentBean.IndustryBean> industries = model.getContent().getIndustry();
                        for (int i = 0; i < industries.size(); i++) {
                            industry.add(industries.get(i));
                        }
                        // Education and job status are stored as code names only, while work years
                        // and industry keep the whole beans.
                        Hawk.put("educationlist", edcations);
                        Hawk.put("dirseindustry", industry);
                        Hawk.put("worktime", workTimes);
                        Hawk.put("workstate", workState);
                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Assumes the content, its job and education lists, hascertauth and isshow are all non-null.
     * Otherwise it throws partway through, after some views are already updated, and the try in
     * onResponse catches it.
     */
    private void setData(ResumeInfo info) {
        content = info.getContent();
        final List<ResumeInfo.ContentBean.JobsBean> jobs = content.getJobs();
        List<ResumeInfo.ContentBean.EducationsBean> edus = content.getEducations();
        mEnters = content.getEnterprises();
        ImageLoader.getInstance().displayImage(info.getContent().getAvatar(), avatar);
        // Stores the resume id in Hawk under "resumeid".
        Hawk.put("resumeid", content.getId());
        name.setText(content.getName());
        mApproveState = content.getHascertauth();
        // "0" picks the first label and shows toApprove. Any other value picks the second label
        // and hides it.
        approve.setText(mApproveState.equals("0") ? "未认证" : "已认证");
        toApprove.setVisibility(content.getHascertauth().equals("0") ? View.VISIBLE : View.GONE);
        state.setText(content.getJobstatus());
        // Old rows are removed first, so reloading after an editor returns replaces the list
        // instead of appending to it.
        addWork.removeAllViews();
        // isshow "0" turns the switch on, matching initView, where switching on sends isshow "0".
        if (content.getIsshow().equals("0")) {
            toggleButton.setToggleOn();
        } else {
            toggleButton.setToggleOff();
        }
        for (int i = 0; i < jobs.size(); i++) {
            // Each inflated row is wrapped in its own LinearLayout before being added to addWork.
            LinearLayout lin = new LinearLayout(this);
            // Inflating with a null parent means the root layout params from the row XML are not
            // applied.
            View view = LayoutInflater.from(ContinueActivity.this).inflate(R.layout.item_addwork, null);
            final TextView name = (TextView) view.findViewById(R.id.company);
            TextView time = (TextView) view.findViewById(R.id.companyTime);
            // Each row's listener captures its own final copy, so a tap opens that row's job.
            final ResumeInfo.ContentBean.JobsBean work = jobs.get(i);
            name.setText(ToolUtil.cutStrEl(jobs.get(i).getEnterprise(), 18));
            // Shows the start and end values exactly as returned, joined by a hyphen.
            time.setText(jobs.get(i).getStartdate() + "-" + jobs.get(i).getEnddate());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keys and values pair by position: "positionid" receives getPosition and
                    // "industryid" receives getIndustry. The editor returns under 1001, which
                    // reloads the page.
                    jump(AddExpericeActivity.class, new String[]{"id", "enterprise", "positionid", "industryid", "startdate", "enddate", "description"}, new Object[]{work.getId(), work.getEnterprise(), work.getPosition(), work.getIndustry(), work.getStartdate(), work.getEnddate(), work.getDescription()}, 1001);

                }
            });
            lin.addView(view);
            addWork.addView(lin);
        }
        addEdu.removeAllViews();
        for (int i = 0; i < edus.size(); i++) {
            LinearLayout lin = new LinearLayout(this);
            View view = LayoutInflater.from(this).inflate(R.layout.item_addedu, null);
            final TextView name = (TextView) view.findViewById(R.id.company);
            TextView time = (TextView) view.findViewById(R.id.companyTime);
            final ResumeInfo.ContentBean.EducationsBean work = edus.get(i);
            name.setText(ToolUtil.cutStrEl(edus.get(i).getSchool(), 18));
            time.setText(edus.get(i).getStartdate() + "-" + edus.get(i).getEnddate());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key and value arrays must keep the same length and order, because jump
                    // pairs them by index.
                    String[] arr = {"id", "school", "major", "degree", "startdate", "enddate", "experience",};
                    Object[] obj = {work.getId(), work.getSchool(), work.getMajor(), work.getDegree(),
                            work.getStartdate(), work.getEnddate(), work.getExperience(),};
                    jump(EducationExpericeAcitvity.class, arr, obj, 1001);
                }
            });
            lin.addView(view);
            addEdu.addView(lin);
        }
    }

    private void initView() {
        // Looked up by hand rather than through ButterKnife, and must be assigned before setData
        // runs.
        toggleButton = (ToggleButton) findViewById(R.id.togglebutton);
        // Switching on sends isshow "0", and switching off sends "1". On success the same value is
        // mirrored into Hawk under "togglebuttonstate". On failure it only toasts, and the switch
        // stays where the user left it.
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean isOpen) {
                if (isOpen) {
                    isshowMap = Utils.createMap(new String[]{"isshow"}, new Object[]{"0"});
                    requestMesseage("resume/modify", isshowMap, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                if (jsonObject.getString("status").equals("200")) {
                                    Hawk.put("togglebuttonstate", "0");
                                } else {
                                    toast(jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    isshowMap = Utils.createMap(new String[]{"isshow"}, new Object[]{"1"});
                    requestMesseage("resume/modify", isshowMap, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                if (jsonObject.getString("status").equals("200")) {
                                    Hawk.put("togglebuttonstate", "1");
                                } else {
                                    toast(jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            }
        });
        ImageLoader.getInstance().displayImage("drawable://2130837610", background);
        // The guide runs only while "runguidetime" is absent. Writing the key marks it as shown
        // for later launches.
        if (Hawk.get("runguidetime") == null) {
            mGuideDialog = new TalentDialog(this, true);
            mGuideDialog.nextOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posting to scrollView defers the switch from step one to step two, and the
                    // 190-pixel scroll, until pending layout has run.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            mGuideDialog.llTwo.setVisibility(View.VISIBLE);
                            mGuideDialog.llOne.setVisibility(View.GONE);
                            scrollView.scrollTo(0, 190);
                        }
                    });

                }
            });
            mGuideDialog.nextTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second step's button closes the guide dialog.
                    mGuideDialog.dialog.dismiss();
                }
            });
            Hawk.put("runguidetime", 1);
        } else
            Hawk.put("runguidetime", 1);
    }

    /**
     * The ids listed must match those the ViewBinder wires. Taps can arrive before resume/info
     * responds, which is why cases that read content check it for null.
     */
    @OnClick({R.id.conversation_back, R.id.rltManager, R.id.rltApprove, R.id.rltAddWork, R.id.llWork, R.id.rltAddEducation, R.id.llEducation, R.id.screenCompany, R.id.rltLook, R.id.rltMy, R.id.rltTotalent, R.id.myGoodness})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.conversation_back:
                finish();
                break;
            case R.id.rltMy:
                if (content != null) {
                    // Key and value arrays pair by index, and the page reloads when the editor
                    // returns under 1001.
                    jump(FindPersonInfoActivity.class,
                            new String[]{"avatar", "name", "sex", "phone", "email"},
                            new Object[]{content.getAvatar(), content.getName(),
                                    content.getSex(), content.getPhone(), content.getEmail()},
                            1001);
                }
                break;
            case R.id.rltManager:
                if (content != null) {
                    jump(DirseWorkActivity.class,
                            new String[]{"workstate", "workyear", "degree", "adreess", "positoin", "moeny", "industry"},
                            new Object[]{content.getJobstatus(), content.getWorkyears(), content.getDegree(), content.getCity(), content.getPosition(), content.getMinsalary() + "k-" + content.getMaxsalary() + "k", content.getIndustry()},
                            1001);

                }
                break;
            case R.id.rltApprove:
                // The certification screen opens only while the state is "0", and its result comes
                // back under 1003.
                if (mApproveState != null && mApproveState.equals("0"))
                    jump(AuthBusinessActivity.class, null, null, 1003);
                break;
            case R.id.rltAddWork:
                // Opens the editor with no extras, for adding a new entry.
                jump(AddExpericeActivity.class, null, null, 1001);
                break;
            case R.id.rltAddEducation:
                jump(EducationExpericeAcitvity.class, null, null, 1001);
                break;
            case R.id.screenCompany:
                if (mEnters != null) {
                    Intent intent = new Intent(ContinueActivity.this, ScreenCompanyActivity.class);
                    // The list is passed whole as a Serializable extra, and a 1001 result reloads
                    // the page.
                    intent.putExtra("enters", (Serializable) mEnters);
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.myGoodness:
                if (content != null) {
                    jump(MyGoodnessActivity.class, new String[]{"tag", "introuduction"}, new Object[]{"has", content.getIntroduction()}, 1001);

                }
                break;
            case R.id.rltLook:
                jump(MyPersonResumeActivity.class, null, null, null);
                break;
            case R.id.rltTotalent:
                // Uses the base class helper, so no result comes back to this screen.
                startActivity(TalentActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on requestCode alone, so 1001 reloads even when the editor was cancelled.
        switch (requestCode) {
            case 1001:
                initData();
                break;
            case 1003:
                if (data != null) {
                    // Takes the new state from the returned extra and applies the same label rule
                    // as setData.
                    mApproveState = data.getStringExtra("hascertauth");
                    approve.setText(mApproveState.equals("0") ? "未认证" : "已认证");
                    toApprove.setVisibility(mApproveState.equals("0") ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

}
