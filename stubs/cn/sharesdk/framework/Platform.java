// Stand-in for a ShareSDK platform (not served): a user is signed in by showUser, which stands for the
// platform's own sign-in page; a share is handed to it by share.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean sso = true;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void SSOSetting(boolean disable) {
        sso = !disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs the stand-in's user in and reports the user's data. */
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
