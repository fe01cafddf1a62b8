/*
 * Shows the user's current enterprise authentication status. On creation it binds views, registers
 * with EventBus and requests user/auth_info. The response listener parses an AuthStateModel and
 * saves its state in Hawk under "authstate", then initAuthState reads that state back to choose
 * icons, colours, text and which views appear. Clicking the licence image opens a full-size
 * viewer, and the re-approve button opens CompanyAuthenticationActivity prefilled with the stored
 * fields. An "authMsg" event repeats the whole request.
 */
package com.selvotor.ecircle.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.commentActivity.ShowbigpicActivity;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.my.model.AuthStateModel;
import com.selvotor.ecircle.utils.ToolUtil;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.eventBus.EventMsg;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyAuthenticationActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * Filled only by a successful auth_info response. initAuthState and both click handlers read
     * its content, so they depend on that response having arrived.
     */
    private AuthStateModel authStateModel;

    @Bind(R.id.imageView_company)
    ImageView imageViewCompany;
    @Bind(R.id.listitem_shiming_image)
    ImageView listitemShimingImage;
    @Bind(R.id.textView_company_name)
    TextView textViewCompanyName;
    @Bind(R.id.listitem_status_image)
    ImageView listitemStatusImage;
    @Bind(R.id.listitem_status_text)
    TextView listitemStatusText;
    @Bind(R.id.listitem_text)
    TextView listitemText;
    @Bind(R.id.button_reApprove)
    Button buttonReApprove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_authentication2);
        setStatusColor(Color.parseColor("#1da1f2"));
        // Binding must run before initListener, which calls setOnClickListener on the injected
        // fields.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMsg stops receiving once the
        // activity is destroyed.
        EventBus.getDefault().register(this);
        initData();
        initListener();
    }

    private void initListener() {
        buttonReApprove.setOnClickListener(this);
        imageViewCompany.setOnClickListener(this);
    }

    private void initData() {
        setTitle("企业认证");
        String[] values = new String[]{""};
        upData(values);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_company: {
                String pic=authStateModel.getContent().getLicensepic();
                if (!TextUtils.isEmpty(pic)) {
                    List<String> pics=new ArrayList<>();
                    // Removing every "_thumb" turns the thumbnail address into the full image
                    // address; for example, "lic_thumb.jpg" becomes "lic.jpg". The one-item list
                    // is passed to ShowbigpicActivity under "showlist".
                    pics.add(pic.replaceAll("_thumb",""));
                    Intent intent=new Intent(this,ShowbigpicActivity.class);
                    intent.putExtra("showlist",(Serializable) pics);
                    startActivity(intent);
                }
            }
            break;
            case R.id.button_reApprove: {
                // The six keys pair by position with the six content values, so the form opens
                // with the previously submitted licence number, name, picture and region.
                jump(CompanyAuthenticationActivity.class,new String[]{
                        "licensenum",
                        "name",
                        "licensepic",
                        "province",
                        "city",
                        "county"},new Object[]{
                        authStateModel.getContent().getLicensenum(),
                        authStateModel.getContent().getName(),
                        authStateModel.getContent().getLicensepic(),
                        authStateModel.getContent().getProvince(),
                        authStateModel.getContent().getCity(),
                        authStateModel.getContent().getCounty()}, null);
            }
            break;
        }
    }

    /**
     * Builds the request map from the given values and sends it to user/auth_info, with
     * mListener_auth_info as the callback. loadPic is called right after sending, and the listener
     * dismisses mView when a handled status comes back.
     */
    private void upData(String []values) {
        String[] kays = new String[]{""};
        Map<String, String> map = Utils.createMap(kays, values);
        requestMesseage("user/auth_info", map, mListener_auth_info);
        loadPic();
    }

    private void initAuthState() {
        // The state is read from Hawk rather than from authStateModel. The listener stores the
        // model's state under this key just before calling here, so the two agree.
        String state = (String) Hawk.get("authstate");
        textViewCompanyName.setText(ToolUtil.cutStrEl(authStateModel.getContent().getName(), 40));
        ImageLoader.getInstance().displayImage(authStateModel.getContent().getLicensepic(), imageViewCompany);

        // Only "1", "2" and "3" change the status views; any other value leaves them as they were.
        // The name and licence image above are still updated in every case.
        if (state.equals("1")) {   //审核中
            listitemShimingImage.setImageResource(R.drawable.authentication_unselect);
            listitemStatusImage.setImageResource(R.drawable.unapprove_status);
            listitemStatusText.setTextColor(getResources().getColor(R.color.text_yellow));
            listitemStatusText.setText("企业认证审核中");
            listitemText.setVisibility(View.GONE);
            buttonReApprove.setVisibility(View.GONE);
        } else if (state.equals("2")) {   //企业未认证
            listitemShimingImage.setImageResource(R.drawable.authentication_unselect);
            listitemStatusImage.setImageResource(R.drawable.approve_status_fail);
            listitemStatusText.setTextColor(getResources().getColor(R.color.text_red));
            listitemStatusText.setText("企业认证审核未通过");
            listitemText.setVisibility(View.VISIBLE);
            listitemText.setText("原因：" + authStateModel.getContent().getReason());
            buttonReApprove.setVisibility(View.VISIBLE);
        } else if (state.equals("3")) {   //企业已认证
            listitemShimingImage.setImageResource(R.drawable.authentication_select);
            textViewCompanyName.setTextColor(getResources().getColor(R.color.text_blue));
            listitemStatusImage.setImageResource(R.drawable.approve_status);
            listitemStatusText.setTextColor(getResources().getColor(R.color.text_blue));
            listitemStatusText.setText("已通过企业认证");
            listitemText.setVisibility(View.GONE);
            buttonReApprove.setVisibility(View.GONE);
        }
    }

    private Response.Listener<JSONObject> mListener_auth_info = new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // Status "200" refreshes the screen, "300" opens LoginActivity and "400" toasts
                // the server's msg, and each of these dismisses mView. Any other status, or a
                // JSONException from getString, leaves mView showing.
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    authStateModel = gson.fromJson(jsonObject.toString(), AuthStateModel.class);
                    // The state must be saved before initAuthState runs, because that method reads
                    // it back from Hawk. MyJob also reads this key to decide which authentication
                    // screen to open.
                    Hawk.put("authstate", authStateModel.getContent().getState());  //保存企业认证状态
                    initAuthState();
                    mView.dismiss();


                }else if (jsonObject.getString("status").equals("300")) {
                    jump(LoginActivity.class, null, null, null);
                    mView.dismiss();
                }else if (jsonObject.getString("status").equals("400")) {
                    toast(jsonObject.getString("msg"));
                    mView.dismiss();
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
    };

    //Eventbus 接收信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg msg) {
        // Reads the static EventMsg.eventMsg field instead of the msg parameter, so the outcome
        // depends on whatever value was last stored there.
        String msg1 = EventMsg.eventMsg;
        if (TextUtils.isEmpty(msg1)) {
            return;
        }
        if (msg1.equals("authMsg")) {
            String[] values = new String[]{""};
            upData(values);
        }

    }
}
