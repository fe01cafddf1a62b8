/*
 * Manages up to three companies the user blocks (屏蔽公司), starting from a list passed in the
 * "enters" intent extra. Saving sends the typed name to resume/shield_enterprise. Deleting a row
 * asks for confirmation, then sends its id to resume/delete_shield_enterprise. After each
 * successful change, the shared list mEnters is updated and initData rebuilds every row from it.
 */
package com.selvotor.ecircle.my.findwork;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.my.model.CompanyModel;
import com.selvotor.ecircle.my.model.ResumeInfo;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
屏蔽公司
 */
public class ScreenCompanyActivity extends BaseActivity implements TextWatcher {
    /**
     * Cursor range read in afterTextChanged, used to trim input past 20 characters.
     */
    private int selectionEnd;//输入框输入或删除时设置初始值
    private int selectionStart;
    /**
     * Guards against repeat saves: only the click that raises it to 1 sends a request, and the
     * response callback resets it to 0, so taps made while a request is pending send nothing.
     */
    private int count = 0;
    private TalentDialog dialog;

    @Bind(R.id.edit)
    EditText content;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.close)
    TextView close;
    @Bind(R.id.add)
    LinearLayout add;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.llNext)
    LinearLayout llNext;

    /**
     * Must be non-null before initData runs, so the "enters" extra is required; both server
     * callbacks change it in place.
     */
    private List<ResumeInfo.ContentBean.EnterModel> mEnters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screencompany);
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("屏蔽公司 ");
        initView();
        initlistener();
        // Read after initlistener, which is fine because the click listener only reads mEnters
        // when a click happens.
        mEnters = (List<ResumeInfo.ContentBean.EnterModel>) getIntent().getSerializableExtra("enters");
        initData();
    }

    private void initlistener() {
        content.addTextChangedListener(this);
        llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ScreenCompanyActivity.this.content.getText())) {
                    toast("请输入想屏蔽的公司");
                } else {
                    // The limit is checked before the duplicate check; a name counts as a
                    // duplicate only if it equals a stored name exactly.
                    if (mEnters.size() < 3) {
                        for (int i = 0; i < mEnters.size(); i++) {
                            if (getText(content).equals(mEnters.get(i).getName())) {
                                toast("您已屏蔽该公司");
                                return;
                            }
                        }
                        count++;
                        if (count == 1) {
                            Map<String, String> map = Utils.createMap(new String[]{
                                            "enterprise"
                                    },
                                    new Object[]{
                                            content.getText().toString()
                                    }
                            );
                            requestMesseage("resume/shield_enterprise", map, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject jsonObject) {
                                    try {
                                        if (jsonObject.getString("status").equals("200")) {
                                            // The response is parsed with Gson so the new row gets
                                            // the server's own name and id, which the delete
                                            // request needs later.
                                            CompanyModel mCompanyModel = new Gson().fromJson(jsonObject.toString(), CompanyModel.class);
                                            ResumeInfo.ContentBean.EnterModel entermodel = new ResumeInfo.ContentBean.EnterModel();
                                            entermodel.setName(mCompanyModel.getContent().getEnterprise());
                                            entermodel.setId(mCompanyModel.getContent().getId());
                                            mEnters.add(entermodel);
                                            initData();
                                            toast("提交成功");
                                        } else {
                                            toast(jsonObject.getString("msg"));
                                        }
                                        // The input is cleared after any parsed response, whether
                                        // it succeeded or not.
                                        content.setText("");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Outside the try, so the guard resets even when parsing
                                    // throws.
                                    count=0;
                                }
                            });
                        }

                    } else {
                        toast("最多屏蔽3家公司");
                    }
                }
            }
        });
    }

    private void initData() {
        // Removes all rows and rebuilds one per entry; the close view is shown only while at least
        // one company is listed.
        add.removeAllViews();
        if (mEnters.size() != 0) {
            close.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
        }
        for (int i = 0; i < mEnters.size(); i++) {
            LinearLayout lin = new LinearLayout(this);
            View view = LayoutInflater.from(this).inflate(R.layout.item_addcompany, null);
            TextView name = (TextView) view.findViewById(R.id.name);
            name.setText(mEnters.get(i).getName());
            RelativeLayout delete = (RelativeLayout) view.findViewById(R.id.delete);
            // A final per-row copy, so each delete listener acts on its own entry.
            final ResumeInfo.ContentBean.EnterModel mDeleleModel = mEnters.get(i);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener passed here runs updata for this row and then dismisses the
                    // dialog; the second text line of the dialog is hidden.
                    dialog = new TalentDialog(ScreenCompanyActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updata(mDeleleModel);
                            dialog.dismiss1();
                        }
                    }, "是否不再屏蔽该公司", "", "取消", "确认");
                    dialog.secondText.setVisibility(View.GONE);
                }
            });
            lin.addView(view);
            add.addView(lin);
        }
    }

    /**
     * Removes one blocked company on the server, then from mEnters by matching id, and redraws the
     * rows. A "200" status whose msg is "删除失败" ("delete failed") still counts as a failure.
     */
    private void updata(final ResumeInfo.ContentBean.EnterModel model) {
        Map<String, String> map = Utils.createMap(new String[]{
                        "id"
                },
                new Object[]{
                        model.getId()
                }
        );
        requestMesseage("resume/delete_shield_enterprise", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("status").equals("200")) {
                        String msg = jsonObject.getString("msg");
                        if (msg.equals("删除失败")) {
                            toast("删除失败");
                        } else {
                            for (int j = 0; j < mEnters.size(); j++) {
                                if (mEnters.get(j).getId().equals(model.getId())) {
                                    mEnters.remove(j);
                                }
                            }
                            initData();
                        }
                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        // The bottom bar is always shown, labelled "save".
        llNext.setVisibility(View.VISIBLE);
        next.setText("保存");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The counter shows the current length of the typed company name.
        num.setText(s.length() + "");
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = content.getSelectionStart();
        selectionEnd = content.getSelectionEnd();
        // Over 20 characters, this removes the character before the cursor and shows a toast. For
        // example, a 21st character typed at the end gives delete(20, 21), and the cursor is
        // clamped to 20.
        if (s.length() > 20) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            content.setSelection(Math.min(tempSelection, s.length()));
            Utils.showToast(this, "最多只能输入20字");
        }

    }
}
