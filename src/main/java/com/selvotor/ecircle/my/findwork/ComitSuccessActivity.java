package com.selvotor.ecircle.my.findwork;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;

/**
 * Shown after the resume is submitted. Its button opens the resume (ContinueActivity, which
 * closes the resume wizard).
 */
public class ComitSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_submitted);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("提交成功");
        findViewById(R.id.resume_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ContinueActivity.class);
                finish();
            }
        });
    }
}
