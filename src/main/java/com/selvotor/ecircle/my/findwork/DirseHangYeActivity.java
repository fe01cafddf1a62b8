/*
 * Shows a single-choice set of industries passed in by the caller and saves the one picked. The
 * industry extra supplies industry beans, and their names become tags. Tapping a tag updates
 * mChooseHang. The save button stores that bean in Hawk under a key chosen by the smallresume
 * extra, then returns RESULT_OK with hasdata set to yes.
 */
package com.selvotor.ecircle.my.findwork;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.my.model.ResumeModel;
import com.orhanobut.hawk.Hawk;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：期望行业
 */

public class DirseHangYeActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llNext;
    private TextView next;
    private TagFlowLayout flowlayout;
    private ArrayList<ResumeModel.ContentBean.IndustryBean> industries;
    private ResumeModel.ContentBean.IndustryBean mChooseHang;
    /**
     * Caller tag from the smallresume extra, which selects the Hawk key the choice is saved under.
     */
    private String has;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dirsework);
        setStatusColor(Color.parseColor("#1da1f2"));
        llNext = (LinearLayout) findViewById(R.id.llNext);
        next = (TextView) findViewById(R.id.next);
        llNext.setVisibility(View.VISIBLE);
        next.setText("保存");
        llNext.setOnClickListener(this);
        flowlayout = (TagFlowLayout) findViewById(R.id.flowlayout);
        // Limiting the selection to one tag keeps mChooseHang to a single industry.
        flowlayout.setMaxSelectCount(1);
        setTitle(getIntent().getStringExtra("name") == null ? "期望行业" : getIntent().getStringExtra("name"));
        has = getIntent().getStringExtra("smallresume");
        final List<String> lists = new ArrayList<>();
        // Names are copied in the same order as industries, so a tag position indexes straight
        // into industries.
        industries = (ArrayList<ResumeModel.ContentBean.IndustryBean>) getIntent().getSerializableExtra("industry");
        for (int i = 0; i < industries.size(); i++) {
            lists.add(industries.get(i).getName());
        }
        flowlayout.setAdapter(new TagAdapter<String>(lists) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(DirseHangYeActivity.this)
                        .inflate(R.layout.work_sort_item,
                                flowlayout, false);
                tv.setText(s);
                return tv;
            }
        });
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // getSelectedList already reflects this tap. A tap that deselects the tag
                // therefore resets the choice to null instead of keeping the old one.
                mChooseHang = flowlayout.getSelectedList().contains(position) ? industries.get(position) : null;
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (mChooseHang != null) {
            // find, creat, center and intention map to four different keys, and creat is the one
            // CreatResumeActivity reads. Any other tag stores nothing but still returns RESULT_OK
            // with hasdata.
            if (has.equals("find")) {
                Hawk.put("creatresunmhangye", mChooseHang);

            } else if (has.equals("creat")) {
                Hawk.put("creatcompanyhangye", mChooseHang);

            } else if (has.equals("center")) {
                Hawk.put("ADDRESUME", mChooseHang);
            }else if(has.equals("intention")){
                Hawk.put("intentionhangye",mChooseHang);
            }

            Intent intent = new Intent();
            intent.putExtra("hasdata", "yes");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // With no tag chosen, the screen stays open and only shows a toast.
            toast("请选择公司行业");
        }

    }
}
