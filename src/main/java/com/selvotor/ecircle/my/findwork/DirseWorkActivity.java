/*
 * Shows a set of resume fields, prefilled from intent extras and lists cached in Hawk, and lets
 * each one be edited. The fields are job status, work years, degree, position, industry, city and
 * salary. Every edit follows one path: a dialog or child activity yields a value, and
 * requestMesseage posts that single field to "resume/modify". Only when the reply's status is
 * "200" does the screen update its stored value and labels and show a toast; otherwise it toasts
 * the reply's msg. mMoney, industry, adreess and positoin are shared by the handlers, because the
 * two combined labels Moneys and position are rebuilt from them. The int time records whether
 * llFirst or llSecond is showing, and both back paths read it.
 */
package com.selvotor.ecircle.my.findwork;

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
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.etalent.ChooseWorkActivity;
import com.selvotor.ecircle.home.Talent.model.ChooseWorkModel;
import com.selvotor.ecircle.my.model.ResumeModel;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.CityDialog;
import com.selvotor.ecircle.utils.dialog.DirseMoneyDialog;
import com.selvotor.ecircle.utils.dialog.ListviewDialog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DirseWorkActivity extends BaseActivity {
    @Bind(R.id.chooseState)
    TextView chooseState;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.conversation_title)
    TextView conversationTitle;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.conversation_back)
    RelativeLayout conversationBack;
    @Bind(R.id.head_map)
    TextView headMap;
    @Bind(R.id.head_Rela)
    LinearLayout headRela;

    /**
     * These three dialogs are rebuilt on every matching click. Each callback reads its result back
     * from the newest instance.
     */
    private ListviewDialog stateDialog, workYearDialog, degreeDialog;
    /**
     * These lists are filled from Hawk in initData through unchecked casts. Hawk.get returns null
     * for an absent key, and that null is what the dialogs then receive.
     */
    private List<String> workState;
    private List<ResumeModel.ContentBean.WorkyearsBean> workTimes;
    private List<String> edcations;

    /**
     * The salary text is stored as shown, with its "k" marks, for example "5k-8k". It feeds both
     * direseMoney and the combined Moneys label.
     */
    private String mMoney;
    private String industry;
    private DirseMoneyDialog dirseMoneyDialog;
    private CityDialog cityDialog;
    /**
     * Starts as the extra's value. After a city edit it holds only the city part of the chosen
     * place.
     */
    private String adreess;
    private String positoin;
    @Bind(R.id.rltWorkState)
    RelativeLayout rltWorkState;
    @Bind(R.id.position)
    TextView position;
    @Bind(R.id.rltContent)
    RelativeLayout rltContent;
    @Bind(R.id.llFirst)
    LinearLayout llFirst;
    @Bind(R.id.direseWork)
    TextView direseWork;
    @Bind(R.id.workicon)
    ImageView workicon;
    @Bind(R.id.rltDirseWork)
    RelativeLayout rltDirseWork;
    @Bind(R.id.direseHang)
    TextView direseHang;
    @Bind(R.id.hangicon)
    ImageView hangicon;
    @Bind(R.id.rltDirseHang)
    RelativeLayout rltDirseHang;
    @Bind(R.id.direseCity)
    TextView direseCity;
    @Bind(R.id.Moneys)
    TextView Moneys;
    @Bind(R.id.cityicon)
    ImageView cityicon;
    @Bind(R.id.rltDirseCity)
    RelativeLayout rltDirseCity;
    @Bind(R.id.direseMoney)
    TextView direseMoney;
    @Bind(R.id.moneyicons)
    ImageView moneyicons;
    @Bind(R.id.rltDirseMoney)
    RelativeLayout rltDirseMoney;
    @Bind(R.id.llSecond)
    LinearLayout llSecond;

    /**
     * The selections read back from Hawk are kept in fields because the asynchronous reply
     * callbacks read them after onActivityResult returns.
     */
    private ChooseWorkModel.ContentBean.ChildrenBean workModel;
    @Bind(R.id.backImg)
    ImageView backImg;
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
    @Bind(R.id.moneyicon)
    ImageView moneyicon;
    @Bind(R.id.chooseYear)
    TextView chooseYear;
    @Bind(R.id.yearicon)
    ImageView yearicon;
    @Bind(R.id.rltWorkYear)
    RelativeLayout rltWorkYear;
    @Bind(R.id.degree)
    TextView degree;
    @Bind(R.id.degreeicon)
    ImageView degreeicon;
    @Bind(R.id.rltDegree)
    RelativeLayout rltDegree;
    @Bind(R.id.icon)
    ImageView icon;
    private ResumeModel.ContentBean.IndustryBean hangYeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which requires every view. initData runs
        // last because it writes into the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dirsework_activity);
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        initData();
    }

    private void initData() {
        // These keys must match the extras the caller puts, spelled exactly as here; an absent
        // extra yields null.
        mMoney = getIntent().getStringExtra("moeny");
        industry = getIntent().getStringExtra("industry");
        adreess = getIntent().getStringExtra("adreess");
        positoin = getIntent().getStringExtra("positoin");
        conversationTitle.setText("管理求职意向");
        workState = (List<String>) Hawk.get("workstate");
        edcations = (List<String>) Hawk.get("educationlist");
        workTimes = (List<ResumeModel.ContentBean.WorkyearsBean>) Hawk.get("worktime");
        // The three rows show the caller's text as is. Their lists come from Hawk, not from the
        // intent.
        chooseState.setText(getIntent().getStringExtra("workstate"));
        chooseYear.setText(getIntent().getStringExtra("workyear"));
        degree.setText(getIntent().getStringExtra("degree"));

        // For example, mMoney "5k-8k" and industry "IT" give "5k-8k IT". The empty string adds
        // nothing, and a null part appears as the text "null".
        Moneys.setText(mMoney + "" + " " + industry);
        // For example, adreess "X" and positoin "Y" give "[X] Y". The city and position handlers
        // rebuild this label in the same shape.
        position.setText("[" + adreess + "] " + positoin);
        direseWork.setText(getIntent().getStringExtra("positoin"));
        direseHang.setText(industry);
        direseCity.setText(getIntent().getStringExtra("adreess"));
        direseMoney.setText(mMoney);

        // Unlike the other dialogs, the city dialog is built once here and reused. rltDirseCity
        // depends on it already existing.
        cityDialog = new CityDialog(DirseWorkActivity.this, cityClick);
    }


    private View.OnClickListener dirseMoneyClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The dialog text is split around "-" and each part loses its "k". For example,
            // "5k-8k" sends minsalary "5" and maxsalary "8".
            String[] mon = dirseMoneyDialog.getTxt().split("-");
            Map<String, String> map = Utils.createMap(new String[]{"minsalary", "maxsalary"}, new Object[]{mon[0].replace("k", ""), mon[1].replace("k", "")});
            requestMesseage("resume/modify", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        if (jsonObject.getString("status").equals("200")) {
                            // On success the text is read again from the dialog, so the stored
                            // value keeps its "k" marks.
                            DirseWorkActivity.this.mMoney = dirseMoneyDialog.getTxt();
                            direseMoney.setText(mMoney);
                            Moneys.setText(mMoney + "" + " " + industry);
                            DirseWorkActivity.this.toast("修改成功 ");
                        } else {
                            DirseWorkActivity.this.toast(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The dialog closes right after the request is sent, without waiting for the reply.
            dirseMoneyDialog.dismiss1();
        }
    };

    /**
     * One handler covers all nine ids that the binder forwards here.
     */
    @OnClick({R.id.conversation_back, R.id.rltWorkState, R.id.rltWorkYear, R.id.rltDegree, R.id.rltContent, R.id.rltDirseWork, R.id.rltDirseHang, R.id.rltDirseCity, R.id.rltDirseMoney})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.conversation_back:
                // At time 0 the screen closes; at time 1 it returns to the first panel, as
                // onBackPressed does. Any other value does nothing.
                if (time == 0) {
                    finish();
                } else if (time == 1) {
                    time--;
                    llFirst.setVisibility(View.VISIBLE);
                    llSecond.setVisibility(View.GONE);
                }
                break;
            case R.id.rltWorkState:
                // A choice in this dialog is handled by workTimeClick, which posts it as
                // jobstatus.
                stateDialog = new ListviewDialog(this, workState, workTimeClick, "求职状态");
                break;
            case R.id.rltWorkYear:
                // This constructor takes the WorkyearsBean list first and the context last. Its
                // callback reads back the chosen bean rather than a string.
                workYearDialog = new ListviewDialog(workTimes, workYearClick, "工作年限", this);
                break;
            case R.id.rltDegree:
                degreeDialog = new ListviewDialog(this, edcations, degreeClick, "最高学历");
                break;
            case R.id.rltContent:
                // time is raised before the panels swap, so either back path will return to
                // llFirst.
                time++;
                llFirst.setVisibility(View.GONE);
                llSecond.setVisibility(View.VISIBLE);
                break;
            case R.id.rltDirseWork:
                // onActivityResult matches request code 1003 and reads the chosen position from
                // the Hawk entry "intention".
                jump(ChooseWorkActivity.class, new String[]{"smallresume", "name"}, new Object[]{"intention", "期望职位"}, 1003);
                break;
            case R.id.rltDirseHang:
                Intent intent = new Intent(this, DirseHangYeActivity.class);
                intent.putExtra("name", "期望行业");
                intent.putExtra("smallresume", "intention");
                // The cached industry list travels as an extra. Request code 1001 is what
                // onActivityResult matches for the industry result.
                ArrayList<String> mIndustry = (ArrayList<String>) Hawk.get("dirseindustry");
                intent.putStringArrayListExtra("industry", mIndustry);
                startActivityForResult(intent, 1001);
                break;
            case R.id.rltDirseCity:
                cityDialog.mTitle.setText("期望工作地点");
                // The dialog is shown only when Hawk holds "provincelist"; otherwise the click
                // just sets the title.
                if (Hawk.get("provincelist") != null) {
                    cityDialog.show1();
                }
                break;
            case R.id.rltDirseMoney:
                dirseMoneyDialog = new DirseMoneyDialog(this, dirseMoneyClick);
                break;
        }


    }

    /**
     * Mirrors the conversation_back case: the default back behavior runs only on the first panel.
     */
    @Override
    public void onBackPressed() {
        if (time == 0) {
            super.onBackPressed();
        } else if (time == 1) {
            time--;
            llFirst.setVisibility(View.VISIBLE);
            llSecond.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener cityClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final String adress = cityDialog.getTxt();
            String adressId = cityDialog.getId();
            // The text and the id string are both split on "_" into three parts, in province, city
            // and county order. For example, text "P_C_D" with ids "1_2_3" sends provinceid 1,
            // cityid 2 and countyid 3 along with the three names.
            final String[] adr = adress.split("_");
            String[] adrId = adressId.split("_");

            Map<String, String> map = Utils.createMap(new String[]{"provinceid", "cityid", "countyid", "province", "city", "county"}, new Object[]{adrId[0], adrId[1], adrId[2], adr[0], adr[1], adr[2]});
            requestMesseage("resume/modify", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        if (jsonObject.getString("status").equals("200")) {
                            // Only the middle, city part is kept and shown. The position label is
                            // rebuilt with the current positoin.
                            DirseWorkActivity.this.adreess = adr[1];
                            direseCity.setText(adr[1]);
                            position.setText("[" + adr[1] + "] " + positoin);
                            DirseWorkActivity.this.toast("修改成功 ");
                        } else {
                            DirseWorkActivity.this.toast(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            cityDialog.dismiss1();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The choice comes from the Hawk entry rather than from data, and resultCode is not
        // checked. Any return with code 1003 while the entry exists reaches this branch.
        if (requestCode == 1003 && Hawk.get("intention") != null) {
            workModel = (ChooseWorkModel.ContentBean.ChildrenBean) Hawk.get("intention");
            // A request is sent only when the chosen name differs from the shown one. Picking the
            // current position again sends nothing.
            if (!workModel.getName().equals(direseWork.getText().toString())) {
                Map<String, String> map = Utils.createMap(new String[]{"positionid"}, new Object[]{workModel.getId()});
                requestMesseage("resume/modify", map, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            if (jsonObject.getString("status").equals("200")) {
                                positoin = workModel.getName();
                                direseWork.setText(positoin);
                                // The label is rebuilt with the current adreess, so a city edit
                                // made earlier is kept.
                                position.setText("[" + adreess + "] " + positoin);
                                DirseWorkActivity.this.toast("修改成功 ");
                            } else {
                                DirseWorkActivity.this.toast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else if (requestCode == 1001 && Hawk.get("intentionhangye") != null) {
            hangYeModel = (ResumeModel.ContentBean.IndustryBean) Hawk.get("intentionhangye");
            // Same guard as for the position: an unchanged industry name sends no request.
            if (!hangYeModel.getName().equals(direseHang.getText().toString())) {
                Map<String, String> map = Utils.createMap(new String[]{"industryid"}, new Object[]{hangYeModel.getId()});
                requestMesseage("resume/modify", map, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            if (jsonObject.getString("status").equals("200")) {
                                industry = hangYeModel.getName();
                                direseHang.setText(industry);
                                // Moneys is rebuilt so that it matches both direseHang and the
                                // stored salary.
                                Moneys.setText(mMoney + "" + " " + industry);

                                DirseWorkActivity.this.toast("修改成功 ");
                            } else {
                                DirseWorkActivity.this.toast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

    }

    private View.OnClickListener workTimeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The dialog is closed before posting. The reply callback still reads getTxt from the
            // same instance.
            stateDialog.dismiss1();
            Map<String, String> map = Utils.createMap(new String[]{"jobstatus"}, new Object[]{stateDialog.getTxt()});
            requestMesseage("resume/modify", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        if (jsonObject.getString("status").equals("200")) {
                            chooseState.setText(stateDialog.getTxt());
                            DirseWorkActivity.this.toast("修改成功 ");
                        } else {
                            DirseWorkActivity.this.toast(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    private View.OnClickListener workYearClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            workYearDialog.dismiss1();
            // The server receives the chosen bean's code, while the row shows its name.
            Map<String, String> map = Utils.createMap(new String[]{"workyears"}, new Object[]{workYearDialog.getTxtTime().getCodeno()});
            requestMesseage("resume/modify", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        if (jsonObject.getString("status").equals("200")) {
                            chooseYear.setText(workYearDialog.getTxtTime().getCodename());
                            DirseWorkActivity.this.toast("修改成功 ");
                        } else {
                            DirseWorkActivity.this.toast(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    private View.OnClickListener degreeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            degreeDialog.dismiss1();
            // Unlike work years, degree is posted as the displayed text itself.
            Map<String, String> map = Utils.createMap(new String[]{"degree"}, new Object[]{degreeDialog.getTxt()});
            requestMesseage("resume/modify", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        if (jsonObject.getString("status").equals("200")) {
                            degree.setText(degreeDialog.getTxt());
                            DirseWorkActivity.this.toast("修改成功 ");
                        } else {
                            DirseWorkActivity.this.toast(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    /**
     * 0 means llFirst is showing and 1 means llSecond. Only rltContent clicks and the two back
     * paths change it.
     */
    private int time = 0;
}
