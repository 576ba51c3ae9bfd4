// Stand-in for ShareSDK's store of a platform's sign-in (not served).
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    /**
     * Kept only in memory here, while ShareSDK's PlatformDb saves sign-in data on the device.
     */
    final HashMap<String, Object> data = new HashMap<>();

    public String getUserId() {
        return (String) data.get("userID");
    }

    public String getUserName() {
        return (String) data.get("nickname");
    }

    public String getToken() {
        return (String) data.get("token");
    }

    public String getUserGender() {
        return (String) data.get("gender");
    }

    public String getUserIcon() {
        return (String) data.get("icon");
    }

    public long getExpiresIn() {
        Object expiresIn = data.get("expiresIn");
        return expiresIn == null ? 0 : (Long) expiresIn;
    }
}
