/*
 * Shows a filterable, paged list of talent résumés. Each filter choice is kept in Hawk under a
 * fixed key: address, position, experience, job status, salary, degree, title label and the
 * certified-only toggle. Each selection handler writes its key, restyles the matching tab and
 * calls onUpload, which rebuilds the request parameters from Hawk and fetches page 1. onLoadMore
 * builds the same parameters for the next page and appends the rows. initData fetches the dialog
 * option lists and restores the tabs from Hawk, and onDestroy resets the filter keys so the next
 * launch starts unfiltered.
 */
package com.selvotor.ecircle.home.Talent.etalent;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.adapters.EtalentAdapter;
import com.selvotor.ecircle.home.Talent.adapters.TitleAdapter;
import com.selvotor.ecircle.home.Talent.model.ChooseWorkModel;
import com.selvotor.ecircle.home.Talent.model.ETalentListModel;
import com.selvotor.ecircle.home.Talent.model.EtalentModel;
import com.selvotor.ecircle.my.activity.CompanyAuthenticationActivity;
import com.selvotor.ecircle.my.activity.CompanyAuthenticationActivity2;
import com.selvotor.ecircle.utils.ToolUtil;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.CityDialog;
import com.selvotor.ecircle.utils.dialog.EtalentListviewDialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.model.ResultModel;
import com.selvotor.ecircle.utils.xlistview.XListView;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
* 人才猎场
* */
public class ETalentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {
    private View conversation_back, rltassort;
    /**
     * Holds the state of the category strip: 0 means llassortone is showing and 1 means
     * llassorttwo is; the rltassort case of onClick flips it.
     */
    private int time = 0;
    private ImageView imgdraw;   //标题旁边的按钮
    private View rltTitle; //点击标题的区域
    private TextView dd, experience;
    private View rltall, trigon;  //标题布局，三角布局
    private ImageView assortimg, workdraw;  //分类按钮
    private LinearLayout llassortone, llassorttwo;
    private TextView conversation_title, adress, work, state, money, education;
    private PopupWindow popupWindow;
    private XListView listView;
    /**
     * Stays null until employee/filter_conditions succeeds, and the title popup is skipped while
     * it is null.
     */
    private EtalentModel.ContentBean bean;  //顶部标签的model类
    private Handler handler;
    /**
     * Holds the last page-1 response; its rows are copied into list, which is what the adapter
     * shows.
     */
    private List<ETalentListModel.ContentBean> talents;
    /**
     * Holds the rows bound to etalentAdapter: onUpload refills it, onLoadMore appends to it, and
     * onItemClick indexes it.
     */
    private List<ETalentListModel.ContentBean> list = new ArrayList<>();
    /**
     * Holds the page number last requested. onUpload resets it to 1, and onLoadMore increments it
     * and steps it back when that load fails.
     */
    private int count = 1;
    /**
     * Holds request parameters recomputed from Hawk before every load; an unset filter or an
     * option named 默认 becomes "".
     */
    private String cityid, countyid, positionid, salary, workyears, jobstatus, degree, hascertauth, labelid;
    //筛选框的model
    private List<ResultModel> experiences, states, moneys, educates;
    /**
     * Created in setData, so it stays null until the filter options load; the rltAdress case
     * checks for that.
     */
    private CityDialog cityDialog;
    private TextView ying, sale, skill;   //营销岗位，销售岗位，技术岗位
    private ImageView yingimg, saleimg, skillimg;

    /**
     * Key and value arrays for Utils.createMap, matched by index: arr2/obj2 serve page-1 loads and
     * arr/obj serve load-more.
     */
    private String[] arr2;
    private Object[] obj2;
    private Object[] obj;
    private String[] arr;

    @Bind(R.id.addressdraw)
    ImageView addressdraw;  //地址下的箭头
    @Bind(R.id.experiencedraw)
    ImageView experiencedraw;  //经验下的的箭头
    @Bind(R.id.statdraw)
    ImageView statdraw;  //求职状态下的的箭头
    @Bind(R.id.moneydraw)
    ImageView moneydraw;  //薪资下的箭头
    @Bind(R.id.educationdrwa)
    ImageView educationdrwa;  //学历下的箭头
    @Bind(R.id.talentChoose)
    ImageView talentChoose;
    @Bind(R.id.noData)
    LinearLayout noData;
    private TalentDialog noticeDialog;
    /**
     * Copied from Hawk in onItemClick and read by sureClick to choose which authentication screen
     * opens.
     */
    private String authstate;

