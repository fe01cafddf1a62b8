/*
 * Shows a paged list of questions from the server endpoint passed in the "url" argument, using
 * pull-to-refresh and load-more. Page 1 requests, from create, lazy load, refresh or an EventBus
 * event, go to mListener_newData, which replaces the whole list. Later pages go to
 * mListener_loadData, which appends. The page field is shared by these paths. A tap opens the
 * detail screen for a result, and onActivityResult either reloads or hands a position to the
 * adapter. The EventBus registration made in onCreateView is released in onDestroyView.
 */
package com.selvotor.ecircle.home.BaiWen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.home.BaiWen.activity.BaiWenDetailActivity;
import com.selvotor.ecircle.home.BaiWen.adapter.BaiWenAdapter;
import com.selvotor.ecircle.home.BaiWen.beans.BaiWenBeans;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.eventBus.EventMsg;
import com.selvotor.ecircle.utils.xlistview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list, adapter and page counter are shared by both response listeners and by
 * onActivityResult.
 */
public class BaiWenFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, XListView.IXListViewListener {
    private XListView mListView;
    private List<BaiWenBeans.ContentBean> mList;
    private BaiWenAdapter mAdapter;
    private LinearLayout linearLayout_black;
    private String url, args;

    /**
     * This is the last page number requested. Refresh paths reset it to 1 and onLoadMore
     * increments it.
     */
    private int page = 1;

