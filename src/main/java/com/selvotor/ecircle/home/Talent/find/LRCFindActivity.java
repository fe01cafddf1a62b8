/*
 * Screen for checking a certificate: the user types a real name and a certificate number and
 * submits them. onClick checks that both fields are filled, then posts them to the "cert/query"
 * endpoint. A response with status "200" is parsed into LRCFindModel and shown in the result
 * panel, while any other status or a parsing error hides the panel and clears both inputs.
 */
package com.selvotor.ecircle.home.Talent.find;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.selvotor.ecircle.home.Talent.model.LRCFindModel;
import com.selvotor.ecircle.utils.Utils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.json.JSONObject;

public class LRCFindActivity extends BaseActivity {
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
    @Bind(R.id.order_topbar_collect)
    ImageView orderTopbarCollect;
    @Bind(R.id.order_topbar_share)
    ImageView orderTopbarShare;
    @Bind(R.id.right_image)
    LinearLayout rightImage;
    @Bind(R.id.base_frameLayout)
    FrameLayout baseFrameLayout;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.lrlnum)
    TextView lrlnum;
    @Bind(R.id.lrcname)
    TextView lrcname;
    @Bind(R.id.lrctime)
    TextView lrctime;
    @Bind(R.id.llResult)
    LinearLayout llResult;
    @Bind(R.id.rltCommint)
    RelativeLayout rltCommint;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.llNext)
    LinearLayout llNext;
    @Bind(R.id.llChoose)
    LinearLayout llChoose;
    @Bind(R.id.lrc_name)
    EditText lrcName;
    @Bind(R.id.lrc_id)
    EditText lrcId;
    /**
     * These hold the name and number from the most recent submission, and each submit overwrites
     * them.
     */
    private String name;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lrcfind);
        // This must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("证书查询");
    }


    @OnClick(R.id.rltCommint)
    public void onClick() {
        // Validation stops at the first empty field: a blank name shows its prompt even if the
        // number is also blank.
        if (TextUtils.isEmpty(lrcName.getText())) {
            toast("请输入真实姓名");

        } else if (TextUtils.isEmpty(lrcId.getText())) {
            toast("请输入证书编号");
        } else {
            loadPic();
            name = lrcName.getText().toString();
            id = lrcId.getText().toString();
            // Keys and values are matched by position, so "owner" receives the name and "code"
            // receives the number.
            Map<String, String> lrcMap = Utils.createMap(new String[]{"owner", "code"}, new Object[]{name, id});
            requestMesseage("cert/query", lrcMap, new Response.Listener<JSONObject>() {


                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        // Status is compared as a string. A missing "status" key makes getString
                        // throw, which goes to the catch block.
                        if (jsonObject.getString("status").equals("200")) {
                            llResult.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            // The whole response is parsed a second time with Gson. If "content"
                            // is absent, contentBean is null, and the next line throws into the
                            // catch block, which hides the result panel.
                            LRCFindModel findModel = gson.fromJson(jsonObject.toString(), LRCFindModel.class);
                            LRCFindModel.ContentBean contentBean = findModel.getContent();
                            ImageLoader.getInstance().displayImage(contentBean.getPic(), image);
                            lrlnum.setText(contentBean.getCode());
                            lrcname.setText(contentBean.getName());
                            // The validity period is both dates joined by a hyphen, for example
                            // start "A" and end "B" display as "A-B".
                            lrctime.setText(contentBean.getStartdate() + "-" + contentBean.getEnddate());
                        } else {
                            llResult.setVisibility(View.GONE);
                            toast("证书信息错误或咨询平台客服");
                            // Clearing both inputs on a rejected query makes the user type them
                            // again before the next submit passes validation.
                            lrcName.setText("");
                            lrcId.setText("");
                        }
                    } catch (Exception e) {
                        llResult.setVisibility(View.GONE);
                        toast("证书信息错误或咨询平台客服");
                        lrcName.setText("");
                        lrcId.setText("");
                        e.printStackTrace();
                    }
                    // This call sits after the try/catch, so mView is dismissed whether the status
                    // matched, differed or an exception was caught.
                    mView.dismiss();
                }
            });
        }
    }


}
