/*
 * Shows rate details for one item chosen in EPayActivity. The name and id extras set the title and
 * the rate_detail request, and the response fills the list and a footer text. initView must run
 * before initData, because it creates the footer TextView that the response callback writes into.
 */
package com.selvotor.ecircle.epay.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.epay.adapter.HomeAdapter;
import com.selvotor.ecircle.epay.model.LowestDetailModel;
import com.selvotor.ecircle.utils.Utils;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EPayHomeDetailActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.base_frameLayout)
    FrameLayout baseFrameLayout;
    @Bind(R.id.llCalculator)
    LinearLayout llCalculator;

    /**
     * TextView inside the list footer; set from the response's remarks.
     */
    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epayhome_detail);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initView() {
        // Inflated with no parent, so the footer joins the list only through addFooterView below.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_epayfoot, null);
        content = (TextView) inflate.findViewById(R.id.content);
        llCalculator.setVisibility(View.VISIBLE);
        // Added before any adapter is set, which older ListView versions require for a footer to
        // show.
        listView.addFooterView(inflate);
    }

    private void initData() {
        setStatusColor(Color.parseColor("#fd5b13"));
        setTitle(getIntent().getStringExtra("name") +"详情");
        // The id extra is the only request parameter; EPayActivity supplies it from the tapped
        // row.
        Map<String, String> map = Utils.createMap(new String[]{"id"}, new Object[]{getIntent().getStringExtra("id")});
        requestMesseage("honour/rate_detail", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("status").equals("200")) {
                        LowestDetailModel models = new Gson().fromJson(jsonObject.toString(), LowestDetailModel.class);
                        listView.setAdapter(new HomeAdapter(EPayHomeDetailActivity.this, models.getContent().getList(),"fdf"));
                        content.setText(models.getContent().getRemarks());

                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Looks up the same view that is bound to llCalculator and opens CalculatorActivity with
        // no extras.
        findViewById(R.id.llCalculator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               jump(CalculatorActivity.class,null,null,null);
            }
        });
    }
}
