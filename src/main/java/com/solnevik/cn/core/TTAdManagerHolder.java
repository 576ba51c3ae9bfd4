/*
 * Starts the ad SDK at most once; later calls return early and ignore their app id.
 */
package com.solnevik.cn.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {
    private static boolean sInit;

    /**
     * 穿山甲SDK只初始化一次
     */
    public static void init(Context context, String appId) {
        if (sInit) {
            return;
        }
        TTAdSdk.init(context, appId);
        sInit = true;
    }
}
