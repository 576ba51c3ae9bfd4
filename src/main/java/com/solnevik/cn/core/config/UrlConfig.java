/*
 * Server root, taken from the adconfig.root system property when set, and the sync path.
 */
package com.solnevik.cn.core.config;

public class UrlConfig {
    //配置服务器的地址，默认本机
    public static String URL_ROOT = System.getProperty("adconfig.root", "http://127.0.0.1:8080/");
    public static final String ConfigSync = "config/sync";
}
