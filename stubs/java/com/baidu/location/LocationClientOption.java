// Stand-in for Baidu LocSDK com.baidu.location.LocationClientOption: the fix settings, which the
// stand-in client does not need.
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setScanSpan(int scanSpan) {
    }
}
