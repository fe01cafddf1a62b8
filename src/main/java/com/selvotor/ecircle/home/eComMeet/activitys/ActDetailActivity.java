/*
 * Shows the details of one event and lets the user call, enrol or share. onCreate binds the views,
 * then initData takes the event id from a deep-link query or an intent extra and requests
 * company/company_view. mListener_detail fills the views and stores type, is_over and the
 * consulting phone. onClick relies on those stored values: the phone button opens a dialog with
 * the phone, and the reservation button either toasts that the event has ended or opens a dialog
 * whose callback posts company/enroll. Until the detail reply arrives, those values are still at
 * their initial values.
 */
package com.selvotor.ecircle.home.eComMeet.activitys;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.eComMeet.beans.EComMeetDetailBean;
import com.selvotor.ecircle.home.eComMeet.callback.DialogCallBackListener;
import com.selvotor.ecircle.utils.ImageUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActDetailActivity extends BaseActivity {


    @Bind(R.id.right_image)
    LinearLayout rightImage;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.tv_theme)
    TextView tvTheme;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_place)
    TextView tvPlace;
    @Bind(R.id.tv_locations)
    TextView tvLocation;
    @Bind(R.id.tv_venue)
    TextView tvVenue;
    @Bind(R.id.tv_host)
    TextView tvHost;
    @Bind(R.id.tv_undertake)
    TextView tvUndertake;
    @Bind(R.id.tv_booth_title)
    TextView tvBoothTitle;
    @Bind(R.id.tv_booth_content)
    TextView tvBoothContent;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_booth_reservation)
    TextView tvBoothReservation;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Event id taken from the intent. It is sent with the detail request and the enrolment request
     * and is appended to the share link.
     */
    private String id;
    /**
     * Event kind from the detail response. It chooses the labels and the ended-event toast, and
     * only "1" and "2" are handled.
     */
    private String type;
    /**
     * "1" marks the event as over, which blocks the reservation dialog.
     */
    private String is_over;
    /**
     * City cached under HeadCityName. It is added to the enrolment request unless it is empty or
     * 全国.
     */
    private String cityName = "";
    /**
     * Kept so the enrolment callback can dismiss the dialog that triggered it.
     */
    private TalentDialog talentDialog;
    /**
     * Starts as an empty string and stays non-null, because the response handler maps a missing
     * phone to "".
     */
    private String EPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_detail);
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("活动详情");

        // Read before initData so the city is ready by the time an enrolment is submitted.
        cityName = Hawk.get("HeadCityName", "");
        initView();
        initData();
    }

    private void initView() {
        rightImage.setVisibility(View.VISIBLE);
        // Gives the banner a 750 by 300 proportion through ImageUtils before any picture is loaded
        // into it.
        ImageUtils.getInstance().setImageWH(image, 750, 300, ImageUtils.HEIGHT);
    }

    private void initData() {
        // A deep link carries the id as its id query parameter; otherwise the launching intent
        // supplies it as a string extra.
        Uri data = getIntent().getData();
        if (data != null) {
            id = data.getQueryParameter("id");
        } else {
            id = getIntent().getStringExtra("id");
        }
        getData(new Object[]{id}, mListener_detail);
        loadPic();
    }

    @OnClick({R.id.tv_phone, R.id.tv_booth_reservation, R.id.right_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                // The dialog is not stored. EPhone is empty if the detail reply has not arrived or
                // had no phone.
                new TalentDialog(this,EPhone);
                break;
            case R.id.tv_booth_reservation:
                // Both flags come from the detail reply. If is_over is "1" and type is neither "1"
                // nor "2", nothing is shown.
                if ("1".equals(is_over)) {
                    if ("1".equals(type)) {
                        showToast("展会已结束");
                    } else if ("2".equals(type)) {
                        showToast("会议已结束");
                    }
                } else {
                    // The dialog's submitted fields come back through
                    // callBackListener.dialogClick.
                    talentDialog = new TalentDialog(this, type, callBackListener);
                }
                break;
            case R.id.right_image:
                // The share link ends with the event id as its id parameter.
                Sharing("电圈子", "国内领先的电行业综合服务平台", "http://api.share-host.example/company/show?id=" + id,
                        "http://file.static-host.example/Uploads/ecircle/images/default/logo/logo_app.png", this, false);
                break;
        }
    }

    /**
     * Builds a map with the single key id from the given values and posts it to the named
     * endpoint. The JSON reply goes to the passed listener.
     */
    private void getData(Object[] objects, Response.Listener<JSONObject> mListener) {
        Map<String, String> map = Utils.createMap(new String[]{"id"}, objects);
        requestMesseage("company/company_view", map, mListener);
    }


    private Response.Listener<JSONObject> mListener_detail = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                // Status "200" fills the page and "400" toasts the server message. For any other
                // status, dismiss is never called.
                if (response.getString("status").equals("200")) {
                    // The content container only becomes visible after a successful reply.
                    llContent.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    EComMeetDetailBean eComMeetDetailBean = gson.fromJson(response.toString(), EComMeetDetailBean.class);
                    EComMeetDetailBean.ContentBean content = eComMeetDetailBean.getContent();
                    if (content != null) {
                        tvTheme.setText(content.getTitle());
                        String startdate = content.getStartdate();
                        String enddate = content.getEnddate();
                        // A start of A and an end of B show as "A至B". Equal dates, or a null
                        // start, show the start alone.
                        if (startdate != null && !startdate.equals(enddate)) {
                            tvTime.setText(startdate + "至" + enddate);
                        } else {
                            tvTime.setText(startdate);
                        }
                        // Province and city are joined with no separator.
                        tvPlace.setText(content.getProvince() + content.getCity());
                        tvLocation.setText(content.getAddress());
                        tvVenue.setText(content.getVenue());
                        tvHost.setText(content.getHostunit());
                        tvUndertake.setText(content.getUndertakingunit());
                        tvBoothContent.setText(content.getDescription());
                        type = content.getType();
                        is_over = content.getIs_over();
                        EPhone = content.getConsultingphone() == null ? "" : content.getConsultingphone();
                        if ("1".equals(type)) {
                            tvBoothTitle.setText("展会介绍");
                            tvBoothReservation.setText("展位预订");
                        } else if ("2".equals(type)) {
                            tvBoothTitle.setText("会议介绍");
                            tvBoothReservation.setText("立即报名");
                        }

                        // The two flags choose the bottom bar. If both are "0" the bar is hidden.
                        // If only one is "0", just that button is hidden: the phone for
                        // isconsulted, the reservation for isenrolled. Otherwise the bar shows
                        // both buttons.
                        if (content.getIsconsulted().equals("0") && content.getIsenrolled().equals("0")) {
                            llBottom.setVisibility(View.GONE);
                        } else {
                            if (content.getIsconsulted().equals("0")) {
                                llBottom.setVisibility(View.VISIBLE);
                                tvPhone.setVisibility(View.GONE);
                            } else if (content.getIsenrolled().equals("0")) {
                                llBottom.setVisibility(View.VISIBLE);
                                tvBoothReservation.setVisibility(View.GONE);
                            } else {
                                llBottom.setVisibility(View.VISIBLE);
                            }
                        }

                        // The picture URL from the reply is loaded into the banner that initView
                        // sized.
                        ImageLoader.getInstance().displayImage(content.getPicture(), image);
                    }

                    dismiss();
                } else if (response.getString("status").equals("400")) {
                    toast(response.getString("msg"));
                    dismiss();
                }


            } catch (JSONException e) {
                // A reply missing the status or msg key ends up here and is only logged.
                e.printStackTrace();
            }
        }
    };


    private DialogCallBackListener callBackListener = new DialogCallBackListener() {


        @Override
        public void dialogClick(String companyName, String name, String phone, String desc) {
            Map<String, String> map = null;

            // A null, empty or 全国 city sends the request without a city field; any other city is
            // added under the key city.
            if (cityName == null || cityName.equals("") || cityName.equals("全国")) {
                map = Utils.createMap(new String[]{"id", "type", "company", "name", "phone", "remarks"},
                        new Object[]{id, type, companyName, name, phone, desc});
                requestMesseage("company/enroll", map, mListener_enroll);
                // The dialog closes right after posting, without waiting for the enrolment reply.
                talentDialog.dismiss1();
            } else {
                map = Utils.createMap(new String[]{"id", "type", "company", "name", "phone", "remarks", "city"},
                        new Object[]{id, type, companyName, name, phone, desc, cityName});
                requestMesseage("company/enroll", map, mListener_enroll);
                talentDialog.dismiss1();
            }

        }
    };

    private Response.Listener<JSONObject> mListener_enroll = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                // Either status only toasts the server message.
                if (response.getString("status").equals("200")) {
                    showToast(response.getString("msg"));
                } else if (response.getString("status").equals("400")) {
                    showToast(response.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields after the base class's teardown.
        ButterKnife.unbind(this);
    }
}
