// Stand-in for the Venvy video SDK cn.com.video.venvy.param.OnJjBufferStartListener.
package cn.com.video.venvy.param;

public interface OnJjBufferStartListener {
    void onJjBufferStartListener(int percent);
}
