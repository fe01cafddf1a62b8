/*
 * Lists the user's trainings, fetched once from "user/my_training" with no paging. onCreate binds
 * the views, and initData sends the request before attaching an empty header view and a
 * MyTraingAdapter built on myTrainList. The response listener appends the parsed rows and notifies
 * the adapter, opens login on "300", or shows linearLayoutBlack on "400".
 */
package com.selvotor.ecircle.my.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.my.adapter.MyTraingAdapter;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.my.model.TrainModel;
import com.selvotor.ecircle.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTraining extends BaseActivity {
    @Bind(R.id.my_training)
    ListView myTraining;
    @Bind(R.id.linearLayout_black)
    LinearLayout linearLayoutBlack;
    private MyTraingAdapter myTraingAdapter;
    /**
     * This is the list the adapter was built on, and the code only appends to it, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<TrainModel.ContentBean> myTrainList = new ArrayList<>();
    private String path = "user/my_training";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_training);
        setStatusColor(Color.parseColor("#1da1f2"));

        ButterKnife.bind(this);
        setTitle("我的培训");
        initData();
    }

    private void initData() {
        loadData();

        // The empty header is added before setAdapter and takes list position 0, so the data rows
        // start at position 1.
        View view = new View(this);
        myTraining.addHeaderView(view);
        myTraingAdapter = new MyTraingAdapter(this, myTrainList);
        myTraining.setAdapter(myTraingAdapter);

    }

    private void loadData() {
        // Empty name and value arrays mean the request carries no parameters.
        Map<String, String> map = Utils.createMap(new String[]{}, new String[]{});
        requestMesseage(path, map, mListener);
        loadPic();
    }

    private Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    TrainModel trainModel = gson.fromJson(response.toString(), TrainModel.class);
                    myTrainList.addAll(trainModel.getContent());
                    // Whichever of initData or this listener sets the adapter first, the ListView
                    // ends up showing myTrainList.
                    if (myTraingAdapter == null) {
                        myTraingAdapter = new MyTraingAdapter(MyTraining.this, myTrainList);
                        myTraining.setAdapter(myTraingAdapter);
                    } else {
                        myTraingAdapter.notifyDataSetChanged();
                    }
                    if (mView != null) {
                        mView.dismiss();
                    }
                } else if (response.getString("status").equals("300")) {
                    jump(LoginActivity.class, null, null, null);
                } else if (response.getString("status").equals("400")) {
                    linearLayoutBlack.setVisibility(View.VISIBLE);
                    if (mView != null) {
                        mView.dismiss();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
