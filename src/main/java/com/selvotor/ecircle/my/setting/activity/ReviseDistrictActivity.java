/*
 * A screen with one text field, titled "昵称", and a clear button beside it that shows only while
 * the trimmed text is non-empty. ButterKnife injects the views and click handling through the
 * generated binder. The check-mark action in the top bar shows a toast when the field has text and
 * does nothing otherwise, and nothing is sent or stored.
 */
package com.selvotor.ecircle.my.setting.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.Utils;

public class ReviseDistrictActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.reviseDistrict)
    EditText reviseDistrict;
    @Bind(R.id.reviseDistrict_delete)
    ImageView reviseDistrictDelete;
    @Bind(R.id.right_image)
    LinearLayout rightImage;
    @Bind(R.id.order_topbar_share)
    ImageView orderTopbarShare;
    private boolean flag=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_revise_district);
        // Must follow setContentView, because the binder looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("昵称");
        initView();
    }
    private void initView(){
        Utils.setTextHint(reviseDistrict,"请输入昵称");
        rightImage.setVisibility(View.VISIBLE);
        orderTopbarShare.setImageResource(R.mipmap.duihao);
        // Registering this activity as the watcher is what drives the clear button's visibility in
        // onTextChanged.
        reviseDistrict.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @OnClick({R.id.order_topbar_share,R.id.reviseDistrict,R.id.reviseDistrict_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reviseDistrict_delete:
                // Setting empty text also fires onTextChanged, which hides the button as well.
                reviseDistrict.setText("");
                reviseDistrictDelete.setVisibility(View.GONE);
                break;
            case R.id.order_topbar_share:
                // Whitespace-only input counts as empty, so it produces no toast.
                if (!reviseDistrict.getText().toString().trim().equals("")) {
                    toast("finish");
                }
                break;
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s. Because the text is trimmed, spaces alone keep the button
        // hidden.
        if (reviseDistrict.getText().toString().trim().equals("")){
            reviseDistrictDelete.setVisibility(View.GONE);
        }else {
            reviseDistrictDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
