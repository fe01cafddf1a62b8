// Stand-in for the Venvy video SDK cn.com.video.venvy.param.JjVideoView. The player is a renderer that
// is not rebuilt: it holds the media controller, keeps the video set and whether it plays, and, once a
// video is set, reports the open success on the main thread. It never buffers by itself: the buffer
// listeners are kept for the network to call.
package cn.com.video.venvy.param;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.video.venvy.widget.UsetMediaContoller;

public class JjVideoView extends FrameLayout {
    private OnJjOpenSuccessListener onJjOpenSuccessListener;
    private OnJjBufferStartListener onJjBufferStartListener;
    private OnJjBufferCompleteListener onJjBufferCompleteListener;
    private String url;
    private boolean playing;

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
        this.url = url;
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
        playing = url != null;
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
    }

    public void setOnJjOpenSuccess(OnJjOpenSuccessListener listener) {
        onJjOpenSuccessListener = listener;
    }

    public void setOnJjBufferStart(OnJjBufferStartListener listener) {
        onJjBufferStartListener = listener;
    }

    public void setOnJjBufferComplete(OnJjBufferCompleteListener listener) {
        onJjBufferCompleteListener = listener;
    }
}
