/*
 * Shows the message summary screen: a list of message categories loaded from the
 * "user/message_summary" request. onCreateView binds views, sets up the list and both refresh
 * layouts, and then requests the data. mListener parses the response with Gson and hands it to
 * success or fail. Each of these swaps which refresh layout is visible, stores the unread count
 * with Hawk and posts a "message_unRead" EventBus event. Deleting a category goes through a
 * confirmation dialog, a delete request and a reload. The list also reloads on pull to refresh,
 * when the fragment is shown again, and on a "message" event.
 */
package com.selvotor.ecircle.messeage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.messeage.activitys.MessageDetailOneActivity;
import com.selvotor.ecircle.messeage.adapters.MyMessageAdapter;
import com.selvotor.ecircle.messeage.beans.MessageBean;
import com.selvotor.ecircle.messeage.interfaces.DeleteCallBack;
import com.selvotor.ecircle.messeage.views.SilderListView;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.VerticalSwipeRefreshLayout;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.eventBus.EventMsg;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 消息fragment
 */
public class Message_F extends BaseFragment implements DeleteCallBack, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private SilderListView message_notice_list;
    private View header;
    private MyMessageAdapter myMessageAdapter;
    /**
     * Stays null until the first successful load, and each success replaces it with a new list.
     * onItemClick and the delete dialog index into it.
     */
    private List<MessageBean.ContentBean.MsgsummaryBean> list;
    @Bind(R.id.swipeRefreshLayout_msg)
    VerticalSwipeRefreshLayout swipeRefreshLayoutMsg;
    @Bind(R.id.linearLayout_list)
    LinearLayout linearLayoutList;
    @Bind(R.id.swipeRefreshLayout2)
    VerticalSwipeRefreshLayout swipeRefreshLayout2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.messeage_fragment, null);
        // This must run before initView, because initView passes the bound refresh layouts to
        // initSwipRefreshLayout.
        ButterKnife.bind(Message_F.this, view);
        initView(view);
        initData();
        return view;
    }

    //初始化控件
    private void initView(View view) {
        // The view with id header gets status-bar padding or a fixed height from
        // initAfterSetContentView.
        View view1 = view.findViewById(R.id.header);
        initAfterSetContentView(getActivity(), view1);
        message_notice_list = (SilderListView) view.findViewById(R.id.message_notice_list);
        header = View.inflate(getActivity(), R.layout.listview_message_header, null);
        // position in onItemClick counts this header as row 0, so onItemClick indexes list by id.
        // That relies on the adapter's item ids matching list indexes.
        message_notice_list.addHeaderView(header, null, false); // a spacer, not a category: tapping it opens nothing
        // The check keeps a recreated view from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // On first creation list is still null here. The adapter receives real data later, through
        // initData(list) in success.
        myMessageAdapter = new MyMessageAdapter(getActivity(), list, this);
        message_notice_list.setAdapter(myMessageAdapter);
        message_notice_list.setOnItemClickListener(this);
        // Both layouts use this fragment as their listener, so a pull on either one ends in
        // onRefresh and a new summary request.
        initSwipRefreshLayout(swipeRefreshLayoutMsg);
        initSwipRefreshLayout(swipeRefreshLayout2);
    }

    //初始化刷新布局
    private void initSwipRefreshLayout(VerticalSwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    //请求消息首页数据
    private void initData() {
        // The keys and values are empty, so the summary request carries no parameters.
        String[] keys = new String[]{};
        String[] values = new String[]{};
        Map<String, String> map = Utils.createMap(keys, values);
        RequestUtils.getInstance().requestMesseage(getActivity(), "user/message_summary", map, mListener);
    }

    //请求消息首页数据监听器
    private Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // Only statuses "200" and "400" are handled. Any other status leaves the views and
                // spinners as they are. A missing "status" or a Gson failure is caught and only
                // printed.
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    MessageBean messageBean = gson.fromJson(jsonObject.toString(), MessageBean.class);
                    success(messageBean);
                } else if (jsonObject.getString("status").equals("400")) {
                    fail();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //处理消息首页数据请求成功
    private void success(MessageBean messageBean) {
        swipeRefreshLayoutMsg.setVisibility(View.VISIBLE);
        swipeRefreshLayout2.setVisibility(View.GONE);
        // A new list on each success replaces the old one, so later indexes read the latest data.
        list = new ArrayList<>();
        list.addAll(messageBean.getContent().getMsgsummary());//数据列表
        myMessageAdapter.initData(list);
        // Both outcomes write this key, and fail stores "0". The event after it lets other
        // subscribers re-read the key.
        Hawk.put("unreadmsgnum", messageBean.getContent().getUnreadmsgnum());// 请求到的未读消息数量保存本地
        EventBus.getDefault().post(new EventMsg("message_unRead"));//发消息给首页底部百年图 需要显示或者隐藏未读消息图标
        if (null != mView)
            mView.dismiss();
        // Either layout may have started the pull, so each spinner is checked and stopped.
        if (swipeRefreshLayoutMsg.isRefreshing()) {
            swipeRefreshLayoutMsg.setRefreshing(false);
        }
        if (swipeRefreshLayout2.isRefreshing()) {
            swipeRefreshLayout2.setRefreshing(false);
        }
    }

    //处理消息首页数据请求失败
    private void fail() {
        // list is null until the first success, hence the check.
        if (null != list)
            list.clear();
        myMessageAdapter.notifyDataSetChanged();
        // The list is hidden, but the second layout stays pullable, so the user can retry after a
        // failure.
        swipeRefreshLayoutMsg.setVisibility(View.GONE);
        swipeRefreshLayout2.setVisibility(View.VISIBLE);
        Hawk.put("unreadmsgnum", "0");// 请求到的未读消息数量保存本地
        EventBus.getDefault().post(new EventMsg("message_unRead"));//发消息给首页底部百年图 需要显示或者隐藏未读消息图标
        if (null != mView)
            mView.dismiss();
        if (swipeRefreshLayoutMsg.isRefreshing()) {
            swipeRefreshLayoutMsg.setRefreshing(false);
        }
        if (swipeRefreshLayout2.isRefreshing()) {
            swipeRefreshLayout2.setRefreshing(false);
        }
    }

    /**
     * Kept as a field so the confirm click can dismiss the dialog it belongs to.
     */
    private TalentDialog finishDialog;

    //删除某个消息的回调
    @Override
    public void deleteCallBack(int position) {
        // position comes from the adapter. Nothing is deleted until the user confirms in the
        // dialog.
        finishDialog(position);
    }

    /**
     * Either status shows the server's "msg". Only "200" reloads the summary, so the deleted
     * category disappears.
     */
    private Response.Listener<JSONObject> mListener_delete = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    initData();
                } else if (jsonObject.getString("status").equals("400")) {
                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Above API 19 it makes the status bar translucent and pads the title view's top by the status
     * bar height. At API 19 and below it sets the title view's height to 70 pixels, which requires
     * its layout params to be LinearLayout.LayoutParams. Because the test is "> 19", KitKat itself
     * takes the fixed-height branch.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initAfterSetContentView(Activity activity, View titleViewGroup) {
        if (activity == null || titleViewGroup == null)
            return;
        if (Build.VERSION.SDK_INT > 19) {
            // 状态栏透明，标题栏顶部留出状态栏高度
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (null != titleViewGroup) {
                int statusBarHeight = getStatusBarHeight(activity);
                titleViewGroup.setPadding(0, statusBarHeight, 0, 0);
            }
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleViewGroup.getLayoutParams();
            params.height = 70;
            titleViewGroup.setLayoutParams(params);
        }
    }

    /**
     * Looks up the platform dimen "status_bar_height" and returns its pixel size, or 0 when the
     * resource is not found.
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //跳转到MessageDetailOneActivity
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), MessageDetailOneActivity.class);
        // MessageDetailOneActivity reads the "categoryid" and "title" extras.
        intent.putExtra("categoryid", list.get((int) id).getCategoryid());
        intent.putExtra("title", list.get((int) id).getName());
        startActivity(intent);
    }

    /**
     * Only a hide/show switch reaches this method; showing the fragment again reloads the summary.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register in initView. ButterKnife.unbind ends in the ViewBinder's
        // unbind, which nulls the three bound fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Runs on the main thread. It reads the static EventMsg.eventMsg rather than the passed event.
     * The "message" value is posted by MessageDetailOneActivity after it loads a category, and it
     * triggers a summary reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg eventMsg) {
        String msg = EventMsg.eventMsg;
        if (!TextUtils.isEmpty(msg)) {
            if (msg.equals("message")) {
                initData();
            }
        }
    }

    //弹出提示框
    private void finishDialog(final int position) {
        // The confirm click deletes the category at position by its id, calls loadPic, and then
        // closes the dialog. The arguments are the title, the prompt, and the cancel and confirm
        // labels.
        finishDialog = new TalentDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] keys = new String[]{"categoryid"};
                String[] values = new String[]{list.get(position).getCategoryid()};
                Map<String, String> map = Utils.createMap(keys, values);
                RequestUtils.getInstance().requestMesseage(getActivity(), "user/delete_message", map, mListener_delete);
                loadPic();
                finishDialog.dismiss1();
            }
        }, "温馨提示！", "是否删除？", "取消", "确定");
        // Styles the dialog's texts: a red 20sp title, a 16sp prompt and 18sp buttons.
        finishDialog.setDialogListener(new TalentDialog.DialogListener() {
            @Override
            public void setDialogText(TextView firstText, TextView secondText, TextView cancelText, TextView yesText) {
                firstText.setTextColor(Color.RED);
                firstText.setTextSize(20);
                secondText.setTextSize(16);
                cancelText.setTextSize(18);
                yesText.setTextSize(18);
            }
        });
    }

    /**
     * Pulls on both refresh layouts arrive here.
     */
    @Override
    public void onRefresh() {
        initData();
    }
}
