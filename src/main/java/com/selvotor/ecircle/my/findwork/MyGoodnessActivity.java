/*
 * Edits a free-text self-introduction, capped at 300 characters, and either submits a whole new
 * resume or saves just the introduction of an existing one. The presence of a "tag" intent extra
 * picks the mode. Without it, this screen is the last step of resume creation: the text is drafted
 * to the Hawk key "mygoodness" on pause, and on submit loadData gathers every creation-flow value
 * from Hawk into one resume/submit request, then clearData resets them. With it, the button posts
 * only the introduction to resume/modify and finishes on success. The TextWatcher callbacks keep
 * the character counter and the button style in step with the text.
 */
package com.selvotor.ecircle.my.findwork;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.ActivityCollector;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.model.ChooseWorkModel;
import com.selvotor.ecircle.my.model.ResumeModel;
import com.selvotor.ecircle.utils.Utils;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import org.json.JSONObject;

public class MyGoodnessActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.other)
    TextView other;
    @Bind(R.id.comit)
    TextView comit;
    @Bind(R.id.llOther)
    LinearLayout llOther;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.num)
    TextView num;
    /**
     * Cursor range read in afterTextChanged, used to trim input past the 300-character cap.
     */
    private int selectionEnd;
    private int selectionStart;
    /**
     * True only in create mode (no "tag" extra); it gates the draft save in onPause.
     */
    private boolean isCreat = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygoodness);
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("我的优势");
        // Registered before any setText below, so loading a draft or an intent text also runs
        // onTextChanged and updates the counter and button colour.
        content.addTextChangedListener(this);
        ActivityCollector.addActivity(this);
        // A missing "tag" extra means create mode; only then is the saved draft restored.
        if (getIntent().getStringExtra("tag") == null) {
            isCreat = true;
            if (Hawk.get("mygoodness") != null && !Hawk.get("mygoodness").equals("")) {
                content.setText(Hawk.get("mygoodness").toString());
            }
        }
        // The button reads "submit resume" in create mode and "save" in edit mode.
        comit.setText(getIntent().getStringExtra("tag") == null ? "提交简历" : "保存");
        // Applied after the draft, so an "introuduction" extra wins over a restored draft when
        // both exist.
        if (getIntent().getStringExtra("introuduction") != null) {
            content.setText(getIntent().getStringExtra("introuduction"));
        }
    }

    /**
     * Only other and comit have cases in the switch below; a click on num matches none and does
     * nothing.
     */
    @OnClick({R.id.other, R.id.comit, R.id.num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.other:
                // Toggles llOther between GONE and VISIBLE; if it is INVISIBLE, neither case
                // matches and it stays as is.
                switch (llOther.getVisibility()) {
                    case View.GONE:
                        llOther.setVisibility(View.VISIBLE);
                        break;
                    case View.VISIBLE:
                        llOther.setVisibility(View.GONE);
                        break;
                }
                break;
            case R.id.comit:
                // An empty introduction sends nothing and shows no message.
                if (!TextUtils.isEmpty(content.getText())) {
                    if (getIntent().getStringExtra("tag") != null) {
                        Map<String, String> map = Utils.createMap(new String[]{
                                        "introduction"

                                },
                                new Object[]{

                                        content.getText().toString()

                                }
                        );
                        // Edit mode sends only the introduction; the activity closes on status
                        // "200" and stays open otherwise, showing the server's msg.
                        requestMesseage("resume/modify", map, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                try {
                                    // Status is compared as the string "200"; a missing field
                                    // throws, which is printed and leaves the screen unchanged.
                                    if (jsonObject.getString("status").equals("200")) {
                                        toast("修改成功 ");
                                        finish();
                                    } else {
                                        toast(jsonObject.getString("msg"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {
                        loadData();
                    }
                }
                break;
        }
    }

    /**
     * Builds the full resume from values that earlier creation steps left in Hawk. Each bean key
     * (choosework, creatresunmhangye, creatcompanyhangye, creatcompanytype) must hold an object of
     * the cast type. The money, city and date keys must hold strings, because a null or wrongly
     * typed value throws before any request is sent.
     */
    private void loadData() {
        String[] mon;
        String[] adr;
        String[] adrId;
        String companyTime;
        String educationTime;
        String CREATEDUCATIONBEGINTIME;//开始时间
        String mCREATCOMPANYTIME1;
        ChooseWorkModel.ContentBean.ChildrenBean model = (ChooseWorkModel.ContentBean.ChildrenBean) Hawk.get("choosework");
        ResumeModel.ContentBean.IndustryBean hangyemdoel = (ResumeModel.ContentBean.IndustryBean) Hawk.get("creatresunmhangye");
        String money = (String) Hawk.get("creatresunmdirsemoney");
        String adress = (String) Hawk.get("creatresunmdirsecity");

        String adressId = (String) Hawk.get("creatresunmdirsecityid");
        ResumeModel.ContentBean.IndustryBean companyhangye = (ResumeModel.ContentBean.IndustryBean) Hawk.get("creatcompanyhangye");
        ChooseWorkModel.ContentBean.ChildrenBean creatcompanytype = (ChooseWorkModel.ContentBean.ChildrenBean) Hawk.get("creatcompanytype");
        String workId = model.getId();
        String hangyeId = hangyemdoel.getId();
        String workId2 = creatcompanytype.getId();
        String hangyeId2 = companyhangye.getId();
        // Salary is expected as "min-max", each part ending in a one-character unit that is cut
        // off below; for example "5k-10k" gives mon = ["5k","10k"], then minsalary "5" and
        // maxsalary "10".
        mon = money.split("-");
        // City names and ids are "_"-joined triples in province, city, county order; each needs at
        // least three parts, or indexing adr[2] or adrId[2] throws.
        adr = adress.split("_");
        adrId = adressId.split("_");
        // "至今" ("until now") as an end date is sent as the fixed far date 2037-12-31.
        if (Hawk.get("creatcompanytime2").equals("至今")) {
            companyTime = "2037-12-31";
        } else {
            companyTime = (String) Hawk.get("creatcompanytime2");
            // Dotted dates become dashed, for example "2016.07" becomes "2016-07"; the same
            // conversion is applied to all four dates.
            if (companyTime.contains(".")) {
                companyTime = companyTime.replace('.', '-');
            }
        }
        if (Hawk.get("createducationnendtime").equals("至今")) {
            educationTime = "2037-12-31";
        } else {
            educationTime = (String) Hawk.get("createducationnendtime");
            if (educationTime.contains(".")) {
                educationTime = educationTime.replace('.', '-');
            }
        }
        // 日期中的'.'换成'-'
        if (Hawk.get("createducationbegintime").toString().contains(".")) {
            CREATEDUCATIONBEGINTIME = Hawk.get("createducationbegintime").toString().replace('.', '-');
        } else {
            CREATEDUCATIONBEGINTIME = Hawk.get("createducationbegintime").toString();
        }
        if (Hawk.get("creatcompanytime1").toString().contains(".")) {
            mCREATCOMPANYTIME1 = Hawk.get("creatcompanytime1").toString().replace('.', '-');
        } else {
            mCREATCOMPANYTIME1 = Hawk.get("creatcompanytime1").toString();
        }
        // Keys and values are two parallel arrays of 31 entries each, paired by position; a new
        // field needs its key and its value inserted at the same index.
        Map<String, String> map = Utils.createMap(new String[]{
                        "avatar",
                        "name",
                        "sex",
                        "phone",
                        "email",
                        "degree",
                        "workyears",
                        "jobstatus",
                        "positionid",
                        "industryid",
                        "minsalary",
                        "maxsalary",
                        "provinceid",
                        "province",
                        "cityid",
                        "city",
                        "countyid",
                        "county",
                        "introduction",
                        "enterprise",
                        "jobpositionid",
                        "jobindustryid",
                        "jobstartdate",
                        "jobenddate",
                        "description",
                        "school",
                        "major",
                        "edudegree",
                        "edustartdate",
                        "eduenddate",
                        "experience",

                },
                new Object[]{
                        Hawk.get("resumeavatar"),
                        Hawk.get("creatresunmname"),
                        Hawk.get("creatresunmsex"),
                        Hawk.get("creatresunmphone"),
                        Hawk.get("creatresunmemail"),
                        Hawk.get("creatresunmeducation"),
                        ((ResumeModel.ContentBean.WorkyearsBean) Hawk.get("creatresunmworkyear")).getCodeno(),
                        Hawk.get("creatresunworkstate"),
                        workId,
                        hangyeId,
                        mon[0].substring(0, mon[0].length() - 1),
                        mon[1].substring(0, mon[1].length() - 1),
                        adrId[0],
                        adr[0],
                        adrId[1],
                        adr[1],
                        adrId[2],
                        adr[2],
                        content.getText().toString(),
                        Hawk.get("creatcompanyname"),
                        workId2,
                        hangyeId2,
                        mCREATCOMPANYTIME1,
                        companyTime,
                        Hawk.get("creatcompanycontent"),
                        Hawk.get("createducationname"),
                        Hawk.get("createducationzhuan"),
                        Hawk.get("createducationxueli"),
                        CREATEDUCATIONBEGINTIME,
                        educationTime,
                        Hawk.get("createducationcontent")
                }
        );
        // On success the new resumeid is stored and all creation data is cleared. The text is
        // emptied before ComitSuccessActivity starts, so the onPause draft save writes "" rather
        // than the submitted text.
        requestMesseage("resume/submit", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    if (jsonObject.getString("status").equals("200")) {
                        toast("提交成功");
                        // The toast has already shown; if content.resumeid is missing, the
                        // exception skips the clearing and the navigation.
                        Hawk.put("resumeid", jsonObject.getJSONObject("content").getString("resumeid"));
                        clearData();
                        content.setText("");
                        startActivity(ComitSuccessActivity.class);
                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the current length, for example "42" after 42 characters.
        num.setText(s.length() + "");
        // An empty text gets a grey background and grey text; any content gets a blue background
        // and white text.
        if (s.length() == 0) {
            comit.setBackgroundResource(R.drawable.ashape_f8f8_solid);
            comit.setTextColor(Color.parseColor("#b4b4b4"));
        } else {
            comit.setBackgroundResource(R.drawable.ashape_blue);
            comit.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Over 300 characters, this removes the one character before the cursor. For example, a
        // 301st character typed at the end gives start = end = 301, so delete(300, 301) runs and
        // the cursor is clamped to min(301, 300) = 300.
        selectionStart = content.getSelectionStart();
        selectionEnd = content.getSelectionEnd();
        if (s.length() > 300) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            content.setSelection(Math.min(tempSelection, s.length()));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only create mode keeps a draft; in edit mode the text is left out of Hawk.
        if (isCreat) {
            Hawk.put("mygoodness", getText(content));
        }
    }

    /**
     * Resets every creation-flow key to an empty string after a successful submit, including the
     * introduction draft; the work-years bean is removed (null), since MyFindWorkActivity casts it.
     */
    private void clearData() {
        Hawk.put("creatresunmname", "");
        Hawk.put("creatresunmphone", "");
        Hawk.put("creatresunmemail", "");
        Hawk.put("creatresunmeducation", "");
        Hawk.put("creatresunmworkyear", null);
        Hawk.put("choosework", "");   //期待职业*
        Hawk.put("creatresunmhangye", "");     	//期望行业*
        Hawk.put("creatresunmdirsemoney", "");     //**期望薪资*
        Hawk.put("creatresunmdirsecity", "");     //**期待工作地*
        Hawk.put("creatresunmdirsecityid", "");     //**上面的id*
        Hawk.put("creatcompanyname", "");    //**公司名*
        Hawk.put("creatcompanytime1", "");    //**公司开始时间*
        Hawk.put("creatcompanyhangye", "");    //**工作行业*
        Hawk.put("creatcompanytype", "");    //**工作职位*
        Hawk.put("creatcompanytime2", "");    //**公司结束时间*
        Hawk.put("creatcompanycontent", "");    //**工作内容*
        Hawk.put("createducationname", "");    //** 学校名称*
        Hawk.put("createducationzhuan", "");      //**专业*
        Hawk.put("createducationxueli", "");    //**  学历*
        Hawk.put("createducationbegintime", "");     //**开始时间 *
        Hawk.put("createducationnendtime", "");    //结束时间 *
        Hawk.put("createducationcontent", "");       //获奖情况*
        Hawk.put("creatresunworkstate", "");   //求职状态
        // These three keys are not read by loadData; they are reset together with the rest of the
        // creation data.
        Hawk.put("creatresunmedirsework", "");
        Hawk.put("creatresunmdirseworkhangye", "");
        Hawk.put("creatresunmdirsecitytemp", "");

        Hawk.put("mygoodness", "");

    }
}
