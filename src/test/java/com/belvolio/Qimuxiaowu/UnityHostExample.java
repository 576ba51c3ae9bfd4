package com.belvolio.Qimuxiaowu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import adconfig.AdConfigServer;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.solnevik.cn.core.AdManager;
import com.solnevik.cn.core.AdManagerTest;
import com.solnevik.cn.core.config.UrlConfig;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Unity's part: starts the game, then calls each job as the game's scripts do (mvn -B test -Dtest=UnityHostExample). */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        // Robolectric's captured log goes to standard output, so the bridge's log lines show
        // between the printed results.
        ShadowLog.stream = System.out;
        // Answers are printed, not checked; this run shows the calls in the engine's order rather
        // than testing them.
        AndroidCallback print = (code, message) -> System.out.println("callback " + code + ": " + message);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.requestPermission(Manifest.permission.CAMERA, print);
        // The permission dialog is answered by hand with a grant, using request code 100 as in
        // GameActivityTest.
        game.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        game.scanFile("/sdcard/DCIM/shot.png");
        System.out.println("scanFile: " + shadowOf(game.getApplication()).getBroadcastIntents().get(0).getData());
        game.ShowToast("hello");
        System.out.println("ShowToast: " + ShadowToast.getTextOfLatestToast());
        game.Vibrator(new long[]{0, 100, 50, 100});
        System.out.println("Vibrator: " + shadowOf(game.getSystemService(android.os.Vibrator.class)).isVibrating());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The installed com.tencent.mm package makes isValidClient true and gives the later
        // login(2) a client to find.
        shadowOf(game.getPackageManager()).installPackage(wechat);
        System.out.println("isValidClient: " + game.isValidClient(new String[]{"com.tencent.mm"}));
        System.out.println("getResourceStr: " + game.getResourceStr("app_name"));

        ShareSdk.initSdk(game);
        System.out.println("getPolicyUrl: " + ShareSdk.getPolicyUrl());
        ShareSdk.isUserAgreePolicy(true, print);
        ShareSdk.login(2, print);
        ShareSdk.oneKeyShare("Wechat", "title", "http://t", "text", "", "", "http://u");

        // Version 3 and one 'banner' config; the secret must equal the one passed to initAdSdk, or
        // the sign is refused.
        AdConfigServer server = new AdConfigServer("secret-of-game1", 3, Map.of("banner", "{\"TTappid\":\"5001121\"}"));
        // Must be set before initAdSdk so that the sync request reaches this local server.
        UrlConfig.URL_ROOT = server.root();
        AdManager.initAdSdk(game, "game1", "secret-of-game1", "banner", "{\"TTappid\":\"default\"}", true);
        // Waits, turning the main looper, until the ad SDK has an app id, which with this server
        // should be the banner config's 5001121.
        AdManagerTest.awaitAdSdk();
        System.out.println("initAdSdk: ad SDK started with " + TTAdSdk.appId);
        server.stop();
    }
}