    private EtalentListviewDialog etalentListviewDialog, stateDialog, moneyDialog, eduDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.etalent_activity);
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        initView();
        initData();
        initListener();
        handler = new Handler();
    }

    private void initView() {
        llassortone = (LinearLayout) findViewById(R.id.llassortone);
        llassorttwo = (LinearLayout) findViewById(R.id.llassorttwo);
        assortimg = (ImageView) findViewById(R.id.assortimg);


        imgdraw = (ImageView) findViewById(R.id.imgdraw);
        workdraw = (ImageView) findViewById(R.id.workdraw);
        rltTitle = findViewById(R.id.rltTitle);
        rltassort = findViewById(R.id.rltassort);
        conversation_back = findViewById(R.id.conversation_back);
        trigon = findViewById(R.id.trigon);
        rltall = findViewById(R.id.rltall);

        listView = (XListView) findViewById(R.id.listView);

        dd = (TextView) findViewById(R.id.dd);
        experience = (TextView) findViewById(R.id.experience);
        conversation_title = (TextView) findViewById(R.id.conversation_title);
        adress = (TextView) findViewById(R.id.adress);
        work = (TextView) findViewById(R.id.work);
        state = (TextView) findViewById(R.id.state);
        money = (TextView) findViewById(R.id.money);
        education = (TextView) findViewById(R.id.education);

    }

    /**
     * Starts the filter-options request, restores each tab from Hawk, then loads page 1 at once.
     * The list load does not wait for the options, so the filter dialogs and title popup stay
     * unavailable until setData runs.
     */
    private void initData() {
        loadPic();
        Map<String, String> map = Utils.createMap(new String[]{""}, new Object[]{""});
        // On status "200" the whole response is parsed into EtalentModel and setData builds the
        // dialog lists; otherwise the server msg is toasted.
        requestMesseage("employee/filter_conditions", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("status").equals("200")) {
                        EtalentModel etalentAssortModel = new Gson().fromJson(response.toString(), EtalentModel.class);
                        bean = etalentAssortModel.getContent();
                        setData();
                    } else {
                        toast(response.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after a parse, a server error or a caught exception alike, so mView is
                // dismissed on every response.
                mView.dismiss();
            }
        });


        // Every restore block treats null and "" as unset, because onDestroy writes "" rather than
        // removing keys; only a stored value turns the tab to the blue #3d8afe style with
        // bluedrawdown.
        if (Hawk.get("talentischoosetag") == null || Hawk.get("talentischoosetag").equals("")) {
        } else {
            if (Hawk.get("talentischoosetag").equals("true")) {
                talentChoose.setImageResource(R.drawable.talentchosse);
            } else {
                talentChoose.setImageResource(R.drawable.talentnormal);
            }
        }

        if (Hawk.get("chooseworkexperience") == null || Hawk.get("chooseworkexperience").equals("")) {
        } else {
            experience.setTextColor(Color.parseColor("#3d8afe"));
            experiencedraw.setImageResource(R.drawable.bluedrawdown);
            // The stored object is the ResultModel that experienceItemclick put, so this cast
            // matches what was written.
            ResultModel model = (ResultModel) Hawk.get("chooseworkexperience");
            experience.setText(model.getName());
        }

        if (Hawk.get("etalentwork") == null || Hawk.get("etalentwork").equals("")) {
        } else {
            work.setTextColor(Color.parseColor("#3d8afe"));
            workdraw.setImageResource(R.drawable.bluedrawdown);
            ChooseWorkModel.ContentBean.ChildrenBean model = (ChooseWorkModel.ContentBean.ChildrenBean) Hawk.get("etalentwork");
            // Position names are cut to 12 with cutStrEl, the same limit onActivityResult uses.
            work.setText(ToolUtil.cutStrEl(model.getName(), 12));
        }

        if (Hawk.get("chooseworkstare") == null || Hawk.get("chooseworkstare").equals("")) {
        } else {
            state.setTextColor(Color.parseColor("#3d8afe"));
            statdraw.setImageResource(R.drawable.bluedrawdown);
            ResultModel model = (ResultModel) Hawk.get("chooseworkstare");
            state.setText(model.getName());
        }

        if (Hawk.get("chooseworkmoney") == null || Hawk.get("chooseworkmoney").equals("")) {
        } else {
            money.setTextColor(Color.parseColor("#3d8afe"));
            moneydraw.setImageResource(R.drawable.bluedrawdown);
            ResultModel model = (ResultModel) Hawk.get("chooseworkmoney");
            money.setText(model.getName());
        }

        if (Hawk.get("chooseworkeducate") == null || Hawk.get("chooseworkeducate").equals("")) {
        } else {
            education.setTextColor(Color.parseColor("#3d8afe"));
            educationdrwa.setImageResource(R.drawable.bluedrawdown);
            ResultModel model = (ResultModel) Hawk.get("chooseworkeducate");
            education.setText(model.getName());
        }

        if (Hawk.get("chooseworkaddress") == null || Hawk.get("chooseworkaddress").equals("")) {
        } else {
            adress.setTextColor(Color.parseColor("#3d8afe"));
            addressdraw.setImageResource(R.drawable.bluedrawdown);
            // The address text is underscore-joined and index 1 is shown; for example "x_y"
            // displays "y".
            String[] arr = ((String) Hawk.get("chooseworkaddress")).split("_");
            adress.setText(arr[1]);
        }

        // With no stored label the title shows 全部, and etalentposition is set to 0 so setRltTitle
        // can read an int from it.
        if (Hawk.get("populawindowtag") == null || Hawk.get("populawindowtag").equals("")) {
            Hawk.put("etalentposition", 0);
            conversation_title.setText("全部");
        } else {
            EtalentModel.ContentBean.LabelfilterBean model = (EtalentModel.ContentBean.LabelfilterBean) Hawk.get("populawindowtag");
            conversation_title.setText(ToolUtil.cutStrEl(model.getName(), 18));
        }

        // Page 1 is requested with whatever filters were restored above.
        onUpload();
    }

    /**
     * Converts each server filter list into ResultModel items for EtalentListviewDialog, taking
     * the name from codename and num from codeno. Degree items get only a name; onUpload sends
     * degree and jobstatus by name, and salary and workyears by num. Also creates cityDialog, with
     * cityClick as its confirm handler.
     */
    private void setData() {
        experiences = new ArrayList<>();
        states = new ArrayList<>();
        moneys = new ArrayList<>();
        educates = new ArrayList<>();
        for (int i = 0; i < bean.getWorkyearsfilter().size(); i++) {
            ResultModel model = new ResultModel();
            model.setName(bean.getWorkyearsfilter().get(i).getCodename());
            model.setNum(bean.getWorkyearsfilter().get(i).getCodeno());
            experiences.add(model);
        }
        for (int i = 0; i < bean.getJobstatusfilter().size(); i++) {
            ResultModel model = new ResultModel();
            model.setName(bean.getJobstatusfilter().get(i).getCodename());
            model.setNum(bean.getJobstatusfilter().get(i).getCodeno());
            states.add(model);
        }

        for (int i = 0; i < bean.getSalaryfilter().size(); i++) {
            ResultModel model = new ResultModel();
            model.setName(bean.getSalaryfilter().get(i).getCodename());
            model.setNum(bean.getSalaryfilter().get(i).getCodeno());
            moneys.add(model);
        }

        for (int i = 0; i < bean.getDegreefilter().size(); i++) {
            ResultModel model = new ResultModel();
            model.setName(bean.getDegreefilter().get(i).getCodename());
            educates.add(model);
        }

        cityDialog = new CityDialog(ETalentActivity.this, cityClick);
    }


    /**
     * Routes the tab rows, title, back button and category toggle to onClick(View), and list taps
     * and pull events to this activity. Both refresh and load-more start enabled until the first
     * response decides load-more.
     */
    private void initListener() {
        rltassort.setOnClickListener(this);
        findViewById(R.id.rltAdress).setOnClickListener(this);
        findViewById(R.id.rltWork).setOnClickListener(this);
        findViewById(R.id.rltExperience).setOnClickListener(this);
        findViewById(R.id.rltState).setOnClickListener(this);
        findViewById(R.id.rltMoney).setOnClickListener(this);
        findViewById(R.id.rltEducation).setOnClickListener(this);
        findViewById(R.id.rltTitle).setOnClickListener(this);
        conversation_back.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
    }

    /**
     * Each filter tab opens a dialog over the lists built in setData; the null checks ignore taps
     * while the options request has not succeeded. Opening turns the tab's arrow up when a value
     * is stored, and the cancel listener puts talentdown back when none is stored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.conversation_back:
                finish();
                break;
            case R.id.rltEducation:
                if (educates != null) {
                    eduDialog = new EtalentListviewDialog(ETalentActivity.this, educates, eduItemclick, "学历");
                    if (Hawk.get("chooseworkeducate") != null && !Hawk.get("chooseworkeducate").equals("")) {
                        educationdrwa.setImageResource(R.drawable.bluedrawup);
                    }
                    eduDialog.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (Hawk.get("chooseworkeducate") == null || Hawk.get("chooseworkeducate").equals("")) {
                                educationdrwa.setImageResource(R.drawable.talentdown);
                            } else {
                                educationdrwa.setImageResource(R.drawable.bluedrawdown);
                            }
                        }
                    });
                }
                break;
            case R.id.rltWork:
                //选择工作
                jump(ChooseWorkActivity.class, new String[]{"smallresume"}, new Object[]{"etalent"}, 1003);
                break;
            case R.id.rltMoney:
                if (moneys != null) {
                    moneyDialog = new EtalentListviewDialog(ETalentActivity.this, moneys, moneyItemclick, "薪资");
                    if (Hawk.get("chooseworkmoney") != null) {
                        moneydraw.setImageResource(R.drawable.bluedrawup);
                    }
                    moneyDialog.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (Hawk.get("chooseworkmoney") == null || Hawk.get("chooseworkmoney").equals("")) {
                                moneydraw.setImageResource(R.drawable.talentdown);
                            } else {
                                moneydraw.setImageResource(R.drawable.bluedrawup);
                            }
                        }
                    });
                }
                break;
            case R.id.rltTitle:
                // bean supplies the label list for the popup, so a tap does nothing until the
                // filter options have loaded.
                if (bean != null) {
                    setRltTitle();
                }
                break;
            case R.id.rltAdress:
                if (cityDialog != null) {
                    // show1 is called only when provincelist is in Hawk; the cancel listener is
                    // attached either way.
                    if (Hawk.get("provincelist") != null) {
                        cityDialog.show1();
                    }

                    if (Hawk.get("chooseworkaddress") != null) {
                        addressdraw.setImageResource(R.drawable.bluedrawup);
                    }

                    cityDialog.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (Hawk.get("chooseworkaddress") == null || Hawk.get("chooseworkaddress").equals("")) {
                                addressdraw.setImageResource(R.drawable.talentdown);

                            } else {
                                addressdraw.setImageResource(R.drawable.bluedrawdown);

                            }

                        }
                    });
                }
                break;
            case R.id.rltExperience:
                if (experiences != null) {
                    etalentListviewDialog = new EtalentListviewDialog(ETalentActivity.this, experiences, experienceItemclick, "经验");
                    if (Hawk.get("chooseworkexperience") != null) {
                        experiencedraw.setImageResource(R.drawable.bluedrawup);
                    }
                    etalentListviewDialog.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (Hawk.get("chooseworkexperience") == null || Hawk.get("chooseworkexperience").equals("")) {
                                experiencedraw.setImageResource(R.drawable.talentdown);
                            } else {
                                experiencedraw.setImageResource(R.drawable.bluedrawdown);
                            }
                        }
                    });
                }
                break;
            case R.id.rltState:
                if (states != null) {
                    stateDialog = new EtalentListviewDialog(ETalentActivity.this, states, stateItemclick, "求职状态");
                    if (Hawk.get("chooseworkstare") != null) {
                        statdraw.setImageResource(R.drawable.bluedrawup);
                    }
                    stateDialog.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (Hawk.get("chooseworkstare") == null || Hawk.get("chooseworkstare").equals("")) {
                                statdraw.setImageResource(R.drawable.talentdown);
                            } else {
                                statdraw.setImageResource(R.drawable.bluedrawup);
                            }

                        }
                    });
                }
                break;
            case R.id.rltassort:
                // Taps are blocked for the 500 ms slide and re-enabled by the delayed runnable
                // below, so a second tap cannot start the opposite animation midway.
                rltassort.setClickable(false);
                // Forward direction: llassortone slides right by a full screen width while
                // llassorttwo is shown, and setFillAfter keeps the end position.
                if (time == 0) {
                    time = 1;
                    assortimg.setImageResource(R.drawable.next);
                    TranslateAnimation translateIn = new TranslateAnimation(0, getWindows().widthPixels, 0, 0);
                    llassortone.setVisibility(View.GONE);
                    llassorttwo.setVisibility(View.VISIBLE);
                    translateIn.setDuration(500);
                    translateIn.setFillAfter(true);
                    llassortone.startAnimation(translateIn);
                } else {
                    // Back direction: llassortone slides in from the screen width to 0.
                    // llassorttwo is hidden only after the same 500 ms, so it stays visible
                    // underneath until the slide ends.
                    assortimg.setImageResource(R.drawable.more);
                    TranslateAnimation translateIn = new TranslateAnimation(getWindows().widthPixels, 0, 0, 0);
                    translateIn.setDuration(500);
                    llassortone.startAnimation(translateIn);
                    llassortone.setVisibility(View.VISIBLE);
                    translateIn.setFillAfter(true);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llassorttwo.setVisibility(View.GONE);
                        }
                    }, 500);
                    time = 0;

                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rltassort.setClickable(true);
                    }
                }, 500);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the label list in a PopupWindow under the title, with TitleAdapter marking the stored
     * etalentposition. Picking a row stores the label object and its index in Hawk, retitles the
     * screen, closes the popup and reloads page 1. The triangle appears 100 ms after the arrow
     * turns up.
     */
    private void setRltTitle() {
        imgdraw.setImageResource(R.drawable.drwaup);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                trigon.setVisibility(View.VISIBLE);
            }
        }, 100);
        View contentView = LayoutInflater.from(this).inflate(R.layout.talent_popuplayout, null);
        ListView listView = (ListView) contentView.findViewById(R.id.listView);
        // Reads the index stored by initData when no label was set, or by an earlier row click, so
        // an Integer is expected under this key.
        int pos = (int) Hawk.get("etalentposition");
        listView.setAdapter(new TitleAdapter(ETalentActivity.this, bean.getLabelfilter(), pos));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                imgdraw.setImageResource(R.drawable.drawdown);
                trigon.setVisibility(View.GONE);
                // The title is cut to 18 characters, the same limit initData uses when it restores
                // the label.
                conversation_title.setText(ToolUtil.cutStrEl(bean.getLabelfilter().get(position).getName(), 18));
                Hawk.put("populawindowtag", bean.getLabelfilter().get(position));
                Hawk.put("etalentposition", position);
                popupWindow.dismiss();
                onUpload();
            }
        });
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is two thirds of rltall in integer steps; for example 1080 / 3 * 2 = 720.
        // lp.height is WRAP_CONTENT, so the height wraps the list.
        popupWindow = new PopupWindow(contentView, rltall.getWidth() / 3 * 2, lp.height);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The x offset shifts the popup left from dd. For example, with a 1080 screen and a 720
        // popup: -(1080 - 720) + 720 / 30 = -360 + 24 = -336 pixels.
        popupWindow.showAsDropDown(dd, -(getWindows().widthPixels - popupWindow.getWidth()) + popupWindow.getWidth() / 30, 0);
        // Returning false leaves each touch to the popup's normal handling; this listener only
        // resets the arrow and hides the triangle while the popup is showing.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    trigon.setVisibility(View.GONE);
                    imgdraw.setImageResource(R.drawable.drawdown);
                }
                return false;
            }
        });
    }

    /**
     * The four list-dialog listeners follow one pattern: mark the tab blue, store the chosen
     * ResultModel under its Hawk key, show its name, close the dialog and reload page 1. Each
     * closes the dialog field assigned in the matching onClick case, which is set before any item
     * can be tapped.
     */
    private AdapterView.OnItemClickListener experienceItemclick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            experience.setTextColor(Color.parseColor("#3d8afe"));
            experiencedraw.setImageResource(R.drawable.bluedrawdown);
            Hawk.put("chooseworkexperience", experiences.get(position));
            experience.setText(experiences.get(position).getName());
            etalentListviewDialog.dismiss1();
            onUpload();
        }
    };

    private AdapterView.OnItemClickListener stateItemclick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            state.setTextColor(Color.parseColor("#3d8afe"));
            statdraw.setImageResource(R.drawable.bluedrawdown);
            // chooseworkstare is the key that initData, onUpload, onLoadMore and onDestroy use for
            // job status.
            Hawk.put("chooseworkstare", states.get(position));
            state.setText(states.get(position).getName());
            stateDialog.dismiss1();
            onUpload();
        }
    };

    private AdapterView.OnItemClickListener moneyItemclick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            money.setTextColor(Color.parseColor("#3d8afe"));
            moneydraw.setImageResource(R.drawable.bluedrawdown);
            Hawk.put("chooseworkmoney", moneys.get(position));
            money.setText(moneys.get(position).getName());
            moneyDialog.dismiss1();
            onUpload();
        }
    };

    private AdapterView.OnItemClickListener eduItemclick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            education.setTextColor(Color.parseColor("#3d8afe"));
            educationdrwa.setImageResource(R.drawable.bluedrawdown);
            Hawk.put("chooseworkeducate", educates.get(position));
            education.setText(educates.get(position).getName());
            eduDialog.dismiss1();
            onUpload();
        }
    };

    /**
     * When getTxt is null nothing is stored or reloaded, and the dialog closes either way. The
     * display text goes to chooseworkaddress and the id string to chooseworkaddressid, which
     * onUpload splits into cityid and countyid.
     */
    private View.OnClickListener cityClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (cityDialog.getTxt() != null) {
                adress.setTextColor(Color.parseColor("#3d8afe"));
                addressdraw.setImageResource(R.drawable.bluedrawdown);
                String[] arr = cityDialog.getTxt().split("_");
                adress.setText(arr[1]);
                Hawk.put("chooseworkaddress", cityDialog.getTxt());
                Hawk.put("chooseworkaddressid", cityDialog.getId());
                onUpload();
            }
            cityDialog.dismiss1();
        }
    };

    /**
     * An authstate of "0" opens CompanyAuthenticationActivity and any other value opens
     * CompanyAuthenticationActivity2; the notice dialog then closes.
     */
    private View.OnClickListener sureClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (authstate.equals("0")) {
                startActivity(CompanyAuthenticationActivity.class);
            } else {
                startActivity(CompanyAuthenticationActivity2.class);
            }
            noticeDialog.dismiss1();
        }
    };


    /**
     * Only authstate "3" may open a résumé; any other state builds a TalentDialog whose confirm
     * button runs sureClick. Rows are read at position - 1, so tapped position 1 maps to list
     * index 0. The row whose id equals the Hawk key resumeid opens MyPersonResumeActivity, and any
     * other row opens PersonResumeActivity with isSchool "true" when hascertauth is "1".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        authstate = (String) Hawk.get("authstate");
        if (authstate.equals("3")) {
            if (Hawk.get("resumeid") == null) {
                jump(PersonResumeActivity.class, new String[]{"isSchool", "id"}, new Object[]{list.get(position - 1).getHascertauth().equals("1") ? "true" : "false", list.get(position - 1).getId()}, null);
            } else {
                if (Hawk.get("resumeid").equals(list.get(position - 1).getId())) {
                    jump(MyPersonResumeActivity.class, null, null, null);
                } else {
                    jump(PersonResumeActivity.class, new String[]{"isSchool", "id"}, new Object[]{list.get(position - 1).getHascertauth().equals("1") ? "true" : "false", list.get(position - 1).getId()}, null);
                }
            }

        } else {
            noticeDialog = new TalentDialog(ETalentActivity.this, sureClick, null, null, null, null);
        }
    }


    /**
     * Toggles the certified-only filter kept in talentischoosetag: unset, "" or "false" becomes
     * "true", and "true" becomes "false". The icon follows the new value, and onUpload then sends
     * hascertauth=1 only while it is "true".
     */
    @OnClick(R.id.talentChoose)
    public void onClick() {
        if (Hawk.get("talentischoosetag") == null) {
            Hawk.put("talentischoosetag", "true");
            listView.setAdapter(etalentAdapter);
            talentChoose.setImageResource(R.drawable.talentchosse);
        } else {
            if (Hawk.get("talentischoosetag").equals("true")) {
                listView.setAdapter(etalentAdapter);
                Hawk.put("talentischoosetag", "false");
                talentChoose.setImageResource(R.drawable.talentnormal);
            } else {
                Hawk.put("talentischoosetag", "true");
                listView.setAdapter(etalentAdapter);
                talentChoose.setImageResource(R.drawable.talentchosse);
            }
        }
        onUpload();
    }

    /**
     * Created by onUpload on the first non-empty page and reused after that; it is null until
     * then.
     */
    private EtalentAdapter etalentAdapter;

    /**
     * Handles only request 1003 from the position tab, and only when a result Intent came back.
     * The chosen position is read from Hawk, not from the Intent, and an unset value leaves the
     * tab and the list untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003) {
            if (data != null) {
                //选择工作
                if (Hawk.get("etalentwork") == null || Hawk.get("etalentwork").equals("")) {
                } else {
                    work.setTextColor(Color.parseColor("#3d8afe"));
                    workdraw.setImageResource(R.drawable.bluedrawdown);
                    ChooseWorkModel.ContentBean.ChildrenBean model = (ChooseWorkModel.ContentBean.ChildrenBean) Hawk.get("etalentwork");
                    work.setText(ToolUtil.cutStrEl(model.getName(), 12));
                    onUpload();
                }
            }
        }
    }


    /**
     * Pull-to-refresh reloads page 1 with the current filters.
     */
    @Override
    public void onRefresh() {
        onUpload();
    }


    /**
     * Builds the same filter parameters as onUpload but sends the incremented count as the page,
     * and appends the returned rows to list. A failing, empty or error response steps count back,
     * so the next pull asks for the same page again.
     */
    @Override
    public void onLoadMore() {
        count++;
        if (Hawk.get("chooseworkaddressid") == null || Hawk.get("chooseworkaddressid").equals("")) {
            cityid = "";
            countyid = "";
        } else {
            // The id string is underscore-joined, and parts 1 and 2 become cityid and countyid;
            // for example "p_c_d" gives cityid "c" and countyid "d".
            String adress = Hawk.get("chooseworkaddressid").toString();
            cityid = adress.split("_")[1];
            countyid = adress.split("_")[2];
        }

        if (Hawk.get("etalentwork") == null || Hawk.get("etalentwork").equals("")) {
            positionid = "";
        } else {
            ChooseWorkModel.ContentBean.ChildrenBean model = (ChooseWorkModel.ContentBean.ChildrenBean) Hawk.get("etalentwork");
            positionid = model.getId();
        }

        if (Hawk.get("chooseworkmoney") == null || Hawk.get("chooseworkmoney").equals("")) {
            salary = "";
        } else {
            ResultModel model = (ResultModel) Hawk.get("chooseworkmoney");
            // An option named 默认 clears its filter; salary and workyears send the option's num,
            // while jobstatus and degree below send its name.
            if (model.getName().equals("默认")) {
                salary = "";
            } else {
                salary = model.getNum();
            }
        }

        if (Hawk.get("chooseworkexperience") == null || Hawk.get("chooseworkexperience").equals("")) {
            workyears = "";
        } else {
            ResultModel model = (ResultModel) Hawk.get("chooseworkexperience");

            if (model.getName().equals("默认")) {
                workyears = "";
            } else {
                workyears = model.getNum();
            }
        }

        if (Hawk.get("chooseworkstare") == null || Hawk.get("chooseworkstare").equals("")) {
            jobstatus = "";
        } else {
            ResultModel model = (ResultModel) Hawk.get("chooseworkstare");
            jobstatus = model.getName();
            if (jobstatus.equals("默认")) {
                jobstatus = "";
            }
        }

        if (Hawk.get("chooseworkeducate") == null || Hawk.get("chooseworkeducate").equals("")) {
            degree = "";
        } else {
            ResultModel model = (ResultModel) Hawk.get("chooseworkeducate");
            degree = model.getName();
            if (degree.equals("默认")) {
                degree = "";
            }
        }

        if (Hawk.get("populawindowtag") == null || Hawk.get("populawindowtag").equals("")) {
            labelid = "";
        } else {
            EtalentModel.ContentBean.LabelfilterBean model = (EtalentModel.ContentBean.LabelfilterBean) Hawk.get("populawindowtag");
            labelid = model.getId();
        }

        // hascertauth is added, making ten keys instead of nine, only while the toggle is "true".
        if (Hawk.get("talentischoosetag") == null || !Hawk.get("talentischoosetag").equals("true")) {
            arr = new String[]{"page", "cityid", "countyid", "positionid", "salary", "workyears", "jobstatus", "degree", "labelid"};
            obj = new Object[]{count + "", cityid, countyid, positionid, salary, workyears, jobstatus, degree, labelid};
        } else {
            hascertauth = "1";
            arr = new String[]{"page", "cityid", "countyid", "positionid", "salary", "workyears", "jobstatus", "degree", "hascertauth", "labelid"};
            obj = new Object[]{count + "", cityid, countyid, positionid, salary, workyears, jobstatus, degree, hascertauth, labelid};
        }
        Map<String, String> map2 = Utils.createMap(arr, obj);
        requestMesseage("employee/resume_list", map2, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("status").equals("200")) {
                        ETalentListModel model = new Gson().fromJson(response.toString(), ETalentListModel.class);
                        List<ETalentListModel.ContentBean> talent = model.getContent();
                        // A page of at least 10 rows keeps load-more on; for example, 7 rows turns
                        // it off.
                        listView.setPullLoadEnable(talent.size() >= 10 ? true : false);
                        for (int i = 0; i < talent.size(); i++) {
                            list.add(talent.get(i));
                        }
                        etalentAdapter.notifyDataSetChanged();
                    } else {
                        count--;
                        // A msg of 暂无数据 switches load-more off after a short toast; other messages
                        // are toasted as they are.
                        if (response.getString("msg").equals("暂无数据")) {
                            toast("没有更多数据了");
                            listView.setPullLoadEnable(false);
                        } else {
                            toast(response.getString("msg"));
                        }
                    }
                    // stopLoadMore runs on success, on server error and in the catch below, so the
                    // footer never stays in its loading state.
                    listView.stopLoadMore();
                } catch (Exception e) {
                    count--;
                    listView.stopLoadMore();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads every filter from Hawk, turning unset values or an option named 默认 into "", and
     * requests page 1. count is reset here so the next onLoadMore asks for page 2.
     */
    private void onUpload() {
        if (Hawk.get("chooseworkaddressid") == null || Hawk.get("chooseworkaddressid").equals("")) {
            cityid = "";
            countyid = "";
        } else {
            String adress = Hawk.get("chooseworkaddressid").toString();
            cityid = adress.split("_")[1];
            countyid = adress.split("_")[2];
        }

        if (Hawk.get("etalentwork") == null || Hawk.get("etalentwork").equals("")) {
            positionid = "";
        } else {
            ChooseWorkModel.ContentBean.ChildrenBean model = (ChooseWorkModel.ContentBean.ChildrenBean) Hawk.get("etalentwork");
            positionid = model.getId();
        }

        if (Hawk.get("chooseworkmoney") == null || Hawk.get("chooseworkmoney").equals("")) {
            salary = "";
        } else {
            ResultModel model = (ResultModel) Hawk.get("chooseworkmoney");
            if (model.getName().equals("默认")) {
                salary = "";
            } else {
                salary = model.getNum();
            }
        }

        if (Hawk.get("chooseworkexperience") == null || Hawk.get("chooseworkexperience").equals("")) {
            workyears = "";
        } else {
            ResultModel model = (ResultModel) Hawk.get("chooseworkexperience");

            if (model.getName().equals("默认")) {
                workyears = "";
            } else {
                workyears = model.getNum();
            }
        }

        if (Hawk.get("chooseworkstare") == null || Hawk.get("chooseworkstare").equals("")) {
            jobstatus = "";
        } else {
            ResultModel model = (ResultModel) Hawk.get("chooseworkstare");
            jobstatus = model.getName();
            if (jobstatus.equals("默认")) {
                jobstatus = "";
            }
        }

        if (Hawk.get("chooseworkeducate") == null || Hawk.get("chooseworkeducate").equals("")) {
            degree = "";
        } else {
            ResultModel model = (ResultModel) Hawk.get("chooseworkeducate");
            degree = model.getName();
            if (degree.equals("默认")) {
                degree = "";
            }
        }

        if (Hawk.get("populawindowtag") == null || Hawk.get("populawindowtag").equals("")) {
            labelid = "";
        } else {
            EtalentModel.ContentBean.LabelfilterBean model = (EtalentModel.ContentBean.LabelfilterBean) Hawk.get("populawindowtag");
            labelid = model.getId();
        }

        if (Hawk.get("talentischoosetag") == null || !Hawk.get("talentischoosetag").equals("true")) {
            arr2 = new String[]{"page", "cityid", "countyid", "positionid", "salary", "workyears", "jobstatus", "degree", "labelid"};
            obj2 = new Object[]{"1", cityid, countyid, positionid, salary, workyears, jobstatus, degree, labelid};
        } else {
            hascertauth = "1";
            arr2 = new String[]{"page", "cityid", "countyid", "positionid", "salary", "workyears", "jobstatus", "degree", "hascertauth", "labelid"};
            obj2 = new Object[]{"1", cityid, countyid, positionid, salary, workyears, jobstatus, degree, hascertauth, labelid};
        }
        count = 1;
        Map<String, String> map2 = Utils.createMap(arr2, obj2);
        requestMesseage("employee/resume_list", map2, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("status").equals("200")) {
                        ETalentListModel model = new Gson().fromJson(response.toString(), ETalentListModel.class);
                        talents = model.getContent();
                        // An empty page shows noData but leaves list and the adapter as they were.
                        // A non-empty page refills list in place, so the adapter built on that
                        // same list picks up the rows through notifyDataSetChanged.
                        if (talents.size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                            list.clear();
                            for (int i = 0; i < talents.size(); i++) {
                                list.add(talents.get(i));
                            }

                            if (etalentAdapter == null) {
                                etalentAdapter = new EtalentAdapter(ETalentActivity.this, list, "tagFalse");
                                listView.setAdapter(etalentAdapter);
                            } else {
                                etalentAdapter.notifyDataSetChanged();
                            }
                        }

                        // Same rule as load-more: fewer than 10 rows means there is no further
                        // page to pull.
                        listView.setPullLoadEnable(talents.size() >= 10 ? true : false);
                    } else {
                        // A non-200 status empties the shown list and shows noData; the adapter
                        // may still be null if no page has loaded yet.
                        list.clear();
                        if (etalentAdapter != null) {
                            etalentAdapter.notifyDataSetChanged();
                        }
                        noData.setVisibility(View.VISIBLE);
                    }
                    // stopRefresh runs on every outcome so the pull header always resets.
                    listView.stopRefresh();
                } catch (Exception e) {
                    listView.stopRefresh();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resets the filter keys to "" and the label index to 0 instead of removing them, which is why
     * every reader checks for both null and "". The next launch then restores nothing and loads
     * unfiltered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Hawk.put("talentischoosetag", "");
        Hawk.put("chooseworkexperience", "");
        Hawk.put("etalentwork", "");
        Hawk.put("chooseworkstare", "");
        Hawk.put("chooseworkmoney", "");
        Hawk.put("chooseworkeducate", "");
        Hawk.put("chooseworkaddress", "");
        Hawk.put("populawindowtag", "");
        Hawk.put("etalentposition", 0);
        Hawk.put("chooseworkaddressid", "");
    }
}
