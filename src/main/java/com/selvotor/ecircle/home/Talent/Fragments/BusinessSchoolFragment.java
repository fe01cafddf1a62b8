/*
 * Shows one of three server-provided lists in a single ListView, choosing which by the "arg"
 * string in the fragment arguments each time the fragment becomes visible to the user. onCreate
 * inflates and wires the view once, onCreateView hands back that same view, and setUserVisibleHint
 * sets count and starts the matching request. Each response handler parses the JSON with Gson into
 * its own list field, installs an adapter and toggles the noData panel. Item clicks read count and
 * the firsts list filled by firstData, so they depend on that request having completed.
 */
package com.selvotor.ecircle.home.Talent.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.home.Talent.activitys.SchoolDetailActivity;
import com.selvotor.ecircle.home.Talent.adapters.BusinessAdapter;
import com.selvotor.ecircle.home.Talent.adapters.ReallyPalceAdapter;
import com.selvotor.ecircle.home.Talent.model.BusinessFirstModel;
import com.selvotor.ecircle.home.Talent.model.BusinessSecondModel;
import com.selvotor.ecircle.home.Talent.model.BusinessThirdModel;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.Utils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BusinessSchoolFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private WebView webView;
    private LinearLayout llWeb, noData;
    /**
     * Each list is filled only by its own response handler and stays null until that request
     * succeeds.
     */
    private List<BusinessFirstModel.ContentBean> firsts;
    private List<BusinessSecondModel.ContentBean> seconds;
    private List<BusinessThirdModel.ContentBean> thirds;
    private String mName;
    private View view = null;
    //index of the list currently shown: 0 = first, 1 = second, 2 = third
    private int count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated here rather than in onCreateView so the same view object survives view
        // recreation; rltAll from the hosting activity only supplies layout params, since
        // attachToRoot is false.
        view = inflater.inflate(R.layout.fragment_businessschool, (ViewGroup) getActivity().findViewById(R.id.rltAll), false);
        listView = (ListView) view.findViewById(R.id.listView);
        webView = (WebView) view.findViewById(R.id.webView);
        llWeb = (LinearLayout) view.findViewById(R.id.llWeb);
        noData = (LinearLayout) view.findViewById(R.id.noData);
        // The fragment handles clicks itself and dispatches on count in onItemClick.
        listView.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //the view is inflated once and reused, so detach it from a previous parent first
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding runs on every onCreateView and is released again in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to this tab, so the list is fetched again each time it becomes
        // visible; becoming hidden does nothing.
        if (isVisibleToUser) {

            //the tab title decides which list is loaded
            String strtext = getArguments().getString("arg");
            // A string matching none of the three titles leaves count and the list unchanged and
            // starts no request.
            if (strtext.equals("聚贤商学院")) {
                count = 0;

                // loadPic is called before each request, and each response handler calls
                // mView.dismiss() once it finishes, whatever the outcome.
                loadPic();
                firstData();
            } else if (strtext.equals("合作高校")) {
                count = 1;
                loadPic();
                secondData();
            } else if (strtext.equals("实践基地")) {
                count = 2;
                loadPic();
                thirdData();
            }
        }

    }

    private void thirdData() {
        // The parameters are one empty key paired with one empty value; the other two loaders
        // build the same map.
        Map<String, String> params = Utils.createMap(new String[]{""}, new Object[]{""});
        RequestUtils.getInstance().requestMesseage(getContext(), "education/training_base", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    // Success is a status equal to the string 200; any other status shows the
                    // empty panel and keeps the previous adapter.
                    if (jsonObject.getString("status").equals("200")) {
                        Gson gson = new Gson();
                        // Gson maps the entire response object, not a sub-object, onto
                        // BusinessThirdModel.
                        BusinessThirdModel model = gson.fromJson(jsonObject.toString(), BusinessThirdModel.class);
                        thirds = model.getContent();
                        // noData is shown for an empty list and hidden otherwise; the adapter is
                        // still set either way, so an empty result replaces the old rows.
                        noData.setVisibility(thirds.size() != 0 ? View.GONE : View.VISIBLE);
                        listView.setAdapter(new ReallyPalceAdapter(getContext(), thirds));
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        // Every failure message is toasted except one specific text, which only
                        // shows the empty panel.
                        if (!jsonObject.getString("msg").equals("暂无数据")) {
                            toast(jsonObject.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse or missing-key error clears the rows and shows the empty panel,
                    // whereas the other two loaders only log.
                    listView.setAdapter(null);
                    noData.setVisibility(View.VISIBLE);
                }

                // Placed after the try/catch, so it runs after success, a failure status and a
                // caught exception alike.
                mView.dismiss();
            }
        });
    }

    private void secondData() {
        Map<String, String> params = Utils.createMap(new String[]{""}, new Object[]{""});
        RequestUtils.getInstance().requestMesseage(getContext(), "education/cooperative_college", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    if (jsonObject.getString("status").equals("200")) {

                        Gson gson = new Gson();
                        BusinessSecondModel model = gson.fromJson(jsonObject.toString(), BusinessSecondModel.class);
                        seconds = model.getContent();
                        noData.setVisibility(seconds.size() != 0 ? View.GONE : View.VISIBLE);
                        // Same adapter class as the third list, but through its three-argument
                        // constructor with the extra string suibian.
                        listView.setAdapter(new ReallyPalceAdapter(getContext(), seconds,"suibian"));
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        if (!jsonObject.getString("msg").equals("暂无数据")) {
                            toast(jsonObject.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    // Errors are only logged here, so the previous adapter and noData state stay
                    // as they were.
                    e.printStackTrace();
                }

                mView.dismiss();
            }
        });
    }

    private void firstData() {
        Map<String, String> params = Utils.createMap(new String[]{""}, new Object[]{""});
        RequestUtils.getInstance().requestMesseage(getContext(), "education/commercial_college", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    if (jsonObject.getString("status").equals("200")) {
                        Gson gson = new Gson();
                        BusinessFirstModel model = gson.fromJson(jsonObject.toString(), BusinessFirstModel.class);
                        firsts = model.getContent();
                        noData.setVisibility(firsts.size() != 0 ? View.GONE : View.VISIBLE);
                        // The first list uses BusinessAdapter with the string less, and its firsts
                        // field is the one onItemClick reads.
                        listView.setAdapter(new BusinessAdapter(getContext(), "less", firsts));
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        if (!jsonObject.getString("msg").equals("暂无数据")) {
                            toast(jsonObject.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mView.dismiss();

            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String uID = "";
        //only the first list supplies an id and a name
        if (count == 0) {
            // position is used directly as an index into firsts, the same list handed to the
            // adapter.
            uID = firsts.get(position).getId();
            mName = firsts.get(position).getName();
            // The keys id and name match the extras that SchoolDetailActivity reads back.
            jump(getContext(), SchoolDetailActivity.class, new String[]{"id", "name"}, new Object[]{uID, mName}, null);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is released; the inflated view stays in the field and is returned again
        // by the next onCreateView.
        ButterKnife.unbind(this);
    }
}
