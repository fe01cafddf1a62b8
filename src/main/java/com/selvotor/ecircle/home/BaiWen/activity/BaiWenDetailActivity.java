/*
 * Shows one question in detail: it fetches the question by id from "ask/question_detail" and fills
 * the title, a collapsible description, an image grid and the answer list. It also lets the asker
 * adopt an answer and lets the user toggle collection. onCreate reads the intent extras, binds
 * views and registers for events, then initView finds the remaining views and initData sends the
 * first request and wires the listeners. mListener_newData is the one place that sets
 * baiWenDetailBean and fills the screen. The same request is reissued after a successful adoption
 * and on a "refresh_response" event. back() reports a result to the caller just before the screen
 * finishes.
 */
package com.selvotor.ecircle.home.BaiWen.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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
import com.selvotor.ecircle.home.BaiWen.adapter.BaiWenDetailAdapter;
import com.selvotor.ecircle.home.BaiWen.beans.BaiWenDetailBean;
import com.selvotor.ecircle.home.DqActivity.adapters.ImageGridViewAdapter;
import com.selvotor.ecircle.my.activity.ResponseActivity;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.MyListView;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.AdoptDialog;
import com.selvotor.ecircle.utils.eventBus.EventMsg;
import com.google.gson.Gson;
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

public class BaiWenDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.quiz_question)
    TextView quizQuestion;
    @Bind(R.id.quiz_show)
    TextView quizShow;
    @Bind(R.id.quiz_show_icon)
    ImageView quizShowIcon;
    @Bind(R.id.quiz_time)
    TextView quizTime;
    @Bind(R.id.quiz_answerNum)
    TextView quizAnswerNum;
    /**
     * Found by hand in initView rather than bound, so it is usable only after initView has run.
     */
    private GridView gridView_baiwen;
    @Bind(R.id.baidetail_quizListview)
    MyListView baidetailQuizListview;
    @Bind(R.id.quiz_commit)
    TextView quizCommit;
    @Bind(R.id.conversation_title)
    TextView conversationTitle;
    @Bind(R.id.order_topbar_collect)
    ImageView orderTopbarCollect;
    @Bind(R.id.order_topbar_share)
    ImageView orderTopbarShare;
    @Bind(R.id.right_image)
    LinearLayout rightImage;
    /**
     * Mirrors the collect icon: set from the server's iscollected value on load, then flipped
     * after each successful collection request.
     */
    private boolean isCollection;
    @Bind(R.id.quiz_show_linear)
    LinearLayout quizShowLinear;
    @Bind(R.id.ll_header)
    LinearLayout llHeader;
    @Bind(R.id.ll_commit)
    LinearLayout llCommit;
    /**
     * Stays null until the first status-200 detail response and is replaced on every later one;
     * the quiz_commit branch checks it for null.
     */
    private BaiWenDetailBean baiWenDetailBean;
    /**
     * Still null when initData builds the adapter; each successful load assigns a fresh list
     * copied from the answers.
     */
    private List<BaiWenDetailBean.ContentBean.AnswersBean> mList;
    private ScrollView scrollView;
    private RelativeLayout relativeLayout;
    private BaiWenDetailAdapter mAdapter;
    private String url = "ask/question_detail";
    private String id;
    /**
     * Whether the description is currently expanded past two lines.
     */
    private boolean isOpen;
    /**
     * Full line count of the description as measured at load time; expanding restores this many
     * lines.
     */
    private int lines;
    /**
     * Optional title from the caller, used instead of "<name>的提问" when the question type is "0".
     */
    private String myQuestion;
    private boolean flag = false;
    /**
     * Read from the "flag" extra; when non-empty, back() returns plain result code 1.
     */
    private String Collectflag;
    /**
     * List position passed by the caller; sent back with result 1120 so the caller can update that
     * row.
     */
    private String position;
    /**
     * True after a status-200 load and false after a status-400 one; back() returns 1120 only
     * while it is true.
     */
    private boolean isDelete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_baiwen_detail);
        // Must run before initView and initData, which both use bound fields.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventRefresh can fire at any time
        // while the activity is alive.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        Collectflag = getIntent().getStringExtra("flag");
        position = getIntent().getStringExtra("position");
        myQuestion = intent.getStringExtra("myQuestion");
        initView();
        // initData sets a listener on gridView_baiwen, so it has to follow initView, which finds
        // that view.
        initData();

    }

    private FrameLayout base_frameLayout;
    private TextView textView_question;

    private void initView() {
        base_frameLayout = (FrameLayout) findViewById(R.id.base_frameLayout);
        base_frameLayout.setBackgroundColor(getResources().getColor(R.color.bluecolor));
        setStatusColor(Color.parseColor("#1da1f2"));
        textView_question = (TextView) findViewById(R.id.textView_question);
        gridView_baiwen = (GridView) findViewById(R.id.gridView_baiwen);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        // Starts the page at the top.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Called from the detail response, and so again on every reload. Besides the title it shows
     * the collect icon, hides share, and re-wires the back arrow.
     */
    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        findViewById(R.id.right_image).setVisibility(View.VISIBLE);
        findViewById(R.id.order_topbar_collect).setVisibility(View.VISIBLE);
        findViewById(R.id.order_topbar_share).setVisibility(View.GONE);
        findViewById(R.id.conversation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back() runs before finish so its setResult call is in place when the activity
                // closes.
                back();
                finish();
            }
        });
    }

    /**
     * The request is asynchronous, so the adapter is built here with mList still null. The
     * response later fills it through refreshView, because mAdapter is no longer null by then.
     */
    private void initData() {
        // The single value is paired with the key "id" inside initNewData.
        String[] arr = {id};
        initNewData(arr, mListener_newData);
        mAdapter = new BaiWenDetailAdapter(this, mList);
        baidetailQuizListview.setAdapter(mAdapter);
        baidetailQuizListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断背问人的ID是否跟自己登录的ID一样，如果一样才能采纳
                String hawk_uid = (String) Hawk.get("uid");
                // Adoption requires a logged-in uid, hasadoption equal to "0", and the question's
                // uid matching the logged-in uid; a failed check does nothing.
                if (!TextUtils.isEmpty(hawk_uid)) {
                    //判断是否采纳过答案（hasadoption=0表示没有采纳，=1表示已经采纳）
                    if (baiWenDetailBean.getContent().getHasadoption().equals("0")) {
                        //判断背问人的uid是否跟自己的uid一样
                        if (baiWenDetailBean.getContent().getUid().equals(hawk_uid))
                            adoptDialog((int) id);
                    }
                }
            }
        });
        gridView_baiwen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds the picture URLs from the bean and passes the tapped position, so the
                // viewer opens on the image that was tapped.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < baiWenDetailBean.getContent().getPics().size(); i++){
                    list.add(baiWenDetailBean.getContent().getPics().get(i).getPic());
                }
                Intent intent = new Intent(BaiWenDetailActivity.this, ShowbigpicActivity.class);
                intent.putExtra("showlist", (Serializable) list);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        // The same three adoption checks as the row click, but the adapter supplies the answer
        // position directly.
        mAdapter.setAcceptQuestionListener(new BaiWenDetailAdapter.AcceptQuestionListener() {
            @Override
            public void acceptQuestion(int position) {
                //判断背问人的ID是否跟自己登录的ID一样，如果一样才能采纳
                String hawk_uid = (String) Hawk.get("uid");
                if (!TextUtils.isEmpty(hawk_uid)) {
                    //判断是否采纳过答案（hasadoption=0表示没有采纳，=1表示已经采纳）
                    if (baiWenDetailBean.getContent().getHasadoption().equals("0")) {
                        //判断背问人的uid是否跟自己的uid一样
                        if (baiWenDetailBean.getContent().getUid().equals(hawk_uid))
                            adoptDialog(position);
                    }
                }
            }
        });
    }

    /**
     * Pairs keys with values by index: arr[0] is sent as questionid and arr[1] as answerid, posted
     * to "ask/adopt".
     */
    private void setAcceptQuestion(String[] arr, Response.Listener<JSONObject> mListener) {
        String[] str = {"questionid", "answerid"};
        Map<String, String> map = Utils.createMap(str, arr);
        RequestUtils.getInstance().requestMesseage(this,"ask/adopt",map,mListener);
    }

    /**
     * On 200 it shows the server message and reloads the detail, so the new hasadoption value
     * reaches the adapter. On 400 it only shows the message, and other statuses are ignored.
     */
    private Response.Listener<JSONObject> mListener_accept = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getString("status").equals("200")) {
                    Toast.makeText(BaiWenDetailActivity.this, response.getString("msg"),Toast.LENGTH_SHORT).show();
                    String[] str = {id};
                    //刷新当前的会话界面,在回调中显示采纳
                    initNewData(str, mListener_newData);
                } else if (response.getString("status").equals("400")) {
                    Toast.makeText(BaiWenDetailActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Receives taps from the three views given listeners in bind and branches on the view id.
     */
    @OnClick({R.id.quiz_show_linear, R.id.quiz_commit, R.id.order_topbar_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quiz_show_linear:
                String str = baiWenDetailBean.getContent().getDescription();
                // Toggles between the measured full height and two lines. For example, a
                // description measured at 5 lines gets setLines(5) on expand and setLines(2) on
                // collapse, with the label and arrow icon switched to match.
                if (!isOpen) {
                    isOpen = true;
                    quizQuestion.setText(str.trim());
                    quizShow.setText("收起");
                    quizQuestion.setLines(lines);
                    quizShowIcon.setImageResource(R.mipmap.baiwen_close);
                } else {
                    isOpen = false;
                    quizShow.setText("展开");
                    quizQuestion.setText(str.trim());
                    quizQuestion.setLines(2);
                    quizShowIcon.setImageResource(R.mipmap.baiwen_open);
                }
                break;
            case R.id.quiz_commit:
                if(baiWenDetailBean != null){
                    Intent intent = new Intent(this, ResponseActivity.class);
                    intent.putExtra("question", baiWenDetailBean.getContent().getContent());
                    intent.putExtra("id", baiWenDetailBean.getContent().getId());
                    startActivity(intent);
                }
                break;
            case R.id.order_topbar_collect:
                // The server toggles the collection; mListener_collect flips the icon when it
                // succeeds.
                Utils.collection(this, "ask/collection", id, mListener_collect);
                break;
        }

    }
    private Response.Listener<JSONObject> mListener_collect = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    toast(jsonObject.getString("msg"));
                    // There is no state in the reply to read, so the local flag is simply inverted
                    // on success.
                    if (isCollection) {
                        orderTopbarCollect.setImageResource(R.mipmap.collect);
                        isCollection = false;
                    } else {
                        orderTopbarCollect.setImageResource(R.mipmap.collect_success);
                        isCollection = true;
                    }
                } else if (jsonObject.getString("status").equals("400")) {
                    toast(jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends the detail request keyed "id" and then calls the base class's loadPic; mView is
     * dismissed in both handled response branches.
     */
    private void initNewData(String[] arr, Response.Listener<JSONObject> mListener) {
        String[] str = {"id"};
        Map<String, String> map = Utils.createMap(str, arr);
        RequestUtils.getInstance().requestMesseage(this, url, map, mListener);
        loadPic();

    }

    /**
     * Parses the whole response with Gson and copies the answers into a new list. It then sets the
     * title, collect icon, question text, description, time, answer count, image grid and adapter
     * in that order. Status 400 instead hides the header and commit bar.
     */
    private Response.Listener<JSONObject> mListener_newData = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(final JSONObject response) {
            try {
                if (response.getString("status").equals("200")) {
                    isDelete = true;
                    final Gson gson = new Gson();
                    baiWenDetailBean = gson.fromJson(response.toString(), BaiWenDetailBean.class);
                    mList = new ArrayList<>();
                    mList.addAll(baiWenDetailBean.getContent().getAnswers());
                    String content = baiWenDetailBean.getContent().getContent();
                    String description = baiWenDetailBean.getContent().getDescription();
                    String createtime = baiWenDetailBean.getContent().getCreatetime();
                    String answer = baiWenDetailBean.getContent().getAnswer();
                    String isCollected = baiWenDetailBean.getContent().getIscollected();
                    String uname = baiWenDetailBean.getContent().getUname();
                    String type = baiWenDetailBean.getContent().getType();
                    // Type "0" is titled with myQuestion if given, otherwise "<uname>的提问"; "1"
                    // gets "每周一题". Any other value skips setTitle, so this call does not wire the
                    // back arrow either.
                    switch (type) {
                        case "0":
                            if (TextUtils.isEmpty(myQuestion))
                                setTitle(uname + "的提问");
                            else
                                setTitle(myQuestion);
                            break;
                        case "1":
                            setTitle("每周一题");
                            break;
                    }
                    // Only "0" and "1" change the icon and flag; any other value leaves both as
                    // they were.
                    if (isCollected.equals("0")) {
                        orderTopbarCollect.setImageResource(R.mipmap.collect);
                        isCollection = false;
                    } else if (isCollected.equals("1")) {
                        orderTopbarCollect.setImageResource(R.mipmap.collect_success);
                        isCollection = true;
                    }
                    // The prefix "问：" is two characters, so span 0–2 colours it blue and 2–end
                    // colours the content black. For content "abc" the string has length 5, giving
                    // blue 0–2 and black 2–5.
                    String str = "问：" + content;
                    Spannable wordToSpan = new SpannableString(str);
                    wordToSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bluecolor)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    wordToSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 2, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView_question.setText(wordToSpan);
                    if (!TextUtils.isEmpty(description)) {
                        quizQuestion.setText(description.trim());
                        // The full count is kept in lines for expanding; only more than two lines
                        // shows the expand toggle and clamps the text to two.
                        lines = quizQuestion.getLineCount();
                        if (lines > 2) {
                            isOpen = false;
                            quizShowLinear.setVisibility(View.VISIBLE);
                            quizQuestion.setLines(2);
                            quizShow.setText("展开");
                            quizShowIcon.setImageResource(R.mipmap.baiwen_open);
                        }else
                            quizShowLinear.setVisibility(View.GONE);
                    }else{
                        // With no description the whole description block and its toggle are
                        // hidden.
                        relativeLayout.setVisibility(View.GONE);
                        quizShow.setVisibility(View.GONE);
                        quizShowIcon.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(createtime))
                        quizTime.setText(createtime);
                    if (!TextUtils.isEmpty(answer))
                        quizAnswerNum.setText(answer);
                    // Stays empty when pics is null, so the grid then gets an adapter with no
                    // images.
                    List<String> list =new ArrayList<>();
                    if(baiWenDetailBean.getContent().getPics() != null){
                        List<BaiWenDetailBean.ContentBean.PicsBean> picsBeanList = new ArrayList<>();
                        picsBeanList.addAll(baiWenDetailBean.getContent().getPics());
                        for(int i = 0 ; i < picsBeanList.size() ; i ++) {
                            list.add(picsBeanList.get(i).getPic());
                        }
                    }
                    ImageGridViewAdapter imageGridViewAdapter = new ImageGridViewAdapter(BaiWenDetailActivity.this,list);
                    gridView_baiwen.setAdapter(imageGridViewAdapter);
                    // initData always sets mAdapter before a response can arrive, so loads
                    // normally take the refresh branch. Both branches push the asker's uid and
                    // adoption state into the adapter.
                    if (mAdapter == null) {
                        mAdapter = new BaiWenDetailAdapter(BaiWenDetailActivity.this, mList);
                        mAdapter.setUid(baiWenDetailBean.getContent().getUid());
                        mAdapter.setHasadoption(baiWenDetailBean.getContent().getHasadoption());
                        baidetailQuizListview.setAdapter(mAdapter);
                    } else {
                        mAdapter.setUid(baiWenDetailBean.getContent().getUid());
                        mAdapter.setHasadoption(baiWenDetailBean.getContent().getHasadoption());
                        mAdapter.refreshView(mList);
                    }
                    if (mView != null)
                        mView.dismiss();
                } else if (response.getString("status").equals("400")) {
                    // The question could not be loaded: the title is cleared, header and commit
                    // bar are hidden, and isDelete is cleared so back() will not report 1120.
                    setTitle("");
                    isDelete = false;
                    llCommit.setVisibility(View.GONE);
                    llHeader.setVisibility(View.GONE);
                    Toast.makeText(BaiWenDetailActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    if (mView != null)
                        mView.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(EventMsg event) {
        // The decision reads the static EventMsg.eventMsg rather than the posted event object;
        // only "refresh_response" triggers a reload.
        String s = EventMsg.eventMsg;
        if (!TextUtils.isEmpty(s)) {
            if (s.equals("refresh_response")) {
                String[] arr = {id};
                initNewData(arr, mListener_newData);
            }
        }
    }

    private AdoptDialog adoptDialog;

    /**
     * 采纳弹窗
     */
    public void adoptDialog(final int position) {
        // The confirm listener sends the question id and the id of the answer at position to
        // "ask/adopt", then dismisses the dialog. It reads the bean when tapped, so a reload in
        // between changes which answer that index names.
        adoptDialog = new AdoptDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] arr = {baiWenDetailBean.getContent().getId(), baiWenDetailBean.getContent().getAnswers().get(position).getId()};
                setAcceptQuestion(arr, mListener_accept);
                adoptDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same back() and finish path as the toolbar arrow
        // and is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Result code 1 with no data when the caller passed "flag". Otherwise 1120 with position and
     * the answer count, but only if position was given and the last load succeeded. For example,
     * position "3" and a loaded answer "5" return 1120 carrying "3" and "5". In any other case no
     * result is set.
     */
    public void back() {
        if (!TextUtils.isEmpty(Collectflag))
            setResult(1);
        else if (!TextUtils.isEmpty(position) && isDelete) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("answer", baiWenDetailBean.getContent().getAnswer());
            setResult(1120, intent);
        }
    }
}
