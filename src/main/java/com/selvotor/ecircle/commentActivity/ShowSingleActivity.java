/*
 * Shows one photo from the "url" extra in a zoomable PinchImageView and records under the Hawk key
 * "ToFinaceIsDelete" whether it should be deleted. The delete button opens a TalentDialog with a
 * confirmation prompt. That dialog's listener stores true and closes the activity, while back
 * stores false and closes it.
 */
package com.selvotor.ecircle.commentActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.ImageUtils;
import com.selvotor.ecircle.utils.PinchImageView;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.orhanobut.hawk.Hawk;

/**
 * 描述：照片展示和删除照片页面
 */
public class ShowSingleActivity extends BaseActivity {
    @Bind(R.id.photo)
    PinchImageView photo;
    @Bind(R.id.delete)
    ImageView delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singlephoto);
        ButterKnife.bind(this);
        String url=getIntent().getStringExtra("url");
        ImageUtils.getInstance().loadPic(url,photo);
    }

    @OnClick(R.id.delete)
    public void onClick() {
        new TalentDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches store the same flag and finish, so the "position" extra does not
                // change the result.
                if(ShowSingleActivity.this.getIntent().getStringExtra("position") == null) {
                    Hawk.put("ToFinaceIsDelete",true);
                    ShowSingleActivity.this.finish();
                } else {
                    Hawk.put("ToFinaceIsDelete",true);
                    ShowSingleActivity.this.finish();
                }
            }
        },"确定删除图片吗？",this);
    }

    @Override
    public void onBackPressed() {
        // Writes the flag explicitly, so a true stored by an earlier visit is overwritten. finish
        // replaces the default back handling.
        Hawk.put("ToFinaceIsDelete", false);
        finish();
    }
}
