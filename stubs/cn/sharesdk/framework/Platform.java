// Stand-in for a ShareSDK platform (not served): showUser signs a user in, as the platform's own page would.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    /**
     * The flag is stored and never read here; in ShareSDK, true makes sign-in use a web page
     * instead of the installed client.
     */
    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        String id = account != null ? account : name.toLowerCase() + "_user";
        db.data.put("userID", id);
        db.data.put("nickname", "Player " + id);
        db.data.put("token", UUID.randomUUID().toString());
        db.data.put("gender", "m");
        db.data.put("icon", "");
        db.data.put("expiresIn", 7200L);
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>(db.data));
        }
    }

    public void share(HashMap<String, Object> params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, params);
        }
    }
}
