/*
 * Collects a feedback title, a description and a contact detail and sends them to user/feedback
 * once all three are non-blank. It also keeps a character counter for the description. The
 * activity itself is the TextWatcher for all three fields, so any field's edit updates the
 * counter, which always measures the description.
 */
package com.selvotor.ecircle.my.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.utils.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionActivity extends BaseActivity implements TextWatcher {

    private EditText my_suggestion_tip, my_suggestion_see, my_suggestion_leave;
    private Button my_suggestion_btn;
    private TextView my_suggestion_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_suggestion);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("建议反馈");

        my_suggestion_tip = (EditText) findViewById(R.id.my_suggestion_tip);
        my_suggestion_see = (EditText) findViewById(R.id.my_suggestion_see);
        my_suggestion_leave = (EditText) findViewById(R.id.my_suggestion_leave);
        my_suggestion_btn = (Button) findViewById(R.id.my_suggestion_btn);
        my_suggestion_num = (TextView) findViewById(R.id.my_suggestion_num);

        // The listener only reacts to this button's id; the three fields get the shared watcher in
        // initData before their hints are set.
        my_suggestion_btn.setOnClickListener(suggestListener);
        initData();
        Utils.setTextHint(my_suggestion_tip, "请填写问题的标题");
        Utils.setTextHint(my_suggestion_see, "请描述您遇到的问题或宝贵的建议");
        Utils.setTextHint(my_suggestion_leave, "请留下您的手机号码、QQ、邮箱等联系方式");
    }

    private void initData() {
        my_suggestion_tip.addTextChangedListener(this);
        my_suggestion_see.addTextChangedListener(this);
        my_suggestion_leave.addTextChangedListener(this);
    }

    private View.OnClickListener suggestListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.my_suggestion_btn:
                    // Values are trimmed before the check, so whitespace-only fields count as
                    // empty and trigger 内容不能为空 (content cannot be empty).
                    String title = my_suggestion_tip.getText().toString().trim();
                    String content = my_suggestion_see.getText().toString().trim();
                    String contact = my_suggestion_leave.getText().toString().trim();
                    if (!title.equals("") && !content.equals("") && !contact.equals("")) {
                        Map<String, String> suggestMap = Utils.createMap(new String[]{"title", "content", "contact"},
                                new Object[]{title, content, contact});
                        // Status 400 shows the server's msg, 200 thanks the user and closes the
                        // screen, and 300 opens login; other statuses are ignored. Each tap with
                        // valid input sends its own request.
                        requestMesseage("user/feedback", suggestMap, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                try {
                                    if (jsonObject.getString("status").equals("400")) {
                                        toast(jsonObject.getString("msg"));
                                    } else if (jsonObject.getString("status").equals("200")) {
                                        toast("感谢您的宝贵建议");
                                        finish();
                                    } else if (jsonObject.getString("status").equals("300")) {
                                        jump(LoginActivity.class, null, null, null);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        toast("内容不能为空");
                    }
                    break;
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Reads my_suggestion_see rather than s, because the watcher is shared by all three fields.
     * The count is the untrimmed length, so "ab " shows 3, and an empty field shows 0.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (my_suggestion_see.getText().toString().equals("")) {
            my_suggestion_num.setText("0");
        } else {
            my_suggestion_num.setText(String.valueOf(my_suggestion_see.getText().toString().length()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
