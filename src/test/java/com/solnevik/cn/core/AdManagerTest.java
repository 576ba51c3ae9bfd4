/*
 * Checks how AdManager picks the ad SDK's app id, using a local config server. Before each test a
 * game activity is set up, and the one-time start flag and TTAdSdk.appId are cleared so the SDK
 * can start again. sync points URL_ROOT at a fresh server, calls initAdSdk and waits. The tests
 * then compare the id with the server's or DEFAULT's and read LastVersion and ConfigData back from
 * storage.
 */
package com.solnevik.cn.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import adconfig.AdConfigServer;
import com.belvolio.Qimuxiaowu.GameActivity;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.solnevik.cn.core.config.UrlConfig;
import com.solnevik.cn.core.utils.LogUtils;
import com.solnevik.cn.core.utils.SPUtils;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static final String SECRET = "secret-of-game1";
    private static final String DEFAULT = "{\"TTappid\":\"default-tt\"}";
    private static final Map<String, String> CONFIGS = Map.of("banner", "{\"TTappid\":\"server-tt\"}");
    private Activity game;

    @Before
    public void launch() throws Exception {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        restartAdSdk();
    }

    private static void restartAdSdk() throws Exception {
        // sInit is private and static, so reflection resets it; a flag left set would make init
        // return early and keep the earlier app id.
        Field init = TTAdManagerHolder.class.getDeclaredField("sInit");
        init.setAccessible(true);
        init.set(null, false);
        TTAdSdk.appId = null;
    }

    private void sync(String serverSecret, Map<String, String> configs) throws Exception {
        // Version 7 lets a stored server answer (7) be told apart from the unset default (0).
        AdConfigServer server = new AdConfigServer(serverSecret, 7, configs);
        UrlConfig.URL_ROOT = server.root();
        AdManager.initAdSdk(game, "game1", SECRET, "banner", DEFAULT, true);
        awaitAdSdk();
        server.stop();
    }

    public static void awaitAdSdk() throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about 10 seconds, idling the main looper each round so work
        // posted to it can run; on timeout it returns quietly and appId stays null for the
        // assertion to catch.
        for (int i = 0; i < 1000 && TTAdSdk.appId == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void serverConfigIsStoredAndStartsTheAdSdk() throws Exception {
        sync(SECRET, CONFIGS);
        assertEquals("server-tt", TTAdSdk.appId);
        assertEquals(7, SPUtils.getInstance().getInt("LastVersion", 0));
        assertEquals(CONFIGS, new com.google.gson.Gson().fromJson(SPUtils.getInstance().getString("ConfigData"), Map.class));
    }

    @Test
    public void refusedSignFallsBackToTheDefault() throws Exception {
        sync("another-secret", CONFIGS);
        assertEquals("default-tt", TTAdSdk.appId);
        // A refused sign stores nothing, so LastVersion keeps its default 0.
        assertEquals(0, SPUtils.getInstance().getInt("LastVersion", 0));
    }

    @Test
    public void configWithoutTheKeyFallsBackToTheDefault() throws Exception {
        sync(SECRET, Map.of("splash", "{\"TTappid\":\"server-tt\"}"));
        assertEquals("default-tt", TTAdSdk.appId);
        // The answer is accepted and its version stored, but with no 'banner' entry the DEFAULT id
        // is used.
        assertEquals(7, SPUtils.getInstance().getInt("LastVersion", 0));
    }

    @Test
    public void noAnswerWithinThreeSecondsFallsBackToTheDefault() throws Exception {
        // Accepts connections into its backlog but never reads or answers, so the request hangs
        // until the client gives up.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            UrlConfig.URL_ROOT = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            AdManager.initAdSdk(game, "game1", SECRET, "banner", DEFAULT, true);
            // The fallback must fire at exactly 3000 ms of main-looper time: still null at 2999,
            // the default after one more.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2999));
            assertNull(TTAdSdk.appId);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals("default-tt", TTAdSdk.appId);
            restartAdSdk();
        }
        awaitAdSdk(); // the connection closed without an answer: the default again
        assertEquals("default-tt", TTAdSdk.appId);
    }

    @Test
    public void emptySecretIsRefused() {
        // An empty secret is expected to throw from the call itself, not to lead to a later
        // fallback.
        assertThrows(NullPointerException.class, () -> AdManager.initAdSdk(game, "game1", "", "banner", DEFAULT, false));
    }

    @Test
    public void setIsDebugSwitchesTheLog() {
        AdManager.setIsDebug(true);
        LogUtils.e("shown");
        AdManager.setIsDebug(false);
        LogUtils.e("hidden");
        // Only the message logged while debug was on reaches the log.
        assertEquals(1, ShadowLog.getLogsForTag("SolneVikAdManager").size());
    }
}
