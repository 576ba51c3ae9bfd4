// Stand-in for the Pangle ad SDK's entry (an ad service, not rebuilt here): it only keeps the app id it was
// started with, where the real SDK would begin serving ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    /** The app id of the last start; null until the SDK is started. */
    public static String appId;

    public static void init(Context context, String appId) {
        TTAdSdk.appId = appId;
    }
}
