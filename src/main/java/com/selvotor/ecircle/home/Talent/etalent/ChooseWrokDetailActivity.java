/*
 * Two-level job picker: the list shows the subcategories of the category whose id arrives in the
 * id extra, and a tag flow layout shows the children of the selected list row. After the
 * position_list response, row 0 is selected and its children are shown; tapping another row
 * rebuilds the tags for that row. Tapping a tag stores that child object in Hawk under a key
 * chosen by the small extra, then returns hasdata=yes to the caller and finishes. model, has and
 * mAdapter are set in initData and read by the listeners.
 */
package com.selvotor.ecircle.home.Talent.etalent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.adapters.ChooseWorkAdapter;
import com.selvotor.ecircle.home.Talent.model.ChooseWorkModel;
import com.selvotor.ecircle.utils.Utils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChooseWrokDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private TagFlowLayout flowlayout;
    private ChooseWorkAdapter mAdapter;
    private ChooseWorkModel model;
    /**
     * These lists hold only display names; the tag callbacks index back into model with the same
     * position to get the full child object.
     */
    private List<String> subNames;
    private List<String> topNames;
    /**
     * Mode from the small extra that picks the Hawk key: for example, find stores under choosework
     * and etalent under etalentwork.
     */
    private String has;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chooseworkdetail_activity);
        initView();
        initData();
        // initView must run first so that initData and initListener find non-null views.
        initListener();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.listView);
        flowlayout = (TagFlowLayout) findViewById(R.id.flowlayout);
    }

    private void initData() {
        setTitle(getIntent().getStringExtra("name"));
        has=getIntent().getStringExtra("small");
        // Single choice mode allows one checked row; the visible highlight comes from
        // mAdapter.setSelectItem.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        loadPic();
        // Sends the incoming id extra as topcategoryid, so the server returns that category's
        // subcategories.
        Map<String, String> map = Utils.createMap(new String[]{"topcategoryid"},
                new Object[]{getIntent().getStringExtra("id")});
        requestMesseage("resume/position_list", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("status").equals("200")) {
                        model = new Gson().fromJson(jsonObject.toString(), ChooseWorkModel.class);
                        mAdapter=new ChooseWorkAdapter(ChooseWrokDetailActivity.this,model.getContent());
                        listView.setAdapter(mAdapter);
                        // Preselects row 0 so the tag area starts with the first subcategory's
                        // children instead of being empty.
                        mAdapter.setSelectItem(0);

                        topNames=new ArrayList<>();
                        // Collects row 0's child names in order, so tag position pos maps to
                        // children index pos.
                        for(int i=0;i<model.getContent().get(0).getChildren().size();i++){
                            topNames.add(model.getContent().get(0).getChildren().get(i).getName());
                        }
                        flowlayout.setAdapter(new TagAdapter<String>(topNames) {
                            @Override
                            public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) LayoutInflater.from(ChooseWrokDetailActivity.this).inflate(R.layout.work_sort_item,
                                        flowlayout, false);
                                tv.setText(s);
                                return tv;
                            }
                        });

                        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int pos, com.zhy.view.flowlayout.FlowLayout parent) {
                                // A known mode writes one key; an unrecognised mode stores
                                // nothing, yet the result below is still returned.
                                if(has.equals("find")){
                                    Hawk.put("choosework",model.getContent().get(0).getChildren().get(pos));
                                }else if(has.equals("creat")){
                                    Hawk.put("creatcompanytype",model.getContent().get(0).getChildren().get(pos));
                                }else if(has.equals("center")){
                                    Hawk.put("ADDRESUME",model.getContent().get(0).getChildren().get(pos));
                                }else if(has.equals("etalent")){
                                    Hawk.put("etalentwork",model.getContent().get(0).getChildren().get(pos));
                                }else if(has.equals("intention")){
                                    Hawk.put("intention",model.getContent().get(0).getChildren().get(pos));
                                }
                                // A non-null result intent is what lets ChooseWorkActivity,
                                // waiting on request 1001, close as well.
                                Intent intent = new Intent();
                                intent.putExtra("hasdata", "yes");
                                setResult(RESULT_OK, intent);
                                finish();
                                return false;
                            }
                        });

                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissed on every path, including an error status or a caught exception.
                mView.dismiss();
            }
        });

    }

    private void initListener() {
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Marks the tapped row selected and redraws the list so the highlight moves.
        mAdapter.setSelectItem(position);
        mAdapter.notifyDataSetChanged();
        // Rows with children get fresh tags whose clicks read this row through the captured final
        // position; inside getView, the parameter named position shadows it.
        if (model.getContent().get(position).getChildren() != null) {
            subNames = new ArrayList<>();
            for (int i = 0; i < model.getContent().get(position).getChildren().size(); i++) {
                subNames.add(model.getContent().get(position).getChildren().get(i).getName());
            }
            // Replacing both the adapter and the listener on each tap discards the previous row's
            // tags, so tag clicks refer to the row selected last.
            flowlayout.setAdapter(new TagAdapter<String>(subNames) {
                @Override
                public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(ChooseWrokDetailActivity.this).inflate(R.layout.work_sort_item,
                            flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });

            flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int pos, com.zhy.view.flowlayout.FlowLayout parent) {
                    // Same mode-to-key mapping as the initial listener, but reading the children
                    // of the tapped row instead of row 0.
                    if(has.equals("find")){
                        Hawk.put("choosework",model.getContent().get(position).getChildren().get(pos));
                    }else if(has.equals("creat")){
                        Hawk.put("creatcompanytype",model.getContent().get(position).getChildren().get(pos));
                    }else if(has.equals("center")){
                        Hawk.put("ADDRESUME",model.getContent().get(position).getChildren().get(pos));
                    }else if(has.equals("etalent")){
                        Hawk.put("etalentwork",model.getContent().get(position).getChildren().get(pos));
                    }else if(has.equals("intention")){
                        Hawk.put("intention",model.getContent().get(position).getChildren().get(pos));
                    }
                    Intent intent = new Intent();
                    intent.putExtra("hasdata", "yes");
                    setResult(RESULT_OK, intent);
                    finish();
                    return false;
                }
            });

        } else {
            // With no children, an empty adapter clears the tags; the earlier click listener stays
            // set but has no tags to fire on.
            List<String> names=new ArrayList<>();
            flowlayout.setAdapter(new TagAdapter<String>(names) {
                @Override
                public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(ChooseWrokDetailActivity.this).inflate(R.layout.work_sort_item,
                            flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }
    }
}
