/*
 * Bridges the Unity game to the ShareSDK library for privacy-policy consent, third-party login and
 * one-key sharing. The Activity in the static field comes from initSdk or, if that was never
 * called, from UnityPlayer.currentActivity when login runs. getPlatform uses that Activity to
 * check which client apps are installed. login maps a numeric platform type to a ShareSDK platform
 * name and reports the user profile as a JSON string with code 1. Any failure gives code 2 with a
 * message.
 */
package com.belvolio.Qimuxiaowu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class ShareSdk {
    private static Activity activity;
    public static void initSdk(Activity currentActivity) {
        activity = currentActivity;
    }
    public static String getPolicyUrl(){
        return MobSDK.getPrivacyPolicy(1, Locale.getDefault()).getContent();
    }
    public static void isUserAgreePolicy(boolean agree, AndroidCallback callback){
        MobSDK.submitPolicyGrantResult(agree, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                // Code 1 means the choice was submitted, whether it was agree or refuse. showLog
                // logs the text and returns it, so the same text becomes the callback message.
                callback.onResult(1,showLog(agree ? "shareSdk用户同意隐私协议" : "shareSdk用户拒绝隐私协议"));
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onResult(2,showLog("shareSdk隐私协议提交失败" + t.getMessage()));
            }
        });
    }
    public static void login(int platformType, final AndroidCallback callback) {
        if (activity == null) {
            activity = UnityPlayer.currentActivity;
        }
        String platformName = getPlatform(platformType);
        // An empty name covers type 0, unknown types, and QQ or WeChat when no matching client is
        // installed.
        if (platformName.isEmpty()) {
            callback.onResult(2,"失败");
        } else {
            Platform platform = ShareSDK.getPlatform(platformName);
            // An authorization that is still valid is answered from the locally stored profile,
            // with no new request.
            if (platform.isAuthValid()) {
                HashMap<String, Object> res = getUsrinfo(platform);
                callback.onResult(1,new JSONObject(res).toString());
                return;
            }
            platform.SSOSetting(false);
            // The listener must be registered before showUser starts the request, because results
            // come back only through it.
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
                    // 获取用户资料
                    if (action == Platform.ACTION_USER_INFOR) {
                        HashMap<String, Object> res = getUsrinfo(plat);
                        callback.onResult(1,new JSONObject(res).toString());
                    } else {
                        callback.onResult(2,showLog("shareSdk Action = " + action));
                    }
                }

                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                    callback.onResult(2,showLog("shareSdk登录失败" + action + throwable.getMessage()));
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    callback.onResult(2,showLog("shareSdk登录取消"));
                }
            });
            ShareSDK.setActivity(activity);
            platform.showUser(null);
        }
    }

    @SuppressLint("WrongConstant")
    public static boolean isValidClient(Activity activity ,String packageName) {
        // Reaching the return means getPackageInfo did not throw, so the package is installed.
        // Otherwise a toast appears and the method returns false.
        try {
            activity.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_SIGNATURES);
            return true;
        } catch (Throwable t) {
            Toast.makeText(MobSDK.getContext(), "client is not install or version low",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    /**
     * 字符串数组里，是否有安装的应用
     *
     * @param packageNames
     * @return true表示有安装的该程序，false表示没有
     */
    @SuppressLint("WrongConstant")
    public static boolean isValidClient(Activity activity,String[] packageNames) {
        PackageInfo info = null;
        // Stops at the first installed package, and missing ones throw and are skipped. An empty
        // array ends with the toast and false.
        for (String pn : packageNames) {
            try {
                info = activity.getPackageManager().getPackageInfo(
                        pn, PackageManager.GET_SIGNATURES);
                if (info != null) {
                    break;
                }
            } catch (Throwable t) {
            }
        }
        if (info == null) {
            Toast.makeText(MobSDK.getContext(), "client is not install or version low",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    public static void oneKeyShare(String platform, String title, String titleUrl, String text, String imageUrl, String imagePath, String url) {
        OnekeyShare oks = new OnekeyShare();
        if(!platform.isEmpty()){
            oks.setPlatform(platform);
        }
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setImagePath(imagePath);
        // decodeFile yields null when the file can't be decoded, so the image data may be null
        // while the path and URL are still set.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        oks.setImageData(bitmap);
        oks.setUrl(url);
        // These callbacks only log, so nothing is reported back to the caller of oneKeyShare.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("Unity", "onComplete: ");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("Unity", "onError: "+throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("Unity", "onCancel: ");
            }
        });
        // The share UI is shown with the MobSDK context rather than the stored Activity.
        oks.show(MobSDK.getContext());
    }
    public static void directShare(){

    }
    public static String showLog(String log) {
        Log.d("ShareSdk", log);
        return log;
    }
    public static String getPlatform(int platformType) {
        String platform = "";
        // Types 1 and 2 map only if a matching client is installed, and type 1 accepts any of five
        // QQ package variants. Types 3 to 5 map without an install check. For example, type 2 on a
        // device without com.tencent.mm gives an empty name, and login then reports code 2.
        switch (platformType) {
            case 0:
                //未知
                platform = "";
                break;
            case 1:
                platform = isValidClient(activity, new String[]{"com.tencent.mobileqq", "com.tencent.mobileqqi", "com.tencent.qqlite", "com.tencent.minihd.qq", "com.tencent.tim"}) ? QQ.NAME : "";
                break;
            case 2:
                platform = isValidClient(activity, "com.tencent.mm") ? Wechat.NAME : "";
                break;
            case 3:
                platform = QZone.NAME;
                break;
            case 4:
                platform = WechatMoments.NAME;
                break;
            case 5:
                platform = WechatFavorite.NAME;
                break;
        }
        return platform;
    }
    public static HashMap getUsrinfo(Platform platform){
        // Every field comes from the platform's local PlatformDb, so the map reflects the stored
        // authorization. Its keys become the JSON field names that login returns.
        PlatformDb db = platform.getDb();
        //信息都存在数据库中
        Log.d("Unity", "userID: " + db.getUserId());
        HashMap<String, Object> userInfo = new HashMap<>();
        userInfo.put("userID", db.getUserId());    //用户ID
        userInfo.put("nickname", db.getUserName());  //用户昵称
        userInfo.put("token", db.getToken());        //用户token(access_token)
        userInfo.put("gender", db.getUserGender());  //性别
        userInfo.put("icon", db.getUserIcon());      //用户图像
        userInfo.put("expiresIn", db.getExpiresIn());  //过期时间
        return userInfo;
    }
}
