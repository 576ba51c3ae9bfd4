/*
 * Loads the ad configuration for one config key and starts the ad SDK with the app id that
 * configuration names. The configuration comes either from a remote sync endpoint or from default
 * JSON supplied by the caller. initAdSdk stores the context and defaults, posts a signed request
 * and arms a 3-second timer, and the response or the timeout hands off to dealData. dealData
 * decrypts the remote config and caches it in shared preferences. It saves the version as
 * LastVersion for the next request and falls back to the defaults whenever data is missing or
 * fails to parse.
 */
package com.solnevik.cn.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.solnevik.cn.core.bean.ConfigBean;
import com.solnevik.cn.core.config.UrlConfig;
import com.solnevik.cn.core.utils.LogUtils;
import com.solnevik.cn.core.utils.MD5Utils;
import com.solnevik.cn.core.utils.PackageUtils;
import com.solnevik.cn.core.utils.SPUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdManager {
    private static final String TAG = "SolneVikAdManager";
    public static boolean isDebug = false;//日志开关
    //公共的上下文
    public static Activity mActivity;
    public static String mConfigKey;
    private static String mDefaultData;
    /**
     * True while the sync request is outstanding. The timeout runnable checks it to decide whether
     * to apply the defaults.
     */
    private static boolean isOverTime;

    /**
     * 设置日志的开启和关闭
     *
     * @param isDebug
     */
    public static void setIsDebug(boolean isDebug) {
        AdManager.isDebug = isDebug;
        LogUtils.setLogEnable(isDebug);
    }


    /***
     * 初始化广告SDK的资源
     *
     * @param context 上下文
     * @param appId   AppId标识
     * @param secret  秘钥
     */
    public static void initAdSdk(final Activity context, final String appId, final String secret, final String configKey, final String defaultData, boolean isDebug) {
        mActivity = context;
        mConfigKey = configKey;
        // An empty or null appId, secret or defaultData throws NullPointerException, after
        // mActivity and mConfigKey have already been set. configKey is not checked.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secret) || TextUtils.isEmpty(defaultData)) {
            throw new NullPointerException();
        }
        ApiManager.init(context, appId, secret, isDebug);
        try {
            mDefaultData = defaultData;
            int timestamp = (int) (System.currentTimeMillis() / 1000);
            String noncestr = String.valueOf((int) (System.currentTimeMillis() / 1000));
            List<String> signList = new ArrayList<>();
            signList.add(String.valueOf(PackageUtils.getVersionCode(context)));
            signList.add(String.valueOf(SPUtils.getInstance().getInt("LastVersion", 0)));
            signList.add(noncestr);
            signList.add(String.valueOf(timestamp));
            signList.add(appId);
            signList.add(secret);
            // The six values are sorted as strings, not numbers, before joining, so the server
            // must sort the same way. For example "12", "0" and "abc" become "0", "12", "abc". The
            // secret enters only the MD5 sign, not the request body.
            Collections.sort(signList);
            String sign = MD5Utils.getMD5String(MD5Utils.listToString(signList, '&'));
            JSONObject params = new JSONObject();
            params.put("appVer", String.valueOf(PackageUtils.getVersionCode(context)));
            params.put("lastVer", SPUtils.getInstance().getInt("LastVersion", 0));
            params.put("nonce", noncestr);
            params.put("timestamp", timestamp);
            params.put("gameid", appId);
            params.put("sign", sign);
            //3秒后如果isOverTime为true，使用默认配置
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isOverTime) {
                        dealData(context, "", "", configKey);
                    }
                }
            }, 3000);
            String json = params.toJSONString();
            Charset utf8 = Charset.forName("utf-8");
            JsonBody jsonBody = new JsonBody(json, utf8);
            SimpleBodyRequest.Api api = Kalle.post(UrlConfig.URL_ROOT + UrlConfig.ConfigSync).body(jsonBody);
            // Marks the request pending before sending. The response handler clears the flag, and
            // the timer falls back only if it is still set after 3000 ms.
            isOverTime = true;
            api.perform(new SimpleCallback<String>() {
                @Override
                public void onResponse(SimpleResponse<String, String> response) {

                    if (response.isSucceed()) {
                        // Only a successful response passes the secret along, which lets dealData
                        // decrypt. A failure passes empty values and gets the defaults.
                        dealData(context, response.succeed(), secret, configKey);
                    } else {
                        dealData(context, "", "", configKey);
                    }
                    isOverTime = false;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * @param context
     * @param data      接口请求下来的数据
     * @param secret    秘钥
     * @param configKey 每个广告的唯一标识key
     */
    private static void dealData(Context context, String data, String secret, String configKey) {
        // The minimum of 8 characters guards the substring(0, 8) key below. Recursive fallbacks
        // pass empty data, so they always land in this branch and stop here.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(secret) || secret.length() < 8) {
            //拿本地的默认配置
            try {
                JSONObject jsonObject = new JSONObject();
                // The default is wrapped under configKey and read straight back, so configData
                // equals mDefaultData. The wrapper is what gets cached as ConfigData.
                jsonObject.put(configKey, mDefaultData);
                SPUtils.getInstance().put("ConfigData", jsonObject.toJSONString());
                String configData = jsonObject.getString(configKey);
                ConfigBean configBean = new Gson().fromJson(configData, new TypeToken<ConfigBean>() {
                }.getType());
                //穿山甲的ID一定要配置的
                if (configBean != null && !TextUtils.isEmpty(configBean.getTTappid())) {
                    TTAdManagerHolder.init(context, configBean.getTTappid());
                } else {
                    LogUtils.e("未配置穿山甲APP ID");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("默认配置数据解析异常");
            }
            LogUtils.e(SPUtils.getInstance().getString("ConfigData"));
            return;
        }
        try {
            // The first eight characters of the secret form the decryption key. The decrypted JSON
            // must hold Map, a JSON string of the per-key configs, and Lastver.
            String skey = secret.substring(0, 8);
            String encrypted = null;
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                encrypted = jsonObject.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String decrypt = MD5Utils.decrypt(skey, encrypted);
            Log.e(TAG, decrypt);
            JSONObject decryptObj = JSON.parseObject(decrypt);
            String configData = decryptObj.getString("Map");
            // A missing Lastver unboxes null and throws, and the outer catch turns that into the
            // default fallback.
            int lastVer = decryptObj.getInteger("Lastver");
            Log.e(TAG, "lastVer:" + lastVer);
            // The saved value is sent and signed as lastVer by the next initAdSdk call.
            SPUtils.getInstance().put("LastVersion", lastVer);
            SPUtils.getInstance().put("ConfigData", configData);
            Gson gson = new Gson();
            Map configMap = gson.fromJson(configData, Map.class);
            // Each map value must itself be a JSON string. A non-string value fails the cast and
            // ends in the fallback, and a missing or empty one falls back directly.
            String configString = (String) configMap.get(configKey);
            if (configString == null || TextUtils.isEmpty(configString)) {
                dealData(context, "", "", configKey);
                return;
            }
            ConfigBean configBean = new Gson().fromJson(configString, new TypeToken<ConfigBean>() {
            }.getType());
            //穿山甲的ID一定要配置的
            if (configBean != null && !TextUtils.isEmpty(configBean.getTTappid())) {
                TTAdManagerHolder.init(context, configBean.getTTappid());
            } else {
                LogUtils.e("未配置穿山甲APP ID");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("后台配置数据解析异常");
            dealData(context, "", "", configKey);
        }
        LogUtils.e(SPUtils.getInstance().getString("ConfigData"));
    }


    /**
     * Returns the first non-null value in the map's iteration order. An empty map or all-null
     * values give null.
     */
    private static String getFirstOrNull(Map<String, String> map) {
        String result = null;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            result = entry.getValue();
            if (result != null) {
                break;
            }
        }
        return result;
    }

    /**
     * Runs the same scan over keys and returns the first non-null key in iteration order, or null.
     */
    private static String getKeyOrNull(Map<String, Object> map) {
        String result = null;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            result = entry.getKey();
            if (result != null) {
                break;
            }
        }
        return result;
    }
}
