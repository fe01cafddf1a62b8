/*
 * A screen with only the two apply buttons. It uses AllianceActivity's title and status color and
 * registers with the application in the same way, but it makes no server request. Each button
 * opens JoinAllianceActivity with type "1" or "2", matching the mapping in AllianceActivity.
 */
package com.selvotor.ecircle.home.throughTrain.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseFragmentActivity;
import com.selvotor.ecircle.commentActivity.MyApplication;

public class ApplyAllianceActivity extends BaseFragmentActivity implements View.OnClickListener {

    private LinearLayout ll_apply_gys;
    private LinearLayout ll_apply_epc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_alliance);
        MyApplication.getInstance().addAllianceActivity(this);
        setTitle("联盟直通车");
        setStatusColor(Color.parseColor("#3baa80"));
        initView();
    }

    private void initView() {
        ll_apply_epc = (LinearLayout) findViewById(R.id.ll_apply_epc);
        ll_apply_epc.setOnClickListener(this);
        ll_apply_gys = (LinearLayout) findViewById(R.id.ll_apply_gys);
        ll_apply_gys.setOnClickListener(this);
    }

    /**
     * R.id.ll_apply_epc sends type "1" and R.id.ll_apply_gys sends type "2". Clicks on any other
     * view do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_apply_epc:
                applyJionAlliance("1");
                break;
            case R.id.ll_apply_gys:
                applyJionAlliance("2");
                break;
        }
    }

    /**
     * Passes the type under the key "type", the same call that AllianceActivity makes.
     */
    private void applyJionAlliance(String type) {
        jump(JoinAllianceActivity.class, new String[]{"type"}, new String[]{type}, null);
    }
}
