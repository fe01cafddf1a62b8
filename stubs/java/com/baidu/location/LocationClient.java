// Stand-in for Baidu LocSDK com.baidu.location.LocationClient. Location is a device service that is not
// rebuilt: start() reports one fix with the city below to the registered listener on the main thread,
// unless the client is stopped first.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    /** The city every fix reports. */
    public static String city = "北京市";

    private BDLocationListener listener;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onReceiveLocation(new BDLocation(city));
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    /** start() already asks for the fix. */
    public void requestLocation() {
    }
}
