/*
 * Edits one personal resume field, chosen by the "name" extra: name, phone or email. That extra
 * sets the title, the hint and the input limits, and the "value" extra supplies the starting text.
 * Clicking the save row validates the text for that field, builds a one-key map and sends it to
 * "resume/modify". On status "200" it returns the entered text as the "name" result extra with
 * RESULT_OK and closes.
 */
package com.selvotor.ecircle.my.findwork;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.Utils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 编辑个人信息
 */
public class EidtNameActivity extends BaseActivity {
    private TextView name;
    private Map<String, String> map;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_edit);
        setStatusColor(Color.parseColor("#1da1f2"));
        LinearLayout llNext = (LinearLayout) findViewById(R.id.llNext);
        TextView next = (TextView) findViewById(R.id.next);
        name = (TextView) findViewById(R.id.name);
        // title.equals is called directly, so callers must pass the "name" extra; its value also
        // picks the branch in the save click.
        title = getIntent().getStringExtra("name");
        if (title.equals("姓名")) {
            setTitle("姓名");
            name.setHint("请输入您的真实姓名");
            // Caps a name at 4 characters; setFilters replaces any filters the view had.
            InputFilter[] filters={new InputFilter.LengthFilter(4)};
            name.setFilters(filters);
            name.setText(getIntent().getStringExtra("value"));
        } else if (title.equals("电话")) {
            setTitle("手机号");
            name.setHint("请输入您的手机号码");
            // Caps the phone at 11 characters; DigitsKeyListener(false, true) accepts digits and a
            // decimal point but no sign.
            name.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filters={new InputFilter.LengthFilter(11)};
            name.setFilters(filters);
            DigitsKeyListener keyListener=new DigitsKeyListener(false,true);
            name.setKeyListener(keyListener);
            name.setText(getIntent().getStringExtra("value"));
        } else if (title.equals("邮箱")) {
            setTitle("邮箱");
            name.setHint("请输入您的邮箱");
            name.setText(getIntent().getStringExtra("value"));
        }
        // The save row is shown and labelled "保存"; its click does all the validation.
        llNext.setVisibility(View.VISIBLE);
        next.setText("保存");
        llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (title.equals("姓名")) {
                    // The name check uses the base class's ifNull, while phone and email use
                    // TextUtils.isEmpty.
                    if (ifNull(name)) {
                        toast("请输入您的真实姓名");
                        return;
                    } else {
                        map = Utils.createMap(new String[]{"name"}, new Object[]{name
                                .getText().toString()});
                    }
                } else if (title.equals("电话")) {
                    if (TextUtils.isEmpty(name.getText())) {
                        toast("请输入您的手机号码");
                        return;
                    } else if (!Utils.isMobileNO(name.getText().toString().trim())) {
                        toast("请输入正确的手机号码");
                        return;
                    } else {
                        map = Utils.createMap(new String[]{"phone"},
                                new Object[]{name.getText().toString()});
                    }
                } else if (title.equals("邮箱")) {
                    if (TextUtils.isEmpty(name.getText())) {
                        toast("请输入您的邮箱");
                        return;
                    } else if (!Utils.isEmail(getText(name)) || Utils.isChineseChar(getText(name))) {
                        toast("请输入正确的邮箱");
                        return;
                    } else {
                        map = Utils.createMap(new String[]{"email"},
                                new Object[]{name.getText().toString()});
                    }
                }
                // map carries exactly one key: name, phone or email.
                requestMesseage("resume/modify", map,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                try {
                                    if (jsonObject.getString("status").equals(
                                            "200")) {
                                        toast("修改成功 ");
                                        Intent intent=new Intent();
                                        // The new text goes back under "name" whichever field was
                                        // edited.
                                        intent.putExtra("name",name.getText().toString());
                                        EidtNameActivity.this.setResult(RESULT_OK,intent);
                                        finish();
                                    } else if (jsonObject.getString("msg")
                                            .equals("您输入正确的邮箱地址")) {
                                        // The server's "您输入正确的邮箱地址" message is replaced by the
                                        // local wording; any other message is shown as is.
                                        toast("请输入正确的邮箱");
                                    } else {
                                        toast(jsonObject.getString("msg"));
                                    }
                                } catch (Exception e) {
                                    // Any error while reading the reply is only logged, and the
                                    // screen stays open.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

}
