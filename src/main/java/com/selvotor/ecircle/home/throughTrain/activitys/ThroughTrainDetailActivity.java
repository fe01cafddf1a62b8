/*
 * Shows one record in one of two modes, picked by the "tag" extra: a partner release
 * ("throughTrain") or a stock entry ("inventory"), each keyed by the "id" extra. onCreate binds
 * views, reads the saved province, city and county, and calls initData, which picks the mode's
 * colours and endpoint and requests the detail. The response listener fills the header, text,
 * image grid and a reply list shared through mAdapter. Owners can delete the whole record (result
 * 1201) or single replies, after which a one-second timer refetches the detail. Replying needs a
 * saved location; a missing record ends the screen with result 1206 and the id.
 */
package com.selvotor.ecircle.home.throughTrain.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.commentActivity.ShowbigpicActivity;
import com.selvotor.ecircle.home.DqActivity.adapters.ImageGridViewAdapter;
import com.selvotor.ecircle.home.inventory.beans.InventoryDetailBean;
import com.selvotor.ecircle.home.throughTrain.adapters.ThroughTrainDetailAdapter;
import com.selvotor.ecircle.home.throughTrain.beans.PartnerDetailBean;
import com.selvotor.ecircle.my.activity.ResponseActivity;
import com.selvotor.ecircle.my.setting.activity.ChooseUserCityActivity;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.MyListView;
import com.selvotor.ecircle.utils.TTActivityUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.DeleteSuccessDialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.dialog.ThroughTrainDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The flag field fixes the mode for the activity's whole life, so only one detail listener and one
 * adapter constructor are ever used per instance.
 */
public class ThroughTrainDetailActivity extends BaseActivity {

