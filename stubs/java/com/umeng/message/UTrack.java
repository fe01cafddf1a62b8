// Stand-in for Umeng push com.umeng.message.UTrack: only the callback type of the alias calls.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
