// Stand-in for ShareSDK cn.sharesdk.framework.PlatformDb: the signed-in user of a platform. Third-party
// sign-in is a host service that is not rebuilt, so the user is made from the platform name.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String name;

    PlatformDb(String name) {
        this.name = name;
    }

    public String getPlatformNname() {
        return name;
    }

    public String getUserId() {
        return name + "_openid";
    }

    public String getUserName() {
        return name + "_user";
    }

    public String getUserIcon() {
        return name + "_icon";
    }
}
