// Stand-in for the Venvy video SDK cn.com.video.venvy.param.JjVideoView. The player is a renderer that
// is not rebuilt: it holds the media controller, accepts the calls and, once a video is set, reports
// the open success on the main thread. It never buffers, so the buffer listeners are not called.
package cn.com.video.venvy.param;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.video.venvy.widget.UsetMediaContoller;

public class JjVideoView extends FrameLayout {
    private OnJjOpenSuccessListener onJjOpenSuccessListener;

    public JjVideoView(Context context) {
        this(context, null);
    }

    public JjVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UsetMediaContoller controller) {
        addView(controller);
    }

    public void setVideoJjAppKey(String appKey) {
    }

    public void setVideoJjPageName(String pageName) {
    }

    public void setVideoJjType(int type) {
    }

    public void setResourceVideo(String url) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onJjOpenSuccessListener != null) {
                    onJjOpenSuccessListener.onJjOpenSuccess();
                }
            }
        });
    }

    public void start() {
    }

    public void pause() {
    }

    public void stopPlayback() {
    }

    public void setOnJjOpenSuccess(OnJjOpenSuccessListener listener) {
        onJjOpenSuccessListener = listener;
    }

    public void setOnJjBufferStart(OnJjBufferStartListener listener) {
    }

    public void setOnJjBufferComplete(OnJjBufferCompleteListener listener) {
    }
}
