package com.selvotor.ecircle.utils.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;

/**
 * Stand-in for the camera QR scanner (the camera is a device): the scanned text is typed in. The
 * result carries the extras My_F reads: result_type 1 with result_string, or 2 when nothing was
 * read.
 */
public class MyCaptureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_input);
        setTitle("扫一扫");
        final EditText text = (EditText) findViewById(R.id.scan_text);
        findViewById(R.id.scan_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = text.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("result_type", TextUtils.isEmpty(result) ? 2 : 1);
                intent.putExtra("result_string", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
