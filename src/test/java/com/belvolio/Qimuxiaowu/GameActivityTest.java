/*
 * Checks, under Robolectric, the game activity methods that the engine calls. Before each test a
 * new activity is built and taken through create, start and resume. Shadows of the application,
 * package manager, vibrator and toast replace the device, so each effect can be read back.
 * Callback answers are gathered in arrival order as 'code:message' strings, so one assertion can
 * compare a whole sequence.
 */
package com.belvolio.Qimuxiaowu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Vibrator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private GameActivity game;
    private final List<String> results = new ArrayList<>();
    private final AndroidCallback callback = (code, message) -> results.add(code + ":" + message);

    @Before
    public void launch() {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @Test
    public void startsAsTheLauncherActivity() {
        Intent launch = game.getPackageManager().getLaunchIntentForPackage(game.getPackageName());
        // getLaunchIntentForPackage needs GameActivity declared as the launcher in the manifest;
        // otherwise launch is null and the test fails.
        assertEquals(GameActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void permissionAlreadyHeldAnswersAtOnce() {
        // With the permission already held, code 1 must arrive at once, with no result step fed
        // in.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        game.requestPermission(Manifest.permission.CAMERA, callback);
        assertEquals(List.of("1:默认授权"), results);
    }

    @Test
    public void permissionAskedIsRefusedOrGranted() {
        String perm = Manifest.permission.CAMERA;
        game.requestPermission(perm, callback);
        // The system's answer is fed in by hand with request code 100: first a denial, then a
        // grant, giving code 2 then code 1, each message starting with the permission name.
        game.onRequestPermissionsResult(100, new String[]{perm}, new int[]{PackageManager.PERMISSION_DENIED});
        game.requestPermission(perm, callback);
        game.onRequestPermissionsResult(100, new String[]{perm}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("2:" + perm + ":授权已拒绝!", "1:" + perm + ":已授权!"), results);
    }

    @Test
    public void scanFileBroadcastsTheFile() {
        game.scanFile("/sdcard/DCIM/shot.png");
        Intent sent = shadowOf(game.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.getAction());
        assertEquals("file:///sdcard/DCIM/shot.png", sent.getDataString());
    }

    @Test
    public void showToastShowsTheText() {
        game.ShowToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vibratesForATimeAndAPattern() {
        Vibrator vibrator = game.getSystemService(Vibrator.class);
        game.Vibrator(300);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        // Android reads a pattern as alternating wait and vibrate times: wait 0 ms, on 100, off
        // 50, on 100.
        long[] pattern = {0, 100, 50, 100};
        game.Vibrator(pattern);
        assertArrayEquals(pattern, shadowOf(vibrator).getPattern());
    }

    @Test
    public void isValidClientFindsAnInstalledPackage() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(game.getPackageManager()).installPackage(qq);
        // True when any listed package is installed: com.tencent.tim is missing but
        // com.tencent.mobileqq was installed above.
        assertTrue(game.isValidClient(new String[]{"com.tencent.tim", "com.tencent.mobileqq"}));
        assertFalse(game.isValidClient(new String[]{"com.tencent.tim"}));
        assertEquals("client is not install or version low", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getResourceStrReadsStringsByName() {
        assertEquals("Qimuxiaowu", game.getResourceStr("app_name"));
        // An unknown resource name gives an empty string rather than an exception.
        assertEquals("", game.getResourceStr("no_such_key"));
    }
}
