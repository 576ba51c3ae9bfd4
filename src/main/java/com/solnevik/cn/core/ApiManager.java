/*
 * Stores the game's application context, id and secret in static fields for other code, switches
 * logging, and opens local storage; SPUtils.getInstance stays null until init runs.
 */
package com.solnevik.cn.core;

import android.content.Context;

import com.solnevik.cn.core.utils.LogUtils;
import com.solnevik.cn.core.utils.SPUtils;

public class ApiManager {
    public static Context mContext;
    public static String mAppId;
    public static String mSecret;

    //保存游戏的标识和秘钥，设置日志开关，准备本地存储
    public static void init(Context context, String appId, String secret, boolean isDebug) {
        mContext = context.getApplicationContext();
        mAppId = appId;
        mSecret = secret;
        LogUtils.setLogEnable(isDebug);
        SPUtils.init(mContext);
    }
}
