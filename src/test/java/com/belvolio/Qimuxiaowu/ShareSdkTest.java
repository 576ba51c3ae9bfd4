/*
 * Checks the ShareSdk bridge against the ShareSDK and MobSDK classes under Robolectric. Before
 * each test a fresh game activity is set up and passed to ShareSdk.initSdk, and answers come back
 * through a callback as 'code:message' strings. Sign-in needs the platform's client package, which
 * the tests install through the package manager shadow.
 */
package com.belvolio.Qimuxiaowu;

import static cn.sharesdk.wechat.utils.WechatHandlerActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.belvolio.Qimuxiaowu.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareSdkTest {
    private final List<String> results = new ArrayList<>();
    private final AndroidCallback callback = (code, message) -> results.add(code + ":" + message);
    private GameActivity game;

    @Before
    public void launch() {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ShareSdk.initSdk(game);
    }

    @Test
    public void wechatLoginGivesTheUserAndKeepsTheSignIn() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(game.getPackageManager()).installPackage(wechat);
        ShareSdk.login(2, callback);
        ShareSdk.login(2, callback);
        // Equal answers mean the second login reused the stored sign-in, since each
        // Platform.showUser call draws a new random token.
        assertEquals(results.get(0), results.get(1));
        // substring(2) strips a one-digit code and its colon, e.g. '1:{...}' becomes '{...}'.
        JSONObject user = new JSONObject(results.get(0).substring(2));
        for (String key : new String[]{"userID", "nickname", "token", "gender", "icon", "expiresIn"}) {
            assertTrue(key, user.has(key));
        }
        String token = user.getString("token");
        // The token must not appear in any captured log line.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(token)));
    }

    @Test
    public void loginFailsForAnUnknownTypeOrAMissingClient() {
        ShareSdk.login(0, callback);
        // Type 0 matches no platform, and type 2, which needed com.tencent.mm above, finds no
        // client; both give '2:失败'.
        ShareSdk.login(2, callback);
        assertEquals(List.of("2:失败", "2:失败"), results);
        assertEquals("client is not install or version low", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyAddressAndAgreement() {
        // MobSDK.getPrivacyPolicy puts the locale tag after this prefix, so only the prefix is
        // fixed.
        assertTrue(ShareSdk.getPolicyUrl().startsWith("http://localhost/privacy/"));
        // submitPolicyGrantResult calls onComplete at once, so the answer is already recorded on
        // return.
        ShareSdk.isUserAgreePolicy(true, callback);
        assertEquals(List.of("1:shareSdk用户同意隐私协议"), results);
    }

    @Test
    public void oneKeyShareReachesItsCallback() {
        ShareSdk.oneKeyShare("Wechat", "title", "http://t", "text", "", "/none.png", "http://u");
        // With a platform named, OnekeyShare.show shares at once and calls onComplete, which the
        // bridge is expected to log under tag Unity.
        assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(log -> log.msg.equals("onComplete: ")));
    }

    @Test
    public void wechatRequestsRelaunchTheGameOrToastExtInfo() {
        Intent get = new Intent().putExtra(EXTRA_COMMAND, COMMAND_GETMESSAGE_FROM_WX);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, get).create().get();
        assertEquals(GameActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        Intent show = new Intent().putExtra(EXTRA_COMMAND, COMMAND_SHOWMESSAGE_FROM_WX).putExtra(EXTRA_EXT_INFO, "room=42");
        Robolectric.buildActivity(WXEntryActivity.class, show).create();
        assertEquals("room=42", ShadowToast.getTextOfLatestToast());
    }
}
