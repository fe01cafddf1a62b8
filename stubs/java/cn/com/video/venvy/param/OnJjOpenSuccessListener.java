// Stand-in for the Venvy video SDK cn.com.video.venvy.param.OnJjOpenSuccessListener.
package cn.com.video.venvy.param;

public interface OnJjOpenSuccessListener {
    void onJjOpenSuccess();
}
