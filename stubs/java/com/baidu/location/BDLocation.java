// Stand-in for Baidu LocSDK com.baidu.location.BDLocation: a location fix, here only its city.
package com.baidu.location;

public class BDLocation {
    private final String city;

    public BDLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
