// Stand-in for Umeng push com.umeng.message.PushAgent. Push is a host service that is not rebuilt:
// the calls are accepted and an alias call answers its callback with success.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    public static PushAgent getInstance(Context context) {
        return new PushAgent();
    }

    public void onAppStart() {
    }

    public void addExclusiveAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        if (callBack != null) {
            callBack.onMessage(true, alias);
        }
    }
}
