/*
 * Runs the first three pages of building a resume. Page one collects name, sex, phone and email;
 * page two collects education, years of work and job status; page three collects the desired job,
 * industry, salary and city; a fourth page is handed to CreatResumeActivity. The int time holds
 * the current page. The llNext branch of onClick checks the visible page, writes its values to
 * Hawk under creatresunm-prefixed keys and increments time; back decrements time; changeState
 * redraws the step labels and panels from time. onCreate must bind views before initView, initData
 * and saveData run, and saveData runs last so it can restore the Hawk draft, including the sex
 * that initData has just settled. Picker choices arrive through the resume/options request, dialog
 * listeners, Hawk keys and onActivityResult.
 */
package com.selvotor.ecircle.my.findwork;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.ActivityCollector;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.etalent.ChooseWorkActivity;
import com.selvotor.ecircle.home.Talent.model.ChooseWorkModel;
import com.selvotor.ecircle.my.model.ResumeModel;
import com.selvotor.ecircle.utils.ImageCompressUtils;
import com.selvotor.ecircle.utils.ImageUtils;
import com.selvotor.ecircle.utils.ToolUtil;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.CityDialog;
import com.selvotor.ecircle.utils.dialog.DirseMoneyDialog;
import com.selvotor.ecircle.utils.dialog.ListviewDialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import me.iwf.photopicker.PhotoPicker;

/**
 * Extends BaseActivity and uses its inherited helpers toast, jump, requestMesseage, upLoadImage,
 * takePhoto and singeSelectPhoto, plus the inherited path and pathList fields read after a photo
 * is taken or picked.
 */
public class MyFindWorkActivity extends BaseActivity {


    /**
     * Bound fields carry no access modifier so that the generated binder in this package can
     * assign them. Making one private would stop it from compiling against them.
     */
    @Bind(R.id.right_title)
    TextView rightTitle;

    @Bind(R.id.conversation_title)
    TextView conversationTitle;