    @Bind(R.id.iv_header)
    CircleImageView ivHeader;
    @Bind(R.id.tv_nick)
    TextView tvNick;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.rl_header)
    RelativeLayout rlHeader;
    @Bind(R.id.iv_cooperate)
    ImageView ivCooperate;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.gridView_throughTrain)
    GridView gridViewThroughTrain;
    @Bind(R.id.tv_click)
    TextView tvClick;
    @Bind(R.id.tv_response_num)
    TextView tvResponseNum;
    @Bind(R.id.iv_icon_delete)
    ImageView ivIconDelete;
    @Bind(R.id.tv_response)
    TextView tvResponse;
    @Bind(R.id.ll_response)
    LinearLayout llResponse;
    @Bind(R.id.baidetail_quizListview)
    MyListView baidetailQuizListview;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.quiz_commit)
    TextView quizCommit;
    @Bind(R.id.ll_commit)
    LinearLayout llCommit;
    @Bind(R.id.activity_through_train_detail)
    LinearLayout llThroughTrainDetail;
    @Bind(R.id.ll_response_num)
    LinearLayout llResponseNum;
    @Bind(R.id.tv_cooperate)
    TextView tvCooperate;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Looked up by id in initView rather than bound; it is hidden when the server reports the
     * record as missing.
     */
    private View viewHeader;

    private String id;

    private TalentDialog dialog;
    private TalentDialog deleteDialog;

    /**
     * Reply rows for partner mode; the adapter holds this same list instance, so it is cleared and
     * refilled in place on each refetch.
     */
    private List<PartnerDetailBean.ContentBean.CommentBean> mList;
    /**
     * Reply rows for stock mode, handled the same way as mList.
     */
    private List<InventoryDetailBean.ContentBean.List1Bean> mInventoryDatas;
    private ThroughTrainDetailAdapter mAdapter;
    /**
     * Kept after a successful fetch because onClick, the release delete and the reply delete all
     * read ids and text from it.
     */
    private PartnerDetailBean partnerDetailBean;
    private String flag;
    private DeleteSuccessDialog deleteSuccessDialog;
    /**
     * Stock-mode counterpart of partnerDetailBean, read by onClick and both stock delete requests.
     */
    private InventoryDetailBean.ContentBean inventoryContentBean;
    private String province;
    private String city;
    private String county;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_through_train_detail);
        // Must follow setContentView, since binding looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy, so the registry holds this screen only while
        // it is alive.
        TTActivityUtils.getInstance().addActivity(this);
        // Cached copies of the saved location; they are refreshed only when a result for request
        // 77 comes back.
        province = Hawk.get("province","");
        city = Hawk.get("city","");
        county = Hawk.get("county","");
        id = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("tag");

        // initView runs first so the delete control is styled before any response can change its
        // visibility.
        initView();
        initData();

    }

    private void initData() {
        // A null tag is mapped to "" because switching on a null String throws
        // NullPointerException; with an unknown tag no request is sent.
        switch (flag == null ? "" : flag) {
            case "throughTrain":
                setTitle("详情");
                // Each mode gets its own status colour and matching commit-button background
                // before the request goes out.
                setStatusColor(Color.parseColor("#3baa80"));
                quizCommit.setBackground(getResources().getDrawable(R.drawable.login_btn_bg_green));
                getDatas(new String[]{id},"partner/release_detail",mListener_release_detail);
                break;
            case "inventory":
                setTitle("详情");
                setStatusColor(Color.parseColor("#ae7bfa"));
                quizCommit.setBackground(getResources().getDrawable(R.drawable.login_btn_bg_purple));
                getDatas(new String[]{id},"stock/stock_view",mListener_inventory_detail);
                break;
            default:
                break;
        }

        loadPic();
    }

    private void initView() {
        viewHeader = findViewById(R.id.header);
        // Starts the page at the top of the scroll view.
        scrollView.smoothScrollTo(0, 0);

        // The ll_response control is styled here as a delete action (icon plus grey label); the
        // detail listener later shows it only to the record's owner.
        ivIconDelete.setImageResource(R.mipmap.delete_icon);
        tvResponse.setTextColor(Color.parseColor("#999999"));
        tvResponse.setText("删除");
    }
    /**
     * Button handler for the location-missing dialog: opens the city picker with request code 77,
     * whose result reloads the location, then closes the dialog.
     */
    private View.OnClickListener sureClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivityForResult(ChooseUserCityActivity.class, 77);
            dialog.dismiss1();
        }
    };

    /**
     * Handles the commit button and the delete control; quiz_commit opens the reply screen,
     * ll_response asks to confirm deleting the record.
     */
    @OnClick({R.id.quiz_commit, R.id.ll_response})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quiz_commit:
                // Replying needs all three location parts to be non-empty; otherwise the location
                // dialog is shown instead.
                if (!province.equals("")&&!city.equals("")&&!county.equals("")) {
                    switch (flag == null ? "" : flag) {
                        case "throughTrain":
                            // Nothing happens until the detail has loaded, since the reply screen
                            // needs the record's text and id.
                            if (partnerDetailBean != null && partnerDetailBean.getContent() != null) {
                                Intent intent = new Intent(this, ResponseActivity.class);
                                intent.putExtra("tag", "throughTrain");
                                intent.putExtra("question", partnerDetailBean.getContent().getContent());
                                intent.putExtra("id", partnerDetailBean.getContent().getId());
                                intent.putExtra("position", "");
                                startActivityForResult(intent, 1202);
                            }
                            break;
                        case "inventory":
                            if (inventoryContentBean != null&&inventoryContentBean.getList()!=null) {
                                InventoryDetailBean.ContentBean.ListBean bean = inventoryContentBean.getList();
                                // Passes the same four extras as the partner branch through the
                                // jump helper's parallel key and value arrays, with flag as the
                                // "inventory" tag; request code 1202 is shared by both modes.
                                jump(ResponseActivity.class, new String[]{"tag", "question", "id", "position"}, new String[]{flag, bean.getContent(), bean.getId(), ""}, 1202);
                            }
                            break;
                        default:
                            break;
                    }
                }else {
                    // Kept in a field so sureClick can dismiss it after opening the city picker.
                    dialog = new TalentDialog(this, sureClick, 0);
                }
                break;
            case R.id.ll_response:
                // Kept in deleteDialog so the delete response listener can close it once the
                // server answers.
                deleteDialog = new TalentDialog(deleteClickListener, this, "删除此发布后，其中的所有回复都会被删除。", "ttPublish", flag);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1202 request answered with 1203 triggers a refetch, so the reply list and counts
        // are reloaded after a reply is posted.
        if (1202 == requestCode && 1203 == resultCode) {
            switch (flag == null ? "" : flag) {
                case "throughTrain":
                    getDatas(new String[]{id},"partner/release_detail",mListener_release_detail);
                    break;
                case "inventory":
                    getDatas(new String[]{id},"stock/stock_view",mListener_inventory_detail);
                    break;
                default:
                    break;
            }
        }else if(requestCode == 77){

            // Any result for request 77 rereads the location, whatever the result code, so a
            // cancelled pick simply reloads the stored values.
            province = Hawk.get("province","");
            city = Hawk.get("city","");
            county = Hawk.get("county","");
        }
    }

    /**
     * Every detail request sends one parameter, "id", so value must hold exactly one element to
     * pair with that key.
     */
    private void getDatas(String[] value, String url, Response.Listener<JSONObject> listener) {
        String[] key = new String[]{"id"};
        Map<String, String> map = Utils.createMap(key, value);
        requestMesseage(url, map, listener);
    }

    /**
     * Confirm action for deleting the whole record. Partner mode posts the release id to
     * partner/del_release; stock mode posts type "1" with the entry id as "cid" to
     * stock/stock_del. Both answers go to mListener_del_release.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if ("throughTrain".equals(flag)) {
                // Before the detail has loaded there is no id to send, so the tap does nothing.
                if (partnerDetailBean != null) {
                    String[] key = {"id"};
                    String[] value = {partnerDetailBean.getContent().getId()};
                    Map<String, String> map = Utils.createMap(key, value);
                    RequestUtils.getInstance().requestMesseage(ThroughTrainDetailActivity.this, "partner/del_release", map, mListener_del_release);
                }
            } else if ("inventory".equals(flag)) {
                if (inventoryContentBean != null) {
                    String[] key = {"type", "cid"};
                    String[] value = {"1", inventoryContentBean.getList().getId()};
                    Map<String, String> map = Utils.createMap(key, value);
                    RequestUtils.getInstance().requestMesseage(ThroughTrainDetailActivity.this, "stock/stock_del", map, mListener_del_release);
                }
            }
        }
    };

    /**
     * One-second, one-interval timer handed to DeleteSuccessDialog after a reply is deleted; only
     * onFinish does work.
     */
    private CountDownTimer countDownTimerComment = new CountDownTimer(1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Closes the success dialog, then refetches the detail so the deleted reply disappears
            // from the list and the reply count.
            deleteSuccessDialog.dismissDialog();
            if ("throughTrain".equals(flag)) {
                //重新获取发布的合作详情
                getDatas(new String[]{id},"partner/release_detail",mListener_release_detail);
            } else if ("inventory".equals(flag)) {
                //重新获取库存详情
                getDatas(new String[]{id},"stock/stock_view",mListener_inventory_detail);
            }
        }
    };


    /**
     * 车友圈通车合作发布详情请求
     **/
    private Response.Listener<JSONObject> mListener_release_detail = new Response.Listener<JSONObject>() {
        // Partner detail handler. Status "200" fills the screen; "400" treats the record as gone;
        // any other status changes nothing.
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    // The content block becomes visible only after a successful fetch.
                    llContent.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    // The whole response is parsed into the bean and kept in the field for later
                    // clicks and deletes.
                    partnerDetailBean = gson.fromJson(jsonObject.toString(), PartnerDetailBean.class);
                    ImageLoader.getInstance().displayImage(partnerDetailBean.getContent().getAvatar(), ivHeader);
                    tvNick.setText(partnerDetailBean.getContent().getName());
                    tvTime.setText(partnerDetailBean.getContent().getCreatetime());
                    tvContent.setText(partnerDetailBean.getContent().getContent());
                    tvClick.setText(partnerDetailBean.getContent().getAccessnumber());
                    tvResponseNum.setText(partnerDetailBean.getContent().getCommentnumber());
                    String type = partnerDetailBean.getContent().getType();
                    tvCooperate.setText(type);
                    // Final because the item click listener captures it; an ArrayList is
                    // Serializable, so it can travel as the "showlist" extra with the tapped
                    // position to the full-size viewer.
                    final List<String> imageViews = new ArrayList<>();
                    List<PartnerDetailBean.ContentBean.PicsBean> picsBeanList = partnerDetailBean.getContent().getPics();
                    for (int i = 0; i < picsBeanList.size(); i++) {
                        imageViews.add(picsBeanList.get(i).getPic());
                    }
                    //图片列表显示和点击进入大图浏览界面
                    ImageGridViewAdapter imageGridViewAdapter = new ImageGridViewAdapter(ThroughTrainDetailActivity.this, imageViews);
                    gridViewThroughTrain.setAdapter(imageGridViewAdapter);
                    gridViewThroughTrain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(ThroughTrainDetailActivity.this, ShowbigpicActivity.class);
                            intent.putExtra("showlist", (Serializable) imageViews);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                    // The delete control is shown only when the stored user id equals the
                    // release's uid. Otherwise it is hidden and the reply-count block gets an
                    // align-to-parent-end rule so it sits in that space.
                    if (((String) Hawk.get("uid")).equals(partnerDetailBean.getContent().getUid())) {
                        llResponse.setVisibility(View.VISIBLE);
                    } else {
                        llResponse.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llResponseNum.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_PARENT_END);
                    }
                    // The list is reused rather than replaced, so an existing adapter still sees
                    // the new rows when notifyDataSetChanged runs.
                    if (mList == null) {
                        mList = new ArrayList<>();
                    } else {
                        mList.clear();
                    }
                    mList.addAll(partnerDetailBean.getContent().getComment());
                    // The adapter and its delete callback are set up once; later fetches only
                    // refresh the data.
                    if (mAdapter == null) {
                        mAdapter = new ThroughTrainDetailAdapter(ThroughTrainDetailActivity.this, mList);
                        baidetailQuizListview.setAdapter(mAdapter);

                        mAdapter.setOnDeleteClickListener(new ThroughTrainDetailAdapter.OnDeleteClickListener() {
                            @Override
                            public void setOnDeleteClickListener(final int position, View view) {
                                deleteDialog = new TalentDialog(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //删除合作反馈的请求
                                        String[] key = {"id"};
                                        // The reply id is read from the bean by the adapter
                                        // position; mList is filled from that same comment list,
                                        // so positions line up with the rows shown.
                                        String[] value = {partnerDetailBean.getContent().getComment().get(position).getId()};
                                        Map<String, String> map = Utils.createMap(key, value);
                                        RequestUtils.getInstance().requestMesseage(ThroughTrainDetailActivity.this, "partner/del_comment", map, mListener_del_comment);
                                    }
                                }, ThroughTrainDetailActivity.this, "确定要删除此回复？", "ttResponse", flag);
                            }
                        });
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    dismiss();
                }else if(jsonObject.getString("status").equals("400")){
                    // Status "400" hides the header and commit bar and opens a dialog with the
                    // server's message; its button runs onClickListener, which ends the screen
                    // with result 1206.
                    viewHeader.setVisibility(View.GONE);
                    llCommit.setVisibility(View.GONE);
                    ttDeleteDialog = new ThroughTrainDialog(ThroughTrainDetailActivity.this,jsonObject.getString("msg"), onClickListener);
                    dismiss();
                }

            } catch (JSONException e) {
                // A missing "status" or "msg" key makes getString throw; it is only logged and the
                // screen stays as it was.
                e.printStackTrace();
            }
        }
    };

    /**
     * 车友圈库存详情请求
     **/
    private Response.Listener<JSONObject> mListener_inventory_detail = new Response.Listener<JSONObject>() {
        // Stock detail handler, matching the partner one except that counts are converted with
        // String.valueOf, the cooperation label is hidden, and replies come from getList1.
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    llContent.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    InventoryDetailBean inventoryDetailBean = gson.fromJson(jsonObject.toString(), InventoryDetailBean.class);
                    inventoryContentBean = inventoryDetailBean.getContent();
                    // With no content object, nothing is filled in but the content block stays
                    // visible and dismiss still runs.
                    if (inventoryContentBean != null) {
                        InventoryDetailBean.ContentBean.ListBean contentBean = inventoryContentBean.getList();
                        ImageLoader.getInstance().displayImage(contentBean.getAvatar(), ivHeader);
                        tvNick.setText(contentBean.getUname());
                        tvTime.setText(contentBean.getCreatetime());
                        tvContent.setText(contentBean.getContent());
                        tvClick.setText(String.valueOf(contentBean.getViewnumber()));
                        tvResponseNum.setText(String.valueOf(contentBean.getCommentnumber()));
                        tvCooperate.setVisibility(View.GONE);

                        final List<String> imageViews = new ArrayList<>();
                        List<InventoryDetailBean.ContentBean.ListBean.PictureBean> picsBeanList = contentBean.getPicture();
                        for (int i = 0; i < picsBeanList.size(); i++) {
                            imageViews.add(picsBeanList.get(i).getPic());
                        }
                        //图片列表显示和点击进入大图浏览界面
                        ImageGridViewAdapter imageGridViewAdapter = new ImageGridViewAdapter(ThroughTrainDetailActivity.this, imageViews);
                        gridViewThroughTrain.setAdapter(imageGridViewAdapter);
                        gridViewThroughTrain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(ThroughTrainDetailActivity.this, ShowbigpicActivity.class);
                                intent.putExtra("showlist", (Serializable) imageViews);
                                intent.putExtra("position", position);
                                startActivity(intent);
                            }
                        });
                        // Same owner rule as partner mode, compared against the stock entry's uid.
                        if (((String) Hawk.get("uid")).equals(contentBean.getUid())) {
                            llResponse.setVisibility(View.VISIBLE);
                        } else {
                            llResponse.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llResponseNum.getLayoutParams();
                            params.addRule(RelativeLayout.ALIGN_PARENT_END);
                        }
                        if (mInventoryDatas == null) {
                            mInventoryDatas = new ArrayList<>();
                        } else {
                            mInventoryDatas.clear();
                        }
                        mInventoryDatas.addAll(inventoryDetailBean.getContent().getList1());
                        if (mAdapter == null) {
                            // Stock mode uses the adapter constructor that takes the list first,
                            // then the context.
                            mAdapter = new ThroughTrainDetailAdapter(mInventoryDatas, ThroughTrainDetailActivity.this);
                            baidetailQuizListview.setAdapter(mAdapter);

                            mAdapter.setOnDeleteClickListener(new ThroughTrainDetailAdapter.OnDeleteClickListener() {
                                @Override
                                public void setOnDeleteClickListener(final int position, View view) {
                                    deleteDialog = new TalentDialog(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //删除库存回复的请求
                                            String[] key = {"type", "pid"};
                                            // Reply deletes in stock mode send type "2" with the
                                            // reply id as "pid", unlike the whole-entry delete,
                                            // which sends type "1" and "cid".
                                            String[] value = {"2", inventoryContentBean.getList1().get(position).getId()};
                                            Map<String, String> map = Utils.createMap(key, value);
                                            RequestUtils.getInstance().requestMesseage(ThroughTrainDetailActivity.this, "stock/stock_del", map, mListener_del_comment);
                                        }
                                    }, ThroughTrainDetailActivity.this, "确定要删除此回复？", "ttResponse", flag);
                                }
                            });
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    dismiss();
                } else if(jsonObject.getString("status").equals("400")){
                    viewHeader.setVisibility(View.GONE);
                    llCommit.setVisibility(View.GONE);
                    ttDeleteDialog = new ThroughTrainDialog(ThroughTrainDetailActivity.this,jsonObject.getString("msg"), onClickListener);
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * 删除返回不存在信息的点击事件
     **/
    private ThroughTrainDialog ttDeleteDialog;
    /**
     * Button handler for the record-missing dialog: returns result 1206 carrying the id. finish()
     * returns at once, so the dialog is still dismissed after it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("id",id);
            ThroughTrainDetailActivity.this.setResult(1206,intent);
            finish();
            ttDeleteDialog.dismissDialog();
        }
    };

    /**
     * 删除请求回调
     **/
    private Response.Listener<JSONObject> mListener_del_release = new Response.Listener<JSONObject>() {
        // Whole-record delete result: "200" returns 1201 and closes the screen; "400" closes the
        // confirm dialog and shows the server's message while the screen stays open.
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    ThroughTrainDetailActivity.this.setResult(1201);
                    finish();
                    deleteDialog.dismiss1();
                } else if (jsonObject.getString("status").equals("400")) {
                    deleteDialog.dismiss1();
                    Toast.makeText(ThroughTrainDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 删除车友圈通车合作和车友圈会员库存回复的回调
     **/
    private Response.Listener<JSONObject> mListener_del_comment = new Response.Listener<JSONObject>() {
        // Reply delete result: "200" shows the success dialog with the timer that later refetches
        // the detail, then closes the confirm dialog; "400" closes it and shows the server's
        // message.
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    deleteSuccessDialog = new DeleteSuccessDialog(ThroughTrainDetailActivity.this, "ttDelete", countDownTimerComment);
                    deleteDialog.dismiss1();
                } else if (jsonObject.getString("status").equals("400")) {
                    deleteDialog.dismiss1();
                    Toast.makeText(ThroughTrainDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the registry does not keep a destroyed screen.
        TTActivityUtils.getInstance().removeActivity(this);
    }

}
