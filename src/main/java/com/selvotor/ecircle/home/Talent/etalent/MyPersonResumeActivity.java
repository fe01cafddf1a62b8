/*
 * Shows a résumé fetched from the server. onCreate inflates the layout, binds the view fields
 * through the generated binder and then calls initData. initData shows a stored avatar at once and
 * requests resume/info with no parameters. A successful reply, parsed by Gson into ResumeInfo,
 * goes to setData, which fills the text views, the three list adapters and the
 * certification-dependent layout. The bound fields are the state these methods share, so nothing
 * may touch them before binding.
 */
package com.selvotor.ecircle.home.Talent.etalent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.adapters.ResumeEducAdapter;
import com.selvotor.ecircle.home.Talent.adapters.ResumeWorkAdapter;
import com.selvotor.ecircle.home.Talent.adapters.lrcAdapter;
import com.selvotor.ecircle.my.model.ResumeInfo;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.MyListView;
import com.selvotor.ecircle.utils.ToolUtil;
import com.selvotor.ecircle.utils.Utils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import net.wujingchao.android.view.SimpleTagImageView;

import org.json.JSONObject;

/**
 * Each field name matches the name the generated binder assigns. Renaming or retyping a field here
 * requires the binder's matching assignment to change with it.
 */
public class MyPersonResumeActivity extends BaseActivity {

    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.conversation_title)
    TextView conversationTitle;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.backImg)
    ImageView backImg;
    @Bind(R.id.conversation_back)
    RelativeLayout conversationBack;
    @Bind(R.id.head_map)
    TextView headMap;
    @Bind(R.id.head_Rela)
    LinearLayout headRela;
    @Bind(R.id.order_topbar_collect)
    ImageView orderTopbarCollect;
    @Bind(R.id.order_topbar_share)
    ImageView orderTopbarShare;
    @Bind(R.id.right_image)
    LinearLayout rightImage;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.llNext)
    LinearLayout llNext;
    @Bind(R.id.llChoose)
    LinearLayout llChoose;
    @Bind(R.id.base_frameLayout)
    FrameLayout baseFrameLayout;
    @Bind(R.id.stiv)
    SimpleTagImageView stiv;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.sexImg)
    ImageView sexImg;
    @Bind(R.id.avatar)
    CircleImageView avatar;
    @Bind(R.id.dirseWork)
    TextView dirseWork;
    @Bind(R.id.dirseWorkName)
    TextView dirseWorkName;
    @Bind(R.id.lastWork)
    TextView lastWork;
    @Bind(R.id.lastWorkName)
    TextView lastWorkName;
    @Bind(R.id.lastCompany)
    TextView lastCompany;
    @Bind(R.id.workState)
    TextView workState;
    @Bind(R.id.workTime)
    TextView workTime;
    @Bind(R.id.imgtime)
    ImageView imgtime;
    @Bind(R.id.adress)
    TextView adress;
    @Bind(R.id.imgadress)
    ImageView imgadress;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.hascertauth)
    TextView hascertauth;
    @Bind(R.id.schoolpeople)
    TextView schoolpeople;
    @Bind(R.id.theway)
    TextView theway;
    @Bind(R.id.lrclistview)
    MyListView lrclistview;
    @Bind(R.id.llScholl)
    LinearLayout llScholl;
    @Bind(R.id.experience)
    TextView experience;
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.eduListView)
    MyListView eduListView;
    @Bind(R.id.introduction)
    TextView introduction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before ButterKnife.bind, because binding looks up every
        // bound id in the inflated views and throws if one is missing.
        setContentView(R.layout.mypersonresume_activity);
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("我的简历");
        // initData runs last because it writes to bound fields such as avatar.
        initData();
    }

    private void initData() {
        loadPic();
        // Shows the avatar kept in Hawk under the key avatar before the network reply arrives;
        // setData later replaces it with the avatar from the response. An absent entry makes
        // toString throw here, before the request is sent.
        ImageLoader.getInstance().displayImage(Hawk.get("avatar").toString(),avatar);
        // Both arrays are empty, so the request carries no extra parameters.
        Map<String, String> params = Utils.createMap(new String[0], new Object[0]);
        requestMesseage("resume/info", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // status is compared as text. A reply whose status is 200 goes to setData, and
                    // any other status shows the reply's msg field as a toast.
                    if (response.getString("status").equals("200")) {
                        // The whole reply is mapped onto ResumeInfo; setData then reaches the
                        // résumé fields through getContent.
                        ResumeInfo info = new Gson().fromJson(response.toString(), ResumeInfo.class);
                        setData(info);
                    }else {
                        toast(response.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This line is reached after a success, an error status or a caught exception
                // alike, so dismiss is called on every path through this listener.
                mView.dismiss();
            }
        });

        // theway is the same view as the bound field of that id. Tapping it opens
        // HowToGetActivity.
        findViewById(R.id.theway).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    startActivity(new Intent(MyPersonResumeActivity.this, HowToGetActivity.class));
            }
        });
    }

    /**
     * Expects jobs to be non-null and isonjob, sex and hascertauth to be non-null.
     * Otherwise it throws partway, leaving the earlier views already set, and the caller's catch
     * swallows the exception.
     */
    private void setData(ResumeInfo info) {
        ResumeInfo.ContentBean bean = info.getContent();
        name.setText(ToolUtil.cutStrEl(bean.getName(), 16));
        dirseWorkName.setText(ToolUtil.cutStrEl(bean.getPosition(), 16));
        // Any isonjob ending in 1 shows 现任, and every other value shows 曾任. For example, 1 gives
        // 现任 and 0 gives 曾任.
        lastWork.setText(bean.getIsonjob().endsWith("1") ? "现任" : "曾任");
        // The first entry of jobs fills the latest position and company. With an empty list, those
        // two views keep whatever text the layout gave them.
        if (!bean.getJobs().isEmpty()) {
            lastWorkName.setText(bean.getJobs().get(0).getPosition());
            lastCompany.setText(bean.getJobs().get(0).getEnterprise());
        }
        workState.setText(bean.getJobstatus());
        workTime.setText(bean.getWorkyears());
        // City A with county B gives "A B". A null or empty county shows the city alone.
        if (bean.getCounty()!=null&&!bean.getCounty().equals("")){
            adress.setText(bean.getCity() + " " + bean.getCounty());
        }else {
            adress.setText(bean.getCity());
        }
        // Salaries are concatenated unchanged, so a minimum of 5 and a maximum of 8 give 5k-8k.
        money.setText(bean.getMinsalary() + "k" + "-" + bean.getMaxsalary() + "k");
        ImageLoader.getInstance().displayImage(bean.getAvatar(),avatar);
        // Only the exact string 男 picks the men drawable; any other value picks women.
        sexImg.setBackgroundResource(bean.getSex().equals("男")?R.drawable.men:R.drawable.women);
        hascertauth.setText(bean.getHascertauth().equals("1") ? "已认证" : "未认证");
        introduction.setText(bean.getIntroduction());
        // New adapters are created on each call, built from the lists in the reply.
        listView.setAdapter(new ResumeWorkAdapter(bean.getJobs(), this));
        eduListView.setAdapter(new ResumeEducAdapter(bean.getEducations(), this));
        lrclistview.setAdapter(new lrcAdapter(bean.getCerts(), this));
        // These are built as RelativeLayout params, so the name view's parent is expected to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A certified résumé shows stiv and llScholl and places name 23dp from the left. An
        // uncertified one hides both and uses 10dp. The top margin is 10dp either way, converted
        // to pixels by dip2px.
        if (bean.getHascertauth().equals("1")) {
            stiv.setVisibility(View.VISIBLE);
            llScholl.setVisibility(View.VISIBLE);
            params.leftMargin = Utils.dip2px(this, 23);
            params.topMargin = Utils.dip2px(this, 10);
        } else {
            params.leftMargin = Utils.dip2px(this, 10);
            params.topMargin = Utils.dip2px(this, 10);
            stiv.setVisibility(View.GONE);
            llScholl.setVisibility(View.GONE);
        }

        // Applied last so the margins chosen above take effect. It replaces name's previous layout
        // params entirely, including width and height.
        name.setLayoutParams(params);
    }
}
