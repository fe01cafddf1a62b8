/*
 * Lists top-level job categories fetched from the server and, on a tap, opens
 * ChooseWrokDetailActivity for that category with request code 1001. The response callback fills
 * model, which onItemClick later indexes by position. When the detail screen returns data, this
 * screen returns hasdata=yes to its own caller and finishes, so both screens close together.
 */
package com.selvotor.ecircle.home.Talent.etalent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.adapters.WorkSortAdapter;
import com.selvotor.ecircle.home.Talent.model.ChooseWorkModel;
import com.selvotor.ecircle.utils.Utils;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

/**
 * 选择职位
 */
public class ChooseWorkActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private ChooseWorkModel model;
    /**
     * The smallresume extra is passed to the adapter and forwarded to the detail screen as small,
     * where it selects the Hawk key.
     */
    private String has;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choosework_activity);
        // Uses the name extra as the title when present, else a default title.
        setTitle(getIntent().getStringExtra("name") == null ? "选择职位" : getIntent().getStringExtra("name"));
        has = getIntent().getStringExtra("smallresume");
        listView = (ListView) findViewById(R.id.listView);

        listView.setOnItemClickListener(this);
        loadPic();

        initData();
    }

    private void initData() {
        // The request sends a single empty key/value pair as its parameters.
        Map<String, String> map = Utils.createMap(new String[]{""}, new Object[]{""});
        requestMesseage("resume/position_category", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // Only status 200 builds model and the adapter; otherwise the server's msg is
                    // toasted and model stays null.
                    if (jsonObject.getString("status").equals("200")) {
                        model = new Gson().fromJson(jsonObject.toString(), ChooseWorkModel.class);
                        listView.setAdapter(new WorkSortAdapter(ChooseWorkActivity.this,model.getContent(),has));
                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after success, an error status or a parse exception alike, since it sits
                // outside the try.
                mView.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String idd=model.getContent().get(position).getId();
        String name=model.getContent().get(position).getName();
        if(model==null||idd==null||name==null||idd.equals("")||name.equals("")){
            return;
        }
        // Request code 1001 ties this launch to the check in onActivityResult.
        jump(ChooseWrokDetailActivity.class, new String[]{"id", "name","small"}, new Object[]{idd,name,has},1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Android delivers null data when the detail screen is left without choosing, so only a
        // tag choice, which sets a result intent, closes this screen.
        if(requestCode==1001&&data!=null){
            Intent intent = new Intent();
            intent.putExtra("hasdata", "yes");
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
