// Stand-in for the Venvy video SDK cn.com.video.venvy.param.OnJjBufferCompleteListener.
package cn.com.video.venvy.param;

public interface OnJjBufferCompleteListener {
    void onJjBufferCompleteListener(int percent);
}