    private final int DEFAULT_PAGE = 1;
    /**
     * Handles page-1 responses. A 200 replaces the whole list, and a 400 shows the empty-state
     * layout.
     */
    private Response.Listener<JSONObject> mListener_newData = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    BaiWenBeans baiWenBeans = gson.fromJson(response.toString(), BaiWenBeans.class);
                    mListView.setPullRefreshEnable(true);
                    // A page with fewer than 6 items is treated as the last one. For example, 4
                    // items turn load-more off, while 6 or more leave it on.
                    if (baiWenBeans.getContent().size() < 6) {
                        mListView.setPullLoadEnable(false);
                    } else {
                        mListView.setPullLoadEnable(true);
                    }
                    // A new list is built so that the adapter receives a fresh list through
                    // refreshView instead of the old contents.
                    mList = new ArrayList<>();
                    mList.addAll(baiWenBeans.getContent());
                    if (mAdapter == null) {
                        mAdapter = new BaiWenAdapter(getActivity(), BaiWenFragment.this, mList);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mAdapter.refreshView(mList);
                    }
                    stop();
                    dismiss();
                    linearLayout_black.setVisibility(View.GONE);
                } else if (response.getString("status").equals("400")) {
                    // A 400 on page 1 means nothing to show, so the empty layout appears and any
                    // old rows are cleared.
                    linearLayout_black.setVisibility(View.VISIBLE);
                    if (mList != null) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    stop();
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_baiwen, null);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mListView = (XListView) view.findViewById(R.id.baiwen_listview);
        linearLayout_black = (LinearLayout) view.findViewById(R.id.linearLayout_black);
        mListView.setOnItemClickListener(this);

    }

    /**
     * Both pull gestures stay off until the first 200 response. That response enables refresh, and
     * it also enables load-more when the page is full.
     */
    private void initData() {
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(this);

        Bundle bundle = getArguments();
        args = bundle.getString("position");
        url = bundle.getString("url");
        // mList is still null at this point, so the adapter starts empty until the first response
        // arrives.
        mAdapter = new BaiWenAdapter(getActivity(), this, mList);
        mListView.setAdapter(mAdapter);
        String[] pamams = new String[]{String.valueOf(DEFAULT_PAGE)};
        initNewData(pamams, mListener_newData);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), BaiWenDetailActivity.class);
        // The row is looked up by id, not position. ListView's position counts any header views,
        // while id comes from the wrapped adapter. The row id also goes back as "position" so the
        // result can name the row.
        intent.putExtra("id", mList.get((int) id).getId());
        intent.putExtra("position", String.valueOf(id));
        startActivityForResult(intent, 1119);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    private void initNewData(final String[] values, Response.Listener<JSONObject> mListener) {
        // Each request sends one parameter, "page", paired with values[0].
        final String[] params = new String[]{"page"};
        Map<String, String> map = Utils.createMap(params, values);
        // With an empty url nothing is sent, so no listener runs and the refresh and load
        // indicators are not stopped.
        if (!TextUtils.isEmpty(url)) {
            RequestUtils.getInstance().requestMesseage(getActivity(), url,
                    map, mListener);
        }
    }

    @Override
    protected void lazyLoad() {
        // Each lazy load starts over at page 1 and replaces the list.
        super.lazyLoad();
        page = DEFAULT_PAGE;
        String[] pamams = new String[]{String.valueOf(page)};
        initNewData(pamams, mListener_newData);
    }


    @Override
    public void onRefresh() {
        page = DEFAULT_PAGE;
        String[] pamams = new String[]{String.valueOf(page)};
        initNewData(pamams, mListener_newData);
    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request and is not reduced if the response is a 400.
        page++;
        String pamams[] = new String[]{String.valueOf(page)};
        initNewData(pamams, mListener_loadData);
    }

    /**
     * Handles later pages by appending to mList. This relies on mList having been created by an
     * earlier page-1 response.
     */
    private Response.Listener<JSONObject> mListener_loadData =
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (response.getString("status").equals("200")) {
                            Gson gson = new Gson();
                            BaiWenBeans baiWenBeans = gson.fromJson(response.toString(), BaiWenBeans.class);
                            mList.addAll(baiWenBeans.getContent());
                            if (mAdapter == null) {
                                mAdapter = new BaiWenAdapter(getActivity(), BaiWenFragment.this, mList);
                                mListView.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                            stop();
                        } else if (response.getString("status").equals("400")) {
                            // A 400 here shows the server's msg and turns off load-more, which
                            // marks the end of the list.
                            Toast.makeText(getActivity(), response.getString("msg"), Toast.LENGTH_SHORT).show();
                            stop();
                            mListView.setPullLoadEnable(false);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            };

    /**
     * Both indicators are stopped because either gesture may have started the request.
     */
    private void stop() {
        mListView.stopLoadMore();
        mListView.stopRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration guarded by isRegistered in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In the unanswered-questions list, a 1115/1116 result reloads everything. Any other list
        // passes the returned position to the adapter.
        if (requestCode == 1115 && 1116 == resultCode) {
            if (!TextUtils.isEmpty(url) && url.equals("ask/unanswered_questions")) {
                onRefresh();
            } else {
                if (data != null) {
                    String position = data.getStringExtra("position");
                    mAdapter.setNotify(Integer.valueOf(position));
                }

            }
        } else if (requestCode == 1119 && 1120 == resultCode) {
            if (data != null) {
                String position = data.getStringExtra("position");
                String answer = data.getStringExtra("answer");
                if (!TextUtils.isEmpty(url) && url.equals("ask/unanswered_questions")) {
                    // In the unanswered-questions list, an answer other than "0" triggers a full
                    // refresh. For example, "3" reloads page 1, while "0" updates only that row
                    // through setNotify.
                    if (!answer.equals("0")) {
                        onRefresh();
                    } else {
                        mAdapter.setNotify(Integer.valueOf(position), Long.valueOf(answer));
                    }
                } else {
                    mAdapter.setNotify(Integer.valueOf(position), Long.valueOf(answer));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(EventMsg msg) {
        // Reads the static EventMsg.eventMsg rather than the msg argument. Only "refresh_question"
        // triggers a page-1 reload, and page is reset here.
        String eventMsg = EventMsg.eventMsg;
        if (!TextUtils.isEmpty(eventMsg) && eventMsg.equals("refresh_question")) {
            page = DEFAULT_PAGE;
            String[] pamams = new String[]{String.valueOf(DEFAULT_PAGE)};
            initNewData(pamams, mListener_newData);
        }
    }
}
