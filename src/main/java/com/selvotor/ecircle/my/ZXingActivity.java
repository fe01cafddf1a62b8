/*
 * Lets the user confirm or decline a login by scanned code. On create it reads the "code" extra
 * from the launching Intent. Tapping yes posts that code to "user/qrcode_authorized" and calls
 * loadPic, and tapping no just finishes. The reply goes to mListener, which shows a
 * DeleteSuccessDialog with the server's message and hands it countDownTimer. When that timer ends
 * after 2000 ms it closes the dialog and finishes the activity.
 */
package com.selvotor.ecircle.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.DeleteSuccessDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZXingActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_no;
    private TextView tv_yes;
    /**
     * Taken from the Intent extra "code" and sent unchanged; it is null if the caller set no such
     * extra.
     */
    private String code;
    /**
     * Holds the "msg" of the latest reply, which becomes the dialog's text.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("扫码登录");

        tv_no = ((TextView) findViewById(R.id.tv_no));
        tv_yes = ((TextView) findViewById(R.id.tv_yes));

        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);

        code = getIntent().getStringExtra("code");
        Log.e("======", "========code==>" + code);
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params;
        switch (v.getId()) {
            case R.id.tv_yes:
                params = Utils.createMap(new String[]{"code"}, new Object[]{code});
                // The request is asynchronous, so the activity stays open until mListener and then
                // the timer close it.
                requestMesseage("user/qrcode_authorized", params, mListener);
                loadPic();
                break;
            case R.id.tv_no:
                finish();
                break;
        }
    }

    /**
     * Only statuses "200" and "400" are acted on; any other status leaves the screen unchanged. A
     * missing "status" or "msg" key raises JSONException, which is only printed.
     */
    private Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            Log.e("=========", "=========jsonObject===" + jsonObject.toString());
            try {
                if (jsonObject.getString("status").equals("200")) {
                    title = jsonObject.getString("msg");
                    // The dialog must be stored here before the timer ends, because onFinish
                    // dereferences deleteSuccessDialog.
                    deleteSuccessDialog = new DeleteSuccessDialog(ZXingActivity.this, "zxSuccess", title
                            , countDownTimer);
                    dismiss();
                } else if (jsonObject.getString("status").equals("400")) {
                    // The result is set before the dialog so the caller receives 1205 when this
                    // activity finishes after a refusal. A success sets no result.
                    setResult(1205);
                    title = jsonObject.getString("msg");
                    deleteSuccessDialog = new DeleteSuccessDialog(ZXingActivity.this, "zxFail", title
                            , countDownTimer);
                    dismiss();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Assigned only in mListener; until a reply arrives it is null.
     */
    private DeleteSuccessDialog deleteSuccessDialog;

    /**
     * Runs 2000 ms with 1000 ms ticks, but onTick is empty, so only the end matters. It is passed
     * to the dialog rather than started here.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // The dialog is closed before finish() so its window is not left attached to a
            // finished activity.
            deleteSuccessDialog.dismissDialog();
            ZXingActivity.this.finish();
        }
    };
}
