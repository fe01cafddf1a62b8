/*
 * Lets the user add or edit one education entry (school, major, degree, start and end month,
 * description). The entry is either saved to the server or, in the creation flow, stored as a
 * draft before moving to the next step. onCreate records whether a "tag" extra exists and attaches
 * text watchers; initData then fills the fields from intent extras and, in creation mode, from
 * Hawk draft keys that onPause and the next button write back. The two date views are filled
 * through TimeDialog callbacks that check the order of the dates with compareTime, and onClick
 * routes every tapped view by id. Character counting and the 300-character cap apply only to
 * content.
 */
package com.selvotor.ecircle.my.findwork;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.ActivityCollector;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.MyTextWatcher;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.ListviewDialog;
import com.selvotor.ecircle.utils.dialog.TimeDialog;
import com.orhanobut.hawk.Hawk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 教育经历
 */
public class EducationExpericeAcitvity extends BaseActivity implements TextWatcher{
    @Bind(R.id.education)
    TextView education;
    @Bind(R.id.time1)
    TextView time1;
    @Bind(R.id.time2)
    TextView time2;
    @Bind(R.id.major)
    EditText major;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.companyName)
    EditText companyName;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.nexts)
    TextView nexts;
    /**
     * Shared by the time1 and time2 taps; each tap replaces it, and sureClick1 and sureClick2 read
     * the pick from whichever dialog was opened last.
     */
    private TimeDialog timeDialog;
    private ListviewDialog educationDialog;
    /**
     * True when the launching intent carries a "tag" extra; it selects draft restore in initData,
     * draft save in onPause and the next-step branch of the nexts click.
     */
    private boolean isCreat;
    /**
     * Degree choices read from Hawk key "educationlist" and handed to the degree picker.
     */
    private List<String> edcations;
    /**
     * left and right hold the last values confirmed in the start and end dialogs.
     */
    private String left;
    private String right;
    /**
     * Becomes 1 only when the intent has an "id" extra; it decides whether the request map carries
     * that id and which success toast appears.
     */
    private int change=0;//0:新增；1：编辑
    private String id;
    private Map<String, String> map;
    /**
     * leftTime and rightTime are the dashed forms sent to the server: a yyyy.MM value becomes
     * yyyy-MM.
     */
    private String leftTime;
    private String rightTime;
    /**
     * End value after "至今" has been swapped for the fixed end date the code uses.
     */
    private String timed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studyexperice);
        // Binding must come before initListener and initData, which both use the bound fields.
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        isCreat=getIntent().getStringExtra("tag")!=null;
        setTitle("教育经历");
        ActivityCollector.addActivity(this);
        // Watchers are attached before initData sets any text, so prefilled values already pass
        // through them and update the counter and the button look.
        initListener();
        initData();
    }

    //初始化监听事件
    private void initListener() {
        // The six required fields; each one gets its own MyTextWatcher over this same list and the
        // nexts button.
        List<TextView> views =new ArrayList<TextView>();
        views.add(companyName);
        views.add(time1);
        views.add(time2);
        views.add(major);
        views.add(education);
        views.add(content);
        // content alone also reports to this activity, which keeps the count in num and enforces
        // the 300 limit.
        content.addTextChangedListener(this);
        content.addTextChangedListener(new MyTextWatcher(views, nexts));
        companyName.addTextChangedListener(new MyTextWatcher(views, nexts));
        time1.addTextChangedListener(new MyTextWatcher(views, nexts));
        time2.addTextChangedListener(new MyTextWatcher(views, nexts));
        major.addTextChangedListener(new MyTextWatcher(views, nexts));
        education.addTextChangedListener(new MyTextWatcher(views, nexts));
    }

    //初始化数据
    private void initData() {
        // Unchecked cast of whatever is stored under "educationlist".
        edcations= (List<String>) Hawk.get("educationlist");
        // An "id" extra marks edit mode: change becomes 1 and the fields take the stored entry's
        // values from the extras.
        if (getIntent().getStringExtra("id")!=null){
            change=1;
            id=getIntent().getStringExtra("id");
            companyName.setText(getIntent().getStringExtra("school"));
            time1.setText(getIntent().getStringExtra("startdate"));
            time2.setText(getIntent().getStringExtra("enddate"));
            major.setText(getIntent().getStringExtra("major"));
            education.setText(getIntent().getStringExtra("degree"));
            content.setText(getIntent().getStringExtra("experience"));
        }
        //缓存处理
        if (isCreat){
            //缓存的内容
            if (Hawk.get("createducationzhuan")!=null){
                // Draft restore runs after the extras, so in creation mode each non-null draft
                // value overrides them; keys missing from Hawk leave the field unchanged.
                major.setText(Hawk.get("createducationzhuan").toString());
            }
            if (Hawk.get("createducationname")!=null){
                companyName.setText(Hawk.get("createducationname").toString());
            }
            if (Hawk.get("createducationxueli")!=null){
                education.setText(Hawk.get("createducationxueli").toString());
            }
            if (Hawk.get("createducationbegintime")!=null){
                time1.setText(Hawk.get("createducationbegintime").toString());
            }
            if (Hawk.get("createducationnendtime")!=null){
                time2.setText(Hawk.get("createducationnendtime").toString());
            }
            if (Hawk.get("createducationcontent")!=null){
                content.setText(Hawk.get("createducationcontent").toString());
            }
            // The button reads "下一步" in creation mode and "保存" otherwise, matching the isCreat
            // branch in onClick.
            nexts.setText("下一步");
        }else {
            nexts.setText("保存");
        }
    }

    @OnClick({R.id.education, R.id.time1, R.id.time2, R.id.nexts, R.id.conversation_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.conversation_back:
                finish();
                break;
            case R.id.nexts:
                // In creation mode, when all six fields are filled, the draft is stored and the
                // next screen opens; when any field is empty, nothing happens. Either way the
                // break keeps the server save below from running.
                if (isCreat){
                    if (!TextUtils.isEmpty(companyName.getText())&&!TextUtils.isEmpty(major.getText())
                            &&!TextUtils.isEmpty(education.getText())&&!TextUtils.isEmpty(time1.getText())
                            &&!TextUtils.isEmpty(time2.getText())&&!TextUtils.isEmpty(content.getText())){
                        //保存草稿
                        Hawk.put("createducationzhuan",major.getText().toString());
                        Hawk.put("createducationname",companyName.getText().toString());
                        Hawk.put("createducationxueli",education.getText().toString());
                        Hawk.put("createducationbegintime",time1.getText().toString());
                        // An end value of "至今" is stored as the fixed end date; any other end
                        // value is stored as shown.
                        Hawk.put("createducationnendtime",time2.getText().equals("至今")?"2037-12-31":time2.getText().toString());
                        Hawk.put("createducationcontent",content.getText().toString());
                        startActivity(MyGoodnessActivity.class);
                    }
                    break;
                }
                //"至今"转变为2037-12-31
                if (time2.getText().toString().equals("至今")){
                    timed="2037-12-31";
                }else {
                    timed=time2.getText().toString();
                }
                // An end value shorter than six characters, such as an empty one, stops here; a
                // yyyy.M value has six characters and passes.
                if (timed.length()<6){
                    break;
                }
                if (!TextUtils.isEmpty(companyName.getText())&&!TextUtils.isEmpty(major.getText())
                        &&!TextUtils.isEmpty(education.getText())&&!TextUtils.isEmpty(time1.getText())
                        &&!TextUtils.isEmpty(time2.getText())&&!TextUtils.isEmpty(content.getText())){
                    // Dots become dashes, so yyyy.MM is sent as yyyy-MM; values that already use
                    // dashes pass unchanged.
                    if (time1.getText().toString().contains(".")){
                        leftTime = time1.getText().toString().replace('.', '-');
                    }else {
                        leftTime = time1.getText().toString();
                    }
                    if (timed.contains(".")){
                        rightTime = timed.replace('.', '-');
                    }else {
                        rightTime = timed;
                    }
                    // A new entry sends six keys; an edit puts "id" first, followed by the same
                    // six.
                    if (change==0) {
                        String[] arr = {"school", "major", "degree", "startdate", "enddate", "experience"};
                        Object[] obj = {companyName.getText().toString(), major.getText().toString(), education.getText().toString(),
                                leftTime, rightTime, content.getText().toString()};
                        map = Utils.createMap(arr, obj);
                    }else {
                        String[] arr = {"id","school", "major", "degree", "startdate", "enddate", "experience"};
                        Object[] obj = {id,companyName.getText().toString(), major.getText().toString(), education.getText().toString(),
                                leftTime, rightTime, content.getText().toString()};
                        map = Utils.createMap(arr, obj);
                    }
                    // The listener treats status "200" as success, showing the add or edit toast
                    // according to change and closing; any other status shows the server's msg.
                    requestMesseage("resume/education_experience", map, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                if (jsonObject.getString("status").equals("200")) {
                                    toast(change==0?"增加成功":"修改成功");
                                    finish();
                                }else {
                                    toast(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A reply without status or msg is only logged, and the screen
                                // stays open.
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            case R.id.time1:
                // Opening a picker replaces timeDialog, so the confirm listener reads from this
                // new dialog.
                timeDialog = new TimeDialog(this, sureClick1, "begin");
                break;
            case R.id.time2:
                timeDialog = new TimeDialog(this, sureClick2, "end");
                break;
            case R.id.education:
                // Lists edcations under the title "最高学历" and reports the pick through
                // educationClick.
                educationDialog = new ListviewDialog(this, edcations, educationClick, "最高学历");
                break;
        }
    }

    private View.OnClickListener educationClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The degree is copied only when the dialog returns non-null text; the dialog closes
            // in either case.
            if (educationDialog.getTxt()!=null) {
                education.setText(educationDialog.getTxt());
            }
            educationDialog.dismiss1();
        }
    };
    //开始时间
    private View.OnClickListener sureClick1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                left = timeDialog.getTxt();
                time1.setText(left);

                // compareTime reads both views, so time1 must hold the new pick first. A start
                // month after the end month clears time1 and keeps the dialog open, with cancel on
                // outside touch turned off.
                if (!compareTime(getText(time1),getText(time2))){
                    toast("时间不合理");
                    timeDialog.dialog.setCanceledOnTouchOutside(false);
                    time1.setText("");
                }else {
                    time1.setText(left);
                    timeDialog.dismiss1();
                }
            } catch (ParseException e) {
                // An unparsable date is only logged; time1 keeps the pick and the dialog stays
                // open.
                e.printStackTrace();
            }
        }
    };
    //结束时间
    private View.OnClickListener sureClick2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                String time =  timeDialog.getTxt();
                String lasttime;
                // The open-end choice arrives as "至今." and loses its last character, giving "至今",
                // the form that compareTime and the nexts handler check for.
                if (time.equals("至今.")){
                    right  =time.substring(0,time.length()-1);
                    time2.setText(right);
                    lasttime=right;
                }else {
                    time2.setText(time);
                    lasttime=time;
                }

                // The same order check as for the start date; on failure time2 is cleared and the
                // dialog stays open.
                if (!compareTime(getText(time1),getText(time2))){
                    toast("时间不合理");
                    timeDialog.dialog.setCanceledOnTouchOutside(false);
                    time2.setText("");
                }else {
                    time2.setText(lasttime);
                    timeDialog.dismiss1();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Cursor range of content, captured in afterTextChanged for the 300 cap.
     */
    private int selectionStart;
    private int selectionEnd;
    //Edittext动态显示字数
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only content reports here, so num shows its length; stateChage then refreshes the button
        // on every edit.
        num.setText(""+s.length());
        stateChage();
    }
    @Override
    public void afterTextChanged(Editable s) {
        //Edittext字符限制
        selectionStart = content.getSelectionStart();
        selectionEnd = content.getSelectionEnd();
        // Removes the character before the cursor and moves the cursor back inside the text. For
        // example, 301 characters with the cursor at 301 give delete(300, 301), leaving 300
        // characters, with the cursor at min(301, 300) = 300.
        if (s.length() > 300) {
           s.delete(selectionStart-1, selectionEnd);
            int tempSelection = selectionEnd;
            content.setSelection(Math.min(tempSelection, s.length()));
            Utils.showToast(this,"最多只能输入300字");
        }
    }

    //下一步按钮状态改变
    private void stateChage() {
        // Blue with white text when ifNull holds for all six fields, otherwise a grey background
        // and grey text. Only the look changes; the nexts click checks for empty fields on its
        // own.
        if (ifNull(companyName)&&ifNull(time1)&&ifNull(time2)&&ifNull(major)&&ifNull(education)&&ifNull(content)){
            nexts.setBackgroundResource(R.drawable.ashape_blue);
            nexts.setTextColor(Color.parseColor("#ffffff"));
        }else {
            nexts.setBackgroundResource(R.drawable.ashape_f8f8_solid);
            nexts.setTextColor(Color.parseColor("#b4b4b4"));
        }
    }

    @Override
    protected void onPause() {
        // In creation mode the draft is saved on every pause, including when the next screen opens
        // or the screen closes, so initData can restore it later.
        super.onPause();
        //暂存草稿
        if (isCreat){
            //保存草稿
            Hawk.put("createducationzhuan",major.getText().toString());
            Hawk.put("createducationname",companyName.getText().toString());
            Hawk.put("createducationxueli",education.getText().toString());
            Hawk.put("createducationbegintime", time1.getText().toString());
            Hawk.put("createducationnendtime", time2.getText().equals("至今")?"2037-12-31":time2.getText().toString());
            Hawk.put("createducationcontent", content.getText().toString());
        }
    }

    @Override
    public void onBackPressed() {
        // Back just closes the screen; onPause still runs and saves any draft.
        finish();
    }

    /**
     * 比较时间大小
     * @param bT 之前时间
     * @param eT 之后时间
     * @return 是否符合
     * @throws ParseException
     */
    private boolean compareTime(String bT, String eT) throws ParseException {
        boolean flag = false;
        // An empty date counts as valid, so either date can be picked before the other.
        if(bT.equals("") || eT.equals("")){
            flag = true;
            return  flag;
        }
        // "至今" becomes the current year and month; Calendar.MONTH counts from 0, so month index 5
        // gives 6.
        if(eT.equals("至今")){
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH)+ 1;
            eT = year + "." +  month;
        }
        String beginTime = bT.replace('.', '-');
        String endTime = eT.replace('.', '-');
        // Both values are parsed as yyyy-MM after their dots are replaced with dashes.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        Date beginDate = df.parse(beginTime);
        Date endDate= df.parse(endTime);
        // Equal months and an earlier start both pass; only a start after the end returns false.
        if(beginDate.getTime()==endDate.getTime()){
            flag = true;
            return flag;
        }else if(beginDate.getTime()-endDate.getTime()<0){
            flag = true;
            return flag;
        }else{
            flag = false;
            return flag;
        }
    }
}
