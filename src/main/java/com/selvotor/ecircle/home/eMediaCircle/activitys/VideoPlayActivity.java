/*
 * Plays one video, whose address arrives in the "url" extra, in a JjVideoView with a custom
 * controller. When an "id" extra is given, it first reports a view to media/inc_pv. The player
 * pauses when buffering starts and resumes, hiding the controller, when buffering completes. The
 * loading view is hidden once the video opens. Leaving by the controller's back button or the back
 * key returns result 1118 with the "position" extra, which DCircleActivity uses to update the
 * matching row.
 */
package com.selvotor.ecircle.home.eMediaCircle.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.video.venvy.param.JjVideoView;
import cn.com.video.venvy.param.OnJjBufferCompleteListener;
import cn.com.video.venvy.param.OnJjBufferStartListener;
import cn.com.video.venvy.param.OnJjOpenSuccessListener;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.eMediaCircle.views.MyVideoJjMediaContoller;
import com.selvotor.ecircle.utils.Utils;

import java.util.Map;

import org.json.JSONObject;

public class VideoPlayActivity extends BaseActivity {
    private String TAG = "VideoPlayActivity";
    private JjVideoView mVideoView;
    private MyVideoJjMediaContoller myVideoJjMediaContoller;
    private String path_url;
    private View mLoadView;
    private TextView mLoadText;
    private View mLoadBufferView;
    private TextView mLoadBufferTextView;
    private String id;
    private String position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        Intent intent = getIntent();
        path_url = intent.getStringExtra("url");
        id = intent.getStringExtra("id");
        position = intent.getStringExtra("position");
        initView();
        videoPlay();
    }

    private void videoPlay() {
        myVideoJjMediaContoller = new MyVideoJjMediaContoller(this);
        mVideoView.setMediaController(myVideoJjMediaContoller);
        mLoadBufferTextView.setTextColor(Color.RED);
        //返回事件监听
        myVideoJjMediaContoller.mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
                finish();
            }
        });
        mVideoView.setVideoJjAppKey("YOUR_VIDEOJJ_APP_KEY");
        mVideoView.setVideoJjPageName("com.selvotor.ecircle");
        mVideoView.setVideoJjType(3);
        // With an empty or missing url, nothing is loaded or started, and the loading view stays
        // visible because the open-success callback never fires.
        if (!TextUtils.isEmpty(path_url)) {
            // 视频地址
            mVideoView.setResourceVideo(path_url);
            mVideoView.start();
        }
        mVideoView.setOnJjOpenSuccess(new OnJjOpenSuccessListener() {

            @Override
            public void onJjOpenSuccess() {
                mLoadView.setVisibility(View.GONE);
            }
        });
        mVideoView.setOnJjBufferStart(new OnJjBufferStartListener() {

            @Override
            public void onJjBufferStartListener(int percent) {
                // Playback is held while the player fills its buffer; the buffer-complete listener
                // below restarts it.
                mVideoView.pause();
            }
        });
        mVideoView.setOnJjBufferComplete(new OnJjBufferCompleteListener() {

            @Override
            public void onJjBufferCompleteListener(int percent) {
                mVideoView.start();
                //播放器准备好了，开始播放的同时隐藏控制栏
                myVideoJjMediaContoller.hide();
            }
        });
    }

    private void initView() {
        mVideoView = (JjVideoView) findViewById(R.id.video);
        mLoadView = findViewById(R.id.sdk_ijk_progress_bar_layout);
        mLoadText = (TextView) findViewById(R.id.sdk_ijk_progress_bar_text);
        mLoadBufferView = findViewById(R.id.sdk_load_layout);
        mLoadBufferTextView = (TextView) findViewById(R.id.sdk_sdk_ijk_load_buffer_text);
        // The view count is reported during view setup, before playback is configured, and only
        // when an id was passed.
        if (!TextUtils.isEmpty(id)) {
            String[] id_str = new String[]{id};
            videoPv(id_str);
        }
    }

    private void videoPv(String[] id_str) {
        Map<String, String> map = Utils.createMap(new String[]{"id"}, id_str);
        requestMesseage("media/inc_pv", map, listener_pv);
    }

    /**
     * The view-count reply is ignored; playback does not depend on it.
     */
    private Response.Listener<JSONObject> listener_pv = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped when the screen is destroyed, after the superclass teardown.
        mVideoView.stopPlayback();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up so the result is set before finishing, and true consumes the
        // key. Other keys go to the superclass.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            finish();
        } else {
            flag = super.onKeyUp(keyCode, event);
        }
        return flag;
    }

    private void back() {
        // A result is set only when a position was passed in. Without one, the caller gets no
        // result, and DCircleActivity's check for result 1118 does nothing.
        if (!TextUtils.isEmpty(position)) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            setResult(1118, intent);
        }
    }
}
