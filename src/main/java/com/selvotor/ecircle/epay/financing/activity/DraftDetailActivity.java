/*
 * Shows the details of one draft, fetched by the id passed in the launching intent. onCreate binds
 * the views and calls initData, which sends the id to honour/draft_info through the base
 * activity's requestMesseage. When the reply's status is "200", the listener parses the whole
 * reply with Gson, writes fourteen labelled fields to the text views and gives the endorsement
 * list to a DraftBackAdapter. A "400" reply shows its msg as a toast instead.
 */
package com.selvotor.ecircle.epay.financing.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.epay.financing.adapter.DraftBackAdapter;
import com.selvotor.ecircle.epay.financing.bean.DraftDetailBean;
import com.selvotor.ecircle.utils.MyListView;
import com.selvotor.ecircle.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 票据详情页
 */
public class DraftDetailActivity extends BaseActivity
{

    @Bind(R.id.base_frameLayout)
    FrameLayout baseFrameLayout;
    @Bind(R.id.lv_back_msg)
    MyListView lvBackMsg;
    @Bind(R.id.tv_draft_msg_one)
    TextView tvDraftMsgOne;
    @Bind(R.id.tv_draft_msg_two)
    TextView tvDraftMsgTwo;
    @Bind(R.id.tv_draft_msg_three)
    TextView tvDraftMsgThree;
    @Bind(R.id.tv_draft_msg_four)
    TextView tvDraftMsgFour;
    @Bind(R.id.tv_draft_msg_five)
    TextView tvDraftMsgFive;
    @Bind(R.id.tv_draft_msg_six)
    TextView tvDraftMsgSix;
    @Bind(R.id.tv_draft_msg_seven)
    TextView tvDraftMsgSeven;
    @Bind(R.id.tv_draft_msg_eight)
    TextView tvDraftMsgEight;
    @Bind(R.id.tv_draft_msg_nine)
    TextView tvDraftMsgNine;
    @Bind(R.id.tv_draft_msg_ten)
    TextView tvDraftMsgTen;
    @Bind(R.id.tv_draft_msg_eleven)
    TextView tvDraftMsgEleven;
    @Bind(R.id.tv_draft_msg_twelve)
    TextView tvDraftMsgTwelve;
    @Bind(R.id.tv_draft_msg_thirteen)
    TextView tvDraftMsgThirteen;
    @Bind(R.id.tv_draft_msg_fourteen)
    TextView tvDraftMsgFourteen;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Read once in onCreate from the intent extra named draftid; it is null if the caller supplied
     * no such extra, and is then placed into the request map as is.
     */
    private String draftid;
    /**
     * Replaced with a fresh list on every successful reply, before the adapter receives it.
     */
    private List<DraftDetailBean.ContentBean.EndorsementsBean> endorsementsBeanList;

    /**
     * Relative path handed to requestMesseage, which decides how it is combined with a host.
     */
    private String url = "honour/draft_info";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_detail);
        // Must follow setContentView, because binding looks the ids up in the layout that was just
        // set.
        ButterKnife.bind(this);
        draftid = getIntent().getStringExtra("draftid");
        // Scrolls to the top before any content is loaded, so the page opens at its first field.
        scrollView.smoothScrollTo(0, 0);
        initData();
    }

    private void initData()
    {

        setStatusColor(Color.parseColor("#fd5b13"));
        setTitle("汇票信息");
        // The keys and values arrays pair up by position, so the single draftid key takes the
        // draftid value.
        String[] keys = {"draftid"};
        String[] values = {draftid};
        Map<String, String> map = Utils.createMap(keys, values);
        requestMesseage(url, map, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject jsonObject)
            {
                try
                {
                    // Only statuses 200 and 400 are handled; any other status, or a JSONException
                    // from a missing status or msg field, leaves the reply unprocessed and dismiss
                    // is not called.
                    if (jsonObject.getString("status").equals("200"))
                    {
                        Gson gson = new Gson();
                        // The whole reply is parsed, not just its content field, so
                        // DraftDetailBean mirrors the reply's outer structure.
                        DraftDetailBean draftDetailBean = gson.fromJson(jsonObject.toString(), DraftDetailBean.class);
                        endorsementsBeanList = new ArrayList<>();
                        // addAll copies the element references into the new list, so the adapter's
                        // list is separate from the one held by the parsed bean.
                        endorsementsBeanList.addAll(draftDetailBean.getContent().getEndorsements());
                        initFrontData(draftDetailBean.getContent());
                        initBackData(endorsementsBeanList);
                        dismiss();
                    } else if (jsonObject.getString("status").equals("400"))
                    {
                        toast(jsonObject.getString("msg"));
                        dismiss();
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
        // Runs as soon as the request is issued rather than inside the listener, so it does not
        // wait for the draft data to arrive.
        loadPic();
        lvBackMsg.setEnabled(false);
    }


    private void initBackData(List<DraftDetailBean.ContentBean.EndorsementsBean> endorsementsBeanList)
    {

        lvBackMsg.setAdapter(new DraftBackAdapter(this, endorsementsBeanList));
    }

    /**
     * Each row is a fixed label joined to the getter's value by string concatenation, so a null
     * value appears as the text null.
     */
    private void initFrontData(DraftDetailBean.ContentBean content)
    {

        tvDraftMsgOne.setText("票据金额：" + content.getMoney());
        tvDraftMsgTwo.setText("出票日期：" + content.getIssuingdate());
        tvDraftMsgThree.setText("汇票到期日：" + content.getDuedate());
        tvDraftMsgFour.setText("票据号码：" + content.getCode());
        tvDraftMsgFive.setText("出票人：" + content.getDrawee());
        tvDraftMsgSix.setText("出票人账号：" + content.getDraweeaccount());
        tvDraftMsgSeven.setText("出票开户行：" + content.getDraweebank());
        tvDraftMsgEight.setText("收票人：" + content.getPayee());
        tvDraftMsgNine.setText("收票人账号：" + content.getPayeeaccount());
        tvDraftMsgTen.setText("收票开户行：" + content.getPayeebank());
        tvDraftMsgEleven.setText("承兑人：" + content.getAcceptor());
        tvDraftMsgTwelve.setText("承兑人账号：" + content.getAcceptoraccount());
        tvDraftMsgThirteen.setText("开户行行号：" + content.getAcceptorbankcode());
        tvDraftMsgFourteen.setText("开户行名称：" + content.getAcceptorbank());
    }


}
