// Stand-in for Alibaba's anet.channel.util.Utils (networking library shipped with Umeng push): only the
// application context that MyApplication sets and the code hands to PushAgent.
package anet.channel.util;

import android.content.Context;

public class Utils {
    public static Context context;
}
