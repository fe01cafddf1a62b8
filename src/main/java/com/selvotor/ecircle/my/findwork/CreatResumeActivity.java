/*
 * Runs the first step of building a short resume: company name, start and end month, industry, job
 * category and a description of at most 300 characters. The entered text is kept in Hawk under the
 * creatcompany keys. It is written on every pause and on the next step, and initData reads it
 * back. The industry and job category come back from picker screens through Hawk in
 * onActivityResult. Each field change restyles the next button through stateChage, and the two
 * month dialogs share the timeDialog field with their confirm listeners, which use compareTime to
 * reject an end before the start.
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

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.ActivityCollector;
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

/**
 * 描述：创造简历
 */

public class CreatResumeActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.other)
    TextView other;
    @Bind(R.id.llOther)
    LinearLayout llOther;
    @Bind(R.id.companyName)
    EditText companyName;
    @Bind(R.id.time1)
    TextView time1;
    @Bind(R.id.time2)
    TextView time2;
    @Bind(R.id.companyHangye)
    TextView companyHangye;
    @Bind(R.id.workName)
    TextView workName;

    @Bind(R.id.nexts)
    TextView nexts;
    /**
     * Replaced on every time1 or time2 click. The confirm listeners read from and dismiss
     * whichever dialog is stored here.
     */
    private TimeDialog timeDialog;
    /**
     * left holds the last chosen start month. right is only set when the end choice is the
     * until-now option, after its trailing dot has been removed.
     */
    private String left, right, rightTime;
    /**
     * Cursor bounds of content, read in afterTextChanged just before over-long input is trimmed.
     */
    private int selectionStart, selectionEnd;
    @Bind(R.id.content)
    EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must come after setContentView, because it looks up the annotated ids in the
        // inflated layout.
        setContentView(R.layout.activity_creatresume);
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        ActivityCollector.addActivity(this);
        // The listeners are attached before initData restores saved text. The setText calls there
        // therefore fire the watchers, which updates the counter in num and the style of nexts for
        // the restored values.
        initListener();
        initData();


    }

    private void initData() {
        ((TextView) findViewById(R.id.conversation_title)).setText("创建微简历");


        // Each key is restored only when it is present. The text keys are written as strings by
        // onPause and by the next-step branch of onClick.
        if (Hawk.get("creatcompanyname") != null) {
            companyName.setText(Hawk.get("creatcompanyname").toString());
        }
        if (Hawk.get("creatcompanytime1") != null) {
            time1.setText(Hawk.get("creatcompanytime1").toString());
        }
        if (Hawk.get("creatcompanytime2") != null) {
            time2.setText(Hawk.get("creatcompanytime2").toString());
        }
        // The industry and job category keys hold bean objects, so an empty-string value is
        // skipped before the cast. getName supplies the label that is shown.
        if (Hawk.get("creatcompanyhangye") != null && !Hawk.get("creatcompanyhangye").equals("")) {
            ResumeModel.ContentBean.IndustryBean model = (ResumeModel.ContentBean.IndustryBean) Hawk.get("creatcompanyhangye");
            companyHangye.setText(model.getName());

        }
        if (Hawk.get("creatcompanytype") != null && !Hawk.get("creatcompanytype").equals("")) {
            ChooseWorkModel.ContentBean.ChildrenBean bean = (ChooseWorkModel.ContentBean.ChildrenBean) Hawk.get("creatcompanytype");
            workName.setText(bean.getName());
        }

        if (Hawk.get("creatcompanycontent") != null) {
            content.setText(Hawk.get("creatcompanycontent").toString());

        }

    }


    private void initListener() {
        // The six required fields, shared by every MyTextWatcher created below together with
        // nexts.
        List<TextView> views = new ArrayList<>();
        views.add(companyName);
        views.add(time1);
        views.add(time2);
        views.add(companyHangye);
        views.add(workName);
        views.add(content);
        // content also gets this activity as a watcher, for the character counter and the
        // 300-character limit.
        content.addTextChangedListener(this);
        content.addTextChangedListener(new MyTextWatcher(views, nexts));
        companyName.addTextChangedListener(new MyTextWatcher(views, nexts));
        time1.addTextChangedListener(new MyTextWatcher(views, nexts));
        time2.addTextChangedListener(new MyTextWatcher(views, nexts));
        companyHangye.addTextChangedListener(new MyTextWatcher(views, nexts));
        workName.addTextChangedListener(new MyTextWatcher(views, nexts));


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This runs before the text is applied, so the style computed here still reflects the old
        // text. onTextChanged recomputes it for the new text.
        stateChage();

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s already holds the new content, so num shows the full character count, for example 12
        // after the twelfth character is typed.
        num.setText(s.length() + "");
        stateChage();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Changing s inside afterTextChanged fires the watchers again, so the nested call runs
        // this length check once more on the shortened text.
        selectionStart = content.getSelectionStart();
        selectionEnd = content.getSelectionEnd();
        if (s.length() > 300) {
            // Removes the character just before the cursor plus any selection. Typing one
            // character at position 150 of a 300-character text gives length 301 with both bounds
            // at 151, so delete(150, 151) drops the new character.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            // Clamped to the new length, because selectionEnd was read before the deletion and may
            // now lie past the end.
            content.setSelection(Math.min(tempSelection, s.length()));//设置光标在最后
            Utils.showToast(this, "最多只能输入300字");
        }
    }

    @OnClick({R.id.time1, R.id.time2, R.id.companyHangye, R.id.workName, R.id.other, R.id.nexts,R.id.conversation_back})
    public void onClick(View view) {

        // Every click wired by the binder arrives here and is routed by view id.
        switch (view.getId()) {
            case R.id.time1:
                // The new dialog replaces timeDialog, so sureClick1 reads from and dismisses this
                // instance.
                timeDialog = new TimeDialog(this, sureClick1, "begin");
                break;
            case R.id.time2:
                timeDialog = new TimeDialog(this, sureClick2, "end");

                break;
            case R.id.companyHangye:
                //进入公司行业
                Intent intent = new Intent(this, DirseHangYeActivity.class);
                intent.putExtra("name", "公司行业");
                intent.putExtra("smallresume", "creat");
                // The industry list cached in Hawk under dirseindustry is passed on unchanged as
                // the industry extra, which DirseHangYeActivity reads as its list of industry
                // beans. The smallresume value creat makes that screen save the choice under
                // creatcompanyhangye, which onActivityResult reads back for request 1001.
                ArrayList<String> industry = (ArrayList<String>) Hawk.get("dirseindustry");
                intent.putStringArrayListExtra("industry", industry);
                startActivityForResult(intent, 1001);
                break;
            case R.id.workName:
                //进入职能类别
                jump(ChooseWorkActivity.class, new String[]{"name", "smallresume"}, new Object[]{"选择职位", "creat"}, 1003);
                break;
            case R.id.other://其他
                // Toggles only between VISIBLE and GONE. An INVISIBLE section matches neither case
                // and is left as it is.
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
                //下一步
                if (TextUtils.isEmpty(companyName.getText())||
                        TextUtils.isEmpty(time1.getText())||
                        TextUtils.isEmpty(time2.getText())||
                        TextUtils.isEmpty(workName.getText())||
                        TextUtils.isEmpty(companyHangye.getText())||
                        TextUtils.isEmpty(content.getText())
                        ){
                    return;
                    }
                // Only the four text fields are saved here. The industry and job category are
                // already in Hawk from their pickers.
                Hawk.put("creatcompanyname", companyName.getText().toString());
                Hawk.put("creatcompanytime1", time1.getText().toString());
                Hawk.put("creatcompanytime2", time2.getText().toString());
                Hawk.put("creatcompanycontent", content.getText().toString());
                jump(EducationExpericeAcitvity.class, new String[]{"tag"}, new Object[]{"creat"}, null);
                break;
            case R.id.conversation_back:
                finish();
                break;
        }

    }

    private View.OnClickListener sureClick1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The chosen start month is applied first, so compareTime compares it with the
                // current end month.
                left = timeDialog.getTxt();
                time1.setText(left);

                // A start month after the end month is rejected: the field is cleared, and the
                // dialog stays open and no longer closes on an outside touch.
                if (!compareTime(getText(time1), getText(time2))) {
                    toast("时间不合理");
                    timeDialog.dialog.setCanceledOnTouchOutside(false);
                    time1.setText("");
                } else {
                    time1.setText(left);
                    timeDialog.dismiss1();
                }
            } catch (ParseException e) {
                // On a parse failure the stack trace is printed, time1 keeps the new text and the
                // dialog stays open.
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener sureClick2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                String time = timeDialog.getTxt();
                String lasttime = "";
                // The until-now choice comes with a trailing dot. substring removes it, turning
                // the three-character text into the two-character 至今 that compareTime maps to the
                // current month.
                if (time.equals("至今.")) {
                    right = time.substring(0, time.length() - 1);
                    time2.setText(right);
                    lasttime = right;
                } else {
                    lasttime = time;
                    time2.setText(time);
                }
                // Same check as for the start month: an end before the start clears time2 and
                // keeps the dialog open.
                if (!compareTime(getText(time1), getText(time2))) {
                    toast("时间不合理");
                    timeDialog.dialog.setCanceledOnTouchOutside(false);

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
        // Only data is checked for null here. The chosen bean itself is read from
        // creatcompanyhangye, which DirseHangYeActivity writes before it returns hasdata.
        if (requestCode == 1001 && data != null) {
            ResumeModel.ContentBean.IndustryBean bean = (ResumeModel.ContentBean.IndustryBean) Hawk.get("creatcompanyhangye");
            companyHangye.setText(bean.getName());

        } else if (requestCode == 1003) {
            //工作职能
            if (Hawk.get("creatcompanytype") != null && !Hawk.get("creatcompanytype").equals("")) {
                // For request 1003 the job category is read from Hawk whatever the resultCode is,
                // with the same empty-string guard as in initData.
                ChooseWorkModel.ContentBean.ChildrenBean model = (ChooseWorkModel.ContentBean.ChildrenBean) Hawk.get("creatcompanytype");

                workName.setText(model.getName());
            }
        }
    }

    private void stateChage() {
        // nexts gets the blue style only when ifNull holds for all six required fields, and the
        // grey style otherwise. This changes only the look, since the nexts click branch checks
        // for empty fields on its own.
        if (ifNull(companyName) && ifNull(time1) && ifNull(time2) && ifNull(companyHangye) && ifNull(workName) &&
                ifNull(content)) {
            nexts.setBackgroundResource(R.drawable.ashape_blue);
            nexts.setTextColor(Color.parseColor("#ffffff"));
        } else {
            nexts.setBackgroundResource(R.drawable.ashape_f8f8_solid);
            nexts.setTextColor(Color.parseColor("#b4b4b4"));

        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause lets initData restore unfinished input when the screen opens
        // again, including after a picker has been shown.
        Hawk.put("creatcompanyname", companyName.getText().toString());
        Hawk.put("creatcompanytime1", time1.getText().toString());
        Hawk.put("creatcompanytime2", time2.getText().toString());
        Hawk.put("creatcompanycontent", content.getText().toString());
    }
    //比较时间
    private boolean compareTime(String time1,String time2) throws
            ParseException {
        boolean result;
        String beginTime;
        String endTime;
        SimpleDateFormat df;
        Date date;
        Date date1;
        // An empty side means there is nothing to compare yet, so any choice is accepted while the
        // other month is still unset.
        if (time1.equals("") || time2.equals("")) {
            result = true;
        } else {
            // 至今 stands for the current year and month. Calendar.MONTH counts from 0, so adding 1
            // gives the month as written; for example, month index 3 becomes year.4.
            if (time2.equals("至今")) {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH) + 1;
                time2 = year + "." + month;
            }
            // Dots become dashes so that the yyyy-MM pattern can parse the year.month text shown
            // in the fields.
            beginTime = time1.replace('.', '-');
            endTime = time2.replace('.', '-');
            df = new SimpleDateFormat("yyyy-MM");
            date = df.parse(beginTime);
            date1 = df.parse(endTime);
            // Equal months and a start before the end both pass. For example, start month 5 and
            // end month 3 of the same year give a positive difference and return false.
            if (date.getTime() == date1.getTime()) {
                result = true;
            } else if ((date.getTime() - date1.getTime()) < 0) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }
}
