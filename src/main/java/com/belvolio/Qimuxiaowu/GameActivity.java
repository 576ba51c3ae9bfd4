/*
 * Extends the Unity player activity with native helpers for runtime permissions, media scanning,
 * toasts, vibration, installed-package checks and string-resource lookup. onCreate stores the
 * instance in a static field. The permission, toast and vibration helpers use that field, so they
 * work only after the activity has been created. A permission request keeps its permission and
 * callback in static fields. The system answers later through onRequestPermissionsResult, which
 * reports 1 for granted or 2 for denied and then drops the callback.
 */
package com.belvolio.Qimuxiaowu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayerActivity;

import java.io.File;

public class GameActivity extends UnityPlayerActivity {
    /**
     * Holds the permission awaiting a system answer. Only one request is tracked, so a new request
     * replaces both this value and the stored callback.
     */
    private static String permissionCheck;
    private static Activity activity;
    private static AndroidCallback androidCallback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = this;
    }
    public void requestPermission(String permission, AndroidCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            androidCallback = callback;
            // Runtime checks exist only from API 23. Below that, and when the permission is
            // already held, the callback gets code 1 at once with no dialog.
            if(activity.checkSelfPermission(permission)!= PackageManager.PERMISSION_GRANTED){
                permissionCheck = permission;
                // Request code 100 must match the check in onRequestPermissionsResult.
                activity.requestPermissions(new String[]{permission},100);
            }else{
                callback.onResult(1, "默认授权");
            }

        }
        else{
            callback.onResult(1, "默认授权");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && androidCallback != null) {
            // Only the first entry is compared, because requestPermission asks for exactly one
            // permission. The callback is cleared after reporting so that it fires once per
            // request.
            if (permissions.length > 0 && permissions[0].equals(permissionCheck)) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    androidCallback.onResult(2, permissionCheck+":授权已拒绝!");
                }else{
                    androidCallback.onResult(1, permissionCheck+":已授权!");
                }
                androidCallback = null;
            }
        }
    }

    public void scanFile(String path) {
        Log.d("GameActivity", "scanFile: " + path);
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The broadcast asks the media scanner to index the file at this path.
        scanIntent.setData(Uri.fromFile(new File(path)));
        sendBroadcast(scanIntent);
    }
    public void ShowToast(String message){
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
    public void Vibrator(long time){
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(time);
    }
    public void Vibrator(long[] pattern){
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // Repeat index -1 plays the pattern once without looping.
        vibrator.vibrate(pattern,-1);
    }
    @SuppressLint("WrongConstant")
    public boolean isValidClient(String[] packageName) {
        PackageInfo info = null;
        // getPackageInfo throws for a package that isn't installed. The exception is swallowed and
        // the loop moves on, stopping at the first installed package. An empty array leaves info
        // null, so the method shows the toast and returns false.
        for (String pn : packageName) {
            try {
                info = getPackageManager().getPackageInfo(
                        pn, PackageManager.GET_SIGNATURES);
                if (info != null) {
                    break;
                }
            } catch (Throwable t) {
            }
        }
        if (info == null) {
            Toast.makeText(this, "client is not install or version low",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public String getResourceStr(String key) {
        String result = "";
        try {
            // getIdentifier returns 0 for an unknown key, and getString(0) then throws. The catch
            // turns that into a logged error and an empty result.
            int resId = getResources().getIdentifier(key, "string", getPackageName());
            result = getString(resId);
        } catch (Exception e) {
            Log.e("Unity", "getResourceStr: 没有这个键值:"+key, e);
        }
        return result;
    }
}
