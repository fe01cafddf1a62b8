/*
 * Shows the courses in one training direction. The direction id and name arrive as the "id" and
 * "name" extras that CloudApplyActivity puts on its jump. The name becomes the title, and the id
 * is sent as directionid to course/course_list. A 200 status is parsed into StudyAssortModel and
 * shown through StudyAssortAdapter, and the noData panel replaces the list when there are no
 * courses.
 */
package com.selvotor.ecircle.home.Talent.apply;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.adapters.StudyAssortAdapter;
import com.selvotor.ecircle.home.Talent.model.StudyAssortModel;
import com.selvotor.ecircle.utils.Utils;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

/**
 * 课程分类
 */
public class StudyAssortActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.listView)
    ListView listView;
    private String id;
    private String name;
    private StudyAssortModel model;
    @Bind(R.id.noData)
    LinearLayout noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studyassort_activity);
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        initData();
    }

    private void initData() {
        loadPic();
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        setTitle(name);
        listView.setOnItemClickListener(this);
        Map<String, String> map = Utils.createMap(new String[]{"directionid"},
                new Object[]{id});
        requestMesseage("course/course_list", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // The status is compared as a string, and JSONObject.getString converts a
                    // numeric 200 to "200", so either JSON form matches.
                    if (jsonObject.getString("status").equals("200")) {
                        model = new Gson().fromJson(jsonObject.toString(), StudyAssortModel.class);
                        setData();
                    } else {
                        // The server message "暂无数据" (no data yet) switches to the noData panel.
                        // Any other error message is toasted, and the list stays visible.
                        if (!jsonObject.getString("msg").equals("暂无数据")) {
                            toast(jsonObject.getString("msg"));
                            noData.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A missing status or msg key throws into the catch above, and mView is still
                // dismissed because this call sits outside the try.
                mView.dismiss();
            }
        });
    }

    private void setData() {
        // An empty content list also falls back to the noData panel.
        if (model.getContent().size()!=0){
            listView.setAdapter(new StudyAssortAdapter(this, model.getContent()));
            noData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }else{
            noData.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
