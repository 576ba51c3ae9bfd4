/*
 * Holds one TTappid string, readable by its getter, with no setter.
 */
package com.solnevik.cn.core.bean;

public class ConfigBean {
    private String TTappid;

    public String getTTappid() {
        return TTappid;
    }
}
