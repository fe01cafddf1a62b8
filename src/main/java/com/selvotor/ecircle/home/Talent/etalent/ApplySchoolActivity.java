/*
 * Shows the business-school application screen. onCreate inflates the layout, lets ButterKnife
 * fill the @Bind fields and attach the apply row's click, and sets the title; tapping the apply
 * row opens CloudApplyActivity.
 */
package com.selvotor.ecircle.home.Talent.etalent;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.apply.CloudApplyActivity;

public class ApplySchoolActivity extends BaseActivity {
    @Bind(R.id.secondText)
    TextView secondText;
    @Bind(R.id.titleText)
    TextView titleText;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.rltApply)
    RelativeLayout rltApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applyschool_activity);
        // Must follow setContentView, because binding looks the ids up in the inflated layout, and
        // a missing id fails here.
        ButterKnife.bind(this);
        setTitle("商学院精英");
        initData();
    }

    private void initData() {
    }

    /**
     * Reached through the binder's listener; it takes no View because only one id is bound to it.
     */
    @OnClick(R.id.rltApply)
    public void onClick() {
        startActivity(new Intent(ApplySchoolActivity.this,CloudApplyActivity.class));
    }
}
