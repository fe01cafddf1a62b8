/*
 * Collects one work-experience entry (company, start and end month, industry, position,
 * description) and posts it to "resume/job_experience", either as a new entry or, when the
 * starting intent carries an "id", as an edit of that entry. Month fields are filled through
 * TimeDialog callbacks that check start is not after end. Industry and position come back from
 * picker screens through onActivityResult, which reads the chosen object from Hawk under
 * "ADDRESUME" and keeps it in bean or model. Text watchers on all six inputs keep the submit
 * button's look and the description counter up to date, and cap the description at 300 characters.
 */
package com.selvotor.ecircle.my.findwork;

import android.content.Intent;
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
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.etalent.ChooseWorkActivity;
import com.selvotor.ecircle.home.Talent.model.ChooseWorkModel;
import com.selvotor.ecircle.my.model.ResumeModel;
import com.selvotor.ecircle.utils.MyTextWatcher;
import com.selvotor.ecircle.utils.Utils;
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
 * The TextWatcher methods below are registered on content alone, so they only ever see the
 * description text.
 */
public class AddExpericeActivity extends BaseActivity implements TextWatcher {


    @Bind(R.id.num)
    TextView           num;
    @Bind(R.id.other)
    TextView           other;
    @Bind(R.id.llOther)
    LinearLayout       llOther;
    @Bind(R.id.companyName)
    EditText           companyName;
    @Bind(R.id.time1)
    TextView           time1;
    @Bind(R.id.time2)
    TextView           time2;
    @Bind(R.id.companyHangye)
    TextView           companyHangye;
    @Bind(R.id.workName)
    TextView           workName;
    @Bind(R.id.content)
    EditText           content;
    @Bind(R.id.nexts)
    TextView           nexts;
    private TimeDialog timeDialog;
    /**
     * 0 means add mode, 1 means edit mode; it picks the request map in onClick and the success
     * toast.
     */
    private int        change = 0;
    private String     id;
    /**
     * leftTime and rightTime hold the start and end months with dots turned into dashes, built
     * only when submitting; timed is the raw end text before that change.
     */
    private String     leftTime;
    private String     rightTime;
    private String     right;
    private String     timed;
    private Map<String, String> maps;
    /**
     * model is set by the position picker (request 1003) and bean by the industry picker (request
     * 1001); both stay null until a pick returns.
     */
    private ChooseWorkModel.ContentBean.ChildrenBean model;
    private ResumeModel.ContentBean.IndustryBean     bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addexperice);
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("工作经历");
        initListener();

        // Edit mode pre-fills every input from the intent extras; industry and position show
        // whatever text the caller passed, while bean and model stay null.
        if (getIntent().getStringExtra("id") != null) {
            change = 1;
            id = getIntent().getStringExtra("id");
            companyName.setText(getIntent().getStringExtra("enterprise"));
            time1.setText(getIntent().getStringExtra("startdate"));
            time2.setText(getIntent().getStringExtra("enddate"));
            companyHangye.setText(getIntent().getStringExtra("industryid"));

            workName.setText(getIntent().getStringExtra("positionid"));
            content.setText(getIntent().getStringExtra("description"));
        }
    }

    private void initListener() {
        // The same six views are handed to every MyTextWatcher, so each watcher sees the full set
        // of inputs together with the nexts button.
        List<TextView> views = new ArrayList<>();
        views.add(companyName);
        views.add(time1);
        views.add(time2);
        views.add(companyHangye);
        views.add(workName);
        views.add(content);
        // Registering this activity as a watcher drives the character counter and the
        // 300-character cap for the description.
        content.addTextChangedListener(this);//内容
        content.addTextChangedListener(new MyTextWatcher(views, nexts));
        companyName.addTextChangedListener(new MyTextWatcher(views, nexts));
        time1.addTextChangedListener(new MyTextWatcher(views, nexts));
        time2.addTextChangedListener(new MyTextWatcher(views, nexts));
        companyHangye.addTextChangedListener(new MyTextWatcher(views, nexts));
        workName.addTextChangedListener(new MyTextWatcher(views, nexts));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // num shows the description length; for example, typing a tenth character makes it "10".
        num.setText(s.length() + "");
        stateChage();
    }

    private int selectionStart;
    private int selectionEnd;

    @Override
    public void afterTextChanged(Editable s) {
        // The cursor range is read before any deletion, because the removal below is placed
        // relative to it.
        selectionStart = content.getSelectionStart();
        selectionEnd = content.getSelectionEnd();
        // On the 301st character the one just before the cursor is removed, bringing the length
        // back to 300, and the cursor is clamped to the new length.
        if (s.length() > 300) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            content.setSelection(Math.min(tempSelection, s.length()));
            Utils.showToast(this, "最多只能输入300字");
        }
    }

    @OnClick({R.id.time1, R.id.time2, R.id.companyHangye, R.id.workName, R.id.other,
            R.id.nexts})
    public void onClick(View view) {
        // One handler serves all six clickable views and chooses its action by view ID.
        switch (view.getId()) {
            case R.id.time1:
                // The listener passed in is run when the dialog's selection is confirmed; "begin"
                // and "end" tell the dialog which bound it is picking.
                timeDialog = new TimeDialog(this, sureClick1, "begin");

                break;
            case R.id.time2:
                timeDialog = new TimeDialog(this, sureClick2, "end");
                break;
            case R.id.companyHangye:
                Intent intent = new Intent(this, DirseHangYeActivity.class);
                intent.putExtra("name", "公司行业");
                intent.putExtra("smallresume", "center");
                // The industry list stored in Hawk under "dirseindustry" is passed on to the
                // picker; the choice comes back in onActivityResult with code 1001.
                ArrayList<String> industry = (ArrayList<String>) Hawk.get("dirseindustry");
                intent.putStringArrayListExtra("industry", industry);
                startActivityForResult(intent, 1001);
                break;
            case R.id.workName:
                jump(ChooseWorkActivity.class, new String[]{"name", "smallresume"},
                        new Object[]{"选择职位", "center"}, 1003);
                break;
            case R.id.other:
                // Only the visible and gone states are switched; a view in any other state is left
                // as it is.
                switch (llOther.getVisibility()) {
                    case View.VISIBLE:
                        llOther.setVisibility(View.GONE);
                        break;
                    case View.GONE:
                        llOther.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case R.id.nexts:
                // The present-day marker is replaced by a fixed date string, so the end of an
                // ongoing job still passes the length check below.
                if (time2.getText().toString().equals("至今")) {
                    timed = "2037-12-31";
                } else {
                    timed = time2.getText().toString();
                }
                // An end text shorter than six characters, or any empty input, stops the submit
                // without a request or a message. For example, "2016.1" passes, but "2016" does
                // not.
                if (timed.length() < 6 || TextUtils.isEmpty(getText(companyName)) || TextUtils.isEmpty(getText(time1))
                        || TextUtils.isEmpty(getText(time2)) || TextUtils.isEmpty(getText(companyHangye))
                        || TextUtils.isEmpty(getText(workName)) || TextUtils.isEmpty(getText(content))) {
                } else {
                    // Dots from the dialog are turned into dashes, so "2015.3" is sent as
                    // "2015-3".
                    if (time1.getText().toString().contains(".")) {
                        leftTime = time1.getText().toString().replace('.', '-');
                    } else {
                        leftTime = time1.getText().toString();
                    }
                    if (timed.contains(".")) {
                        rightTime = timed.replace('.', '-');
                    } else {
                        rightTime = timed;
                    }

                    // Add mode reads the ids from model and bean directly, so it relies on both
                    // pickers having returned a choice.
                    if (change == 0) {
                        maps = Utils.createMap(new String[]{"enterprise", "startdate", "enddate", "positionid",
                                        "industryid", "description"},
                                new Object[]{companyName.getText().toString(),
                                        leftTime,
                                        rightTime,
                                        model.getId(),
                                        bean.getId(),
                                        content.getText().toString()});
                    } else {
                        // Edit mode adds the entry id and sends an empty id for any picker the
                        // user did not reopen.
                        maps = Utils.createMap(new String[]{"id", "enterprise", "startdate", "enddate", "positionid",
                                        "industryid", "description"},
                                new Object[]{id,
                                        companyName.getText().toString(),
                                        leftTime,
                                        rightTime,
                                        model == null ? "" : model.getId(),
                                        bean == null ? "" : bean.getId(),
                                        content.getText().toString()});
                    }

                    // Status "200" shows a success toast and closes the screen; any other status
                    // shows the server's msg and keeps the form open.
                    requestMesseage("resume/job_experience", maps, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                if (jsonObject.getString("status").equals("200")) {
                                    toast(change == 0 ? "增加成功" : "修改成功");
                                    finish();
                                } else {
                                    toast(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * 开始时间确认：开始时间须不晚于结束时间
     */
    private View.OnClickListener sureClick1 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // time1 is set before the comparison because compareTime reads the current text of
                // both fields.
                String left = timeDialog.getTxt();
                time1.setText(left);
                if (!compareTime(getText(time1), getText(time2))) {
                    toast("时间不合理");
                    // After an invalid choice the dialog stays open and cannot be closed by
                    // touching outside it, and the start field is cleared.
                    timeDialog.dialog.setCanceledOnTouchOutside(false);
                    time1.setText("");
                } else {
                    time1.setText(left);
                    timeDialog.dismiss1();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    };
    private View.OnClickListener sureClick2 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                String txt = timeDialog.getTxt();
                String lasttime;

                // The dialog returns the present-day marker with a trailing dot; the dot is
                // stripped so the field shows the marker alone, which compareTime then recognises.
                if (txt.equals("至今.")) {
                    right = txt.substring(0, txt.length() - 1);
                    time2.setText(right);
                    lasttime = right;
                } else {
                    lasttime = txt;
                    time2.setText(txt);
                }

                if (!compareTime(getText(time1), getText(time2))) {
                    toast("时间不合理");
                    timeDialog.dialog.setCanceledOnTouchOutside(false);
                    // If parsing throws, the exception is only printed: the field keeps the new
                    // text and the dialog is not dismissed.
                    time2.setText("");
                } else {
                    time2.setText(lasttime);
                    timeDialog.dismiss1();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1001 is the industry picker; the chosen IndustryBean is read from Hawk under
        // "ADDRESUME", not from the returned intent.
        if (requestCode == 1001 && data != null) {
            bean = (ResumeModel.ContentBean.IndustryBean) Hawk.get("ADDRESUME");
            companyHangye.setText(bean.getName());
        } else if (requestCode == 1003 && data != null) {
            // Request 1003 is the position picker; the field is set only when Hawk holds a value
            // under the same key.
            if (Hawk.get("ADDRESUME") != null) {
                model = (ChooseWorkModel.ContentBean.ChildrenBean) Hawk.get("ADDRESUME");
                workName.setText(model.getName());
            }

        }
    }

    /**
     * The button gets the blue style only when ifNull holds for all six inputs; otherwise it gets
     * the grey style.
     */
    private void stateChage() {
        if (ifNull(companyName) && ifNull(time1) && ifNull(time2) && ifNull(workName) && ifNull(companyHangye)
                && ifNull(content)) {
            nexts.setBackgroundResource(R.drawable.ashape_blue);
            nexts.setTextColor(Color.parseColor("#ffffff"));
        } else {
            nexts.setBackgroundResource(R.drawable.ashape_f8f8_solid);
            nexts.setTextColor(Color.parseColor("#b4b4b4"));
        }
    }

    /**
     * 时间大小比较
     */
    private boolean compareTime(String time1, String time2) throws ParseException {
        boolean b = false;
        // An empty side always counts as valid, so the first month picked is accepted before the
        // other one is set.
        if (time1.equals("") || time2.equals("")) {
            b = true;
            return b;
        } else {
            // The present-day marker is turned into the current year and month; Calendar.MONTH
            // counts from zero, hence the +1, so March becomes "year.3".
            if (time2.equals("至今")) {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH) + 1;
                time2 = year + "." + month;
            }

            String beginTime = time1.replace('.', '-');
            String endTime = time2.replace('.', '-');

            // Both sides are parsed as year-month after dots become dashes; "2015.3" against
            // "2016.1" gives March 2015 before January 2016, so the result is true. Text that
            // cannot be parsed throws ParseException to the caller.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
            Date date = df.parse(beginTime);
            Date endDate = df.parse(endTime);
            // Start and end in the same month count as valid, as does a start before the end.
            if (date.getTime() == endDate.getTime()) {
                b = true;
            } else if (date.getTime() - endDate.getTime() < 0) {
                b = true;
            } else {
                b = false;
            }
        }
        return b;
    }

}