    @Bind(R.id.left_title)
    TextView leftTitle;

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
    @Bind(R.id.base_frameLayout)
    FrameLayout baseFrameLayout;
    @Bind(R.id.titleText)
    TextView titleText;
    @Bind(R.id.avatarimg)
    ImageView avatarimg;
    @Bind(R.id.nameImg)
    ImageView nameImg;
    @Bind(R.id.sexImg)
    ImageView sexImg;
    @Bind(R.id.women)
    TextView women;
    @Bind(R.id.men)
    TextView men;
    @Bind(R.id.mobileImg)
    ImageView mobileImg;
    @Bind(R.id.emailImg)
    ImageView emailImg;
    @Bind(R.id.left)
    TextView left;
    @Bind(R.id.center)
    TextView center;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.llNext)
    LinearLayout llNext;
    @Bind(R.id.llFirst)
    LinearLayout llFirst;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.stateText)
    TextView stateText;
    @Bind(R.id.educationImg)
    ImageView educationImg;
    @Bind(R.id.educationText)
    TextView educationText;

    @Bind(R.id.workTime)
    ImageView workTime;
    @Bind(R.id.hangye3)
    ImageView hangye3;
    @Bind(R.id.money)
    ImageView money;
    @Bind(R.id.moneyicon)
    ImageView moneyicon;
    @Bind(R.id.llSecond)
    LinearLayout llSecond;
    @Bind(R.id.workText)
    TextView workText;
    @Bind(R.id.workImg)
    ImageView workImg;
    @Bind(R.id.work2)
    ImageView work2;
    @Bind(R.id.hangyeTime)
    ImageView hangyeTime;
    @Bind(R.id.plane)
    ImageView plane;
    @Bind(R.id.citys)
    ImageView citys;
    @Bind(R.id.cityicon)
    ImageView cityicon;
    @Bind(R.id.llThird)
    LinearLayout llThird;
    @Bind(R.id.righticon)
    ImageView righticon;
    @Bind(R.id.righticon2)
    ImageView righticon2;
    @Bind(R.id.righticon3)
    ImageView righticon3;
    @Bind(R.id.chooseEducation)
    TextView chooseEducation;
    @Bind(R.id.chooseWorkTime)
    TextView chooseWorkTime;
    @Bind(R.id.chooseState)
    TextView chooseState;
    @Bind(R.id.chooseWork)
    TextView chooseWork;
    @Bind(R.id.chooseHangye)
    TextView chooseHangye;
    @Bind(R.id.chooseMoney)
    TextView chooseMoney;
    @Bind(R.id.chooseCity)
    TextView chooseCity;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.email)
    EditText email;

    @Bind(R.id.rltLastEducation)
    RelativeLayout rltLastEducation;
    @Bind(R.id.rltWorkTime)
    RelativeLayout rltWorkTime;
    @Bind(R.id.rlthangye)
    RelativeLayout rlthangye;
    @Bind(R.id.rltMoney)
    RelativeLayout rltMoney;
    @Bind(R.id.rltWork)
    RelativeLayout rltWork;
    @Bind(R.id.rltCity)
    RelativeLayout rltCity;
    @Bind(R.id.rltWorkState)
    RelativeLayout rltWorkState;
    @Bind(R.id.rltLeft)
    RelativeLayout rltLeft;
    @Bind(R.id.rltCenter)
    RelativeLayout rltCenter;
    @Bind(R.id.rltRight)
    RelativeLayout rltRight;

    /**
     * Current page. Values 1 to 3 show a panel. 0 is reached by going back from page one and is
     * reset to 1 when the abandon dialog opens. 4 launches the last page, and onActivityResult
     * sets time back to 3 when that page returns.
     */
    private int time = 1;
    /**
     * Set by the men and women taps and by saveData's restore, and read only when page one is
     * confirmed.
     */
    private int num = 1;//1为男2为女
    private TalentDialog avatarDialog;

    /**
     * These four lists start empty in initData and are filled only when resume/options answers
     * with status 200. A picker opened before that, or after a failed request, has no entries.
     */
    private List<String> edcations;// 学历集合
    private List<ResumeModel.ContentBean.WorkyearsBean> workTimes;//工作时长集合
    private List<String> workState;//求职状态
    private ArrayList<ResumeModel.ContentBean.IndustryBean> industry;//期望行业
    /**
     * Each of these dialogs is replaced by a new instance every time its row is tapped, and its
     * listener reads the choice back through this field.
     */
    private ListviewDialog educationDialog;//最高学历Dilog
    private ListviewDialog stateDialog;//求职状态Dilog
    private ListviewDialog workTimeDialog;//工作时长Dilog
    private DirseMoneyDialog dirseMoneyDialog;//期望月起Dilog
    /**
     * Unlike the other dialogs, it is created once at the end of saveData and then reused.
     */
    private CityDialog cityDialog;//城市Dilog

    private ResumeModel model;//模型
    private String avatars;//头像

    /**
     * The order matters: views must be bound before initView touches them, and saveData must
     * follow initData so that it reads the creatresunmsex value initData writes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findwork);
        ButterKnife.bind(this);
        ActivityCollector.addActivity(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        initView();
        initData();
        saveData();
    }



    /**
     * 初始化数据
     */
    private void initData() {
        // Sex starts from the "sex" key, male when absent, and is copied into creatresunmsex,
        // which saveData then reads; a saved draft (a name stored by page 1) keeps its own sex.
        String draftSex = null;
        // A non-empty creatresunmname is what counts as a saved draft. clearData writes an empty
        // string to it, so the next visit after abandoning starts fresh.
        if (!TextUtils.isEmpty(Hawk.get("creatresunmname", ""))) draftSex = Hawk.get("creatresunmsex");
        // Any value of sex other than 男, including unexpected strings, falls through to the 女
        // branch.
        if (Hawk.get("sex") == null) {
            Hawk.put("creatresunmsex", "男");
            men.setBackgroundResource(R.drawable.men_blue);
            men.setTextColor(Color.parseColor("#ffffff"));
            women.setBackgroundResource(R.drawable.women_white);
            women.setTextColor(Color.parseColor("#3d8afe"));
        } else if (Hawk.get("sex").equals("男")) {
            Hawk.put("creatresunmsex", "男");
            men.setBackgroundResource(R.drawable.men_blue);
            men.setTextColor(Color.parseColor("#ffffff"));
            women.setBackgroundResource(R.drawable.women_white);
            women.setTextColor(Color.parseColor("#3d8afe"));
        } else {
            num = 2;
            Hawk.put("creatresunmsex", "女");
            men.setBackgroundResource(R.drawable.men_white);
            men.setTextColor(Color.parseColor("#3d8afe"));
            women.setBackgroundResource(R.drawable.women_blue);
            women.setTextColor(Color.parseColor("#ffffff"));
        }
        // Example: the profile sex is 女 and a draft holds 男. The branch above styles women and
        // sets num to 2, this line restores 男, and saveData then sets num to 1 and restyles men,
        // so the draft wins.
        if (draftSex != null) Hawk.put("creatresunmsex", draftSex);
        edcations = new ArrayList<>();
        workTimes = new ArrayList<>();//工作时长集合
        workState = new ArrayList<>();//求职状态
        industry = new ArrayList<>();//期望行业
        // Avatars are kept as paths relative to the file host and prefixed only for display; the
        // upload responses and defaultClick store the same form. A saved draft (a name stored by
        // page 1) keeps its avatar; otherwise the default is stored.
        ImageLoader.getInstance().displayImage("http://files.example/Uploads/ecircle/images/default/avatar/avatar_resume.png", avatarimg);//默认头像
        // saveData later loads whatever resumeavatar holds into avatarimg, replacing the default
        // image displayed just above.
        if (TextUtils.isEmpty(Hawk.get("creatresunmname", ""))) Hawk.put("resumeavatar", "Uploads/ecircle/images/default/avatar/avatar_resume.png");
        Map<String, String> map = Utils.createMap(new String[]{""}, new Object[]{""});
        // The listener runs after initData returns. Until it does, the picker lists stay empty. A
        // non-200 status only shows the server's msg, and any exception, including one thrown
        // inside setData, is printed and leaves the lists as far as they were filled.
        requestMesseage("resume/options", map, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("status").equals("200")) {
                        // Gson maps the whole response object onto ResumeModel, and setData then
                        // reads only its content.
                        model = new Gson().fromJson(response.toString(), ResumeModel.class);
                        setData();
                    } else {
                        toast(response.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * degree and jobstatus are reduced to their codename strings. workyears and industry keep
     * whole beans, because the years bean is later stored in creatresunmworkyear and the industry
     * list is passed to DirseHangYeActivity. The lists are appended to, so they reflect the server
     * only because initData creates them fresh just before the request. Copies are also put in
     * Hawk under workstate, educationlist, dirseindustry and worktime.
     */
    private void setData() {
        List<ResumeModel.ContentBean.DegreeBean> edus=model.getContent().getDegree();
        List<ResumeModel.ContentBean.WorkyearsBean> workyears=model.getContent().getWorkyears();
        List<ResumeModel.ContentBean.JobstatusBean> workStates=model.getContent().getJobstatus();
        for (int i = 0; i < edus.size(); i++) {
            edcations.add(edus.get(i).getCodename());
        }
        for (int i = 0; i < workyears.size(); i++) {
            workTimes.add(workyears.get(i));
        }
        for (int i = 0; i < workStates.size(); i++) {
            workState.add(workStates.get(i).getCodename());
        }
        List<ResumeModel.ContentBean.IndustryBean> in=model.getContent().getIndustry();
        for (int i = 0; i < in.size(); i++) {
            industry.add(in.get(i));
        }
        Hawk.put("workstate",workState);
        Hawk.put("educationlist", edcations);
        Hawk.put("dirseindustry", industry);
        Hawk.put("worktime", workTimes);
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // Only the labels of steps two and three are greyed here. The step-one highlight must come
        // from the layout, since changeState is not called at startup.
        right.setTextColor(Color.parseColor("#999999"));
        center.setTextColor(Color.parseColor("#999999"));
        llNext.setVisibility(View.VISIBLE);
        // This local shadows the bound titleText field. It is the conversation_title view, the
        // same one the conversationTitle field holds.
        TextView titleText = (TextView) findViewById(R.id.conversation_title);
        titleText.setText("个人信息");
    }

    /**
     * One handler serves all twelve bound click ids and dispatches on the view id.
     */
    @OnClick({R.id.conversation_back,R.id.llNext,R.id.rltWork,R.id.women, R.id.men, R.id.avatarimg, R.id.rltLastEducation, R.id.rltWorkState, R.id.rlthangye, R.id.rltMoney, R.id.rltCity, R.id.rltWorkTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.conversation_back:
                // From page one this makes time 0, which changeState turns into the abandon
                // confirmation.
                time--;
                changeState();
                break;
            case R.id.llNext:
                // Each page's checks run in order and return at the first failure with a toast, so
                // nothing from that page is written to Hawk until all of its checks pass.
                if (time==1){
                    if (TextUtils.isEmpty(name.getText())) {
                        toast("请输入您的真实姓名");
                        return;
                    }

                    if (TextUtils.isEmpty(phone.getText())) {
                        toast("请输入您的手机号码");
                        return;
                    }

                    // Only the length is checked here: any 11 characters pass, and 10 or 12 are
                    // rejected.
                    if (phone.getText().length() != 11) {
                        toast("请输入正确的手机号码");
                        return;
                    }

                    if (TextUtils.isEmpty(email.getText())) {
                        toast("请输入您的邮箱");
                        return;
                    }

                    if (!Utils.isEmail(email.getText().toString())) {
                        toast("请输入正确的邮箱");
                        return;
                    }

                    Hawk.put("creatresunmname", name.getText().toString());
                    // Sex is taken from num here, so it reflects the choice shown: the draft's or
                    // profile's sex or the last men/women tap on this screen.
                    Hawk.put("creatresunmsex", num == 1 ? "男" : "女");
                    Hawk.put("creatresunmphone", phone.getText().toString());
                    Hawk.put("creatresunmemail", email.getText().toString());
                    time++;
                    changeState();

                }else if (time==2){
                    // The work-years text is checked but not saved here, because workStateClick
                    // already stores the whole bean in creatresunmworkyear when it is picked.
                    if (TextUtils.isEmpty(chooseEducation.getText())) {
                        toast("请选择最高学历");
                        return;
                    }
                    if (TextUtils.isEmpty(chooseWorkTime.getText())) {
                        toast("请选择工作年限");
                        return;
                    }

                    if (TextUtils.isEmpty(chooseState.getText())) {
                        toast("请选择求职状态");
                        return;
                    }
                    Hawk.put("creatresunmeducation", chooseEducation.getText().toString());
                    Hawk.put("creatresunworkstate", chooseState.getText().toString());
                    time++;
                    changeState();

                }else if (time==3){
                    if (TextUtils.isEmpty(chooseWork.getText())) {
                        toast("请选择期望职位");
                        return;
                    }
                    if (TextUtils.isEmpty(chooseHangye.getText())) {
                        toast("请选择期望行业");
                        return;
                    }
                    if (TextUtils.isEmpty(chooseMoney.getText())) {
                        toast("请选择期望月薪");
                        return;
                    }
                    if (TextUtils.isEmpty(chooseCity.getText())) {
                        toast("请选择期望城市");
                        return;
                    }
                    Hawk.put("creatresunmedirsework",chooseWork.getText().toString());
                    // The industry text goes through ToolUtil.cutStrEl with 20 both here and when
                    // saveData restores it.
                    Hawk.put("creatresunmdirseworkhangye",ToolUtil.cutStrEl(chooseHangye.getText().toString(),20));
                    Hawk.put("creatresunmdirsemoney",chooseMoney.getText().toString());
                    // Only the displayed city text is saved here. cityClick already stored the
                    // full city string and its id.
                    Hawk.put("creatresunmdirsecitytemp",chooseCity.getText().toString());
                    // time becomes 4, and changeState then opens CreatResumeActivity.
                    time++;
                    changeState();
                }

                break;
            case R.id.rltWork:
                // The 1001 passed here is the code onActivityResult checks before reading the
                // chosen job from Hawk.
                jump(ChooseWorkActivity.class, new String[]{"name", "smallresume"}, new Object[]{"期望职位", "find"}, 1001);
                break;
            case R.id.women://女
                // Only num and the styling change here. The sex reaches Hawk only when page one is
                // confirmed.
                num = 2;
                men.setBackgroundResource(R.drawable.men_white);
                men.setTextColor(Color.parseColor("#3d8afe"));
                women.setBackgroundResource(R.drawable.women_blue);
                women.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.men://男
                num = 1;
                men.setBackgroundResource(R.drawable.men_blue);
                men.setTextColor(Color.parseColor("#ffffff"));
                women.setBackgroundResource(R.drawable.women_white);
                women.setTextColor(Color.parseColor("#3d8afe"));
                break;
            case R.id.avatarimg://头像
                // The three listeners below dismiss the dialog through avatarDialog, so this field
                // must hold the current dialog before any of them runs.
                avatarDialog = new TalentDialog(this, caremeClick, photoClick, defaultClick);
                break;
            case R.id.rltLastEducation://最高学历
                educationDialog = new ListviewDialog(this, edcations, educationClick, "最高学历");
                break;
            case R.id.rltWorkTime://工作时长
                // This constructor takes WorkyearsBean objects instead of strings and is paired
                // with workStateClick, which reads the choice through getTxtTime.
                workTimeDialog = new ListviewDialog(workTimes, workStateClick, "工作年限",this);
                break;
            case R.id.rltWorkState://求职状态
                // The job-status dialog is paired with workTimeClick, which writes into
                // chooseState.
                stateDialog = new ListviewDialog(this, workState, workTimeClick, "求职状态");
                break;
            case R.id.rlthangye://期望行业
                Intent intent = new Intent(this, DirseHangYeActivity.class);//跳转到期望行业
                intent.putExtra("name", "期望行业");
                // The ArrayList goes through the Serializable overload of putExtra, which
                // serializes its IndustryBean elements along with it.
                intent.putExtra("industry", industry);
                intent.putExtra("smallresume", "find");
                startActivityForResult(intent, 1003);
                break;
            case R.id.rltMoney://期望薪资
                dirseMoneyDialog = new DirseMoneyDialog(this, dirseMoneyClick);
                break;
            case R.id.rltCity:
                // Without a provincelist entry in Hawk this tap does nothing.
                if (Hawk.get("provincelist") != null) {
                    cityDialog.show1();

                }
                break;


        }
    }

    /**
     * 头像拍照点击事件
     */
    private View.OnClickListener caremeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Request code 2 is handled in onActivityResult, which uploads the inherited path.
            takePhoto(2);
            avatarDialog.dismiss1();
        }
    };
    /**
     * 头像选择图片点击事件
     */
    private View.OnClickListener photoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The result comes back under PhotoPicker.REQUEST_CODE, and onActivityResult reads the
            // inherited pathList.
            singeSelectPhoto();
            avatarDialog.dismiss1();
        }
    };
    /**
     * 头像默认头像点击事件
     */
    private View.OnClickListener defaultClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This is the same relative path initData stores. avatars never includes the host,
            // which is prefixed only for display.
            avatars = "Uploads/ecircle/images/default/avatar/avatar_resume.png";
            ImageLoader.getInstance().displayImage("http://files.example/" + avatars, avatarimg);
            Hawk.put("resumeavatar",avatars.toString());
            avatarDialog.dismiss1();
        }
    };


    /**
     * 学历点击事件
     */
    private View.OnClickListener educationClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null getTxt means nothing was picked, so the previous text stays. The dialog is
            // dismissed either way.
            if (educationDialog.getTxt() != null) {
                chooseEducation.setText(educationDialog.getTxt());
            }
            educationDialog.dismiss1();
        }
    };
    /**
     * 求职状态点击事件
     */
    private View.OnClickListener workTimeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This listener belongs to the job-status dialog opened from rltWorkState.
            if (stateDialog.getTxt() != null) {
                chooseState.setText(stateDialog.getTxt());
            }
            stateDialog.dismiss1();
        }
    };

    /**
     * 工作年限点击事件
     */
    private View.OnClickListener workStateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row shows the bean's codename. The bean itself is put in Hawk outside the null
            // check, so creatresunmworkyear is written on every confirm, and saveData casts it
            // back to WorkyearsBean.
            if (workTimeDialog.getTxtTime() != null) {
                chooseWorkTime.setText(workTimeDialog.getTxtTime().getCodename());
            }
            Hawk.put("creatresunmworkyear",workTimeDialog.getTxtTime());
            workTimeDialog.dismiss1();
        }
    };

    /**
     * 期望薪资点击事件
     */
    private View.OnClickListener dirseMoneyClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dirseMoneyDialog.getTxt() != null) {
                chooseMoney.setText(dirseMoneyDialog.getTxt());
            }
            dirseMoneyDialog.dismiss1();
        }
    };

    /**
     * 城市dialog点击事件
     */
    private View.OnClickListener cityClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the segment after the first underscore is shown, so "a_b_c" displays "b". A
            // value with no underscore makes index 1 throw ArrayIndexOutOfBoundsException.
            if (cityDialog.getTxt() != null) {
                String ciyt=cityDialog.getTxt();
                chooseCity.setText(ciyt.split("_")[1]);
                Hawk.put("creatresunmdirsecity",ciyt);
                Hawk.put("creatresunmdirsecityid",cityDialog.getId());
                // The display text is stored at once, so reopening the screen restores the city
                // even if page three was never confirmed.
                Hawk.put("creatresunmdirsecitytemp",chooseCity.getText().toString());

            }
            cityDialog.dismiss1();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 is the return from CreatResumeActivity, for any resultCode. time is set
        // without a redraw because panel three is still the visible one.
        if (requestCode == 3) {
            time = 3;
        } else if (requestCode == 1003 && data != null) {
                ResumeModel.ContentBean.IndustryBean industryBean= (ResumeModel.ContentBean.IndustryBean) Hawk.get("creatresunmhangye");
                chooseHangye.setText(ToolUtil.cutStrEl(industryBean.getName(),20));

        }else if (requestCode==1001){
            // An absent or empty-string value, which is what clearData leaves, is skipped.
            // Otherwise the value is cast to ChildrenBean. This branch ignores resultCode.
            if (Hawk.get("choosework")!=null&&!Hawk.get("choosework").equals("")){
                ChooseWorkModel.ContentBean.ChildrenBean model= (ChooseWorkModel.ContentBean.ChildrenBean) Hawk.get("choosework");
                chooseWork.setText(model.getName());
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null) {
            // Request 233 is the gallery pick. Every path in pathList is compressed and uploaded,
            // and only the first returned thumb path becomes the avatar.
            Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb"}, new String[]{"ecircle", "resume", "custom", "1"});
            List<File> files = new ArrayList<>();
            // Each picked path is compressed into a File by ImageCompressUtils before upload.
            for (int i = 0; i < pathList.size(); i++) {
                File file = ImageCompressUtils.getFile(this, pathList.get(i));
                files.add(file);
            }
            upLoadImage(map, new Response.Listener<JSONObject>() {
                public void onResponse(JSONObject response) {
                    try {
                        if (response.getString("status").equals("200")) {
                            JSONArray array = response.getJSONArray("data");
                            // A missing or empty data array throws JSONException, which is
                            // printed, and the avatar stays unchanged.
                            avatars = array.getJSONObject(0).getString("thumb");
                            Hawk.put("resumeavatar",avatars.toString());
                            ImageLoader.getInstance().displayImage("http://files.example/" + avatars, avatarimg);
                        } else {
                            toast(response.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, files);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb"}, new String[]{"ecircle", "resume", "custom", "1"});
            File file = ImageCompressUtils.getFile(this, path);
            List<File> files = new ArrayList<>();
            files.add(file);
            upLoadImage(map, new Response.Listener<JSONObject>() {

                public void onResponse(JSONObject response) {
                    try {
                        if (response.getString("status").equals("200")) {
                            JSONArray array = response.getJSONArray("data");
                            avatars = array.getJSONObject(0).getString("thumb");
                            Hawk.put("resumeavatar",avatars.toString());
                            ImageLoader.getInstance().displayImage("http://files.example/" + avatars, avatarimg);

                        } else {
                            toast(response.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, files);
        }
    }

    /***
     * 第一步，第二步，第三步的跳转
     */
    private void changeState() {
        // The active step gets the round background and white text; the other two get shape_fff
        // and grey text. Exactly one of the three panels is visible for steps one to three.
        if (time == 2) {//第二步
            right.setTextColor(Color.parseColor("#999999"));
            rltRight.setBackgroundResource(R.drawable.shape_fff);
            rltLeft.setBackgroundResource(R.drawable.shape_fff);
            left.setTextColor(Color.parseColor("#999999"));
            rltCenter.setBackgroundResource(R.drawable.round);
            center.setTextColor(Color.parseColor("#ffffff"));
            llFirst.setVisibility(View.GONE);
            llSecond.setVisibility(View.VISIBLE);
            llThird.setVisibility(View.GONE);
        } else if (time == 3) {//第三步
            right.setTextColor(Color.parseColor("#ffffff"));
            rltRight.setBackgroundResource(R.drawable.round);
            rltLeft.setBackgroundResource(R.drawable.shape_fff);
            left.setTextColor(Color.parseColor("#999999"));
            rltCenter.setBackgroundResource(R.drawable.shape_fff);
            center.setTextColor(Color.parseColor("#999999"));
            llFirst.setVisibility(View.GONE);
            llSecond.setVisibility(View.GONE);
            llThird.setVisibility(View.VISIBLE);
        } else if (time == 1) {//第一步
            left.setTextColor(Color.parseColor("#ffffff"));
            rltLeft.setBackgroundResource(R.drawable.round);
            rltRight.setBackgroundResource(R.drawable.shape_fff);
            right.setTextColor(Color.parseColor("#999999"));
            rltCenter.setBackgroundResource(R.drawable.shape_fff);
            center.setTextColor(Color.parseColor("#999999"));
            llFirst.setVisibility(View.VISIBLE);
            llSecond.setVisibility(View.GONE);
            llThird.setVisibility(View.GONE);
        } else if (time == 0) {//退出前确认是否放弃
            // time is reset before the dialog appears, so cancelling leaves the counter consistent
            // with page one, which is still shown. Confirming clears the draft and finishes.
            time = 1;
            TalentDialog talentDialog=new TalentDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearData();
                    finish();
                }
            }, "是否放弃创建简历", "", "取消", "确定");
            // The empty second string passed above is hidden here, leaving only the question and
            // the two buttons.
            talentDialog.secondText.setVisibility(View.GONE);
        } else if (time == 4) {//跳转第四步
            // time stays 4 while that screen is open, and its result handler sets it back to 3.
            startActivityForResult(new Intent(this, CreatResumeActivity.class),3);
        }
    }

    /**
     * super is not called, so the system back key never finishes the activity directly. From page
     * one it leads to the abandon dialog instead.
     */
    @Override
    public void onBackPressed() {
            time--;
            changeState();
    }

    /***
     * 缓存的数据
     */
    private void saveData() {
        // Keys that clearData set to an empty string pass these null checks and restore empty
        // text, which the page checks treat as unfilled.
        if (Hawk.get("creatresunmname")!=null){
          name.setText(Hawk.get("creatresunmname").toString());
        }
        if (Hawk.get("creatresunmsex")!=null){
            // initData always writes creatresunmsex before this runs from onCreate, so this block
            // always executes and its num decides the starting sex.
            if (Hawk.get("creatresunmsex").equals("男")) {
                num = 1;
                men.setBackgroundResource(R.drawable.men_blue);
                men.setTextColor(Color.parseColor("#ffffff"));
                women.setBackgroundResource(R.drawable.women_white);
                women.setTextColor(Color.parseColor("#3d8afe"));
            } else {
                num = 2;
                men.setBackgroundResource(R.drawable.men_white);
                men.setTextColor(Color.parseColor("#3d8afe"));
                women.setBackgroundResource(R.drawable.women_blue);
                women.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        if (Hawk.get("creatresunmphone")!=null){
            phone.setText(Hawk.get("creatresunmphone").toString());
        }
        if (Hawk.get("creatresunmemail")!=null){
            email.setText(Hawk.get("creatresunmemail").toString());
        }
        if (Hawk.get("creatresunmeducation")!=null){
            chooseEducation.setText(Hawk.get("creatresunmeducation").toString());
        }
        if (Hawk.get("creatresunmworkyear")!=null){
            chooseWorkTime.setText(((ResumeModel.ContentBean.WorkyearsBean)Hawk.get("creatresunmworkyear")).getCodename());
        }
        if (Hawk.get("creatresunworkstate")!=null){
            chooseState.setText(Hawk.get("creatresunworkstate").toString());
        }
        //期望职位
        if (Hawk.get("creatresunmedirsework")!=null){
            chooseWork.setText(Hawk.get("creatresunmedirsework").toString());
        }
        if (Hawk.get("creatresunmdirseworkhangye")!=null){
            chooseHangye.setText(ToolUtil.cutStrEl(Hawk.get("creatresunmdirseworkhangye").toString(),20));
        }
        if (Hawk.get("creatresunmdirsemoney")!=null){
            chooseMoney.setText(Hawk.get("creatresunmdirsemoney").toString());
        }
        if (Hawk.get("creatresunmdirsecitytemp")!=null){
        chooseCity.setText(Hawk.get("creatresunmdirsecitytemp").toString());
        }
        if (Hawk.get("resumeavatar")!=null){
            // The stored relative path is handed to ImageUtils as is, without the host prefix the
            // ImageLoader calls in this class add.
            ImageUtils.getInstance().loadPic(Hawk.get("resumeavatar").toString(),avatarimg);
        }
        // cityClick is a field initializer, so it is already set when the dialog is built. This
        // must happen before rltCity can show it.
        cityDialog = new CityDialog(this, cityClick);//选择城市
    }


    /*清空数据*/
    private void clearData() {
        // Most keys are overwritten with an empty string rather than removed, and
        // creatresunmworkyear with null. creatresunmsex and resumeavatar are left untouched, but
        // the empty name makes the next initData ignore them and reset sex and avatar. The
        // company, education and mygoodness keys below are not read by this class.
        Hawk.put("creatresunmname","");
        Hawk.put("creatresunmphone","");
        Hawk.put("creatresunmemail","");
        Hawk.put("creatresunmeducation","");
        Hawk.put("creatresunmworkyear",null);
        Hawk.put("choosework", "");
        Hawk.put("creatresunmhangye","");
        Hawk.put("creatresunmdirseworkhangye","");
        Hawk.put("creatresunmedirsework","");
        Hawk.put("creatresunmdirsecitytemp","");
        Hawk.put("creatresunmdirsemoney","");
        Hawk.put("creatresunmdirsecity","");
        Hawk.put("creatresunmdirsecityid","");

        Hawk.put("creatcompanyname","");
        Hawk.put("creatcompanytime1","");
        Hawk.put("creatcompanyhangye","");
        Hawk.put("creatcompanytype","");
        Hawk.put("creatcompanytime2","");
        Hawk.put("creatcompanycontent","");

        Hawk.put("createducationname","");
        Hawk.put("createducationzhuan","");
        Hawk.put("createducationxueli","");
        Hawk.put("createducationbegintime","");
        Hawk.put("createducationnendtime","");
        Hawk.put("createducationcontent","");

        Hawk.put("creatresunworkstate","");
        Hawk.put("mygoodness","");

    }
}
