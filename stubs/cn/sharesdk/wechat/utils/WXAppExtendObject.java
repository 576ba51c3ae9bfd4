// Stand-in for WeChat's app-extend message object (not served).
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
